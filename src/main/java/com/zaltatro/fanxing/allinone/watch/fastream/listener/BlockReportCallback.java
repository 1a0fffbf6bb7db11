/*
 * Receives block-report callbacks from the stream layer. The four entity callbacks are empty; only
 * postBlockReportEvent acts, posting a ShowBlockReportMsgEvent with its flag on the app's event
 * bus.
 */
package com.zaltatro.fanxing.allinone.watch.fastream.listener;

import com.zaltatro.fanxing.allinone.base.fastream.core.provider.StreamProviders;
import com.zaltatro.fanxing.allinone.base.fastream.entity.block.BlockInfoEntity;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.ShowBlockReportMsgEvent;

public class BlockReportCallback implements StreamProviders.BlockReportListener {
    @Override
    public void onEntityAdded(BlockInfoEntity entity) {

    }

    @Override
    public void onEntityRemoved(BlockInfoEntity entity) {

    }

    @Override
    public void onEntityChanged(BlockInfoEntity entity) {

    }

    @Override
    public void onEntityReset(BlockInfoEntity entity) {

    }

    @Override
    public void postBlockReportEvent(boolean b) {
        // The boolean goes into the event unchanged, so event subscribers decide what true and
        // false mean.
        EventBusHelper.getInstance().post(new ShowBlockReportMsgEvent(b));
    }
}
