/*
 * Has no fields, so sending an instance is the whole signal.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

/**
 * 视频模式初始化才艺pk
 */
public class InitArtPkMsg implements BaseInterModuleMsg{


    public InitArtPkMsg() {

    }
}
