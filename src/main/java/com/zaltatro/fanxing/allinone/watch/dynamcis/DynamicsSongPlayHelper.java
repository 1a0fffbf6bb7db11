/*
 * Plays one song at a time for a feed through the shared SongPlayer singleton and drives a small
 * music bar, spinning cover images and a popup control panel from its state. playSong asks
 * SongAuditRequest for a play address, and only a reply whose hash still matches the player's
 * pending key fills songHash and playUrl and starts playback. The player's callbacks, filtered to
 * the current URL or hash, become playState codes through setPlayState, which posts a UI event and
 * updates the icon and room-silence event. Handler runnables hide the bar two seconds after
 * completion or failure and stop playback 800 ms after the host pauses, and the stopped flag makes
 * the teardown paths run once.
 */
package com.zaltatro.fanxing.allinone.watch.dynamcis;

import com.zaltatro.fanxing.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.download.DownloadManager;
import com.zaltatro.common.app.SettingKeys;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.callback.PlayerCallback;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.fees.MusicFeeDialog;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.CurrentPlaylistUtil;
import com.zaltatro.common.utils.CollectUtil;
import com.zaltatro.fanxing.allinone.base.image.ImageLoader;
import com.zaltatro.fanxing.allinone.base.famp.ui.popup.PopupHelper;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.helper.CloudImageHelper;
import com.zaltatro.fanxing.allinone.common.helper.ThrottleUtils;
import com.zaltatro.fanxing.allinone.common.utils.ToastUtils;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.allinone.watch.dynamic.entity.SongSourceEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.playmusic.SongPlayer;
import com.zaltatro.fanxing.allinone.watch.playermanager.RoomSilentEvent;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.pro.base.SongSourceCallback;
import com.zaltatro.framework.database.SongDao;
import com.zaltatro.framework.setting.preference.SettingManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both player callback and data-source listener: startPlayer registers it with
 * setAllListeners and, on a fresh load, setDataSourceListener, and stopPlayback detaches the
 * data-source listener again.
 */
