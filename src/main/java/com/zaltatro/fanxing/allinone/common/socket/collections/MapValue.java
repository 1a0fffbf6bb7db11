package com.zaltatro.fanxing.allinone.common.socket.collections;

/** Marks a value that a TypedMap may hold. */
public interface MapValue {
}
