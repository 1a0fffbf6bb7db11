package com.zaltatro.fanxing.livehall.bean;

/**
 * Whether a listed room is in a PK now (pkState 1).
 */
public class PKStateEntity {
    public int roomId;
    public int pkState;

    /**
     * Any other pkState, including the default 0, reads as not in a PK.
     */
    public boolean isInPk() {
        return pkState == 1;
    }
}
