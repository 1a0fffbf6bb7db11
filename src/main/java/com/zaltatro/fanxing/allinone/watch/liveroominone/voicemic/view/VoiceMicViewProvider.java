/*
 * Coordinates the voice room's mic area. It owns child providers for the single-mic layout, the
 * multi-mic grid, the waiting hint and the live notice, all attached to the same view. updateRoom
 * filters room info by room id, stores it and switches on its room type to show the matching
 * layout and reset the other; updateTalking later routes talking changes by that stored type. The
 * single, multi and hint children are created lazily when first needed and the notice child in the
 * constructor. setListener passes the mic click listener to whichever children exist or are
 * created later.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.view;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.dialog.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.bean.VoiceMicRoomInfo;
import com.zaltatro.fanxing.media.R;

/**
 * 语音直播麦位
 */
public class VoiceMicViewProvider extends ViewDelegate {
    private SingleMicViewProvider singleMicProvider;
    private MultiMicViewProvider multiMicProvider;
    private WaitingHintViewProvider waitingHintProvider;
    private VoiceMicRoomInfo currentRoomInfo;
    private MicClickListener micClickListener;
    /**
     * Set to false in the constructor. It picks the top margin and the room id filter, and is
     * passed on to the single-mic child.
     */
    private boolean isSelfRoom;
    private LiveNoticeViewProvider liveNoticeProvider;

    public VoiceMicViewProvider(Activity activity, MediaHost host) {
        super(activity, host);
        isSelfRoom = false;
        liveNoticeProvider = new LiveNoticeViewProvider(activity, host);
    }

    public void setListener(MicClickListener listener) {
        this.micClickListener = listener;
        // Children created later receive micClickListener when they are created, so this call can
        // come before or after showSingleMic or showMultiMic.
        if (multiMicProvider != null) {
            multiMicProvider.setListener(listener);
        }
        if (singleMicProvider != null) {
            singleMicProvider.setListener(listener);
        }
    }

