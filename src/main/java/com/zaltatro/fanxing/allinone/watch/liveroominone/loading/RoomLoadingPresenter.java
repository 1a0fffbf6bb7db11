/*
 * Shows and hides the loading indicator over a live room, and uses a LoadingRecorder to time each
 * loading period. Display is either immediate, delayed by 3000 ms through retryTask, or delayed by
 * a configured time through delayedShowTask. A separate connect timeout leads either to a PC
 * stream re-entry or to a connection-failure dialog. While the loading spinner shows, a clickable
 * stutter tip may offer line, rate or smart-quality actions that send handler messages. All three
 * delayed tasks run on one Handler. attachView must run first, because it builds the timeout task
 * and finds the loading view that the other methods check for null.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.loading;

import com.zaltatro.fanxing.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.zaltatro.fanxing.allinone.app.AppSettings;
import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.base.FxBaseHandler;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.utils.DialogUtils;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.FACommonLoadingView;
import com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.switches.SwitchConfig;
import com.zaltatro.fanxing.allinone.watch.liveroom.tracker.RedFailTracker;
import com.zaltatro.fanxing.allinone.watch.liveroominone.stats.LineStatsReporter;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter.RoomEnterHelper;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.SwitchRoomEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.ViewerStateEvent;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;

import java.util.List;

public class RoomLoadingPresenter extends ViewDelegate {
    // 显示Loading超时时间（单位：毫秒）
    private int timeoutMillis;
    /**
     * Created in the constructor and shared by the retry, delayed-show and connect-timeout tasks.
     */
    private Handler handler;
    /**
     * Non-null while a 3000 ms show is pending; showLoadingOrDelay posts a new one only when this
     * is null.
     */
    private Runnable retryTask;
    private Runnable connectTimeoutTask;
    private FACommonLoadingView loadingView;
    private int roomMode;
    private Dialog failDialog;
    private TextView stutterTipView;
    private CharSequence lineAndRateTip;
    private CharSequence lineTip, rateTip;
    /**
     * True from scheduleLoadingShow until delayedShowTask runs or cancelScheduledLoading clears
     * it, so that the task is posted only once.
     */
    private boolean loadingScheduled = false;
    private boolean uriFlash = false;
    /**
     * Shows state 5 with shouldUpdate true, so nothing changes if the view is already visible.
     */
    private Runnable delayedShowTask = new Runnable() {
        @Override
        public void run() {
            loadingScheduled = false;
            updateLoadingState(5, true, false);
            AppLog.debug("RoomLoading", "延迟loading展示 : " + (uriFlash ? 0 : FeatureConfig.getLiveRoomStartLoadingDelayTime()));
        }
    };
    private LoadingRecorder recorder;

    public RoomLoadingPresenter(Activity activity, int roomMode, MediaCallback callback) {
        super(activity, callback);
        this.timeoutMillis = 10 * 1000;// 默认10秒
        this.roomMode = roomMode;
        handler  = new Handler();
        recorder = ModuleHolder.getService().getLoadingModule().createRecorder(activity);
        Intent intent = getActivity().getIntent();
        // True only in special mode, when the launching intent's source extra is URI_FLASH; it
        // makes the scheduled show delay zero.
        uriFlash = ModuleHolder.isSpecialMode() && intent != null && intent.getSerializableExtra("KEY_SOURCE_KEY") == Source.URI_FLASH;
    }

    public RoomLoadingPresenter(Activity activity, MediaCallback callback) {
        this(activity, 0, callback);
    }

    /**
     * Forwards to setRetry, which also raises the recorder's attempt count on every call.
     */
    public void setRecordingEnabled(boolean enabled){
        if (recorder != null)
            recorder.setRetry(enabled);
    }

    @Override
    public void onRefresh() {
        // Ends the recorder's timing as an exit; because the recorder then keeps its exited flag,
        // the stop inside hideLoading and any later stops report nothing.
        if (recorder != null)     recorder.onDestroy();
        hideLoading();
        cancelTimeoutTask();
        if (retryTask != null){
            handler.removeCallbacks(retryTask);
            retryTask = null;
        }
        if(failDialog!= null && failDialog.isShowing()){
            failDialog.dismiss();
        }
    }

    @Override
    public void attachView(View parentView) {
        super.attachView(parentView);
        // The timeout task and the loading view are prepared before the recorder resolves its page
        // key from the same parent.
        initTimeout();
        initLoadingView(parentView);
        if (recorder != null)
            recorder.attachView(parentView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recorder != null)        recorder.onDestroy();
    }

    public void showLoading() {
        showLoadingOrDelay(true, false, false);
    }

    public void showLoadingOrDelay(boolean startTimeoutChecking, boolean immediate, boolean shouldShowTip){
        // Returns when the view has not been found yet or is already showing.
        if (loadingView == null || loadingView.getVisibility() == View.VISIBLE) return;

        // The immediate path starts timing and shows state 6 right away without waiting for the
        // 3000 ms delay.
        if (immediate) {// 立即出刷新按钮
            if (recorder != null)       recorder.start();
            updateLoadingState(6, false, shouldShowTip);
        }else if (handler != null && retryTask == null){
            retryTask = new Runnable() {
                @Override
                public void run() {// 3秒后出加载转圈圈的地方
                    // Skips a show that fires after the activity has begun finishing.
                    if (mActivity == null || mActivity.isFinishing())       return;

                    if (recorder != null) recorder.start();
                    updateLoadingState(1, true, shouldShowTip);
                    // Clearing the task lets a later call schedule another delayed show.
                    retryTask = null;
                }
            };
            handler.postDelayed(retryTask, 3000L);
        }

        if (startTimeoutChecking) {
            // Stream type one gets no connect-timeout check.
            if (!SwitchConfig.isStreamTypeOne()) {//除直连地址1 其他线路是否需要展示loading效果
                postTimeoutTask();
            }
        }
    }

    /**
     * 显示加载Loading还是刷新Loading
     */
    private boolean updateLoadingState(int state, boolean shouldUpdate, boolean shouldShowTip) {
        // Returns false when the view is missing, or when shouldUpdate is set and the view is
        // already visible; otherwise it returns true after showing the view.
        if (loadingView == null)     return false;

        if (shouldUpdate && loadingView.getVisibility() == View.VISIBLE)    return false;

        loadingView.setVisibility(View.VISIBLE);
        loadingView.setType(state);
        loadingView.startAnim();

        StreamAgent manager = StreamAgent.getInstance();
        int liveRoomId = LiveRoomState.getRoomId();
        int streamId = manager.getStreamMapper().getStreamId(liveRoomId);
        // Old logic: offer rate change when there is more than one rate. Offer line change only
        // when there is more than one line and the current line is not the first one. The second
        // argument carries the line condition and the third the rate condition.
        if (!manager.getStutterConfig().isNewStutterLogic()) {
           if (state == 1 && shouldShowTip && streamId > 0 && manager.getStutterConfig().isTipEnabled()) {
               final int[] rates = manager.getStreamInfo().getRates(streamId);//获取清晰度列表
               List<Integer> lines = manager.getStreamInfo().getLines(streamId); //获取多线列表

               boolean hasRates = rates != null && rates.length > 1;
               boolean hasLines = lines != null && lines.size() > 1;// 多于1条线路

               //当前线路不是首选线路
               boolean defaultLine = !(lines != null && lines.size() > 0 && lines.get(0) != null &&
                       lines.get(0).intValue() == manager.getStreamInfo().getCurrentLine(streamId));

               updateStutterTip(true, defaultLine && hasLines, hasRates);
           } else {
               updateStutterTip(false, false, false);
           }
        } else {
            // A tip is considered only for state 1 with shouldShowTip set and a positive stream
            // id; otherwise the tip is hidden.
            if (state == 1 && shouldShowTip && streamId > 0){
                //重播失败时根据多线路列表给出提示，否则提示开启智能画质
                if (manager.getStutterConfig().isReplayFailed()) {
                    List<Integer> lines = manager.getStreamInfo().getLines(streamId);
                    // Here defaultLine is true when there are fewer than two lines or the current
                    // line is the first one, and that offers the rate tip; otherwise
                    // updateStutterTip gets neither flag and hides the tip.
                    boolean defaultLine = !(lines != null && lines.size() > 1);
                    if (lines != null && lines.size() > 0 && lines.get(0) != null &&
                            lines.get(0).intValue() == manager.getStreamInfo().getCurrentLine(streamId)) {
                        defaultLine = true;
                    }
                    if (defaultLine) {//默认线路
                        updateStutterTip(true, false, true);
                    } else {
                        updateStutterTip(true, false, false);
                    }
                } else {
                    // Without a replay failure the line tip is used, which under the new logic
                    // holds the action:auto link.
                    updateStutterTip(true, true, false);
                }
            } else {
                updateStutterTip(false, false, false);
            }
        }
        return true;
    }

    public void scheduleLoadingShow() {
        // Stops a second call from posting delayedShowTask again.
        if (loadingScheduled) return;

        // Timing starts even when the show is suppressed just below.
        if (recorder != null)       recorder.start();

        if (retryTask != null)      handler.removeCallbacks(retryTask);

        // When suppressed, loadingScheduled stays false and nothing is posted.
        if (LiveRoomState.isLoadingSuppressed())       return;

        if (!SwitchConfig.isStreamTypeOne()) {//除直连地址1 其他线路是否需要展示loading效果
            postTimeoutTask();
        }
        // Example: with uriFlash set the delay is 0 and the show runs on the next handler pass.
        handler.postDelayed(delayedShowTask, uriFlash ? 0 : FeatureConfig.getLiveRoomStartLoadingDelayTime());
        loadingScheduled = true;
    }

    /**
     * Drops the pending 3000 ms show and the delayed show, and clears the scheduled flag.
     */
    private void cancelScheduledLoading() {
        if (retryTask != null) {
            handler.removeCallbacks(retryTask);
            retryTask = null;
        }

        if (handler != null) {
            handler.removeCallbacks(delayedShowTask);
            loadingScheduled = false;
        }
    }

    /**
     *  取消延迟Loading和超时任务，Loading正在显示时隐藏它并停掉动画
     * */
    public void hideLoading() {
        // Stopping the recorder first reports the time spent loading up to the moment the view is
        // hidden.
        if (recorder != null)      recorder.stop();

        cancelScheduledLoading();

        //取消正在倒计时的超时任务
        cancelTimeoutTask();

        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            loadingView.stopAnim();
        }
        //移除弹层
        updateStutterTip(false, false, false);
        //同时关闭连接失败弹窗
        dismissFailDialog();
    }

    private void dismissFailDialog() {
        if (failDialog != null) {
            failDialog.dismiss();
        }
    }

    private void initLoadingView(View parent) {
        // Clears any tasks left from a previous attach before the view is looked up again.
        cancelScheduledLoading();

        initStutterTip(parent);
        loadingView = (FACommonLoadingView) parent.findViewById(R.id.loading_view);
        if(loadingView.getLoadingPresenter() != null){
            loadingView.getLoadingPresenter().setTimeSpec(AppSettings.loadingTimeSpec);
        }
        // Auto-start is turned off so that only updateLoadingState starts the animation.
        loadingView.setIsCanAutoStartAnim(false);
        if (ModuleHolder.isNormalMode()) {
            // Picks one of three request ids by app mode and room mode.
            loadingView.setReqId(roomMode == 0 ? 831491865 : 811492814);
        }else{
            loadingView.setReqId(811642947);
        }
        loadingView.setVisibility(View.GONE);
        loadingView.setCanPause(true);
        loadingView.stopAnim();
        adjustLoadingMargin(roomMode);
    }

    private void initStutterTip(View parent) {
        stutterTipView = (TextView) parent.findViewById(R.id.stutter_tip);
        // The link colour matches the one applied in updateDrawState.
        String colorStr = ModuleHolder.isNormalMode() ? "0x19E0D1" : "0x54C4FF";

        // The old logic builds the line, rate and combined tips; the new logic builds only the
        // rate (action:hand) and line (action:auto) tips and leaves lineAndRateTip null.
        if (!StreamAgent.getInstance().getStutterConfig().isNewStutterLogic()) {
            lineAndRateTip = buildClickableHtml("<font color='0xffffff' size='24'>视频卡顿，点击</font><font color='"+colorStr+"' size='24'>"
                    + "<b><a href='action:line'>更换线路</a></b></font><font color='0xffffff' size='24'>或</font><font color='"+colorStr+"' size='24'>"
                    + "<b><a href='action:rate'>降低清晰度</a></b></font>");
            rateTip = buildClickableHtml("<font color='0xffffff' size='24'>视频卡顿，点击</font><font color='" + colorStr
                    + "' size='24'><b><a href='action:rate'>降低清晰度</a></b></font>");
            lineTip = buildClickableHtml("<font color='0xffffff' size='24'>视频卡顿，点击</font><font color='" + colorStr
                    + "' size='24'><b><a href='action:line'>更换线路</a></b></font>");
        } else {
            rateTip = buildClickableHtml("<font color='0xffffff' size='24'>视频卡顿，点击</font><font color='" + colorStr
                    + "' size='24'><b><a href='action:hand'>手动调整</a></b></font>");
            lineTip = buildClickableHtml("<font color='0xffffff' size='24'>视频卡顿，点击</font><font color='" + colorStr
                    + "' size='24'><b><a href='action:auto'>开启智能画质</a></b></font>");
        }
        // The tip starts hidden.
        updateStutterTip(false, false, false);
    }

    /**
     * 更新弹层文案
     * @param isShow 弹层是否展示
     * @param hasLine 是否有线路 无线路不显示更换线路选项
     * @param hasRate 是否有清晰度 无清晰度不显示更换清晰度选项
     */
    private void updateStutterTip(boolean isShow, boolean hasLine, boolean hasRate) {

        if (stutterTipView == null)     return;

        // Visibility is set before the texts are checked, and is reset to GONE below when no
        // matching text exists.
        stutterTipView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (!isShow)        return;

        if (!StreamAgent.getInstance().getStutterConfig().isNewStutterLogic()) {//原有卡顿逻辑
            // Old logic type is 1 for both options, 3 for the line only and 4 otherwise, including
            // neither; it is reported even when the tip then hides.
            int type = hasLine && hasRate ? 1 : hasLine ? 3 : 4;
            LineStatsReporter.reportLineTips(type, 0, 1);
            if (hasLine && hasRate && lineAndRateTip != null) {
                stutterTipView.setText(lineAndRateTip);
            } else if (hasLine && lineTip != null) {
                stutterTipView.setText(lineTip);
            } else if (hasRate && rateTip != null) {
                stutterTipView.setText(rateTip);
            } else {
                stutterTipView.setVisibility(View.GONE);
            }
        } else { //新视频卡顿逻辑
            // New logic type is 1 for the line, 2 for the rate and 0 for neither; type 0 is not
            // reported.
            int type = hasLine ? 1 : hasRate ? 2 : 0;
            if (type > 0) {
                LineStatsReporter.reportNewTips(type, 0);
            }
            if (hasLine && lineTip != null) {
                stutterTipView.setText(lineTip);
            } else if (hasRate && rateTip != null) {
                stutterTipView.setText(rateTip);
            } else {
                stutterTipView.setVisibility(View.GONE);
            }
        }
        // Without this movement method the ClickableSpans would not receive taps.
        stutterTipView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private CharSequence buildClickableHtml(String clickableStr) {
        Spanned spanned;
        // From Android N the flag form of fromHtml is used; older versions use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(clickableStr, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(clickableStr);
        }
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(spanned);
        // Each link from the HTML gets a ClickableSpan over the same range with the same flags.
        URLSpan[] spans = strBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan urlSpan : spans) {
            setClickSpan(strBuilder, urlSpan);
        }
        return strBuilder;
    }

    private void setClickSpan(SpannableStringBuilder strBuilder, final URLSpan urlSpan) {
        final int start = strBuilder.getSpanStart(urlSpan);
        final int end = strBuilder.getSpanEnd(urlSpan);
        int flag = strBuilder.getSpanFlags(urlSpan);
        strBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //移除弹层
                updateStutterTip(true, false, false);
                // By this point updateStutterTip(true, false, false) has hidden the tip, and under
                // the old logic it has also reported tip type 4.
                String url = urlSpan.getURL();
                if (!StreamAgent.getInstance().getStutterConfig().isNewStutterLogic()) {
                    // Under the old logic both the line link and the rate link send message 3908
                    // with arguments 1 and 1; only the stats differ.
                    if (url.equals("action:line")) {
                        LineStatsReporter.reportLineTips(2, 2, 1);
                        sendMessage(FxBaseHandler.obtainMessage (3908, 1, 1, null));
                    } else if (url.equals("action:rate")) {
                        LineStatsReporter.reportLineTips(2, 1, 1);
                        sendMessage(FxBaseHandler.obtainMessage(3908, 1, 1, null));
                    }
                } else {
                    if (url.equals("action:auto")) {
                        LineStatsReporter.reportNewTips(1, 1);
                        // The action:auto link sends message 39081, while action:hand sends 3908
                        // like the old links.
                        sendMessage(FxBaseHandler.obtainMessage(39081));
                    } else if (url.equals("action:hand")) {
                        LineStatsReporter.reportNewTips(2, 1);
                        sendMessage(FxBaseHandler.obtainMessage(3908, 1, 1, null));
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline and applies the mode colour.
                ds.setUnderlineText(false);//去除默认样式
                ds.setColor(Color.parseColor(ModuleHolder.isNormalMode() ? "#19E0D1" : "#54C4FF"));
            }
        }, start, end, flag);
    }

    private void initTimeout() {
        List<Integer> list = com.zaltatro.fanxing.allinone.common.config.FeatureConfig.getChrysanthemumTimes();
        // The last entry of the configured list is taken as seconds; for example [3, 6, 9] gives
        // 9000 ms. The list must hold at least one entry.
        timeoutMillis = list.get(list.size() - 1) * 1000;
        connectTimeoutTask = new Runnable() {
            @Override
            public void run() {
                // postTimeoutTask may be called from both show paths without a cancel, so removing
                // here drops any other pending copies.
                handler.removeCallbacks(connectTimeoutTask);
                if (SwitchConfig.isStreamTypeOne()) {
                    return;
                }
                onTimeout();
            }
        };
    }

    /**
     * 显示连接失败弹窗 不同房间类型处理不同
     */
    private void showConnectFailDialog() {
        // The rest of the method is skipped while the failure dialog is disabled for the room
        // state.
        if (LiveRoomState.isConnectFailDialogDisabled())
            return;

        if (roomMode == 0) {
            RedFailTracker.getInstance().reportRedFail(true);

            // Room mode 0 reports the failure first and then shows no dialog in direct-connect
            // mode 2 when loading is not suppressed and the room is not a study room.
            if (LiveRoomState.isDirectConnect() && FeatureConfig.getDirectConnectMode() == 2
                    && !LiveRoomState.isLoadingSuppressed() && !LiveRoomState.isStudyRoom()){//这种情况下无需提示弹框
                return;
            }

            FxStats.trackEvent(mActivity,"fx_room_unconnect_popup_show");
            // The show event is tracked even when an already showing dialog makes this return.
            if (failDialog != null && failDialog.isShowing()) { //展示着弹层，等用户操作后隐藏了loading再说
                return;
            }
            failDialog = DialogUtils.showConfirmDialog(mActivity, "哎呀，加载失败啦", "逛逛其他", "重新加载",
                    new DialogUtils.OnDialogClickListener() {
                        @Override
                        public void onNegativeClick(DialogInterface dialog) {
                            FxStats.trackEventWithParam(mActivity, "fx_room_unconnect_popup_click", "2");

                            // Declining can send message 456 with false before asking, through the
                            // event bus, to switch rooms.
                            if (LiveRoomState.shouldNotifyLeaveRoom())
                                sendMessage(FxBaseHandler.obtainMessage(456, Boolean.valueOf(false)));
                            EventBusHelper.getInstance().post(new SwitchRoomEvent(true));
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveClick(DialogInterface dialog) {
                            FxStats.trackEventWithParam(mActivity, "fx_room_unconnect_popup_click", "1");

                            // Accepting posts a ViewerStateEvent and closes the dialog.
                            EventBusHelper.getInstance().post(new ViewerStateEvent());
                            dialog.dismiss();
                        }
                    });
        } else {
            // Other room modes get a tip instead of the dialog.
            DialogUtils.showConnectFailTip(getActivity());
        }
    }

    /**
     * Does nothing before initTimeout has created the task.
     */
    public void cancelTimeoutTask() {
        if (connectTimeoutTask != null) {
            if (handler != null)    handler.removeCallbacks(connectTimeoutTask);
        }
    }

    public void postTimeoutTask() {
        //标记开始超时探测
        RedFailTracker.getInstance().setDetecting(true);

        if (connectTimeoutTask == null || handler == null)      return;

        if (LiveRoomState.isLoadingSuppressed())        return;

        // Repeated calls queue more than one copy; the task removes the extras when it runs.
        handler.postDelayed(connectTimeoutTask, timeoutMillis);
    }

    private void onTimeout() {
        // A PC room allowed to retry re-enters the stream first and falls back to the dialog only
        // on error; success does nothing here.
        if (LiveRoomState.canRetryPcStream() && LiveRoomState.getRoomType() == LiveRoomType.PC) {
            RoomEnterHelper.enterRoomStream(getActivity(), new RoomEnterHelper.EnterCallback() {

                @Override
                public void onError() {//连接失败走弹框
                    showConnectFailDialog();
                }

                @Override
                public void onSuccess() {
                }
            });
        } else { //连接失败
            showConnectFailDialog();
        }
    }


    /**
     * roomMode为1时按屏幕比例调整loading的位置
     *
     * @param roomMode 房间类型
     */
    public void adjustLoadingMargin(int roomMode) {
        // Example: a screen width of 1080 px with 17 dp = 51 px gives a top margin of 309 and a
        // left margin of 489. Requires loadingView to be found and to carry MarginLayoutParams.
        if (roomMode == 1) {
            //拿到当前控件的设置
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) loadingView.getLayoutParams();
            //计算一下上边距
            params.topMargin = (int) (UiUtils.getScreenWidth(mActivity) * 0.33334 - UiUtils.dipToPx(mActivity, 17f));
            //左边距设置居中
            params.leftMargin = (int) (UiUtils.getScreenWidth(mActivity) * 0.5 - UiUtils.dipToPx(mActivity, 17f));
            //更新到当前控件上
            loadingView.setLayoutParams(params);
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        //let loadingview in refresh status always
        if(loadingView != null){
            // The type is set to 6 whether the flag is true or false.
            loadingView.setType(6);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if(loadingView != null){
            // Passes the host's stop to the loading view.
            loadingView.onHostStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if(loadingView != null){
            // Passes the host's start to the loading view.
            loadingView.onHostStart();
        }
    }
}
