/*
 * Base for entry steps that keep the shared room-entry host passed at construction.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.enter2;

public abstract class EnterStep extends BaseEnterStep {
    protected RoomEnterHost host;

    public EnterStep(RoomEnterHost host) {
        this.host = host;
    }
}
