package com.zaltatro.fanxing.allinone.watch.upload.listener;

import com.zaltatro.fanxing.allinone.watch.upload.entity.UploadResult;

/**
 * Upload transfer callbacks: success, error and cancel.
 */
public interface UploadListener {
	/**
	 * UploadCallbackAdapter implements these by reposting each call to the main handler.
	 */
	void onSuccess(UploadResult result);

	void onError(int errorCode, String errorMsg);

	void onCancel();
}
