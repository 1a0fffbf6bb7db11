/*
 * Shows a two-state follow badge: two centred full-size TextViews are stacked, the second drawn
 * over the first, and the second is shifted left by the dipToPx(34) offset on the first layout.
 * startFollowAnim makes the view visible and slides followedText back to zero over 500 ms,
 * switching its text colour at start and end and calling the optional FollowAnimationEndListener.
 * fadeOut runs a 500 ms alpha animation on the whole view and then sets it GONE.
 */
package com.zaltatro.fanxing.allinone.common.widget;

import com.zaltatro.fanxing.R;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;

public class FollowAnimView extends FrameLayout {
    private Animation fadeAnimation;

    private Animator slideAnimator;

    /**
     * Set after the first layout so later layout passes do not push followedText back to its start
     * offset during or after the slide.
     */
    private boolean translationReset;

    private TextView followText;
    private TextView followedText;

    private FollowAnimationEndListener followAnimationEndListener;

    public FollowAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FollowAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }

    private void initViews() {
        LayoutParams followLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        followLp.gravity = Gravity.CENTER;
        //关注
        followText = new TextView(getContext());
        followText.setText("关注");
        followText.setGravity(Gravity.CENTER);
        followText.setTextColor(getContext().getResources().getColor(R.color.follow_text_color));
        followText.setBackgroundResource(R.drawable.follow_background);
        // COMPLEX_UNIT_PX takes the converted value as raw pixels, so the system font scale is not
        // applied to this text.
        followText.setTextSize(TypedValue.COMPLEX_UNIT_PX,UiUtils.dipToPx(getContext(),10));
        this.addView(followText, followLp);

        //已关注
        followedText = new TextView(getContext());
        followedText.setText("已关注");
        followedText.setGravity(Gravity.CENTER);
        followedText.setBackgroundResource(R.drawable.followed_background);
        followedText.setTextColor(getContext().getResources().getColor(R.color.followed_text_color));
        followedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,UiUtils.dipToPx(getContext(),10));

        this.addView(followedText, followLp);

        // A view animation from opaque to transparent; it does not change the view's alpha
        // property, so the listener hides the view with GONE when it ends.
        fadeAnimation = new AlphaAnimation(1, 0);
        fadeAnimation.setDuration(500);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                FollowAnimView.this.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Animates only followedText, from the same offset used by resetTranslation to 0, while
        // followText stays underneath; since both values are given, each start begins from the
        // offset whatever the current translation is.
        slideAnimator = ObjectAnimator.ofFloat(followedText, "translationX", -UiUtils.dipToPx(getContext(), 34), 0);
        slideAnimator.setDuration(500);
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                followedText.setTextColor(getContext().getResources().getColor(R.color.followed_text_color));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener runs before the end colour is applied, so it sees the text still in
                // followed_text_color.
                if (followAnimationEndListener != null) {
                    followAnimationEndListener.onFollowAnimEnd();
                }
                followedText.setTextColor(getContext().getResources().getColor(R.color.followed_end_text_color));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!translationReset) {
            resetTranslation();
            translationReset = true;
        }
    }

    public void resetTranslation() {
        followedText.setTranslationX(-UiUtils.dipToPx(getContext(), 34));
    }

    /**
     * Does not call resetTranslation; a second call after a finished slide makes followedText jump
     * back to the offset and slide in again.
     */
    public void startFollowAnim() {
        setVisibility(View.VISIBLE);
        slideAnimator.start();
    }

    public void fadeOut() {
        startAnimation(fadeAnimation);
    }

    public FollowAnimationEndListener getFollowAnimationEndListener() {
        return followAnimationEndListener;
    }

    public void setFollowAnimationEndListener(FollowAnimationEndListener followAnimationEndListener) {
        this.followAnimationEndListener = followAnimationEndListener;
    }

    public interface FollowAnimationEndListener {
        void onFollowAnimEnd();
    }
}
