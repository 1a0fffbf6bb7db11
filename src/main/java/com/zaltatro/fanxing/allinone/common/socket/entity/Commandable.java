/*
 * Marks an object that reports its command number through getCmd.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity;

public interface Commandable {
    int getCmd();
}
