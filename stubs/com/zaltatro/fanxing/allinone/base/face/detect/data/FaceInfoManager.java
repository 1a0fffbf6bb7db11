package com.zaltatro.fanxing.allinone.base.face.detect.data;

/* Stand-in for the maker's face detection SDK: keeps the latest face info a player passed on (the
 * stand-in detects nothing itself). */
public class FaceInfoManager {
    private static final FaceInfoManager INSTANCE = new FaceInfoManager();
    private volatile FaceInfo latest;

    public static FaceInfoManager getInstance() {
        return INSTANCE;
    }

    public void onFaceInfo(FaceInfo info) {
        latest = info;
    }
}
