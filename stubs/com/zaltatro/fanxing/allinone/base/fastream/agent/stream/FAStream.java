package com.zaltatro.fanxing.allinone.base.fastream.agent.stream;

/* Stand-in for the maker's FAStream player SDK: what a player view asks of any stream it shows
 * (the live StreamPlayer, or the module's MV player). */
public interface FAStream {
    int getStreamType();

    int getVideoWidth();

    int getVideoHeight();
}
