package com.zaltatro.fanxing.allinone.base.fastream.agent.view;

import android.view.Surface;

import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.FAStream;
import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.StreamPlayer;

/* Stand-in for the maker's FAStream player SDK: hands a view's surface to a live player (which
 * draws nothing on it). */
public class SurfaceBinder {

    public static void bind(FAStream stream, Surface surface, int width, int height) {
        if (stream instanceof StreamPlayer) {
            ((StreamPlayer) stream).setSurface(surface);
        }
    }
}
