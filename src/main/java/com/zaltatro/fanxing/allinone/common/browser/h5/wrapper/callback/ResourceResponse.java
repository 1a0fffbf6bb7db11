/*
 * Holds a MIME type, encoding and body stream passed between listener and engine. Only the stream
 * can be replaced after construction. The no-argument constructor leaves all three null.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback;

import java.io.InputStream;

public class ResourceResponse {
    private String mimeType;
    private String encoding;
    private InputStream data;

    public ResourceResponse(){

    }

    public ResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        setData(data);
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setData(InputStream data) {
        this.data = data;
    }

    public InputStream getData() {
        return data;
    }
}
