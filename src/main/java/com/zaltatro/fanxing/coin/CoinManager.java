package com.zaltatro.fanxing.coin;

import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.user.event.CoinEvent;

/**
 * Hands the user's current coin balance to the screens that show it.
 */
public class CoinManager {
    private static final CoinManager instance = new CoinManager();

    public static CoinManager getInstance() {
        return instance;
    }

    public void refresh() {
        EventBusHelper.getInstance().post(new CoinEvent(GlobalUserFacade.getAmount()));
    }
}
