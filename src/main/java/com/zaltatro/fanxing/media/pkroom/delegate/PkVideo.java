package com.zaltatro.fanxing.media.pkroom.delegate;

import android.view.View;

/**
 * Control surface for one video window of the PK room, main or secondary.
 */
public interface PkVideo {

    /*设置播放方式*/
    void setPlayMode(int mode);

    /*释放*/
    void release();

    /**
     * Unlike release, also marks the window so a later release does nothing.
     */
    void destroy();

    /*暂停*/
    void pause();

    /*恢复*/
    void resume();

    /*播放*/
    void play();

    /*播放*/
    void playUrl(String url);

    /*设置音量*/
    void setVolume(int volume);

    /*停止*/
    void stop();

    /*是否是主窗口*/
    boolean isMainWindow();

    /*是否在播放*/
    boolean isPlaying();

    /*设置透明*/
    void setTransparent(boolean transparent);

    /*事件*/
    void setClickListener(View.OnClickListener listener);
}
