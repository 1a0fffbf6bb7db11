package com.zaltatro.fanxing.allinone.watch.upload.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.Map;

/**
 * The upload server's answer: status 1 and the stored file's fields in data, or an error_code.
 */
public class BitmapUploadEntity implements BaseEntity {
    public int status;
    /**
     * Read only when status is not 1.
     */
    public int error_code;
    public Map<String, String> data;
}
