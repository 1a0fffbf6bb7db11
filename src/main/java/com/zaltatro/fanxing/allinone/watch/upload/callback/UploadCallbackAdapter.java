/*
 * Implements UploadListener by wrapping each callback's arguments in a Runnable posted to
 * AbstractHttpTask.mainHandler, so subclasses implement only doSuccess, doError and doCancel, and
 * these run later on that handler's thread.
 */
package com.zaltatro.fanxing.allinone.watch.upload.callback;

import com.zaltatro.fanxing.allinone.common.network.http.AbstractHttpTask;
import com.zaltatro.fanxing.allinone.watch.upload.entity.UploadResult;
import com.zaltatro.fanxing.allinone.watch.upload.listener.UploadListener;

/**
 * Posts the upload success, error and cancel callbacks to the main thread.
 */
public abstract class UploadCallbackAdapter implements UploadListener {
	@Override
	public void onSuccess(final UploadResult result) {
		// The call returns at once and the result arrives only when the handler runs the Runnable,
		// so the caller cannot assume doSuccess has run yet.
		AbstractHttpTask.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				doSuccess(result);
			}
		});
	}

	@Override
	public void onError(final int errorCode, final String errorMsg) {
		AbstractHttpTask.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				doError(errorCode, errorMsg);
			}
		});
	}

	@Override
	public void onCancel() {
		AbstractHttpTask.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				doCancel();
			}
		});
	}

	public abstract void doSuccess(UploadResult result);

	public abstract void doError(int errorCode, String errorMsg);

	public abstract void doCancel();
}
