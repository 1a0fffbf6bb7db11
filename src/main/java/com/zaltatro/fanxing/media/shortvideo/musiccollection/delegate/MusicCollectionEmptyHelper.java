/*
 * Shows the song list's empty state for a response through MusicCollectionListHelper.showEmpty. A
 * code under 200 gives the failure text and any other code the no-songs text. The lifecycle
 * methods do nothing.
 */
package com.zaltatro.fanxing.media.shortvideo.musiccollection.delegate;

import android.support.v4.app.Fragment;

import com.zaltatro.fanxing.media.shortvideo.musiccollection.entity.response.MusicListResponse;

/**
 * 音乐库歌曲列表为空时的提示
 */
public class MusicCollectionEmptyHelper {

    private final Fragment fragment;

    public MusicCollectionEmptyHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public void bindData(MusicListResponse response) {
        MusicCollectionListHelper.showEmpty(fragment.getView(), response.getCode() < 200 ? "数据获取失败" : "暂无歌曲");
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
