/*
 * Shows a song list inside a fragment, acting as the list view of a MusicCollectionPresenter it
 * creates itself. initView creates the presenter and loads at once if the fragment is visible;
 * otherwise setUserVisibleHint loads when the fragment becomes visible. The loaded flag keeps this
 * to one request, but showLoadError clears it, so the next visibility change asks again. The
 * presenter answers through showData, which picks the error, empty or list display.
 */
package com.zaltatro.fanxing.media.shortvideo.musiccollection.delegate;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.entity.response.MusicListResponse;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.mvp.MusicCollectionContract;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.mvp.MusicCollectionPresenter;
import com.zaltatro.fanxing.media.shortvideo.song.entity.SvAudioEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐库歌曲列表：把歌曲显示在 fragment 的列表里。fragment 没有自己的 presenter 时
 * （歌单列表页），initView 后在 fragment 可见时自己请求一次列表。
 */
public class MusicCollectionListHelper implements MusicCollectionContract.View2 {

    private final Fragment fragment;
    private MusicCollectionContract.Presenter presenter;
    private ListView listView;
    /**
     * Set before the request is sent, so a visibility change while the request runs does not send
     * a second one.
     */
    private boolean loaded;

    public MusicCollectionListHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public void initView() {
        listView = (ListView) fragment.getView().findViewById(R.id.fx_sv_music_collection_list);
        // Built with this helper as its list view and the fragment's arguments, which carry the
        // list type. initView therefore needs the fragment's view to exist.
        presenter = new MusicCollectionPresenter(this, fragment.getArguments());
        if (fragment.getUserVisibleHint()) {
            load();
        }
    }

    private void load() {
        if (presenter != null && !loaded) {
            loaded = true;
            presenter.loadData();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            load();
        }
    }

    public void bindData(MusicListResponse response) {
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        // Looked up again from the current root, so bindData also works before initView or after
        // the fragment's view is recreated.
        listView = (ListView) root.findViewById(R.id.fx_sv_music_collection_list);
        root.findViewById(R.id.fx_sv_music_collection_empty).setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // A null list becomes an empty one, so the adapter always gets a list.
        final List<SvAudioEntity> songs = response.getList() != null ? response.getList() : new ArrayList<SvAudioEntity>();
        listView.setAdapter(new ArrayAdapter<SvAudioEntity>(fragment.getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, songs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates the two-line item and fills text1 from toString; the
                // next lines replace that with the song name and put the author in text2.
                View item = super.getView(position, convertView, parent);
                SvAudioEntity song = getItem(position);
                ((TextView) item.findViewById(android.R.id.text1)).setText(song.audio_name);
                ((TextView) item.findViewById(android.R.id.text2)).setText(song.author_name);
                return item;
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * release must come first: the pending request's callbacks check the released flag before
     * touching the list view, which destroy sets to null.
     */
    public void onDestroy() {
        if (presenter != null) {
            presenter.release();
            presenter.destroy();
        }
    }

    @Override
    public void setPresenter(MusicCollectionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isHostFinishing() {
        // When true, the presenter drops its result; this covers a detached fragment, a finishing
        // activity and a missing view.
        return fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.getView() == null;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoadError(int code, String errorMsg) {
        // 请求失败时可以再次请求
        loaded = false;
        showEmpty(fragment.getView(), "数据获取失败");
    }

    @Override
    public void showData(MusicListResponse response) {
        // Example: code 0 or 199 takes the error path; code 200 with an empty list shows the
        // no-songs text; code 200 with songs binds the list.
        if (response.getCode() < 200) {
            showLoadError(response.getCode(), null);
        } else if (response.getList() == null || response.getList().isEmpty()) {
            showEmpty(fragment.getView(), "暂无歌曲");
        } else {
            bindData(response);
        }
    }

    /**
     * Shared with MusicCollectionEmptyHelper. A null root, as after the fragment's view is
     * destroyed, leaves the screen unchanged.
     */
    static void showEmpty(View root, String text) {
        if (root == null) {
            return;
        }
        root.findViewById(R.id.fx_sv_music_collection_list).setVisibility(View.GONE);
        TextView empty = (TextView) root.findViewById(R.id.fx_sv_music_collection_empty);
        empty.setText(text);
        empty.setVisibility(View.VISIBLE);
    }
}
