package com.zaltatro.fanxing.allinone.watch.playermanager;

/**
 * What the stream says about the star talking (player info type 35), as the player hands it on.
 */
public class StarTalkInfo {
    public boolean talking;
    /**
     * Held as handed on by the player; nothing here converts it.
     */
    public long timestamp;
}
