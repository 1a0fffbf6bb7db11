package com.zaltatro.fanxing.fxstream.adapter;

import com.zaltatro.fanxing.enterproxy.Source;

/**
 * Lets the stream layer rewrite a pull URL before use and learn the room-entry source it serves.
 */
public interface StreamSourceAdapter {
    String processUrl(String url);

    Source getSource(String url);
}
