package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

class FALiveRoomInOneActivity$24 extends FALiveRoomInOneActivity.CallbackHolder {
    final FALiveRoomInOneActivity activity;

    FALiveRoomInOneActivity$24(FALiveRoomInOneActivity activity, FALiveRoomInOneActivity.PlayCallback listener) {
        // CallbackHolder is an inner class, so its constructor needs this enclosing activity
        // instance as qualifier.
        activity.super(listener);
        this.activity = activity;
    }
}
