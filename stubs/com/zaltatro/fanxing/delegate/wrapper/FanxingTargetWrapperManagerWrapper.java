/*
 * Stand-in for the host plug-in loader's manager that also tells how the plug-in was loaded.
 */
package com.zaltatro.fanxing.delegate.wrapper;

import com.zaltatro.fanxing.delegate.IFanxingTargetWrapper;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;

public class FanxingTargetWrapperManagerWrapper implements IFanxingTargetWrapperManager {
    private final IFanxingTargetWrapper target;
    private long callTimeStamp;
    private boolean coldBoot = true;

    public FanxingTargetWrapperManagerWrapper(IFanxingTargetWrapper target) {
        this.target = target;
    }

    @Override
    public IFanxingTargetWrapper getFanxingTargetWrapper() {
        return target;
    }

    public void onCall(long time) {
        coldBoot = callTimeStamp == 0;
        callTimeStamp = time;
    }

    public long getCallTimeStamp() {
        return callTimeStamp;
    }

    public boolean isOat() {
        return false;
    }

    public boolean isColdBoot() {
        return coldBoot;
    }
}
