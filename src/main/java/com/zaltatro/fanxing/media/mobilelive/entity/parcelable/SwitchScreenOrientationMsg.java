/*
 * Carries one orientation flag. The flag is package-private with no getter, so only classes in
 * this package can read it.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

/**
 * 横竖屏切换消息
 */
public class SwitchScreenOrientationMsg implements BaseInterModuleMsg{

    boolean isHorizontal;

    public SwitchScreenOrientationMsg(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }
}
