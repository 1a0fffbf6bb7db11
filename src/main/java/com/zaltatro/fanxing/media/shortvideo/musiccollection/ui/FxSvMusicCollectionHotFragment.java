package com.zaltatro.fanxing.media.shortvideo.musiccollection.ui;

import com.zaltatro.common.base.page.PageId;

/**
 * 音乐库歌单列表页-热门
 */
@PageId(id = 102521155)
public class FxSvMusicCollectionHotFragment extends FxSvMusicCollectionBaseListFragment {
}
