/*
 * Declares one shared int array of message codes on an interface.
 */
package com.zaltatro.fanxing.allinone.common.socket;

public interface SocketConstants {
    public static final int[] messageCodes = {601, 501, 1706, 300101, 1300, 301005, 602, 201, 618};
}
