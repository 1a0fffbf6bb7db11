/*
 * Holds a button text and a cid. The constructor overwrites the empty default of btnStr with
 * whatever is passed, null included.
 */
package com.zaltatro.fanxing.allinone.watch.mv.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class ExcellentMomentEntity implements BaseEntity {

    public ExcellentMomentEntity(String btnStr, int cid) {
        this.btnStr = btnStr;
        this.cid =cid;
    }

    public String btnStr = "";
    public int cid;
}
