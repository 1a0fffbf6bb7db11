package com.zaltatro.fanxing.media.shortvideo.musiccollection.ui;

import com.zaltatro.common.base.annotation.PageId;

/**
 * 音乐短视频集合列表--推荐fragment
 */
@PageId(id = 102658272)
public class FxSvMusicCollectionNewsFragment extends FxSvMusicCollectionBaseListFragment {
}
