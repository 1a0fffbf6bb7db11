/*
 * Runs the music library in one of two roles, chosen by the constructor. In the header role, init
 * reads the song, source, entrance type and tab from the arguments. The presenter then mirrors the
 * playback service's state in the view, plays and pauses the song, and stores collected songs as
 * booleans in shared preferences keyed by song hash. In the list role it only serves loadData,
 * which asks for page 1 with pageSize 30 and reports to the View2. release and then destroy end
 * either role.
 */
package com.zaltatro.fanxing.media.shortvideo.musiccollection.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.base.net.result.NetResult;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.core.network.http.HttpRequestFactory;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.entity.response.MusicListResponse;
import com.zaltatro.fanxing.media.shortvideo.song.entity.SvAudioEntity;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐库 presenter：头部用 (initiator, activity, view, args) 构造，管理歌曲的播放、收藏和 tab；
 * 歌曲列表用 (view2, args) 构造，loadData 请求歌曲列表
 */
public class MusicCollectionPresenter implements MusicCollectionContract.Presenter {

    public static final String KEY_AUDIO_ENTITY = "KEY_AUDIO_ENTITY";
    public static final String KEY_COME_SOURCE = "KEY_COME_SOURCE";
    public static final String KEY_ENTRANCE_TYPE = "KEY_ENTRANCE_TYPE";
    public static final String KEY_TAB_INDEX = "KEY_TAB_INDEX";
    public static final String KEY_MUSIC_LIST_TYPE = "music_list_type";

    static final String MUSIC_LIST_URL = "http://sv.example/sv/music/collection/list";
    private static final String SP_COLLECT = "fx_sv_music_collect";

    /** showToast types */
    public static final int TOAST_COLLECTED = 1;
    public static final int TOAST_UNCOLLECTED = 2;

    private Initiator initiator;
    private Activity activity;
    private MusicCollectionContract.ViewCallback view;
    private MusicCollectionContract.View2 listView;
    /**
     * Both constructors replace a null Bundle with an empty one, so the reads in init and loadData
     * fall back to their defaults.
     */
    private final Bundle args;

    private SvAudioEntity audioEntity;
    private String comeSource;
    private int entranceType;
    private int tabIndex;
    /**
     * Starts at 0, becomes 1 after handlePlayAction and 2 after handlePauseAction, and is never
     * read back from the player.
     */
    private int playStatus;
    /**
     * The request callbacks check this first, so they do not reach a list view that destroy has
     * cleared.
     */
    private boolean released;

    public MusicCollectionPresenter(Initiator initiator, Activity activity, MusicCollectionContract.ViewCallback view, Bundle args) {
        this.initiator = initiator;
        this.activity = activity;
        this.view = view;
        this.args = args != null ? args : new Bundle();
    }

    public MusicCollectionPresenter(MusicCollectionContract.View2 listView, Bundle args) {
        this.listView = listView;
        this.args = args != null ? args : new Bundle();
    }

    @Override
    public void init() {
        // A missing entity leaves audioEntity null. isPlaying and isCollected are then false, and
        // the play and collect actions return at once.
        audioEntity = args.getParcelable(KEY_AUDIO_ENTITY);
        comeSource = args.getString(KEY_COME_SOURCE, "");
        entranceType = args.getInt(KEY_ENTRANCE_TYPE, 0);
        tabIndex = args.getInt(KEY_TAB_INDEX, 0);
        if (entranceType == 1) {
            // 从播放页进入：头部显示正在播放的歌曲
            KGMusic music = PlaybackServiceUtil.getCurrentMusic();
            if (music != null) {
                view.showMusic(music, comeSource);
            }
        }
        view.updatePlayState(isPlaying());
        // The collect state comes from the argument song's hash even when the header shows the
        // player's current song.
        view.updateCollectState(isCollected(), entranceType == 1);
    }