public class DynamicsSongPlayHelper implements SongPlayer.PlayerCallbacks, SongPlayer.DataSourceListener {
    /**
     * Last code passed to setPlayState. The class sets 0 (reset), 1 (loading), 2 (prepared), 3
     * (playing), 4 (paused or stopped) and 6 (completed), and posts each one to the event bus.
     */
    public int playState = 0;
    /**
     * Copied from playSong. It is public so that callers can read it; nothing in this class reads
     * it back.
     */
    public String extraInfo = "";
    /**
     * Set by dismissPanel, hidePanelAndStop and the delayed stop, and cleared by playSong and
     * setStatePlaying. While it is true, dismissPanel, hidePanelAndStop and onHostPaused return
     * early, so each teardown runs once per song.
     */
    private boolean stopped = false;
    /**
     * Main-thread handler for the hide and stop runnables. release2 sets it to null, which is why
     * most posts check it first.
     */
    private Handler handler = new Handler();
    // Hides the music bar a while after playback ended or failed
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideScheduled = false;
            MusicReporter.reportPlayStart("5", String.valueOf(SongPlayer.getInstance().getCurrentPosition()), songKey, songId, getSourceCode(), "1", sourceTag, String.valueOf(roomId));
            dismissPanel();
        }
    };
    /**
     * Posted 800 ms after onHostPaused. setForeground or cancelDelayedCallbacks can remove it
     * before it runs, which lets a quick return to the host keep the paused song loaded.
     */
    private Runnable delayedStopRunnable = new Runnable() {
        @Override
        public void run() {
            AppLog.debug("DynamicsSongPlayHelper", "run: " + System.currentTimeMillis());
            // Playback is torn down unless the background-play setting is exactly 0; the default
            // of -1 (setting absent) also leads to the stop.
            if (SettingManager.getInstance().getInt(SettingKeys.BACKGROUND_PLAY, -1) != 0) {
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                }
                songHash = "";
                playUrl = "";
                stopPlayback();
                stopped = true;
                cancelRotateAnimations();
                cancelThumbAnimations();
            }
            // Cleared whether or not playback was stopped, so the next onHostPaused runs its pause
            // logic again.
            resumePending = false;
        }
    };
    /**
     * Lazily built in startThumbAnimations and reused so that pause and resume keep the current
     * angle. Targets the popup's thumbImage.
     */
    private ObjectAnimator thumbRotateAnimator;
    /**
     * Rotates discCoverImage in the popup, in step with thumbRotateAnimator.
     */
    private ObjectAnimator thumbCoverRotateAnimator;
    private ImageView thumbImage;
    private ImageView playPauseButton;
    private ImageView collectButton;
    private ImageView closeButton;
    private ImageView discCoverImage;
    private TextView titleText;
    private TextView artistText;
    /**
     * Rotates coverImage on the bar. startRotateAnimations builds it once, and release2 drops it
     * to null.
     */
    private ObjectAnimator discRotateAnimator;
    /**
     * Rotates coverRotateView together with discRotateAnimator, using the same 8-second linear
     * loop.
     */
    private ObjectAnimator coverRotateAnimator;
    private int sourceType;
    private View rootView;
    private ImageView coverImage;
    private ImageView coverRotateView;
    private Activity activity;
    private String coverUrl;
    private String artistName;
    private String sourceTag;
    private String songName;
    private long songId;
    private boolean isLocal;
    private long roomId;
    /**
     * Hash of the song whose play address has resolved. It is empty while a request is in flight
     * and after any teardown, and playSong compares it to spot a repeat tap on the loaded song.
     */
    private String songHash;
    /**
     * Resolved play address. isCurrentUrl treats an empty value as matching nothing, so player
     * callbacks are ignored until a source arrives.
     */
    private String playUrl;
    /**
     * Key of the song whose source request is in flight. A second playSong with the same key
     * returns at once instead of sending a duplicate request.
     */
    private String requestingHash;
    private String songKey;
    /**
     * Set only by setStateError. When a bar or collect click finds it true, the pending hide is
     * removed and posted again with a fresh 2-second delay, so interacting with the bar postpones
     * the hide.
     */
    private boolean hideScheduled;
    private PlayerCallback playerCallback;
    private PopupHelper menuPopup, tipPopup;
    private View panelView;
    /**
     * Whether the current song is in the favorite playlist. It is reset to false by playSong,
     * refreshed by updateCollectedFlag, and set by a successful collect or removal.
     */
    private boolean favorited;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    /**
     * Guards showPanel and hidePanel so that each slide runs once per open or close.
     */
    boolean panelShown;
    /**
     * Width in pixels used for the slide distance and the alpha ratio. It is computed once from
     * 225 dp, the same width as the popup.
     */
    int panelWidth;
    /**
     * Layout params fetched once from panelView and shared by both slide animators. They are
     * mutated in place on every animation frame.
     */
    FrameLayout.LayoutParams panelLayoutParams;
    /**
     * Set by onHostPaused so that a second pause before the delayed stop or setForeground does
     * nothing.
     */
    boolean resumePending;
    boolean inForeground;


    /**
     * The bar starts hidden and only becomes visible when setStatePlaying sees real playback. A
     * tap opens the control popup.
     */
    public DynamicsSongPlayHelper(int sourceType, View rootView, ImageView coverImage, ImageView coverRotateView, Activity activity) {
        this.sourceType = sourceType;
        this.rootView = rootView;
        this.activity = activity;
        this.coverImage = coverImage;
        this.coverRotateView = coverRotateView;
        rootView.setVisibility(View.GONE);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlayerPopup();
                // cancelDelayedCallbacks also removes a pending delayed stop. The hide is then
                // posted again only if completion had scheduled it, which gives the user another 2
                // seconds with the bar open.
                cancelDelayedCallbacks();
                if (hideScheduled && handler != null) {
                    handler.postDelayed(hideRunnable, 2000L);
                }
                MusicReporter.reportSong("fx_music_musicBar_click", songKey, songId, getSourceCode(), "", sourceTag, String.valueOf(roomId));
            }
        });
    }

    public void setPlayerCallback(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    /**
     * Maps sourceType to the code sent with every report: 2 gives "3", 3 gives "4", 1 gives "2"
     * when isLocal is true and an empty string otherwise, and any other value gives "1".
     */
    private String getSourceCode() {
        switch (sourceType) {
            case 1:
                return isLocal ? "2" : "";
            case 2:
                return "3";
            case 3:
                return "4";
        }
        return "1";
    }

    /**
     * Full teardown for when the host goes away. It stops and hides first, then releases the
     * shared player and drops the animators, callbacks and handler. After this call, the handler
     * null checks turn further posts into no-ops.
     */
    public void release2() {
        dismissPanel();
        SongPlayer.getInstance().release();
        cancelRotateAnimations();
        cancelThumbAnimations();
        discRotateAnimator = null;
        thumbRotateAnimator = null;
        coverRotateAnimator = null;
        thumbCoverRotateAnimator = null;
        cancelDelayedCallbacks();
        handler = null;
        if (collectButton != null) {
            collectButton.clearAnimation();
        }
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator.removeAllUpdateListeners();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator.removeAllUpdateListeners();
            hideAnimator = null;
        }
    }

    /**
     * Starts or resumes the bar's two 360° eight-second linear loops. Returns early without
     * coverImage, and builds each animator only once so its angle survives pauses.
     */
    private void startRotateAnimations() {
        if (coverImage == null) {
            return;
        }
        if (discRotateAnimator == null) {
            discRotateAnimator = ObjectAnimator.ofFloat(coverImage, "rotation", 0f, 360f);
            discRotateAnimator.setDuration(8000);
            discRotateAnimator.setInterpolator(new LinearInterpolator());
            discRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            discRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        // Animator.pause and resume need API 19. A paused animator is resumed to continue from its
        // current angle; otherwise start restarts the loop from 0°.
        if (Build.VERSION.SDK_INT >= 19 && discRotateAnimator.isPaused()) {
            discRotateAnimator.resume();
        } else {
            discRotateAnimator.start();
        }
        if (coverRotateAnimator == null) {
            coverRotateAnimator = ObjectAnimator.ofFloat(coverRotateView, "rotation", 0f, 360f);
            coverRotateAnimator.setDuration(8000);
            coverRotateAnimator.setInterpolator(new LinearInterpolator());
            coverRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            coverRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        if (Build.VERSION.SDK_INT >= 19 && coverRotateAnimator.isPaused()) {
            coverRotateAnimator.resume();
        } else {
            coverRotateAnimator.start();
        }
    }

    /**
     * On API 19 and above the spin freezes at its current angle. Below that, pause is unavailable,
     * so the animators are cancelled and the next start begins again from 0°.
     */
    private void pauseRotateAnimations() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (coverRotateAnimator != null)
                coverRotateAnimator.pause();
            if (discRotateAnimator != null)
                discRotateAnimator.pause();
        } else {
            cancelRotateAnimations();
        }
    }

    private void cancelRotateAnimations() {
        if (coverRotateAnimator != null)
            coverRotateAnimator.cancel();
        if (discRotateAnimator != null)
            discRotateAnimator.cancel();
    }

    /**
     * Cancels both popup spins, such as when the bar is torn down. The next startThumbAnimations
     * restarts them from 0°.
     */
    private void cancelThumbAnimations() {
        if (thumbCoverRotateAnimator != null)
            thumbCoverRotateAnimator.cancel();
        if (thumbRotateAnimator != null)
            thumbRotateAnimator.cancel();
    }

    /**
     * Popup counterpart of pauseRotateAnimations, with the same API 19 split between pausing and
     * cancelling.
     */
    private void pauseThumbAnimations() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (thumbCoverRotateAnimator != null)
                thumbCoverRotateAnimator.pause();
            if (thumbRotateAnimator != null)
                thumbRotateAnimator.pause();
        } else {
            cancelThumbAnimations();
        }
    }

    /**
     * Popup counterpart of startRotateAnimations. It needs thumbImage, which exists only after
     * showPlayerPopup has inflated the panel, so before that it does nothing.
     */
    private void startThumbAnimations() {
        if (thumbImage == null) {
            return;
        }
        if (thumbRotateAnimator == null) {
            thumbRotateAnimator = ObjectAnimator.ofFloat(thumbImage, "rotation", 0f, 360f);
            thumbRotateAnimator.setDuration(8000);
            thumbRotateAnimator.setInterpolator(new LinearInterpolator());
            thumbRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            thumbRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        if (Build.VERSION.SDK_INT >= 19 && thumbRotateAnimator.isPaused()) {
            thumbRotateAnimator.resume();
        } else {
            thumbRotateAnimator.start();
        }
        if (thumbCoverRotateAnimator == null) {
            thumbCoverRotateAnimator = ObjectAnimator.ofFloat(discCoverImage, "rotation", 0f, 360f);
            thumbCoverRotateAnimator.setDuration(8000);
            thumbCoverRotateAnimator.setInterpolator(new LinearInterpolator());
            thumbCoverRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            thumbCoverRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        if (Build.VERSION.SDK_INT >= 19 && thumbCoverRotateAnimator.isPaused()) {
            thumbCoverRotateAnimator.resume();
        } else {
            thumbCoverRotateAnimator.start();
        }
    }

    /**
     * Shows the one-time tip popup anchored to the bar. The stored flag is written before the
     * popup is built, so the tip is offered at most once per stored preference even if showing it
     * fails.
     */
    private void showTipOnce() {
        boolean showOnce = (boolean) SpUtils.getValue(activity, "SongPlayTipsKey", false);
        if (showOnce) {
            return;
        }
        SpUtils.putValue(activity, "SongPlayTipsKey", true);
        View view = LayoutInflater.from(activity).inflate(R.layout.song_play_tips, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipPopup != null && tipPopup.isShowing()) {
                    tipPopup.dismiss();
                }
            }
        });
        tipPopup = PopupHelper.create().setContentView(view).setFocusable(true).apply();
        // Display is deferred by 100 ms after setStatePlaying has just made rootView visible, and
        // the popup is then anchored to that view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipPopup.showAtAnchorView(rootView, 1, 4, UiUtils.dipToPx(activity, 0), -UiUtils.dipToPx(activity, 2));
            }
        }, 100L);
    }

    /**
     * Inflates the panel and wires its buttons on the first call only, caching the views in
     * fields. Every call then refreshes the play icon, spin state, favorite icon, cover and text
     * from the current song, and opens the popup with its slide-in only if it is not already
     * showing.
     */
    private void showPlayerPopup() {
        if (menuPopup == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.song_play_panel, null);
            panelView = view.findViewById(R.id.song_panel_container);
            thumbImage = view.findViewById(R.id.song_panel_cover);
            playPauseButton = view.findViewById(R.id.song_panel_play_state);
            collectButton = view.findViewById(R.id.song_panel_collect);
            closeButton = view.findViewById(R.id.song_panel_close);
            discCoverImage = view.findViewById(R.id.song_panel_disc);
            titleText = view.findViewById(R.id.song_panel_name);
            artistText = view.findViewById(R.id.song_panel_singer);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicReporter.reportPlayStart("1", String.valueOf(SongPlayer.getInstance().getCurrentPosition()), songKey, songId, getSourceCode(), "1", sourceTag, String.valueOf(roomId));
                    MusicReporter.reportSong("fx_music_musicBar_close", songKey, songId, getSourceCode(), "", sourceTag, String.valueOf(roomId));
                    dismissPanel();
                }
            });
            thumbImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cover acts as the play/pause toggle. Pausing freezes both spins and
                    // shows the paused icon right away, without waiting for the player's pause
                    // callback.
                    if (isPlayingNow()) {
                        pausePlayer();
                        pauseRotateAnimations();
                        pauseThumbAnimations();
                        playPauseButton.setImageResource(R.drawable.ic_song_paused);
                        MusicReporter.reportSong("fx_music_musicBar_pause", songKey, songId, getSourceCode(), "1", sourceTag, String.valueOf(roomId));
                    } else {
                        MusicReporter.reportSong("fx_music_musicBar_pause", songKey, songId, getSourceCode(), "2", sourceTag, String.valueOf(roomId));
                        // Resuming cancels any pending hide and clears hideScheduled, so a song
                        // restarted after completion is not hidden 2 seconds later.
                        cancelDelayedCallbacks();
                        hideScheduled = false;
                        startPlayer();
                        playPauseButton.setImageResource(R.drawable.ic_song_playing);
                    }
                }
            });
            collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps that come within the throttle's one-second window.
                    if (!ThrottleUtils.tryAcquire1s()) {
                        return;
                    }
                    cancelDelayedCallbacks();
                    if (hideScheduled && handler != null) {
                        handler.postDelayed(hideRunnable, 2000L);
                    }
                    // A logged-out user is sent to the main screen, and the favorite icon and
                    // state stay unchanged.
                    if (!GlobalUserFacade.isLogin()) {
                        AppFacade.startMain(activity);
                        return;
                    }
                    // The icon is flipped before the request finishes. A failed collect in onFail
                    // or a failed removal in updatePlaylistSong sets it back.
                    if (favorited) {
                        collectButton.setImageResource(R.drawable.ic_song_uncollected);
                    } else {
                        collectButton.setImageResource(R.drawable.ic_song_collected);
                        playCollectScaleAnimation();
                    }
                    if(favorited){
                        removeCollectedSong();
                    }else {
                        collectSong();
                    }
                }
            });
            // Popup is 225 × 48 dp with dimming, and it is built once and reused for later opens.
            menuPopup = PopupHelper.create().setContentView(view).setHeight(UiUtils.dipToPx(activity, 48.0f)).setWidth(UiUtils.dipToPx(activity, 225.0f)).setFocusable(true).setBackgroundColor(Color.parseColor("")).setDimEnabled(true).apply();
            // Any dismissal, whether by button, outside touch or teardown, runs hidePanel.
            // hidePanel returns early once panelShown is false.
            menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hidePanel();
                }
            });
        }
        if (isPlayingNow()) {
            startThumbAnimations();
            playPauseButton.setImageResource(R.drawable.ic_song_playing);
        } else {
            pauseThumbAnimations();
            playPauseButton.setImageResource(R.drawable.ic_song_paused);
        }
        collectButton.setImageResource(favorited ? R.drawable.ic_song_collected : R.drawable.ic_song_uncollected);
        ImageLoader.with(activity).load(CloudImageHelper.replaceSizePlaceholder(coverUrl)).circleCrop().placeholder(R.drawable.song_cover_default).into(thumbImage);
        titleText.setText(songName);
        artistText.setText(artistName);
        // Opening only when not showing keeps a repeated tap from restarting the slide-in; the
        // content refresh above has already run.
        if (!menuPopup.isShowing()) {
            menuPopup.showAtAnchorView(rootView, 1, 4, UiUtils.dipToPx(activity, 15.0f), UiUtils.dipToPx(activity, 46.0f));
            showPanel();
        }
    }

    /**
     * Slides the panel in from the right by animating leftMargin from panelWidth down to 0 while
     * fading the controls from 0 to 1. For example, with panelWidth 450 px, an animated value of
     * 225 gives leftMargin 225 and alpha 0.5.
     */
    private void showPanel() {
        if (panelShown) {
            return;
        }
        panelShown = true;
        titleText.setAlpha(0.0f);
        artistText.setAlpha(0.0f);
        collectButton.setAlpha(0.0f);
        closeButton.setAlpha(0.0f);
        playPauseButton.setAlpha(0.0f);
        if (panelWidth == 0) {
            panelWidth = UiUtils.dipToPx(activity, 225);
        }
        // On first use the margin starts at panelWidth, fully off to the right. Later opens keep
        // whatever margin the last hide left, which is panelWidth at the end of a complete hide.
        if (panelLayoutParams == null) {
            panelLayoutParams = (FrameLayout.LayoutParams) panelView.getLayoutParams();
            panelLayoutParams.leftMargin = panelWidth;
        }
        panelView.setLayoutParams(panelLayoutParams);
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofFloat(0, panelWidth);
            showAnimator.setDuration(300);
            showAnimator.setInterpolator(new LinearInterpolator());
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = (Float) animator.getAnimatedValue();
                    panelLayoutParams.leftMargin = panelWidth - (int) value;
                    panelView.setLayoutParams(panelLayoutParams);
                    float alpha = value / panelWidth;
                    titleText.setAlpha(alpha);
                    artistText.setAlpha(alpha);
                    collectButton.setAlpha(alpha);
                    closeButton.setAlpha(alpha);
                    playPauseButton.setAlpha(alpha);
                }
            });
        }
        // A slide still in progress is cancelled so that start runs it again from the beginning.
        if (showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        showAnimator.start();
    }

    /**
     * Reverse of showPanel: leftMargin goes from 0 to panelWidth while alpha goes from 1 to 0, so
     * a value of 225 on a 450 px panel gives margin 225 and alpha 0.5. When the animation ends,
     * the popup is dismissed if it is still showing.
     */
    private void hidePanel() {
        if (!panelShown) {
            return;
        }
        panelShown = false;
        if (panelWidth == 0) {
            panelWidth = UiUtils.dipToPx(activity, 225);
        }
        if (panelLayoutParams == null) {
            panelLayoutParams = (FrameLayout.LayoutParams) panelView.getLayoutParams();
            panelLayoutParams.leftMargin = 0;
        }
        panelView.setLayoutParams(panelLayoutParams);
        if (hideAnimator == null) {
            hideAnimator = ValueAnimator.ofFloat(0, panelWidth);
            hideAnimator.setDuration(300);
            hideAnimator.setInterpolator(new LinearInterpolator());
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = (Float) animator.getAnimatedValue();
                    panelLayoutParams.leftMargin = (int) value;
                    panelView.setLayoutParams(panelLayoutParams);
                    float alpha = 1 - (value / panelWidth);
                    titleText.setAlpha(alpha);
                    artistText.setAlpha(alpha);
                    collectButton.setAlpha(alpha);
                    closeButton.setAlpha(alpha);
                    playPauseButton.setAlpha(alpha);
                }
            });
            // The end listener is attached only once, when the hide animator is first built, and
            // it runs after every completed or cancelled hide.
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (menuPopup != null && menuPopup.isShowing()) {
                        menuPopup.dismiss();
                    }
                }
            });
        }
        if (hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        hideAnimator.start();
    }

    /**
     * Pops the collect icon from 40 % to full size around its centre, with an anticipate-overshoot
     * bounce over 320 ms. fillAfter keeps the final scale until release2 clears the animation.
     */
    private void playCollectScaleAnimation() {
        ScaleAnimation scale = new ScaleAnimation(0.4f, 1.0f, 0.4f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setInterpolator(new AnticipateOvershootInterpolator());
        scale.setDuration(320);
        scale.setFillAfter(true);
        scale.setRepeatCount(0);
        collectButton.startAnimation(scale);
    }

    /**
     * Without a network it shows a failure toast and returns before any request. Otherwise it
     * attaches a fee dialog to the activity, which must be an AbsFrameworkActivity, and collects
     * by songHash. Any exception from loading the dialog class, the cast or the collect call is
     * caught and ignored.
     */
    public void collectSong() {
        String title = artistName + " - " + songName;
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showFailToast(activity, "\u7f51\u7edc\u4f3c\u4e4e\u4e0d\u592a\u597d\u54e6", 0);
            return;
        }
        try {
            MusicFeeDialog dialogDefault = (MusicFeeDialog) (Class.forName("com.zaltatro.framework.musicfees.ui.e").newInstance());
            dialogDefault.attach((AbsFrameworkActivity) activity);
            CollectUtil.collect(getInitiator(), songName, artistName, songHash, 0L, 0, "FanxingLiveRoom", new CollectUtil.CollectCallback() {
                @Override
                public void onSuccess() {
                    // Only success marks the song as a favorite; the icon was already switched by
                    // the click handler.
                    favorited=true;
                    ToastUtils.showToast(AppFacade.getApplication(), "\u5df2\u6536\u85cf\u5230\u9177\u72d7\u97f3\u4e50-\u6211\u7684\u6536\u85cf", 1);
                    MusicReporter.reportSong("fx_music_musicBar_collect", songKey, songId, getSourceCode(), "1", sourceTag, String.valueOf(roomId));
                }

                @Override
                public void onFail() {
                    // The network is checked again so that a failure caused by lost connectivity
                    // gets the network toast, and other failures get the generic one.
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        ToastUtils.showFailToast(activity, "\u7f51\u7edc\u4f3c\u4e4e\u4e0d\u592a\u597d\u54e6", 1);
                    } else {
                        ToastUtils.showFailToast(activity, "", 1);
                    }
                    collectButton.setImageResource(R.drawable.ic_song_uncollected);
                }
            }, dialogDefault);
        } catch (Exception e) {
        }
    }

    /**
     * Finds the favorite playlist entry for songHash, first by a database lookup on the lowercased
     * hash and then by a case-insensitive scan of the whole playlist, and removes it if found. If
     * no entry is found, nothing happens and the icon keeps its optimistic uncollected state.
     */
    private void removeCollectedSong() {
        Playlist playlist = CurrentPlaylistUtil.getFavoritePlaylist();
        if (playlist == null) {
            ToastUtils.showFailToast(activity, "", 1);
            return;
        }
        Log.d("tag2", "playlist id =" + playlist.getId());
        KGSong playlistMusic = SongDao.findPlaylistSong(playlist.getId(), 0L, songHash.toLowerCase());
        if (playlistMusic != null) {
            updatePlaylistSong(playlistMusic, playlist, songHash);
        } else {
            Log.d("tag2", "playlistMusic null");
            KGSong song = findFavoriteSong(playlist, songHash);
            if (song != null) {
                updatePlaylistSong(song, playlist, songHash);
            }
        }
    }

    /**
     * Linear scan that compares hashes while ignoring case, and skips null entries. Returns the
     * first match or null.
     */
    private KGSong findFavoriteSong(Playlist playlist, String hash) {
        Log.d("tag2", "findSongInFavList");
        List<KGSong> songs = SongDao.getPlaylistSongs(playlist.getId(), "");
        for (int i = 0; i < songs.size(); i++) {
            KGSong song = songs.get(i);
            if (song != null && hash.equalsIgnoreCase(song.getHash())) {
                return song;
            }
        }
        return null;
    }

    /**
     * Deletes the single song from the playlist through CloudMusicUtil. For playlists of type 1 it
     * also drops the song's download record, then broadcasts the audio-list update so other
     * screens reload. On failure the collected icon is restored.
     */
    private void updatePlaylistSong(KGSong song, Playlist playlist, String hash) {
        if (song != null && playlist != null) {
            List<KGSong> lists = new ArrayList();
            lists.add(song);
            boolean removed = CloudMusicUtil.getInstance().deleteSongs(activity, getInitiator(), lists, playlist.getId(), false);
            if (removed) {
                if (playlist.getType() == 1) {
                    DownloadManager.getInstance().removePlaylistDownload(song.getHash(), song.getFileId(), playlist.getId());
                }
                BroadcastUtil.sendBroadcast(new Intent("com.zaltatro.android.update_audio_list"));
                favorited=false;
                collectButton.setImageResource(R.drawable.ic_song_uncollected);
                ToastUtils.showToast(AppFacade.getApplication(), "", 1);
                MusicReporter.reportSong("fx_music_musicBar_collect", songKey, songId, getSourceCode(), "2", sourceTag, String.valueOf(roomId));
            } else {
                collectButton.setImageResource(R.drawable.ic_song_collected);
                ToastUtils.showFailToast(activity, "", 1);
            }
        } else {
            ToastUtils.showFailToast(activity, "", 1);
        }
    }

    private Initiator getInitiator() {
        return Initiator.create(playerCallback);
    }

    /**
     * Removes both delayed runnables but leaves hideScheduled as it is, which lets the click
     * handlers decide whether to post the hide again.
     */
    private void cancelDelayedCallbacks() {
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
            handler.removeCallbacks(delayedStopRunnable);
        }
    }

    public void refreshCollectState() {
        updateCollectedFlag();
    }

    /**
     * Entry point for a tap on a song. A repeat of an in-flight key is ignored, a repeat of the
     * loaded key toggles play and pause, and any other key stops the current song, clears the
     * resolved state and requests a new play address.
     */
    public void playSong(final String songKey, final String songName, final String artistName, final long songId, final String coverUrl, String roomId, final String extraInfo, final String sourceTag) {
        // songKey is stored before the empty check, so even an empty key replaces the one used by
        // reports and favorite lookups.
        this.songKey = songKey;
        if (TextUtils.isEmpty(songKey)) {
            return;
        }
        cancelDelayedCallbacks();
        if (!TextUtils.isEmpty(requestingHash) && TextUtils.equals(requestingHash, songKey)) {
            return;
        }
        // The same song with a resolved address only toggles; for example, a second tap while it
        // is playing pauses it without any new request.
        if (!TextUtils.isEmpty(songHash) && TextUtils.equals(songHash, songKey) && !TextUtils.isEmpty(playUrl)) {
            if (!isPlayingNow()) {
                startPlayer();
            } else {
                pausePlayer();
            }
            return;
        }
        // A roomId that cannot be parsed keeps the previous numeric roomId.
        try {
            this.roomId = Long.parseLong(roomId);
        } catch (Exception e) {

        }
        // A non-empty playUrl means a previous song had loaded, and its play is reported before it
        // is stopped.
        if (!TextUtils.isEmpty(playUrl)) {
            MusicReporter.reportPlayStart("2", String.valueOf(SongPlayer.getInstance().getCurrentPosition()), this.songKey, songId, getSourceCode(), "1", sourceTag, roomId);
        }
        stopped = false;
        stopPlayback();
        favorited=false;
        requestingHash = songKey;
        this.coverUrl = coverUrl;
        this.artistName = artistName;
        this.sourceTag = sourceTag;
        this.songName = songName;
        this.extraInfo = extraInfo;
        this.songId = songId;
        songHash = "";
        playUrl = "";
        if (GlobalUserFacade.isLogin()) {
            updateCollectedFlag();
        }
        // The player's pending key identifies the latest request. Replies are acted on only when
        // their hash still equals it, so if A is requested and then B, A's late reply does neither
        // play nor reset.
        SongPlayer.getInstance().setPendingKey(requestingHash);
        setLoadingState();
        ImageLoader.with(activity).load(CloudImageHelper.replaceSizePlaceholder(coverUrl)).circleCrop().placeholder(R.drawable.song_cover_default).into(coverImage);
        SongAuditRequest songAuditRequest = new SongAuditRequest(activity);
        songAuditRequest.requestSongAudit(songKey, songName, 0, songId, 0, 2, new SongSourceCallback<SongSourceEntity>(SongSourceEntity.class) {
            @Override
            public void success(Object data, long requestTime) {
                handleSource((SongSourceEntity) data, requestTime);
            }

            @Override
            public void handleSource(final SongSourceEntity source, long requestTime) {
                if (UiUtils.isActivityDestroyed(activity)) {
                    return;
                }
                requestingHash = "";
                // Plays only when the reply has an address, belongs to this request's key and is
                // still the player's pending song. Only then do songHash and playUrl become
                // non-empty.
                if (!TextUtils.isEmpty(source.playUrl) && TextUtils.equals(source.songHash, songKey) && TextUtils.equals(SongPlayer.getInstance().getPendingKey(), source.songHash)) {
                    songHash = songKey;
                    playUrl = source.playUrl;
                    startPlayer();
                } else if (TextUtils.equals(SongPlayer.getInstance().getPendingKey(), source.songHash)) {
                    String playErrorTip = "";
                    if (TextUtils.isEmpty(source.playUrl)) {
                        playErrorTip = "\u64ad\u653e\u5730\u5740\u6709\u8bef\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5";
                        ToastUtils.showToast(activity, playErrorTip, 0);
                    } else if (source.quality == 4) {
                        playErrorTip = "\u62b1\u6b49\uff0c\u8fd9\u9996\u6b4c\u66f2\u4e0d\u652f\u6301\u64ad\u653e\u54df\uff0c\u70e6\u8bf7\u4e0b\u8f7d\u540e\u8fdb\u884c\u64ad\u653e";
                        ToastUtils.showToast(activity, playErrorTip, 0);
                    }
                    resetPlayback();
                    SongPlayer.getInstance().stopIfCurrent(songKey, 2);
                    if (handler != null) {
                        handler.postDelayed(hideRunnable, 2000L);
                    }
                }
            }

            @Override
            public void fail(int errCode, String errorMessage, ProtocolError error) {
                if (UiUtils.isActivityDestroyed(activity)) {
                    return;
                }
                // The hide is posted even when the failed request is stale, though the reset and
                // toast below are skipped in that case.
                requestingHash = "";
                if (handler != null) {
                    handler.postDelayed(hideRunnable, 2000L);
                }
                if (TextUtils.equals(SongPlayer.getInstance().getPendingKey(), songKey)) {
                    // Error code 10015 sends the user to the main screen and resets playback
                    // without a report or toast.
                    if (errCode == 10015) {
                        AppFacade.startMain(activity);
                        resetPlayback();
                        return;
                    }
                    MusicReporter.reportPlayStart("4", "0", DynamicsSongPlayHelper.this.songKey, songId, "2", "1", DynamicsSongPlayHelper.this.sourceTag, String.valueOf(DynamicsSongPlayHelper.this.roomId));
                    resetPlayback();
                    String playErrorTip = TextUtils.isEmpty(errorMessage) ? "\u8bd5\u542c\u5730\u5740\u83b7\u53d6\u5931\u8d25" : errorMessage;
                    ToastUtils.showToast(activity, playErrorTip, 0);
                }
            }
        });
    }

    /**
     * Sets favorited by scanning the favorite playlist for songKey, ignoring case. With no key or
     * no favorite playlist, it returns without a change. With a null or empty song list, favorited
     * also keeps its previous value.
     */
    public void updateCollectedFlag() {
        if (TextUtils.isEmpty(songKey)) {
            return;
        }
        boolean found = false;
        Playlist playlist = CurrentPlaylistUtil.getFavoritePlaylist();
        if (playlist == null) {
            return;
        }
        List<KGSong> songs = SongDao.getPlaylistSongs(playlist.getId(), "");
        if (songs != null && !songs.isEmpty()) {
            for (int i = 0; i < songs.size(); i++) {
                KGSong song = songs.get(i);
                if (song != null && songKey.equalsIgnoreCase(song.getHash())) {
                    found = true;
                    break;
                }
            }
            favorited = found;
        }
    }

    @Override
    public void onPlayerCompletion(SongPlayer mp) {

    }

    /**
     * Both calls set state 0, so two update events are posted. resetPlayback also reports and
     * tears down through dismissPanel, unless the bar is already stopped.
     */
    @Override
    public void onPlayerError(SongPlayer mp, int what, int extra) {
        ToastUtils.showToast(activity, "\u64ad\u653e\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        stopPlayback();
        resetPlayback();
    }

    @Override
    public void onPlayerInfo(SongPlayer mp, int what, int extra) {
        // Only info for the current song counts, and only while the player is actually playing;
        // this pairs with the early return in setStatePlaying.
        if (isCurrentSong() && what == 702 && isPlayingNow()) {
            setStatePlaying();
        }
    }

    @Override
    public void onPlayerBufferingUpdate(SongPlayer mp, int percent) {
        // Full buffering (percent above 99, in effect 100) promotes to the playing state only if
        // the player is already playing.
        if (percent > 99 && isPlayingNow()) {
            setStatePlaying();
        }
    }

    @Override
    public void onPlayerSeekComplete(SongPlayer mp) {
    }

    /**
     * The URL is not checked here; isPlayingNow already requires that the player holds this
     * helper's song.
     */
    @Override
    public void onPlayStart(String url) {
        if (isPlayingNow()) {
            setStatePlaying();
        }
    }

    @Override
    public void onPlayStop(String url) {
        // URL filtering ignores stop, pause and completion events for other songs on the shared
        // player.
        if (isCurrentUrl(url)) {
            setStateStalled();
        }
    }

    @Override
    public void onPlayCompleted(String url) {
        // Completion goes to state 6, which pauses the spins and schedules the 2-second hide.
        if (isCurrentUrl(url)) {
            setStateError();
        }
    }

    @Override
    public void onPlayPause(String url) {
        if (isCurrentUrl(url)) {
            setStateStalled();
        }
    }

    @Override
    public void onPlayerPrepared(SongPlayer mp) {
        if (isPlayingNow()) {
            setStatePlaying();
        }
    }

    @Override
    public void onPrepareRequested() {
        // Moves to state 2 only while the player reports its own preparing code 3 for this song.
        // That code is separate from this class's playState values.
        if (isPreparing()) {
            setStatePrepared();
        }
    }

    @Override
    public void onDataSourceChanged(String key, int source) {
        // Only a change reported for this helper's loaded hash resets the state to 0 and
        // unregisters the listener, so later changes no longer reach it.
        if (TextUtils.equals(key, songHash)) {
            setPlayState(0);
            SongPlayer.getInstance().setDataSourceListener(null);
        }
    }

    private void setLoadingState() {
        setPlayState(1);
    }

    /**
     * Used when a source cannot play or the player errors. It pauses the popup spin only if the
     * popup is showing, then tears the bar down through dismissPanel.
     */
    private void resetPlayback() {
        setPlayState(0);
        pauseRotateAnimations();
        if (menuPopup != null && menuPopup.isShowing()) {
            pauseThumbAnimations();
        }
        dismissPanel();
        MusicReporter.reportPlayStart("4", String.valueOf(SongPlayer.getInstance().getCurrentPosition()), songKey, songId, getSourceCode(), "1", sourceTag, String.valueOf(roomId));
    }

    /**
     * Used for both pause and stop callbacks. The spins freeze at their angle so that a resume
     * continues smoothly.
     */
    private void setStateStalled() {
        setPlayState(4);
        pauseRotateAnimations();
        if (menuPopup != null && menuPopup.isShowing()) {
            pauseThumbAnimations();
        }
    }

    private void setStateError() {
        setPlayState(6);
        pauseRotateAnimations();
        if (menuPopup != null && menuPopup.isShowing()) {
            pauseThumbAnimations();
        }
        if (handler != null) {
            hideScheduled = true;
            handler.postDelayed(hideRunnable, 2000L);
        }
    }

    /**
     * Returns early when already playing, so repeated callbacks post no duplicate events. The
     * first time a song actually plays, the bar appears, the one-time tip is offered and a show
     * event is reported.
     */
    private void setStatePlaying() {
        if (playState == 3) {
            return;
        }
        setPlayState(3);
        if (rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
            showTipOnce();
            MusicReporter.reportSong("fx_music_musicBar_show", songKey, songId, getSourceCode(), "", sourceTag, String.valueOf(roomId));
        }
        stopped = false;
        startRotateAnimations();
        if (menuPopup != null && menuPopup.isShowing()) {
            startThumbAnimations();
        }
    }

    private void setStatePrepared() {
        AppLog.debug("DynamicsSongPlayHelper", "callbackPrepareState" + " curState = " + playState);
        setPlayState(2);
    }

    /**
     * Detaches this data-source listener and resets the shared player, leaving playState at 0.
     */
    public void stopPlayback() {
        SongPlayer.getInstance().setDataSourceListener(null);
        SongPlayer.getInstance().reset();
        setPlayState(0);
    }

    /**
     * Called when the host pauses. Playback pauses at once, and the full stop runs 800 ms later
     * unless setForeground cancels it first.
     */
    public void onHostPaused() {
        if (resumePending) {
            return;
        }
        if (stopped) {
            return;
        }
        // Reports with songHash rather than songKey, so the report is empty when no source has
        // resolved yet.
        MusicReporter.reportPlayStart("3", String.valueOf(SongPlayer.getInstance().getCurrentPosition()), songHash, songId, getSourceCode(), "1", sourceTag, String.valueOf(roomId));
        resumePending = true;
        pauseRotateAnimations();
        // Dismissing the popup also runs hidePanel through the dismiss listener.
        if (menuPopup != null) {
            pauseThumbAnimations();
            menuPopup.dismiss();
        }
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
        EventBusHelper.getInstance().post(new RoomSilentEvent(0, false, true));
        cancelDelayedCallbacks();
        // cancelDelayedCallbacks has already removed the stop. Removing it once more before
        // posting keeps exactly one delayed stop pending.
        if (handler != null) {
            handler.removeCallbacks(delayedStopRunnable);
            handler.postDelayed(delayedStopRunnable, 800L);
        }
        pausePlayer();
    }

    /**
     * Same teardown as dismissPanel, except the report comes before the stopped check, so it is
     * sent even when the bar was already torn down.
     */
    public void hidePanelAndStop() {
        MusicReporter.reportPlayStart("2", String.valueOf(SongPlayer.getInstance().getCurrentPosition()), songHash, songId, getSourceCode(), "1", sourceTag, String.valueOf(roomId));
        if (stopped) {
            return;
        }
        stopped = true;
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
        cancelRotateAnimations();
        cancelThumbAnimations();
        EventBusHelper.getInstance().post(new RoomSilentEvent(0, false, true));
        cancelDelayedCallbacks();
        songHash = "";
        playUrl = "";
        stopPlayback();
    }

    /**
     * Cancels a pending delayed stop and clears resumePending so the next onHostPaused runs again.
     * Unlike other handler uses, it does not check the handler for null.
     */
    public void setForeground(boolean fore) {
        handler.removeCallbacks(delayedStopRunnable);
        inForeground = fore;
        resumePending = false;
        AppLog.debug("DynamicsSongPlayHelper", "run: " + "foreGround" + System.currentTimeMillis());
    }

    /**
     * Idempotent teardown guarded by stopped. It hides the bar and popups, cancels the spins and
     * delayed callbacks, clears the resolved song and resets the shared player.
     */
    public void dismissPanel() {
        if (stopped) {
            return;
        }
        stopped = true;
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        cancelRotateAnimations();
        cancelThumbAnimations();
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
        EventBusHelper.getInstance().post(new RoomSilentEvent(0, false, true));
        cancelDelayedCallbacks();
        songHash = "";
        playUrl = "";
        stopPlayback();
    }

    public void pausePlayer() {
        SongPlayer.getInstance().pause();
    }

    /**
     * Takes over the shared player's callbacks and pending key. If the player already holds this
     * song and is prepared, it just resumes; otherwise it reloads playUrl under songHash and
     * prepares it, with the data-source listener registered after setDataSource.
     */
    public void startPlayer() {
        SongPlayer.getInstance().setAllListeners(this);
        SongPlayer.getInstance().setPendingKey(songHash);
        if (isCurrentSong() && SongPlayer.getInstance().isPrepared()) {
            SongPlayer.getInstance().start();
        } else {
            SongPlayer.getInstance().reset();
            SongPlayer.getInstance().setDataSource(playUrl, songHash, 2, 0L);
            SongPlayer.getInstance().prepare();
            SongPlayer.getInstance().setDataSourceListener(this);
        }
    }

    /**
     * Matches the player's data source against playUrl, or its hash against songHash, so either
     * key is enough to claim the current player.
     */
    protected boolean isCurrentSong() {
        return isCurrentUrl(SongPlayer.getInstance().getDataSource()) || TextUtils.equals(songHash, SongPlayer.getInstance().getSongHash());
    }

    public boolean isCurrentUrl(String url) {
        return !TextUtils.isEmpty(playUrl) && TextUtils.equals(playUrl, url);
    }

    protected boolean isPlayingNow() {
        return isCurrentSong() && SongPlayer.getInstance().isPlaying();
    }

    protected boolean isPreparing() {
        return isCurrentSong() && SongPlayer.getInstance().getPlayState() == 3;
    }

    /**
     * Every call posts an update event with sourceType, songKey and the state, even when the state
     * is unchanged, and then refreshes the icon.
     */
    protected void setPlayState(int state) {
        playState = state;
        EventBusHelper.getInstance().post(new DynamicsPlaySongUpdateUIEvent(sourceType, this.songKey, playState));
        updatePlayIcon();
    }

    /**
     * Codes 0, 1, 2, 4 and 6 show the paused icon and post a room-silence event with 0. Code 3
     * shows the playing icon, pauses the main playback service if it is playing, and posts the
     * event with 1. Any other code changes nothing.
     */
    public void updatePlayIcon() {
        switch (playState) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 6:
                if (playPauseButton != null) {
                    playPauseButton.setImageResource(R.drawable.ic_song_paused);
                }
                EventBusHelper.getInstance().post(new RoomSilentEvent(0, false, true));
                break;
            case 3:
                if (playPauseButton != null) {
                    playPauseButton.setImageResource(R.drawable.ic_song_playing);
                }
                if (PlaybackServiceUtil.isPlaying()) {
                    PlaybackServiceUtil.pause();
                }

                EventBusHelper.getInstance().post(new RoomSilentEvent(1, false, true));
                break;
        }
    }
}
