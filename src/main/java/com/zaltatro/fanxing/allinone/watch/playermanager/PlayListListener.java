/*
 * Callback that receives the PlayList each time PlayListNotifier dispatches a change.
 */
package com.zaltatro.fanxing.allinone.watch.playermanager;

public interface PlayListListener {
    void onPlayListChanged(PlayList playList);
}
