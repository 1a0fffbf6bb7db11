/*
 * Drives the music library header. initViews finds the name, author, play, collect and record
 * views in the host's view, sets this helper as their click listener and puts them in their idle
 * state. The bind and update methods only change text, selection and visibility. Each click
 * becomes a Message whose what is one of the four MSG constants, handed to the host's
 * handleMessage. After release drops the views, the bind and update methods do nothing.
 */
package com.zaltatro.fanxing.media.shortvideo.musiccollection.helper;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.mvp.MusicCollectionContract;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.mvp.MusicCollectionPresenter;
import com.zaltatro.fanxing.media.shortvideo.song.entity.SvAudioEntity;
import com.zaltatro.fanxing.shortvideo.ShortVideoConfig;
import com.zaltatro.fanxing.util.ShortVideoUtil;

/**
 * 音乐库头部：歌曲名、歌手、播放/暂停、收藏、拍同款；点击交给宿主页面的 handleMessage
 */
public class MusicCollectionHelper implements View.OnClickListener {

    /** handleMessage what: 1 play, 2 pause, 3 collect, 4 record */
    public static final int MSG_PLAY = 1;
    public static final int MSG_PAUSE = 2;
    public static final int MSG_COLLECT = 3;
    public static final int MSG_RECORD = 4;

    private MusicCollectionContract.MusicCollectionHost host;
    private TextView nameView;
    private TextView authorView;
    private TextView playView;
    private TextView collectView;
    private View recordView;

    public MusicCollectionHelper(MusicCollectionContract.MusicCollectionHost host) {
        this.host = host;
    }

    /**
     * Must run once the host has its view; until then the other methods skip their work because
     * the views are null.
     */
    public void initViews() {
        View root = host.getView();
        nameView = (TextView) root.findViewById(R.id.fx_sv_music_header_name);
        authorView = (TextView) root.findViewById(R.id.fx_sv_music_header_author);
        playView = (TextView) root.findViewById(R.id.fx_sv_music_header_play);
        collectView = (TextView) root.findViewById(R.id.fx_sv_music_header_collect);
        recordView = root.findViewById(R.id.fx_sv_music_header_record);
        playView.setOnClickListener(this);
        collectView.setOnClickListener(this);
        recordView.setOnClickListener(this);
        // Starts as not playing and not collected, with the record entry shown according to the
        // current device and config.
        updatePlayState(false);
        updateCollectState(false, false);
        updateRecordEntry();
    }

    public void bindAudio(SvAudioEntity entity, String comeSource) {
        // nameView is null only before initViews or after release, when authorView is null too, so
        // checking it guards both setText calls.
        if (entity == null || nameView == null) {
            return;
        }
        nameView.setText(entity.audio_name);
        authorView.setText(entity.author_name);
    }

    public void bindMusic(KGMusic music, String comeSource) {
        if (music == null || nameView == null) {
            return;
        }
        nameView.setText(music.displayName);
        authorView.setText(music.singer);
    }

    public void updatePlayState(boolean playing) {
        if (playView != null) {
            playView.setSelected(playing);
            playView.setText(playing ? "暂停" : "播放");
        }
    }

    public void updateCollectState(boolean isCollectionMusic, boolean isPlayerInfo) {
        if (collectView != null) {
            collectView.setSelected(isCollectionMusic);
            collectView.setText(isCollectionMusic ? "已收藏" : "收藏");
        }
    }

    public void showToast(int type) {
        // Only the two presenter toast types show text; any other type is ignored.
        if (type == MusicCollectionPresenter.TOAST_COLLECTED) {
            ToastUtil.show("收藏成功");
        } else if (type == MusicCollectionPresenter.TOAST_UNCOLLECTED) {
            ToastUtil.show("已取消收藏");
        }
    }

    /**
     * Re-reads the song and the play state from the host; the collect state and the record entry
     * are left as they are.
     */
    public void refreshViews() {
        bindAudio(host.getAudioEntity(), null);
        updatePlayState(host.isPlaying());
    }

    /** 拍同款入口：设备能拍或者远程开关打开时显示 */
    public void updateRecordEntry() {
        if (recordView != null) {
            // The entry is shown when either check passes; when both fail it is hidden with GONE.
            boolean show = ShortVideoUtil.isRecordSupported() || ShortVideoConfig.getInstance().isRecordEnabled();
            recordView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void release() {
        nameView = authorView = playView = collectView = null;
        recordView = null;
    }

    @Override
    public void onClick(View v) {
        // Taken from the message pool and handed to the host; this method does not recycle it.
        Message message = Message.obtain();
        if (v == playView) {
            // The play view toggles: while the host is playing, a click asks to pause (2),
            // otherwise to play (1).
            message.what = host.isPlaying() ? MSG_PAUSE : MSG_PLAY;
        } else if (v == collectView) {
            message.what = MSG_COLLECT;
        } else {
            message.what = MSG_RECORD;
        }
        host.handleMessage(message);
    }
}