    @Override
    public void loadData() {
        // Only the list role has a list view; in the header role, or after destroy, this does
        // nothing.
        if (listView == null) {
            return;
        }
        listView.showLoading();
        HttpRequestFactory.createGet().setUrl(MUSIC_LIST_URL)
                .addParam("type", args.getInt(KEY_MUSIC_LIST_TYPE, 0))
                .addParam("page", 1)
                .addParam("pageSize", 30)
                .execute(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(NetResult<String> response) {
                        if (released || listView.isHostFinishing()) {
                            return;
                        }
                        List<SvAudioEntity> list = null;
                        try {
                            JSONObject root = new JSONObject(response.data);
                            // A missing status counts as 1, success; any other status is reported
                            // with the server's errcode and msg. Example: status 0 calls
                            // showLoadError with the errcode.
                            if (root.optInt("status", 1) != 1) {
                                listView.showLoadError(root.optInt("errcode"), root.optString("msg"));
                                return;
                            }
                            JSONObject data = root.optJSONObject("data");
                            // A missing data object or list leaves list null, and the null becomes
                            // an empty list below, so the view shows the no-songs text rather than
                            // an error.
                            JSONArray array = data == null ? null : data.optJSONArray("list");
                            if (array != null) {
                                list = new Gson().fromJson(array.toString(), new TypeToken<List<SvAudioEntity>>() {
                                }.getType());
                            }
                        } catch (Exception e) {
                            AppLog.error("MusicCollection", "music list", e);
                            // Bad JSON or a failed Gson parse is reported through onFailure with
                            // the same response.
                            onFailure(response);
                            return;
                        }
                        listView.showData(new MusicListResponse(response.statusCode, list != null ? list : new ArrayList<SvAudioEntity>()));
                    }

                    @Override
                    public void onFailure(NetResult<String> response) {
                        if (released || listView.isHostFinishing()) {
                            return;
                        }
                        // A null response is reported with code 0.
                        listView.showLoadError(response != null ? response.statusCode : 0, null);
                    }
                });
    }

    @Override
    public void onResume() {
        view.updatePlayState(isPlaying());
    }

    @Override
    public void onPause() {
    }

    @Override
    public void release() {
        released = true;
    }

    @Override
    public void destroy() {
        view = null;
        listView = null;
        activity = null;
    }

    @Override
    public SvAudioEntity getAudioEntity() {
        return audioEntity;
    }

    @Override
    public String getComeSource() {
        return comeSource;
    }

    @Override
    public int getEntranceType() {
        return entranceType;
    }

    @Override
    public int getCurrentTabIndex() {
        return tabIndex;
    }

    @Override
    public Bundle getFragmentArguments() {
        // Returns a copy, so callers that put entries into it leave args unchanged.
        return new Bundle(args);
    }

    /** Whether the host player is playing this page's song. */
    @Override
    public boolean isPlaying() {
        KGMusic music = PlaybackServiceUtil.getCurrentMusic();
        // True only when the service is playing and its current song has this page's song hash;
        // when another song is playing the result is false.
        return audioEntity != null && music != null && PlaybackServiceUtil.isPlaying()
                && TextUtils.equals(music.hash, audioEntity.hash);
    }

    @Override
    public int getPlayStatus() {
        return playStatus;
    }

    @Override
    public void handlePlayAction() {
        if (audioEntity == null) {
            return;
        }
        // The service gets a KGMusic with the song's hash, name and author, and the view is set to
        // playing without waiting for the service.
        KGMusic music = new KGMusic();
        music.hash = audioEntity.hash;
        music.displayName = audioEntity.audio_name;
        music.singer = audioEntity.author_name;
        PlaybackServiceUtil.play(initiator, music);
        playStatus = 1;
        view.updatePlayState(true);
    }

    @Override
    public void handlePauseAction() {
        // Pauses the service only when it is playing this page's song, but always sets the paused
        // state.
        if (isPlaying()) {
            PlaybackServiceUtil.pause();
        }
        playStatus = 2;
        view.updatePlayState(false);
    }

    @Override
    public void handleCollectAction() {
        if (audioEntity == null || TextUtils.isEmpty(audioEntity.hash)) {
            return;
        }
        boolean collect = !isCollected();
        // Flips the stored flag for this hash; apply updates the in-memory value at once, so the
        // next isCollected already sees it.
        collectPrefs().edit().putBoolean(audioEntity.hash, collect).apply();
        view.updateCollectState(collect, false);
        view.showToast(collect ? TOAST_COLLECTED : TOAST_UNCOLLECTED);
    }

    @Override
    public void onRecordClick() {
        // 去拍摄前停止试听
        if (isPlaying()) {
            handlePauseAction();
        }
    }

    private boolean isCollected() {
        return audioEntity != null && !TextUtils.isEmpty(audioEntity.hash)
                && collectPrefs().getBoolean(audioEntity.hash, false);
    }

    private SharedPreferences collectPrefs() {
        // Needs the activity, which only the header constructor sets and destroy clears.
        return activity.getApplicationContext().getSharedPreferences(SP_COLLECT, Context.MODE_PRIVATE);
    }
}
