/*
 * Event whose constructor computes a vertical border height from the current screen height. The
 * value is fixed at that moment and is not recalculated if the screen size later changes.
 */
package com.zaltatro.fanxing.media.mobilelive.event;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.CommonUtils;
import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class FitKugouLiveRoomVideoViewEvent implements BaseEvent {

    /**
     * Y轴留白高度
     */
    public int borderHeight;

    public FitKugouLiveRoomVideoViewEvent() {
        // For example, a screen height of 2340 gives 2340 × 0.09375 = 219.375, and the int cast
        // truncates that to 219.
        borderHeight = (int) (CommonUtils.getScreenHeight(KGCommonApplication.getContext()) * 0.09375f);// 整屏高 X 9.375%
    }
}
