/*
 * Plays one song at a time through a single shared Android MediaPlayer held by a lazily created
 * singleton. A caller runs play(), which resets any earlier song, sets the source and calls
 * prepareAsync. On a free-flow mobile network the source is first rewritten to a proxy path. The
 * prepared handler then starts playback unless pause() was called meanwhile. Private MediaPlayer
 * handlers update the shared state fields and forward each event to the optional public listeners.
 * reset() returns the player to idle and clears the song identity; release() frees the MediaPlayer
 * and drops the singleton, so the next getInstance() builds a fresh one.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.playmusic;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.download.ProxyDownloadFailedEvent;
import com.zaltatro.fanxing.allinone.common.download.ProxyManager;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.utils.StringHashUtils;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

/**
 * 曲库音乐播放器
 */
public class SongPlayer {
    private static final String TAG = SongPlayer.class.getSimpleName();
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed player;
     * release() sets it back to null.
     */
    private static volatile SongPlayer instance = null;
    //Player状态码
    public static final int STATE_IDLE = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_INITIALIZED = 2;
    public static final int STATE_PREPARING = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_STOPPED = 6;
    public static final int STATE_BUFFERING = 7;

    //已缓存时长
    private int mBufferedMs = 0;
    //总时长
    private int mDurationMs = 0;
    //是否已准备好
    private boolean mPrepared = false;
    //是否已暂停
    private boolean mPaused = false;
    private boolean mSeekInProgress = false;

    /**
     * True until prepare() runs and again after reset(). play() and release() use it to decide
     * whether a reset is needed first. The completion handler does not set it, so a finished song
     * still counts as not idle.
     */
    private boolean idle = true;
    private String mDataSource;
    private String mSongHash;
    private int mSongType;
    /**
     * Starts at -1, which matches none of the STATE_ constants, until a prepare, reset, error or
     * release assigns one.
     */
    private int mPlayState  = -1;
    /**
     * play(), stopIfCurrent() and reset() all clear this, so a key set before play() is lost; it
     * has to be set after play() for matchesPendingKey to succeed.
     */
    private String pendingKey;//发出播放指令的key
    protected int mPlayMode = 0;

    private MediaPlayer mediaPlayer;

    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private PreparedListener preparedListener;
    private InfoListener infoListener;
    private SeekListener seekListener;
    private BufferingListener bufferingListener;
    private PlaybackListener playbackListener;
    private DataSourceListener dataSourceListener;

