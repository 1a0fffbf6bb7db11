/*
 * Abstract base for a music-collection list page that hands all of its behaviour to a
 * MusicCollectionListHelper. The helper is built in onCreate, and its initView runs once the
 * inflated layout exists. The visibility, resume, pause and destroy callbacks are then passed on
 * to it.
 */
package com.zaltatro.fanxing.media.shortvideo.musiccollection.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.delegate.MusicCollectionListHelper;

/**
 * 音乐库-歌单列表页
 */
public abstract class FxSvMusicCollectionBaseListFragment extends DelegateFragment {

    private MusicCollectionListHelper presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MusicCollectionListHelper(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fx_sv_music_collection_list_fragment, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs here rather than in onCreate because the view hierarchy must exist first.
        presenter.initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call setUserVisibleHint before onCreate, when the helper does not exist yet,
        // so the null check is needed.
        if (presenter != null) {
            presenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
