/*
 * Shows a music list page that starts in a loading state, asks a MusicCollectionPresenter for
 * data, then switches to either an error view or content. The presenter calls back through the
 * View2 methods. showData picks an empty-state helper or a list helper from the response and
 * reports emptiness to the parent fragment. showLoadError chooses a data or network error message.
 * Both helpers are created only after data arrives, so the lifecycle callbacks forward to them
 * only once they exist.
 */
package com.zaltatro.fanxing.media.shortvideo.musiccollection.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.utils.NetworkUtil;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.delegate.MusicCollectionEmptyHelper;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.delegate.MusicCollectionListHelper;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.entity.response.MusicListResponse;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.mvp.MusicCollectionContract;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.mvp.MusicCollectionPresenter;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.mvp.MusicCollectionContract.MusicCollectionHost;
import com.zaltatro.fanxing.util.WifiOnlyDialogUtil;

@PageId(id = 102521155)
public class FxSvMusicCollectionFirstFragment extends DelegateFragment implements View.OnClickListener, MusicCollectionContract.View2 {

    private View loadingView;
    private View errorView;
    private View contentView;

    private MusicCollectionHost parentHost;
    private MusicCollectionContract.Presenter presenter;
    private MusicCollectionEmptyHelper emptyHelper;
    private MusicCollectionListHelper listHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and host link exist only when this fragment is nested in
        // FxSvMusicCollectionMainFragment. Otherwise both stay null, onViewCreated loads nothing,
        // and setEmpty is never called.
        if (getParentFragment() instanceof FxSvMusicCollectionMainFragment) {
            parentHost = ((MusicCollectionHost) getParentFragment());
            presenter = new MusicCollectionPresenter(this, getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.av_music_collection_fragment_musiclist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingView = findViewById(R.id.av_music_collection_loading);
        errorView = findViewById(R.id.av_music_collection_error);
        // Only the error image is clickable, and it acts as the retry button.
        errorView.findViewById(R.id.av_music_collection_error_img).setOnClickListener(this);
        contentView = findViewById(R.id.av_music_collection_content);

        showState(true, false, false);
        if (presenter != null) {
            presenter.loadData();
        }
    }

    /**
     * In every call here exactly one of the three flags is true. Content is hidden with INVISIBLE
     * rather than GONE, so it keeps its layout space while loading or an error shows.
     */
    private void showState(boolean loading, boolean error, boolean content) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        errorView.setVisibility(error ? View.VISIBLE : View.GONE);
        contentView.setVisibility(content ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (emptyHelper != null) {
            emptyHelper.onResume();
        }
        if (listHelper != null) {
            listHelper.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (emptyHelper != null) {
            emptyHelper.onPause();
        }
        if (listHelper != null) {
            listHelper.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Helpers are destroyed before super.onDestroy runs, the reverse of the order used in the
        // base list fragment.
        if (emptyHelper != null) {
            emptyHelper.onDestroy();
        }
        if (listHelper != null) {
            listHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (listHelper != null) {
            listHelper.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onClick(View view) {
        // Click tracking is wrapped so that a failure there cannot stop the retry handling that
        // follows.
        try {
            com.zaltatro.common.datacollect.DataCollector.getInstance().onClick(view);
        } catch (Throwable e) {
        }
        onRetryClick(view);
    }

    public void onRetryClick(View view) {
        if (view.getId() == R.id.av_music_collection_error_img) {
            presenter.loadData();
        }
    }

    /**
     * Left empty because the presenter is created directly in onCreate, not passed in through this
     * method.
     */
    @Override
    public void setPresenter(MusicCollectionContract.Presenter presenter) {

    }

    @Override
    public void showLoading() {
        showState(true, false, false);
    }

    @Override
    public void showLoadError(int code, String errorMsg) {
        showState(false, true, false);

        TextView errorTextView = (TextView) errorView.findViewById(R.id.av_music_collection_error_text);
        ImageView errorImage = (ImageView)errorView.findViewById(R.id.av_music_collection_error_img);
        errorView.findViewById(R.id.av_music_collection_error_switch).setVisibility(View.GONE);

        // If there is no connection, checkWifiNetwork is skipped by short-circuiting, and the
        // network error plus an extra toast appear. If connected but wifi-only mode blocks
        // networking, checkWifiNetwork shows its dialog and toast and returns false, so the
        // network error text shows without the extra toast. If connected and allowed, a null or
        // empty errorMsg falls back to the default data error text.
        if (NetworkUtil.isConnected(getActivity()) && checkWifiNetwork()) {
            errorTextView.setText(TextUtils.isEmpty(errorMsg) ? "数据获取失败，点击图标重试" : errorMsg);
            errorImage.setImageResource(R.drawable.fa_error_data);
        } else {
            errorTextView.setText("网络错误，点击图标重试");
            errorImage.setImageResource(R.drawable.fa_error_wifi);
            if (!NetworkUtil.isConnected(getActivity())) {
                ToastUtil.show(getString(R.string.fx_media_empty_data_try_setwork));
            }
        }
    }

    /**
     * Has side effects: when the environment forbids networking, it shows a dialog and a toast
     * before returning false.
     */
    private boolean checkWifiNetwork() {
        if (!EnvironmentSettings.isNetworkAllowed()) {
            WifiOnlyDialogUtil.show(getActivity());
            ToastUtil.show("您开启了仅wifi联网，请在wifi环境下使用网络功能");
            return false;
        }
        return true;
    }

    /**
     * A fragment with no activity is treated as finishing as well.
     */
    @Override
    public boolean isHostFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void showData(MusicListResponse response) {
        // A code below 200, or a null or empty list, counts as empty. For example, code 200 with
        // three items goes to the list helper, while code 200 with an empty list goes to the empty
        // helper. Each call builds a new helper and replaces the field, and both branches show the
        // content area.
        if (response.getCode() < 200 || response.getList() == null || response.getList().isEmpty()) {
            emptyHelper = new MusicCollectionEmptyHelper(this);
            emptyHelper.bindData(response);
            if (parentHost != null) {
                parentHost.setEmpty(true);
            }
        } else {
            listHelper = new MusicCollectionListHelper(this);
            listHelper.bindData(response);
            if (parentHost != null) {
                parentHost.setEmpty(false);
            }
        }
        showState(false, false, true);
    }
}
