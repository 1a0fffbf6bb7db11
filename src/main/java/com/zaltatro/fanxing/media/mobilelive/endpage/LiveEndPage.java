/*
 * Shows the end-of-live page for a room: the layout is inflated on demand, slid in from the right,
 * and filled with the user's logo, nickname and counts fetched by user id for mobile rooms or by
 * room id for PC rooms. Binding starts a logo download. The bitmap is blurred on a worker thread
 * and handed back through UiHandler, which sets it on logoView on the main thread. createView must
 * run before any bind or fetch result arrives, because it finds every child view and creates the
 * handler. onDestroy releases the images, the blurred bitmap and the handler.
 */
package com.zaltatro.fanxing.media.mobilelive.endpage;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.common.utils.BlurUtils;
import com.zaltatro.fanxing.allinone.common.utils.FxToast;
import com.zaltatro.fanxing.allinone.common.utils.DateUtils;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.base.throttle.ActionThrottle;
import com.zaltatro.fanxing.media.mobilelive.helper.CountFormatter;
import com.zaltatro.fanxing.media.network.entity.mobilelive.MobileLiveEndEntity;
import com.zaltatro.fanxing.media.network.entity.mobilelive.PCLiveEndEntity;
import com.zaltatro.fanxing.media.network.pro.mobilelive.KugouIdLiveProtocol;
import com.zaltatro.fanxing.media.network.pro.mobilelive.PcRoomInfoProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.glide.AvatarTransformation;
import com.zaltatro.glide.ColorAvatarTransformation;

import java.lang.ref.WeakReference;

/**
 * Also serves as the click listener for closeButton and exitButton.
 */
public class LiveEndPage extends SimpleLiveOverlayBase implements View.OnClickListener {
    /**
     * Set by createView; slideIn checks it and inflates the page only if createView has not run
     * yet.
     */
    private boolean inflated = false;
    private LiveRoomType roomType;
    private View rootView;

    private TextView nicknameView;
    private TextView durationView;
    private TextView viewerView;
    private TextView starsView;
    private ImageView logoView;
    private ImageView backgroundView;
    private View closeButton;
    private View exitButton;
    private View statsView;
    private ValueAnimator animator;

    /**
     * A plain flag kept for callers through setShown and isShown; nothing else in this class reads
     * or changes it, so it does not track the view's real visibility.
     */
    private boolean shown;

    public LiveEndPage(Activity activity, LiveRoomType roomType) {
        super(activity);
        this.roomType = roomType;
    }

