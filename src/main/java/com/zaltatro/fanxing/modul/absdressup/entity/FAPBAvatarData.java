package com.zaltatro.fanxing.modul.absdressup.entity;

import java.util.List;

/**
 * A user's avatar shape: sign, blend-shape weights, extra data and bone transforms.
 */
public class FAPBAvatarData implements Cloneable {

    public String sign;
    /**
     * Array lengths are not fixed here; they follow whatever the source supplied.
     */
    public float[] blendshape;
    public String ext;
    public List<FAPBBoneTransform> boneTransform;

    public static class FAPBBoneTransform {
        public String name;
        public float[] eulerAngle;
        public float[] position;
        public float[] scale;
    }
}
