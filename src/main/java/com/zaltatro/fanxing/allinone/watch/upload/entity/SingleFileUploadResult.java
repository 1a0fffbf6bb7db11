/*
 * Holds the values an upload response returns in its headers. The constructor copies them from a
 * map, and any key that is absent leaves its field null.
 */
package com.zaltatro.fanxing.allinone.watch.upload.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.Map;

public class SingleFileUploadResult implements BaseEntity {
    private String bucket;
    private String filename;
    private String hash;
    private String eTag;

    /**
     * Each value is looked up with exactly these key strings, so "Etag" must match the map's
     * spelling. The map must not be null.
     */
    public SingleFileUploadResult(Map<String, String> map){
        bucket = map.get("x-bss-bucket");
        filename = map.get("x-bss-filename");
        hash = map.get("x-bss-hash");
        eTag = map.get("Etag");
    }

    public String getBucket() {
        return bucket;
    }

    public String getFilename() {
        return filename;
    }

    public String getHash() {
        return hash;
    }

    public String getETag() {
        return eTag;
    }

}
