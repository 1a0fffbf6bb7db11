package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

import com.zaltatro.fanxing.allinone.common.network.http.NetworkStateHelper;
import com.zaltatro.fanxing.allinone.common.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.common.tips.NetworkTipHelper;

class FALiveRoomInOneActivity$1 implements FALiveRoomInOneActivity.PlayCallback {
    final FALiveRoomInOneActivity activity;
    final boolean autoPlay;

    FALiveRoomInOneActivity$1(FALiveRoomInOneActivity activity, boolean z) {
        this.activity = activity;
        this.autoPlay = z;
    }

    @Override // com.zaltatro.fanxing.allinone.watch.liveroominone.media.FALiveRoomInOneActivity.PlayCallback
    public void onWaiting() {
        // The waiting flag is set only when a player delegate exists, so it stays false without
        // one.
        if (this.activity.playerDelegate != null) {
            this.activity.playerDelegate.setWaiting(true);
            this.activity.waiting = true;
        }
    }

    @Override // com.zaltatro.fanxing.allinone.watch.liveroominone.media.FALiveRoomInOneActivity.PlayCallback
    public void onProceed() {
        boolean isWifi = NetworkStateHelper.getInstance().isWifi();
        // 根据网络状态与播放标记判断是否弹出提示框
        boolean z = (!isWifi && (this.activity.playRequested || this.autoPlay)) || (
                isWifi && (!this.autoPlay && this.activity.playRequested));
        if (z && !this.activity.tipDisabled) {
            NetworkTipHelper.showNetworkTip(this.activity.getActivityContext(), this.autoPlay);
        }
        if (this.activity.playerDelegate != null) {
            this.activity.playerDelegate.setWaiting(false);
        }
        // The room is entered even when the tip is shown or no delegate exists.
        this.activity.enterRoom(this.activity.roomEnterParams);
    }

    @Override // com.zaltatro.fanxing.allinone.watch.liveroominone.media.FALiveRoomInOneActivity.PlayCallback
    public void onQuit() {
        // The room state is marked inactive only after finish() is called.
        this.activity.finish();
        LiveRoomState.setActive(false);
    }
}
