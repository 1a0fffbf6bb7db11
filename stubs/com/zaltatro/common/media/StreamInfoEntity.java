/*
 * Stand-in for the host app's StreamInfoEntity: the stream address the host's player was given.
 */
package com.zaltatro.common.media;

public class StreamInfoEntity {
    public String url;
}
