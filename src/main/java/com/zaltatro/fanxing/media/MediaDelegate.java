package com.zaltatro.fanxing.media;

/**
 * A room screen's video delegate (the players it drives and their windows).
 */
public interface MediaDelegate {
}
