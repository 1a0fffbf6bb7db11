package com.zaltatro.fanxing.dispatcher.channel;

/**
 * The channels of the message dispatcher; the room screens and their function fragments talk on
 * LIVE_ROOM.
 */
public enum DispatchChannel {
    /**
     * The only channel here, so every room screen and fragment shares it.
     */
    LIVE_ROOM
}
