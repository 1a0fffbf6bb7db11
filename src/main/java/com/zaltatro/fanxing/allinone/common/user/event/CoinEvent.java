/*
 * Carries a coin amount as an event, fixed when the event is constructed.
 */
package com.zaltatro.fanxing.allinone.common.user.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class CoinEvent implements BaseEvent {
    public final double mCoins;

    public CoinEvent(double coins) {
        mCoins = coins;
    }
}
