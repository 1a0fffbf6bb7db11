/*
 * Carries no data, so a receiver acts on the message type alone.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

/**
 * 获取才艺pk信息的消息
 */
public class GetArtPkInfoMsg implements BaseInterModuleMsg{


    public GetArtPkInfoMsg() {

    }
}
