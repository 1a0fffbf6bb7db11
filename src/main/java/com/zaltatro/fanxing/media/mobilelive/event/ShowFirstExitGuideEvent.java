package com.zaltatro.fanxing.media.mobilelive.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 显示前台第一次进入退出引导
 */
public class ShowFirstExitGuideEvent implements BaseEvent {
}
