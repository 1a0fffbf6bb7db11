package com.zaltatro.fanxing.allinone.base.fastream.core.message.proxy;

import android.os.Message;

/* Stand-in for the maker's FAStream player SDK: lets the host deliver the agent's scheduled messages. */
public interface MessageProxy {
    Message proxyMessage(int sTag, long delay, Message message);
}
