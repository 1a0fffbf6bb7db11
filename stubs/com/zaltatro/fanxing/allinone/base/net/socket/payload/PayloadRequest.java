/*
 * Stand-in for the maker's socket SDK: a request whose body the subclass builds (JSON or a
 * binary frame) and writes through toByteBuffer().
 */
package com.zaltatro.fanxing.allinone.base.net.socket.payload;

import com.zaltatro.fanxing.allinone.base.net.socket.request.SocketRequest;

public class PayloadRequest<T> extends SocketRequest<T> {
}
