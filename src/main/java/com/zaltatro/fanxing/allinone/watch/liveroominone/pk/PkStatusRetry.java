/*
 * A check step that performs no check: runCheck posts finishCheck to the handler, so the step ends
 * when that task runs.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.pk;

public class PkStatusRetry extends PkStatusBase {
	
	public PkStatusRetry(RoomDelegateHost host) {
		super(host);
	}
	
	@Override
	protected boolean runCheck() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				finishCheck();
			}
		});
		return false;
	}

}
