/*
 * Guide overlay that inflates its layout into itself and, on request, places a finger graphic just
 * below an anchor view, with a circle animation centred on the finger icon. The anchor's offset is
 * measured when playAtView is called. Placing both parts, starting the animation and making them
 * visible all happen later in a posted Runnable. destroy stops the animation.
 */
package com.zaltatro.fanxing.allinone.common.view;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

public class GestureAnimGuideView extends FrameLayout {

    public static final int layoutRes = R.layout.gesture_anim_guide;

    private ImageView iconView;
    private CircleAnimView circleAnimView;
    private View fingerView;
    private TextView tipsText;

    public GestureAnimGuideView(Context context) {
        this(context, null);
    }

    public GestureAnimGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(layoutRes, this);

        fingerView = findViewById(R.id.gesture_finger_layout);
        circleAnimView = (CircleAnimView) findViewById(R.id.gesture_circle_anim);
        iconView = (ImageView) findViewById(R.id.gesture_finger_icon);
        tipsText = (TextView) findViewById(R.id.gesture_tips);

        // Both parts stay invisible until playAtView has placed them, so they never appear at
        // their layout position.
        fingerView.setVisibility(View.INVISIBLE);
        circleAnimView.setVisibility(View.INVISIBLE);
    }

    public void setTips(String tips) {
        tipsText.setText(tips);
    }

    public void playAtView(final View anchor) {
        if (anchor != null) {
            // Subtracting this view's screen coordinates from the anchor's gives the anchor's
            // offset from this view's top-left corner.
            final int[] viewLocation = new int[2];
            anchor.getLocationOnScreen(viewLocation);

            final int[] selfLocation = new int[2];
            getLocationOnScreen(selfLocation);

            viewLocation[0] -= selfLocation[0];
            viewLocation[1] -= selfLocation[1];

            // The Runnable runs later on the UI thread, so the views' sizes are read at that time,
            // while the anchor offset was fixed before posting. Example with integer division:
            // anchor offset (300, 400), anchor size 200x80, circle 90x90. fingerView goes to x =
            // 300 + 100 - 45 = 355 and y = 400 + 80 + 30 = 510.
            post(new Runnable() {
                @Override
                public void run() {
                    fingerView.setX(viewLocation[0] + anchor.getWidth() / 2 - circleAnimView.getWidth() / 2);
                    fingerView.setY(viewLocation[1] + anchor.getHeight() + circleAnimView.getHeight() / 3);

                    // The circle is centred on the icon: fingerView's position plus iconView's x
                    // and y within its parent, minus half the circle's size.
                    circleAnimView.setX(fingerView.getX() + iconView.getX() - circleAnimView.getWidth() / 2);
                    circleAnimView.setY(fingerView.getY() + iconView.getY() - circleAnimView.getHeight() / 2);
                    circleAnimView.startAnim();

                    fingerView.setVisibility(View.VISIBLE);
                    circleAnimView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void destroy() {
        AppLog.debug("kpw", "GestureAnimGuideView: destroy: ");
        // Only stops the circle animation. The views keep their visibility, and a Runnable already
        // posted by playAtView can still run.
        circleAnimView.stopAnim();
    }

}
