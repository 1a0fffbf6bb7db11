package com.zaltatro.fanxing.allinone.watch.upload.entity;

import java.util.Map;

/**
 * Upload result, read from the response headers: bucket, filename, hash, etag
 */
public class UploadResult {
	private String bucket;
	private String hash;
	private String etag;

	private String filename;

	/**
	 * Any header missing from the map leaves its field null, so getFilename can return null.
	 */
	public UploadResult(Map<String, String> headers) {
		bucket = headers.get("x-bss-bucket");
		filename = headers.get("x-bss-filename");
		hash = headers.get("x-bss-hash");
		etag = headers.get("Etag");
	}

	public String getFilename() {
		return filename;
	}
}
