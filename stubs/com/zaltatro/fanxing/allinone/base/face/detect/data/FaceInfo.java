package com.zaltatro.fanxing.allinone.base.face.detect.data;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for the maker's face detection SDK: the face points a stream carries in its SEI data
 * (per face: mouth x/y and nose x/y), under a frame key. */
public class FaceInfo {
    public long key;
    private final List<int[]> mouthData = new ArrayList<>();

    public void addMouthData(int mouthX, int mouthY, int noseX, int noseY) {
        mouthData.add(new int[]{mouthX, mouthY, noseX, noseY});
    }
}
