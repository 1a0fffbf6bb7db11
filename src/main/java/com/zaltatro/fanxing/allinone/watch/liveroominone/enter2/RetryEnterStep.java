/*
 * Posts next() through the inherited handler and returns false, so the step completes when the
 * posted runnable runs, not inside enter().
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.enter2;

public class RetryEnterStep extends EnterStep {
    public RetryEnterStep(RoomEnterHost host) {
        super(host);
    }

    @Override
    protected boolean enter() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                next();
            }
        });
        return false;
    }
}
