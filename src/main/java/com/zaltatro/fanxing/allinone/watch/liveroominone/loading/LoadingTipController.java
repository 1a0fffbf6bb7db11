/*
 * Shows the room player's loading spinner, either at once or after a 3-second delay, and arms a
 * timeout that leads to a slow-loading dialog or tip. Starting, retrying and resetting the spinner
 * also start and stop a LoadRecorder, so each load is measured, and resetLoading ends the record
 * with a report. When the delayed spinner appears, a clickable tip may offer a line or rate
 * change, or manual or smart quality under the newer quality config, and taps dispatch messages.
 * Delayed work runs on one Handler and is removed in onDestroy. attachView builds the loading view
 * and timeout runnable, so loading calls made before it do nothing.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.loading;

import com.zaltatro.fanxing.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.base.FxBaseHandler;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.utils.DialogUtils;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.common.widget.loading.LoadingTimeSpec;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.switches.KuGouLiveSwitches;
import com.zaltatro.fanxing.allinone.watch.liveroom.apm.RedLoadingTracker;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.LineSwitchStats;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.VideoQualityManager;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.dialog.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.StreamSwitchUtil;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.ScrollWindowStateEvent;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.FACommonLoadingView;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;

import java.util.List;

public class LoadingTipController extends ViewDelegate {
    /**
     * Replaced in initTimeout by the last configured value.
     */
    private int timeoutMillis = 10000;
    private FACommonLoadingView loadingView;
    /**
     * Non-null only while a delayed spinner is pending, which keeps showLoadingTip from posting a
     * second one.
     */
    private Runnable showTipRunnable;
    private Runnable timeoutRunnable;
    private Handler handler;
    private Dialog slowDialog;
    private TextView tipText;
    private LoadRecorder loadRecorder;

    /**
     * Only built when the newer quality config is off; otherwise it stays null.
     */
    private CharSequence fullTip;
    private CharSequence rateTip;
    private CharSequence lineTip;
    /**
     * 0 selects the confirm dialog on timeout and one of the request ids; other values get the
     * plain slow-load tip.
     */
    private int loadType;

    public LoadingTipController(Activity activity, MediaHost mediaHost) {
        this(activity, 0, mediaHost);
    }

    public LoadingTipController(Activity activity, int loadType, MediaHost mediaHost) {
        super(activity, mediaHost);
        this.loadType = loadType;
        this.handler = new Handler();
        // The recorder from the factory may be null, which is why every use checks it.
        this.loadRecorder = LiveModuleFactory.getInstance().getLoadRecorderProvider().createLoadRecorder(activity);
    }

    public void setRecordEnabled(boolean isEnabled) {
        if (loadRecorder != null) {
            // setSwitched also increments the recorder's load count, so each call counts.
            loadRecorder.setSwitched(isEnabled);
        }
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        // The timeout runnable is built first, so it is ready before any loading call can schedule
        // it.
        initTimeout();
        initLoadingView(view);
        if (loadRecorder != null) {
            loadRecorder.attachView(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recorder is destroyed first, so its last report carries the exit flag before the
        // pending runnables are removed.
        if (this.loadRecorder != null) {
            this.loadRecorder.onDestroy();
        }
        this.cancelTimeout();
        if (this.showTipRunnable != null) {
            handler.removeCallbacks(showTipRunnable);
            showTipRunnable = null;
        }
        if (slowDialog != null && slowDialog.isShowing()) {
            slowDialog.dismiss();
        }
    }

    public void startLoading() {
        showLoadingTip(true, false, false);
    }

    public void showLoadingTip(boolean isScheduleTimeout, boolean needImmediately, final boolean fromLoadingOrError) {
        // Does nothing before attachView or while the spinner is already visible.
        if (loadingView == null || loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        // Immediate mode starts recording and shows type 6 with no tip; otherwise the 3-second
        // runnable does both and shows type 1, which can carry the tip.
        if (needImmediately) {
            if (loadRecorder != null) {
                loadRecorder.startRecording();
            }
            showLoadingView(6, false, fromLoadingOrError);
        } else if (handler != null && showTipRunnable == null) {
            showTipRunnable = new Runnable() {
                @Override
                public void run() {
                    // The delayed run is skipped if the activity is gone or finishing by then.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    if (loadRecorder != null) {
                        loadRecorder.startRecording();
                    }
                    showLoadingView(1, true, fromLoadingOrError);
                    // Cleared so a later showLoadingTip can post again.
                    showTipRunnable = null;
                }
            };
            handler.postDelayed(showTipRunnable, 3000);
        }
        // The timeout is armed whichever path was taken, unless the live-stream-type switch is on.
        if (isScheduleTimeout && !KuGouLiveSwitches.isLiveStreamType()) {
            this.scheduleTimeout();
        }
    }

    private boolean showLoadingView(int type, boolean recordTimeout, boolean needStopError) {
        // Returns true only when it shows the spinner; with recordTimeout set it refuses if the
        // spinner is already visible, so retryLoading does not re-arm the timeout.
        if (loadingView != null && (!recordTimeout || loadingView.getVisibility() != View.VISIBLE)) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setType(type);
            loadingView.startAnim();
            StreamInfo streamInfo = LiveRoomState.getStreamInfo();
            if (!VideoQualityManager.getInstance().isConfigEnabled()) {
                // The tip is only considered for type 1 with needStopError set, and under the
                // older config only when consumeLineTips() returns true.
                if (type == 1 && needStopError && streamInfo != null && VideoQualityManager.consumeLineTips()) {
                    int[] lines = streamInfo.getAvailableLine();
                    List<Integer> rates = streamInfo.getAvailableRate();
                    // A line option needs more than one line and a rate option more than one rate.
                    boolean hasLine = lines != null && lines.length > 1;
                    boolean hasRate = rates != null && rates.size() > 1;
                    // The rate option is dropped when the first available rate equals the current
                    // one, e.g. rates [2, 1] with current 2.
                    if (rates != null && rates.size() > 0 && rates.get(0) != null && rates.get(0) == streamInfo.getCurrentRate()) {
                        hasRate = false;
                    }
                    updateTipVisibility(true, hasLine, hasRate);
                } else {
                    updateTipVisibility(false, false, false);
                }
            } else {
                if (type == 1 && needStopError && streamInfo != null) {
                    if (VideoQualityManager.getInstance().isSmartRateActive()) {
                        List<Integer> rates = streamInfo.getAvailableRate();
                        boolean hasRate = rates != null && rates.size() > 1;
                        if (rates != null && rates.size() > 0 && rates.get(0) != null && rates.get(0) == streamInfo.getCurrentRate()) {
                            hasRate = false;
                        }

                        // Under updateTipVisibility's rules (true, false, false) hides the tip, so
                        // with smart rate active the manual-adjust tip shows only when no other
                        // rate is offered.
                        if (hasRate) {
                            updateTipVisibility(true, false, false);
                        } else {
                            updateTipVisibility(true, false, true);
                        }
                    } else {
                        // With smart rate inactive, the tip offers turning smart quality on.
                        updateTipVisibility(true, true, false);
                    }
                } else {
                    updateTipVisibility(false, false, false);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Starts a new recording, drops any pending delayed spinner and shows type 5. The timeout is
     * scheduled only if that spinner was newly shown and the room is neither an official channel
     * nor live-stream type.
     */
    public void retryLoading() {
        if (this.loadRecorder != null) {
            loadRecorder.startRecording();
        }
        if (showTipRunnable != null) {
            handler.removeCallbacks(showTipRunnable);
        }
        if (!LiveRoomState.isOfficialChannel() && showLoadingView(5, true, false) && !KuGouLiveSwitches.isLiveStreamType()) {
            scheduleTimeout();
        }
    }

    private void cancelDelayedTip() {
        if (showTipRunnable != null) {
            handler.removeCallbacks(showTipRunnable);
            showTipRunnable = null;
        }
    }

    /**
     * Ends the recording with a report, cancels both runnables, hides the spinner and tip, and
     * dismisses the slow dialog.
     */
    public void resetLoading() {
        if (loadRecorder != null) {
            loadRecorder.stopLoadRecord();
        }
        cancelDelayedTip();
        this.cancelTimeout();
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            loadingView.stopAnim();
        }
        updateTipVisibility(false, false, false);
        dismissSlowDialog();
    }

    private void dismissSlowDialog() {
        if (slowDialog != null) {
            slowDialog.dismiss();
        }
    }

    @Override
    public void refreshUi() {
    }

    private void initLoadingView(View view) {
        // A delayed spinner pending from an earlier view is cancelled before the new views are
        // looked up.
        cancelDelayedTip();
        initTipViews(view);
        loadingView = (FACommonLoadingView) view.findViewById(R.id.loading_view);
        loadingView.getLoadingPresenter().setTimeSpec(LoadingTimeSpec.DEFAULT);
        // With auto start off, the animation runs only when showLoadingView starts it.
        loadingView.setIsCanAutoStartAnim(false);

        if (LiveModuleFactory.isModeZero()) {
            loadingView.setReqId(loadType == 0 ? 831491865 : 811492814);
        } else {
            loadingView.setReqId(811642947);
        }
        // The spinner starts hidden and stopped; showLoadingTip's visibility check depends on
        // this.
        loadingView.setVisibility(View.GONE);
        loadingView.setCanPause(true);
        loadingView.stopAnim();
        adjustLoadingViewPosition(loadType);
    }

    private void initTipViews(View view) {
        tipText = (TextView) view.findViewById(R.id.loading_tip_text);

        // The colour is written into each link's font tag; bindSpanClick sets the matching link
        // colour again.
        String tipColor = LiveModuleFactory.isModeZero() ? "0x19E0D1" : "0x54C4FF";

        // The older config builds three tips with line and rate links; the newer one builds two,
        // where lineTip links to smart quality and rateTip to manual adjustment.
        if (!VideoQualityManager.getInstance().isConfigEnabled()) {
            fullTip = parseHtmlTip("<font color='0xffffff' size='24'>视频卡顿，点击</font>" +
                    "<font color='" + tipColor + "' size='24'><b><a href='action:line'>更换线路</a></b></font>" +
                    "<font color='0xffffff' size='24'>或</font>" +
                    "<font color='" + tipColor + "' size='24'><b><a href='action:rate'>降低清晰度</a></b></font>");
            rateTip = parseHtmlTip("<font color='0xffffff' size='24'>视频卡顿，点击</font>" +
                    "<font color='" + tipColor + "' size='24'><b><a href='action:rate'>降低清晰度</a></b></font>");
            lineTip = parseHtmlTip("<font color='0xffffff' size='24'>视频卡顿，点击</font>" +
                    "<font color='" + tipColor + "' size='24'><b><a href='action:line'>更换线路</a></b></font>");
        } else {
            rateTip = parseHtmlTip("<font color='0xffffff' size='24'>视频卡顿，点击</font>" +
                    "<font color='" + tipColor + "' size='24'><b><a href='action:hand'>手动调整</a></b></font>");
            lineTip = parseHtmlTip("<font color='0xffffff' size='24'>视频卡顿，点击</font>" +
                    "<font color='" + tipColor + "' size='24'><b><a href='action:auto'>开启智能画质</a></b></font>");
        }
        updateTipVisibility(false, false, false);
    }

    /**
     * Picks the text by the flags and hides the view when no matching tip exists. Under the older
     * config it reports 1 for both, 3 for line only and 4 otherwise; under the newer one 1 for
     * line, 2 for rate only and nothing for neither.
     */
    private void updateTipVisibility(boolean isShow, boolean line, boolean rate) {
        if (tipText != null) {
            tipText.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isShow) {
                if (!VideoQualityManager.getInstance().isConfigEnabled()) {
                    LineSwitchStats.reportTips(line && rate ? 1 : line ? 3 : 4, 0, 1);

                    if (line && rate && fullTip != null) {
                        tipText.setText(fullTip);
                    } else if (line && lineTip != null) {
                        tipText.setText(lineTip);
                    } else if (rate && rateTip != null) {
                        tipText.setText(rateTip);
                    } else {
                        tipText.setVisibility(View.GONE);
                    }
                } else {
                    int reportType = 1;
                    if(!line) {
                        reportType = rate ? 2 : 0;
                    }
                    if(reportType > 0) {
                        LineSwitchStats.reportNewTips(reportType, 0);
                    }

                    if (line && lineTip != null) {
                        tipText.setText(lineTip);
                    } else if (rate && rateTip != null) {
                        tipText.setText(rateTip);
                    } else {
                        tipText.setVisibility(View.GONE);
                    }
                }
                // The movement method is what lets the clickable spans receive taps.
                tipText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }


    /**
     * Adds a ClickableSpan over each link's range with the same flags; the URLSpan itself stays in
     * place.
     */
    private CharSequence parseHtmlTip(String html) {
        Spanned fromHtml;

        // The two-argument fromHtml exists from Android N; older versions use the single-argument
        // form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fromHtml = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            fromHtml = Html.fromHtml(html);
        }

        SpannableStringBuilder str = new SpannableStringBuilder(fromHtml);
        URLSpan[] urlSpans = str.getSpans(0, fromHtml.length(), URLSpan.class);

        for (URLSpan span : urlSpans) {
            bindSpanClick(str, span);
        }

        return str;
    }

    private void bindSpanClick(SpannableStringBuilder str, URLSpan span) {
        int start = str.getSpanStart(span);
        int end = str.getSpanEnd(span);
        int flags = str.getSpanFlags(span);

        ClickableSpan spanClickImpl = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Flags (true, false, false) match no tip, so the tip hides on any tap; under the
                // older config this also reports code 4.
                updateTipVisibility(true, false, false);

                String url = span.getURL();

                if (!VideoQualityManager.getInstance().isConfigEnabled()) {
                    // Both older links dispatch the same message and differ only in the stats
                    // reported.
                    if (url.equals("action:line")) {
                        LineSwitchStats.reportTips(2, 2, 1);
                        dispatchMessage(FxBaseHandler.obtainMessage(3908, 1, 1, null));
                    } else if (url.equals("action:rate")) {
                        LineSwitchStats.reportTips(2, 1, 1);
                        dispatchMessage(FxBaseHandler.obtainMessage(3908, 1, 1, null));
                    }
                } else {
                    // The smart link dispatches its own message; the manual link reuses the older
                    // line and rate message.
                    if (url.equals("action:auto")) {
                        LineSwitchStats.reportNewTips(1, 1);
                        dispatchMessage(FxBaseHandler.obtainMessage(39081));
                    } else if (url.equals("action:hand")) {
                        LineSwitchStats.reportNewTips(2, 1);
                        dispatchMessage(FxBaseHandler.obtainMessage(3908, 1, 1, null));
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Underline is removed and the colour matches the tipColor used in initTipViews.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor(LiveModuleFactory.isModeZero() ? "#19E0D1" : "#54C4FF"));
            }
        };
        str.setSpan(spanClickImpl, start, end, flags);
    }

    private void initTimeout() {
        List<Integer> times = ServerConfig.getChrysanthemumTimes();

        // the last configured value (in seconds) is the timeout
        timeoutMillis = times.get(times.size() - 1) * 1000;

        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Removing the runnable inside its own run drops any further copies that repeated
                // scheduleTimeout calls may have queued.
                handler.removeCallbacks(timeoutRunnable);
                if (!KuGouLiveSwitches.isLiveStreamType()) {
                    onTimeout();
                }
            }
        };
    }

    private void showSlowDialog() {
        // Free-mic mode gets neither dialog nor tip.
        if (LiveRoomState.isFreeMicMode()) {
            return;
        }
        if (loadType == 0) {
            RedLoadingTracker.getInstance().reportRedLoadingFail(true);
            // The dialog is created once and reused; it is shown again only when hidden and the
            // host is still valid.
            if (slowDialog == null) {
                slowDialog = DialogUtils.showConfirmDialog(mActivity,
                        LiveRoomState.isSpecialLiveMode() ? "音频加载缓慢" : "视频加载缓慢", "逛逛其他房间",
                        "继续等待", new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                // Confirming notifies linked rooms with message 456, then posts
                                // ScrollWindowStateEvent(true) and closes the dialog.
                                if (LiveRoomState.isLinkedRoom()) {
                                    dispatchMessage(FxBaseHandler.obtainMessage(456, false));
                                }
                                EventBusHelper.getInstance().post(new ScrollWindowStateEvent(true));
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
            } else if (!slowDialog.isShowing() && !isHostInvalid()) {
                slowDialog.show();
            }
        } else {
            DialogUtils.showLoadSlowTip(getActivity());
        }

    }

    public void cancelTimeout() {
        // The detecting flag is cleared only when a timeout runnable exists.
        if (timeoutRunnable != null && handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            RedLoadingTracker.getInstance().setDetecting(false);
        }
    }

    public void scheduleTimeout() {
        // Detecting is set even when no timeout is posted, e.g. for an official channel or before
        // attachView.
        RedLoadingTracker.getInstance().setDetecting(true);
        if (timeoutRunnable != null && handler != null && !LiveRoomState.isOfficialChannel()) {
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }
    }

    private void onTimeout() {
        // A PC landscape room first tries switching to horizontal, and the slow dialog appears
        // only if that switch fails.
        if (LiveRoomState.isLandscapeRoom() && LiveRoomState.getRoomType() == LiveRoomType.PC) {
            StreamSwitchUtil.switchToHorizontal(getActivity(), new StreamSwitchUtil.SwitchCallback() {
                @Override
                public void onSucceeded() {

                }

                @Override
                public void onFailed() {
                    showSlowDialog();
                }
            });
        } else {
            showSlowDialog();
        }
    }

    public void adjustLoadingViewPosition(int state) {
        switch (state) {
            case 1:
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) loadingView.getLayoutParams();
                // Only state 1 moves the view: top at a third of the screen width, left at half,
                // each less 17 dp. With width 1080 and 17 dp as 51 px, that gives top 309 and left
                // 489.
                params.topMargin = (int) (UiUtils.getScreenWidth((Context) mActivity) * 0.33334 - UiUtils.dipToPx(mActivity, 17.0F));
                params.leftMargin = (int) (UiUtils.getScreenWidth((Context) mActivity) * 0.5 - UiUtils.dipToPx(mActivity, 17.0F));
                loadingView.setLayoutParams(params);
                break;
        }
    }


    @Override
    public void onViewHidden(boolean hidden) {
        if (loadingView != null) {
            // A hidden view sets type 6, the same type the immediate spinner uses.
            loadingView.setType(6);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (loadingView != null) {
            // The animation pauses with onStop and resumes in onStart, and in both only once the
            // loading view has been found.
            loadingView.pauseAnim();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (loadingView != null) {
            loadingView.resumeAnim();
        }
    }

}