    /**
     * Private, so getInstance is the only way to build one. The handler fields attached here are
     * declared further down but are already set, because Java runs field initializers before the
     * constructor body.
     */
    private SongPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        clearPlayerListeners();
        attachPlayerListeners();
    }

    /**
     * The unsynchronized check avoids locking on every call; the second check inside the lock
     * stops two threads that both saw null from building two players.
     */
    public static SongPlayer getInstance() {
        if (instance == null) {
            synchronized (SongPlayer.class) {
                if (instance == null) {
                    instance = new SongPlayer();
                }
            }
        }
        return instance;
    }

    private void clearPlayerListeners() {
        // 监听器置为空
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnSeekCompleteListener(null);
        mediaPlayer.setOnInfoListener(null);
        mediaPlayer.setOnBufferingUpdateListener(null);
    }

    private void attachPlayerListeners() {
        // 增加监听事件
        mediaPlayer.setOnPreparedListener(preparedHandler);
        mediaPlayer.setOnCompletionListener(completionHandler);
        mediaPlayer.setOnErrorListener(errorHandler);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteHandler);
        mediaPlayer.setOnInfoListener(infoHandler);
        mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateHandler);
    }

    /**
     * A null source counts as remote and any path beginning with "/" counts as local:
     * "/sdcard/a.mp3" is local, an http URL is remote. Local sources are treated as fully buffered
     * once prepared.
     */
    public boolean isRemote() {
        return mDataSource == null ? true : !mDataSource.startsWith("/");
    }

    /**
     * The reset runs only when not idle, because the MediaPlayer must be back in its idle state
     * before it accepts a new source.
     */
    public void play(String source, String songHash, int songType, long fileSize) {
        setPendingKey(null);
        if (!idle) {
            reset();
        }
        setDataSource(source, songHash, songType, fileSize);
        prepare();
    }

    public void setDataSource(String source, String songHash, int songType, long fileSize) {
        AppLog.debug("free_flow", "FxSongPlayController: setDataSource: dataSource = " + source);
        // With a mobile connection and free flow enabled, the URL is swapped for a proxy path; if
        // the proxy yields an empty or null path, the original source is kept.
        if (shouldUseProxy(source)) {
            String proxyPath = buildProxyPath(source, fileSize);
            AppLog.debug("free_flow", "FxSongPlayController: setDataSource: proxyPath = " + proxyPath);
            if (!TextUtils.isEmpty(proxyPath)) {
                source = proxyPath;
            }
        }
        // The stored source may be the rewritten proxy path, so getDataSource and
        // isCurrentDataSource compare against that rather than the caller's URL.
        mDataSource = source;
        mSongHash = songHash;
        mSongType = songType;
        try {
            // An empty source leaves the MediaPlayer without a source, while the song hash and
            // type are still recorded.
            if (!TextUtils.isEmpty(source)) {
                mediaPlayer.setDataSource(source);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reset();
            mPlayState = STATE_ERROR;
            if (errorListener != null) {
                errorListener.onPlayerError(SongPlayer.this, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    /**
     * Resets only when both hash and type match the current song, so a caller ending a song that
     * was already replaced does not cut off the new one. TextUtils.equals treats two nulls as
     * equal, so (null, 0) matches a player with no song.
     */
    public void stopIfCurrent(String songId, int songType) {
        if (TextUtils.equals(songId, getSongHash()) && songType == getSongType()) {
            setPendingKey(null);
            reset();
        }
    }

    public String getDataSource() {
        return mDataSource;
    }

    public String getSongHash() {
        return mSongHash;
    }

    public int getSongType() {
        return mSongType;
    }

    public void prepare() {
        AppLog.debug(TAG, "prepareAsync()");
        try {
            // Flags are cleared before prepareAsync so a stale mPrepared cannot let
            // getCurrentPosition or pause act on an unprepared player. idle turns false even if
            // prepareAsync throws.
            mPrepared = false;
            mPaused = false;
            idle = false;

            mediaPlayer.prepareAsync();
            // Set only after prepareAsync returns; if it throws, the catch leaves mPlayState
            // unchanged and onPrepareRequested is not sent.
            mPlayState = STATE_PREPARING;

            if(preparedListener != null) {
                preparedListener.onPrepareRequested();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no state check here. The prepared handler calls this automatically, and callers use
     * it to resume after pause() or stop(). If MediaPlayer.start throws, state and listeners are
     * left untouched.
     */
    public void start() {
        AppLog.debug(TAG, "start()");
        try {
            mediaPlayer.start();
            mPaused = false;
            mPlayState = STATE_PLAYING;

            if (playbackListener != null) {
                playbackListener.onPlayStart(mDataSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        AppLog.debug(TAG, "pause()");
        try {
            // The MediaPlayer is paused only when it is actually playing, but mPaused is set
            // regardless. Called during preparation, this makes the prepared handler skip its
            // automatic start.
            if (isPrepared() && isPlaying()) {
                mediaPlayer.pause();
            }
            mPaused = true;
            mPlayState = STATE_PAUSED;

            if(playbackListener != null) {
                playbackListener.onPlayPause(mDataSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void stop() {
        AppLog.debug(TAG, "stop()");
        try {
            // Pausing and seeking to 0 instead of MediaPlayer.stop keeps the player prepared. A
            // later start() then replays from the beginning without another prepare, and mPrepared
            // stays true.
            if (isPrepared()) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
            mPlayState = STATE_STOPPED;
            mPaused = false;

            if (playbackListener != null) {
                playbackListener.onPlayStop(mDataSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        AppLog.debug(TAG, "reset()");
        // Stopping first means the playback listener gets onPlayStop for a song that was audibly
        // playing.
        if (isPrepared() && isPlaying()) {
            stop();
        }

        mPlayState = STATE_IDLE;
        mediaPlayer.reset();
        mPrepared = false;
        mPaused = false;
        idle = true;
        pendingKey = null;
        // The listener receives the outgoing song's hash and type, so this call has to stay before
        // those fields are cleared below.
        if (dataSourceListener != null) {
            dataSourceListener.onDataSourceChanged(mSongHash, mSongType);
        }

        mSongHash = null;
        mSongType = 0;
        mDataSource = null;
    }

    public void release() {
        AppLog.debug(TAG, "release()");
        if (!idle) {
            reset();
        }

        // After this the MediaPlayer cannot be reused. Because instance becomes null, callers must
        // call getInstance() again rather than keep this object.
        mediaPlayer.release();

        clearPlayerListeners();
        setDataSourceListener(null);
        // Clears every callback that setAllListeners covers; the data source listener is cleared
        // on the line before, since PlayerCallbacks does not include it.
        setAllListeners(null);
        mDataSource = null;
        mPlayState = STATE_STOPPED;
        instance = null;
    }

    public void seekTo(int position) {
        AppLog.debug(TAG, "seekTo msec = " + position);
        try {
            // Seeking beyond the buffered range marks the player unseekable until the next
            // prepare. With 100000 ms buffered, seekTo(150000) sets seekable to false, while
            // seekTo(80000) leaves it as it was.
            if (position > mBufferedMs) {
                seekable = false;
            }
            mediaPlayer.seekTo(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPendingKey(String pendingKey) {
        this.pendingKey = pendingKey;
    }

    public String getPendingKey() {
        return pendingKey;
    }

    /**
     * An empty or null key never matches, even when pendingKey is also null.
     */
    public boolean matchesPendingKey(String key) {
        return !TextUtils.isEmpty(key) && TextUtils.equals(pendingKey, key);
    }

    /**
     * Compares against the stored source, which may be a proxy path rather than the original URL.
     */
    public boolean isCurrentDataSource(String dataSource) {
        return !TextUtils.isEmpty(dataSource) && TextUtils.equals(dataSource, getDataSource());
    }

    /**
     * Set back to true by the prepared handler and cleared by a seekTo past the buffered range.
     */
    private boolean seekable = true;

    public boolean isSeekable() {
        return seekable;
    }

    public int getPlayState() {
        return mPlayState;
    }

    /**
     * Any exception from MediaPlayer.isPlaying is swallowed and reported as not playing.
     */
    public boolean isPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (Exception e) {

        }
        return false;
    }

    public int getDurationMs() {
        return mDurationMs;
    }

    /**
     * Returns 0 until the player is prepared, and 0 when the MediaPlayer throws.
     */
    public int getCurrentPosition() {
        int ret = 0;
        try {
            if (mPrepared) {
                ret = mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public int getBufferedMs() {
        return mBufferedMs;
    }

    private MediaPlayer.OnBufferingUpdateListener bufferingUpdateHandler = new MediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            AppLog.debug(TAG, "onBufferingUpdate percent = " + percent);
            // Converts the percentage into milliseconds of the duration read in the prepared
            // handler: 30 percent of 240000 ms gives 72000 ms. Before preparation mDurationMs is
            // 0, so the result is 0.
            mBufferedMs = (int) ((percent * 1.0 / 100) * mDurationMs);
            // mBufferedMs is updated on every callback, but listeners hear about it only once the
            // player is prepared.
            if (bufferingListener != null && isPrepared()) {
                bufferingListener.onPlayerBufferingUpdate(SongPlayer.this, percent);
            }
        }
    };

    private MediaPlayer.OnCompletionListener completionHandler = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            AppLog.debug(TAG, "onCompletion");
            // Only the state becomes idle; idle, mPrepared and the source are kept, so the next
            // play() still calls reset() and start() can replay the song.
            mPlayState = STATE_IDLE;
            if (completionListener != null) {
                completionListener.onPlayerCompletion(SongPlayer.this);
            }
            if (playbackListener != null) {
                playbackListener.onPlayCompleted(mDataSource);
            }
        }
    };

    private MediaPlayer.OnErrorListener errorHandler = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            AppLog.debug(TAG, "onError what = " + what + ", extra = " + extra);
            mPlayState = STATE_ERROR;
            mPrepared = false;
            if (errorListener != null) {
                errorListener.onPlayerError(SongPlayer.this, what, extra);
            }
            // Returning false tells MediaPlayer the error was not handled, and by the Android
            // contract it then calls the completion handler, which moves mPlayState on to
            // STATE_IDLE.
            return false;
        }
    };

    private MediaPlayer.OnPreparedListener preparedHandler = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            AppLog.debug(TAG, "onPrepared");
            mPlayState = STATE_INITIALIZED;
            mPrepared = true;
            seekable = true;
            mDurationMs = mediaPlayer.getDuration();
            // A local file is fully on disk, so its buffered length equals its duration and seekTo
            // never marks it unseekable.
            if (!isRemote()) {
                mBufferedMs = mDurationMs;
            }
            // Playback starts before preparedListener runs, so that listener already sees
            // STATE_PLAYING unless pause() was called during preparation.
            if (!mPaused) {
                start();
            }
            if (preparedListener != null) {
                preparedListener.onPlayerPrepared(SongPlayer.this);
            }
        }
    };

    private MediaPlayer.OnInfoListener infoHandler = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            AppLog.debug(TAG, "onInfo what = " + what + ", extra = " + extra);
            // Buffering start and end map to STATE_BUFFERING and STATE_PLAYING; any other info
            // code leaves the state alone but is still forwarded.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                mPlayState = STATE_PLAYING;
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mPlayState = STATE_BUFFERING;
            }
            if (infoListener != null) {
                infoListener.onPlayerInfo(SongPlayer.this, what, extra);
            }
            return false;
        }
    };

    private MediaPlayer.OnSeekCompleteListener seekCompleteHandler = new MediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            AppLog.debug(TAG, "onSeekComplete");
            // A completed seek is taken as evidence that the player is prepared.
            mPrepared = true;
            if (seekListener != null) {
                seekListener.onPlayerSeekComplete(SongPlayer.this);
            }
        }
    };

    // 设置歌曲播放完成监听事件
    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    // 设置歌曲播放遇到错误的监听事件
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    // 设置歌曲准备播放的监听事件
    public void setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    // 设置歌曲播放中重要事件的监听器
    public void setInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    // 设置歌曲的播放位置变化的监听器
    public void setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    // 设置歌曲的播放缓存变化的监听器
    public void setBufferingListener(BufferingListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    // 设置歌曲播放控制的监听器
    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    // 设置播放源变动的监听器
    public void setDataSourceListener(DataSourceListener dataSourceListener) {
        this.dataSourceListener = dataSourceListener;
    }

    /**
     * Installs one object for every callback group except the data source listener; passing null
     * clears them all.
     */
    public void setAllListeners(PlayerCallbacks listener) {
        setBufferingListener(listener);
        setCompletionListener(listener);
        setErrorListener(listener);
        setInfoListener(listener);
        setPreparedListener(listener);
        setSeekListener(listener);
        setBufferingListener(listener);
        setPlaybackListener(listener);
    }

    /**
     * Combines seven listener groups so setAllListeners can take a single implementation;
     * DataSourceListener is not among them.
     */
    public static interface PlayerCallbacks extends BufferingListener, CompletionListener, ErrorListener, InfoListener, PreparedListener,
            SeekListener, PlaybackListener {
    }

    // 歌曲播放完成监听事件
    public static interface CompletionListener {
        void onPlayerCompletion(SongPlayer player);
    }

    // 歌曲播放遇到错误的监听事件
    public static interface ErrorListener {
        void onPlayerError(SongPlayer player, int what, int extra);
    }

    // 歌曲准备播放的监听事件
    public static interface PreparedListener {
        void onPlayerPrepared(SongPlayer player);
        void onPrepareRequested();
    }

    // 歌曲播放中重要事件的监听器
    public static interface InfoListener {
        void onPlayerInfo(SongPlayer player, int what, int extra);
    }

    // 歌曲播放位置变化的监听器
    public static interface SeekListener {
        void onPlayerSeekComplete(SongPlayer player);
    }

    // 歌曲的播放缓存变化的监听器
    public static interface BufferingListener {
        void onPlayerBufferingUpdate(SongPlayer player, int percent);
    }

    // 歌曲播放源发生变动的监听器
    public static interface DataSourceListener {
        void onDataSourceChanged(String songHash, int songType);
    }

    // 歌曲播放控制的监听器
    public static interface PlaybackListener {
        void onPlayStart(String dataSource);
        void onPlayStop(String dataSource);
        void onPlayCompleted(String dataSource);
        void onPlayPause(String dataSource);
    }

    /**
     * 是否使用代理拉流
     */
    private boolean shouldUseProxy(String dataSource) {
        // All three must hold: a non-empty source, a mobile connection and free flow enabled on
        // the shared HTTP requester.
        return !TextUtils.isEmpty(dataSource) && NetworkUtils.isMobileNetwork(AppFacade.getApplication())
                && HttpRequestClient.getSharedRequester().isFreeFlow();
    }

    /**
     * 使用代理拉流
     *
     * @return 代理地址，代理版本过低或地址为空时返回null
     */
    private String buildProxyPath(String dataSource, long fileSize) {
        if (!TextUtils.isEmpty(dataSource)) {
            // When the installed proxy is older than the minimum version, a
            // ProxyDownloadFailedEvent is posted with the hash of the source and code 115. Null is
            // then returned, so setDataSource falls back to the original source.
            if (ProxyManager.getInstance().getProxyVersion() < ProxyManager.getInstance().getMinProxyVersion()) {
                EventBusHelper.getInstance().post(new ProxyDownloadFailedEvent(StringHashUtils.hash(dataSource), 115));
                return null;
            }
            return ProxyManager.getInstance().getProxyPath(dataSource, fileSize);
        }
        return null;
    }
}
