/*
 * Has no fields, so the message class itself is the whole payload.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

/**
 * 视频模式退出MV模式的消息
 */
public class ExitMvModeMsg implements BaseInterModuleMsg{


    public ExitMvModeMsg() {

    }
}