    /**
     * Builds the page under container and also creates the UiHandler that blur results are sent
     * to, so it must run before any binding. With a null container the view is inflated but left
     * unattached.
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        this.inflated = true;
        handler = new UiHandler(this);
        // Inflates the page itself and adds it to the container, so the returned view is already
        // in the hierarchy.
        rootView = inflater.inflate(R.layout.a, container, false);
        if (container != null) {
            container.addView(rootView);
        }
        // Looks up the child views, wires the buttons and hides the page until slideIn shows it.
        cancelViewAnimation(rootView);
        setView(rootView);
        return rootView;
    }

    public void setShown(boolean isShown) {
        this.shown = isShown;
    }

    public boolean isShown() {
        return shown;
    }

    private void cancelViewAnimation(View view) {
        logoView = (ImageView) view.findViewById(R.id.b);
        closeButton = view.findViewById(R.id.c);
        exitButton = view.findViewById(R.id.n);
        backgroundView = (ImageView) view.findViewById(R.id.d);
        // Gives the background an initial image, with a colour avatar transform and a placeholder,
        // before any room data arrives.
        Glide
            .with(activity)
            .load("")
            .transform(new ColorAvatarTransformation(activity, 2131558411, 4))
            .placeholder(2130838933)
            .into(backgroundView);

        nicknameView = (TextView) view.findViewById(R.id.e);
        durationView = (TextView) view.findViewById(R.id.k);
        viewerView = (TextView) view.findViewById(R.id.l);
        starsView = (TextView) view.findViewById(R.id.m);
        statsView = view.findViewById(R.id.j);

        closeButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        // Starts GONE; the first animation frame in slideIn switches it to VISIBLE.
        view.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，避免透传到下层
            }
        });

        // PC rooms get no stats block; bindPcLiveEnd hides it again and bindLiveEnd shows it.
        if (roomType == LiveRoomType.PC) {
            statsView.setVisibility(View.GONE);
        } else {
            statsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the page in from the right edge: translationX runs from the container's width down to
     * 0 over duration milliseconds, so a 1080-pixel-wide container starts the page at 1080, fully
     * off-screen. A null container does nothing.
     */
    public void slideIn(ViewGroup animatorView, long duration) {
        if (animatorView != null) {
            if (!inflated) {
                createView(getActivity().getLayoutInflater(), animatorView);
            }
            // getWidth is 0 before the container is laid out; the animation then runs from 0 to 0
            // and the page appears at its final position.
            animator = ValueAnimator.ofFloat(animatorView.getWidth(), 0).setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    // Visibility is switched inside the update, together with the start
                    // translation, so the first frame drawn shows the page off to the right.
                    if (LiveEndPage.this.view.getVisibility() != View.VISIBLE) {
                        LiveEndPage.this.view.setVisibility(View.VISIBLE);
                    }
                    LiveEndPage.this.view.setTranslationX(value);
                }
            });
            animator.start();
        }
    }

    /**
     * Fills the page from a mobile-room result. A null entity gets the default logo drawable, an
     * empty nickname and zero counts. The logo is loaded and blurred asynchronously, and the
     * background gets the same URL with an avatar transform.
     */
    private void bindLiveEnd(MobileLiveEndEntity end) {
        if (end != null) {
            loadLogo(end.getUserLogo());
        } else {
            logoView.setImageResource(R.drawable.c);
        }
        Glide
            .with(activity)
            .load(end != null ? end.getUserLogo() : "")
            .placeholder(2130838933)
            .transform(new AvatarTransformation(activity))
            .into(backgroundView);

        nicknameView.setText(end != null ? end.getNickName() : "");

        // getDuration is multiplied by 1000 before formatting, so a value of 3725 is passed as
        // 3725000.
        durationView.setText(end != null ? DateUtils.formatDuration(end.getDuration() * 1000L, true)
            : "00:00:00:");
        viewerView.setText(end != null ? CountFormatter.formatCount(end.getViewNum()) : "0");
        starsView.setText(end != null ? CountFormatter.formatCount(end.getStarsCount()) : "0");

        // The stats block is made visible here whatever room type was given to the constructor.
        statsView.setVisibility(View.VISIBLE);
    }

    /**
     * PC-room variant: it sets the logo, background, nickname (from getUserName) and viewer count.
     * It leaves durationView and starsView untouched and hides statsView.
     */
    private void bindPcLiveEnd(PCLiveEndEntity end) {
        if (end != null) {
            loadLogo(end.getUserLogo());
        } else {
            logoView.setImageResource(R.drawable.c);
        }
        Glide
            .with(activity)
            .load(end != null ? end.getUserLogo() : "")
            .placeholder(2130838933)
            .transform(new AvatarTransformation(activity))
            .into(backgroundView);

        nicknameView.setText(end != null ? end.getUserName() : "");
        viewerView.setText(end != null ? CountFormatter.formatCount(end.getViewerNum()) : "0");

        statsView.setVisibility(View.GONE);
    }

    /**
     * Decodes the URL into a Bitmap with Glide and passes it to blurLogo on the UI thread through
     * logoView.post. A null or empty URL loads nothing, and the current logo stays.
     */
    private void loadLogo(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide
                .with(activity)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                        // A recycled bitmap cannot be read by the blur, so it is skipped.
                        if (resource != null && !resource.isRecycled()) {
                            logoView.post(new Runnable() {
                                @Override
                                public void run() {
                                    blurLogo(resource);
                                }
                            });
                        }
                    }
                });
        }
    }

    /**
     * Written by the blur worker thread, read by UiHandler on the main thread and recycled in
     * onDestroy.
     */
    private Bitmap blurredBitmap;
    /**
     * Created in createView and set to null in onDestroy; the blur thread sends its completion
     * message through it.
     */
    private UiHandler handler;

    /**
     * Blurs the bitmap to logoView's current size on a new thread, stores the result in
     * blurredBitmap and signals UiHandler with message 0. Any Exception or Error during blurring
     * ends the thread without a message, and the logo keeps its previous image. Nothing starts
     * once the activity is finished.
     */
    private void blurLogo(final Bitmap bitmap) {
        if (isActivityFinished()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    final int width = logoView.getWidth();
                    final int height = logoView.getHeight();
                    try {
                        blurredBitmap = BlurUtils.blur(getActivity(), bitmap, width, height);
                        handler.obtainMessage(0).sendToTarget();
                    } catch (Exception e) {
                    } catch (Error e) {
                    }
                }
            }
        }).start();
    }

    /**
     * Detaches drawable callbacks and clears both images so the views stop referring to the page's
     * bitmaps. It then recycles the blurred bitmap and drops the handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backgroundView != null) {
            Drawable drawable = backgroundView.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            backgroundView.setImageDrawable(null);
            backgroundView.setVisibility(View.GONE);
        }
        if (logoView != null) {
            Drawable drawable = logoView.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            logoView.setImageDrawable(null);
            logoView.setVisibility(View.GONE);
        }
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            blurredBitmap.recycle();
        }
        blurredBitmap = null;
        handler = null;
    }

    /**
     * closeButton and exitButton both finish the activity; clicks refused by
     * ActionThrottle.tryAcquire are ignored.
     */
    @Override
    public void onClick(View v) {
        if (!ActionThrottle.tryAcquire()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.c) {
            getActivity().finish();
        } else if (id == R.id.n) {
            getActivity().finish();
        }
    }

    /**
     * Requests the mobile end-of-live data for a positive id and binds it; an id of 0 or below
     * sends no request. Results arriving after the activity has finished are dropped, and a null
     * success result leaves the page as it is. A failure shows a toast with the server message, or
     * the R.string.i text when that message is empty.
     */
    public void fetchLiveEnd(long kugouId) {
        if (kugouId > 0) {
            KugouIdLiveProtocol liveProtocol = new KugouIdLiveProtocol(getActivity());
            liveProtocol.queryByKugouId(kugouId, new ProtocolCallback<MobileLiveEndEntity>(
                MobileLiveEndEntity.class) {
                @Override
                public void success(MobileLiveEndEntity result, long time) {
                    if (isActivityFinished()) {
                        return;
                    }
                    if (result != null) {
                        bindLiveEnd(result);
                    }
                }

                @Override
                public void fail(int errorCode, String errorMessage, ProtocolError error) {
                    if (isActivityFinished()) {
                        return;
                    }
                    String msg = errorMessage;
                    if (TextUtils.isEmpty(msg)) {
                        msg = getActivity().getResources().getString(R.string.i);
                    }
                    FxToast.show(getActivity(), msg);
                }
            });
        }
    }

    /**
     * Same flow as fetchLiveEnd, keyed by a PC room id and ending in bindPcLiveEnd.
     */
    public void fetchPcLiveEnd(long roomId) {
        if (roomId > 0) {
            PcRoomInfoProtocol liveProtocol = new PcRoomInfoProtocol(getActivity());
            liveProtocol.queryPcRoomInfo(roomId, new ProtocolCallback<PCLiveEndEntity>(
                PCLiveEndEntity.class) {
                @Override
                public void success(PCLiveEndEntity result, long time) {
                    if (isActivityFinished()) {
                        return;
                    }
                    if (result != null) {
                        bindPcLiveEnd(result);
                    }
                }

                @Override
                public void fail(int errorCode, String errorMessage, ProtocolError error) {
                    if (isActivityFinished()) {
                        return;
                    }
                    String msg = errorMessage;
                    if (TextUtils.isEmpty(msg)) {
                        msg = getActivity().getResources().getString(R.string.i);
                    }
                    FxToast.show(getActivity(), msg);
                }
            });
        }
    }

    /**
     * Applies the blurred logo on the looper of the thread that ran createView. It holds the page
     * weakly, so a queued message does not keep a destroyed page alive. It leaves logoView alone
     * when the page has been collected, the activity has finished, or the bitmap is missing or
     * recycled. The message's what value is not checked.
     */
    public static class UiHandler extends Handler {
        private WeakReference<LiveEndPage> owner;

        public UiHandler(LiveEndPage owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LiveEndPage liveEndPage = owner.get();
            if (liveEndPage != null && liveEndPage.isActivityFinished()) {
                return;
            }
            if (liveEndPage != null
                    && liveEndPage.blurredBitmap != null
                    && !liveEndPage.blurredBitmap.isRecycled()) {
                liveEndPage.logoView.setImageBitmap(liveEndPage.blurredBitmap);
            }
        }
    }

}
