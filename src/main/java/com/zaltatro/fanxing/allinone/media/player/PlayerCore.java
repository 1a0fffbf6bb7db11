package com.zaltatro.fanxing.allinone.media.player;

import com.zaltatro.fanxing.allinone.media.player.listener.BufferingStartListener;
import com.zaltatro.fanxing.allinone.media.player.listener.ErrorListener;
import com.zaltatro.fanxing.allinone.media.player.listener.InfoListener;
import com.zaltatro.fanxing.allinone.media.player.listener.RenderStartListener;
import com.zaltatro.fanxing.allinone.media.player.listener.StartSuccessListener;
import com.zaltatro.fanxing.allinone.media.player.listener.VideoSizeChangedListener;

/**
 * A player that reports its events to one listener each. The listener types keep their names,
 * which do not tell the event: each listener's comment says which event it gets, and
 * SinglePlayerManager posts it as that SinglePlayManagerEvent code.
 */
public interface PlayerCore {

    /**
     * Each setter holds one listener. The listener's own comment, not its type name, says which
     * event it gets, e.g. BufferingStartListener gets ON_COMPLETION.
     */
    void setVideoSizeChangedListener(VideoSizeChangedListener listener);

    void setBufferingStartListener(BufferingStartListener listener);

    void setRenderStartListener(RenderStartListener listener);

    void setErrorListener(ErrorListener listener);

    void setStartSuccessListener(StartSuccessListener listener);

    void setInfoListener(InfoListener listener);
}