    @Override
    public void attachView(View root) {
        super.attachView(root);
        if (root instanceof ViewStub) {
            // When handed a stub, the inflated view becomes mView, so every child attaches under
            // the inflated layout.
            mView = ((ViewStub) root).inflate();// 懒加载
            int viewH = (int) AppFacade.getApplication().getResources().getDimension(R.dimen.voice_mic_top_margin);
            // Outside the viewer's own room the top margin is the configured dimension plus the
            // status bar height; for example 60 px plus 24 px gives 84 px.
            int statusH = !isSelfRoom ? UiUtils.getStatusBarHeight(AppFacade.getApplication()) : 0;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
            if (!isSelfRoom) {
                params.topMargin = viewH + statusH;
            }
        }
        // Children that appear or disappear are animated; refreshUi removes this transition again.
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.APPEARING);
        transition.enableTransitionType(LayoutTransition.DISAPPEARING);
        ((ViewGroup) mView).setLayoutTransition(transition);
        mView.setVisibility(View.VISIBLE);
        // The notice child is attached here, while the other children attach when first shown.
        liveNoticeProvider.attachView(mView);
    }

    /**
     * Requires attachView first; the hint child is created once and reused.
     */
    public void show() {
        // 重置各 provider
        hideSingleMic();
        hideMultiMic();
        // 显示提示信息
        if (waitingHintProvider == null) {
            waitingHintProvider = new WaitingHintViewProvider(mActivity, mediaHost);
            waitingHintProvider.attachView(mView);
        }
        waitingHintProvider.show();
    }

    public void hide() {
        if (waitingHintProvider != null) {
            waitingHintProvider.hide();
        }
    }

    /**
     * A null info is ignored. Room type 0 clears both layouts, 1 shows the single layout and 8 the
     * multi grid; any other type only hides the hint. Example: with room id 123 in LiveRoomState
     * and info for room "456", nothing changes.
     */
    public void updateRoom(VoiceMicRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        // 不是自己的房间时，忽略其他房间的麦位信息
        if (!isSelfRoom && !String.valueOf(LiveRoomState.getRoomId()).equals(roomInfo.getRoomId())) {
            AppLog.debug("voicelive", "VoiceMicViewProvider: updateUI: return");
            return;
        }
        hide();

        // Stored before the switch so updateTalking can pick the layout. For types 1 and 8 the
        // matching child is created in the same call.
        currentRoomInfo = roomInfo;
        switch (roomInfo.getRoomType()) {
            case 0:
                showEmptyRoom(roomInfo);
                break;
            case 1:
                showSingleMic(roomInfo);
                break;
            case 8:
                showMultiMic(roomInfo);
                break;
            default:
                break;
        }
    }

    public void loadAnnounce(int roomId) {
        liveNoticeProvider.loadNotice(roomId);
    }

    public void refreshMultiMic() {
        if (multiMicProvider != null) {
            multiMicProvider.refreshMics();
        }
    }

    private void showMultiMic(VoiceMicRoomInfo roomInfo) {
        // The other layout is reset first so only one mic layout is shown at a time.
        hideSingleMic();
        hide();

        if (multiMicProvider == null) {
            multiMicProvider = new MultiMicViewProvider(mActivity, mediaHost);
            multiMicProvider.attachView(mView);
            multiMicProvider.setListener(micClickListener);
        }
        multiMicProvider.updateMics(roomInfo);
    }

    private void showSingleMic(VoiceMicRoomInfo roomInfo) {
        hideMultiMic();
        hide();

        if (singleMicProvider == null) {
            singleMicProvider = new SingleMicViewProvider(mActivity, mediaHost, isSelfRoom);
            singleMicProvider.attachView(mView);
            singleMicProvider.setListener(micClickListener);
        }
        singleMicProvider.updateInfo(roomInfo);
    }

    private void hideSingleMic() {
        if (singleMicProvider != null) {
            singleMicProvider.resetViews();
        }
    }

    private void hideMultiMic() {
        if (multiMicProvider != null) {
            multiMicProvider.reset();
        }
    }

    private void showEmptyRoom(VoiceMicRoomInfo roomInfo) {
        // 清空所有类型的麦位视图显示
        hideSingleMic();
        hideMultiMic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (singleMicProvider != null) {
            singleMicProvider.onDestroy();
        }
        if (multiMicProvider != null) {
            multiMicProvider.onDestroy();
        }
        if (waitingHintProvider != null) {
            waitingHintProvider.onDestroy();
        }
        if (liveNoticeProvider != null) {
            liveNoticeProvider.onDestroy();
        }
    }

    /**
     * Removing the transition first lets the visibility changes that follow apply without
     * animation.
     */
    @Override
    public void refreshUi() {
        ((ViewGroup) mView).setLayoutTransition(null);
        if (singleMicProvider != null) {
            singleMicProvider.refreshUi();
        }
        if (multiMicProvider != null) {
            multiMicProvider.refreshUi();
        }
        if (waitingHintProvider != null) {
            waitingHintProvider.refreshUi();
        }
        if (liveNoticeProvider != null) {
            liveNoticeProvider.refreshUi();
        }
        hideSingleMic();
        hideMultiMic();
        // The whole area is hidden; only attachView makes it visible again.
        mView.setVisibility(View.GONE);
    }

    public void updateTalking(String uid, boolean talking) {
        if (currentRoomInfo == null) {
            return;
        }
        switch (currentRoomInfo.getRoomType()) {
            case 1: // 单麦位
                // In single-mic rooms a uid equal to the room id string counts as the host, and
                // any other uid as the guest.
                singleMicProvider.updateTalking(talking, TextUtils.equals(uid, LiveRoomState.getRoomIdString()));
                break;
            case 8: // 多麦位
                multiMicProvider.updateTalking(uid, talking);
                break;
        }
    }

    public interface MicClickListener {
        void onMicClick(int position, View v);
    }

}
