/*
 * Declares an empty public class with no fields, methods or behaviour of its own.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.official.channel.data;

public class EmptyChannel {
}
