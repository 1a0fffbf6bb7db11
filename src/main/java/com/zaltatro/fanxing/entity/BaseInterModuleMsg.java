package com.zaltatro.fanxing.entity;

/**
 * A message between the room activity and the function fragment of its plug-in, sent through
 * com.zaltatro.fanxing.dispatcher.MessageDispatcher.
 */
public interface BaseInterModuleMsg {
}
