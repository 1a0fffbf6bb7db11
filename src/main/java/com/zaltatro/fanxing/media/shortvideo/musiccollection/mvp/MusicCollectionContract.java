/*
 * Declares the contract between the music library presenter and its views. A presenter serves
 * either a ViewCallback page, the header with song, play, collect and tabs, or a View2 song list,
 * which gets loading, error and data calls. Both view kinds share BaseView, whose isHostFinishing
 * lets asynchronous results be dropped. MusicCollectionHost is what the header helper reads from
 * its page and where it sends clicks as messages.
 */
package com.zaltatro.fanxing.media.shortvideo.musiccollection.mvp;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.entity.response.MusicListResponse;
import com.zaltatro.fanxing.media.shortvideo.song.entity.SvAudioEntity;

/**
 * 音乐库：头部（歌曲信息、播放、收藏、拍同款）和歌曲列表的 MVP 约定
 */
public interface MusicCollectionContract {

    interface BaseView {
        void setPresenter(Presenter presenter);

        boolean isHostFinishing();
    }

    /** The page that shows the song header and the tabs. */
    interface ViewCallback extends BaseView {
        void showAudio(SvAudioEntity entity, String comeSource);

        void onLoadStart();

        void onLoadFinish();

        void setTitle(String title);

        void updatePlayState(boolean playing);

        /**
         * The presenter passes isPlayerInfo true only from init, when the page was entered with
         * entrance type 1.
         */
        void updateCollectState(boolean isCollectionMusic, boolean isPlayerInfo);

        void showToast(int type);

        void showMusic(KGMusic kgMusic, String comeSource);

        void switchTab(int position, boolean smooth);

        void showFocusUpdateCount(int count);

        void setResumeTabFlag(boolean resume);

        boolean isResumeTabFlag();
    }

    /** A song list. */
    interface View2 extends BaseView {
        void showLoading();

        /**
         * code is an HTTP status, a server errcode, or 0 when the failure came with no response.
         */
        void showLoadError(int code, String errorMsg);

        /**
         * The presenter always sends a non-null list here, with the HTTP status as code; the view
         * chooses between error, empty and data.
         */
        void showData(MusicListResponse response);
    }

    /** What the header helper and the lists ask of the page that holds them. */
    interface MusicCollectionHost {
        View getView();

        FragmentActivity getActivity();

        boolean isPlaying();

        String getAudioHash();

        int getEntranceType();

        int getPlayStatus();

        /**
         * Receives each header click, with what set to one of MusicCollectionHelper's MSG
         * constants.
         */
        void handleMessage(Message message);

        SvAudioEntity getAudioEntity();

        boolean isFromRecord();

        String getRecordSource();

        void setEmpty(boolean empty);
    }

    interface Presenter {
        void init();

        void loadData();

        void onResume();

        void onPause();

        void release();

        void destroy();

        SvAudioEntity getAudioEntity();

        String getComeSource();

        int getEntranceType();

        int getCurrentTabIndex();

        Bundle getFragmentArguments();

        boolean isPlaying();

        int getPlayStatus();

        void handlePlayAction();

        void handlePauseAction();

        void handleCollectAction();

        void onRecordClick();
    }
}
