/*
 * Loads the list of playback videos for a room and publishes them as GetPlaybackSuccessEvent
 * posts. In normal mode each loadPlayback call asks TimeMachineMusicProtocol for a page, using
 * nextFetchId as a cursor. It filters entries by available URLs, drops entries already held, works
 * out a start index and offset on the first load, and keeps polling by forwarding a message while
 * the server supplies a timeout. setDanceMode must be called before loadPlayback to send it to the
 * single-video dance endpoint instead. firstFetch and cancelled decide whether failures are
 * reported, and the accumulated playbackList is also scanned when a proxy download fails, to show
 * a one-time toast.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.loading;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.FxBaseHandler;
import com.zaltatro.fanxing.allinone.common.download.ProxyDownloadFailedEvent;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.utils.StringHashUtils;
import com.zaltatro.fanxing.allinone.common.utils.ToastUtils;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.common.utils.GsonUtils;
import com.zaltatro.fanxing.allinone.watch.common.flowdialog.FlowDialogHelper;
import com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom.TimeMachineMusicProtocol;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.DanceVideoEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.PlaybackEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.PlaybackInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.event.GetPlaybackSuccessEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ViewDelegate;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.core.network.http.HttpRequestFactory;
import com.zaltatro.fanxing.media.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 回放获取 Presenter：管理回放数据的获取和补洞逻辑。
 */
public class PlaybackPresenter extends ViewDelegate {

    /**
     * Passed unchanged to the protocol request on every poll, as are sourceId, fetchKey,
     * sourceKey, pageKey and pageNumber below.
     */
    private long roomId;
    private long sourceId;
    private String fetchKey;
    private String sourceKey;
    private String pageKey;
    private int pageNumber;
    /**
     * Caller-supplied start point; when it and startPosition are both zero or less, the first
     * fetch may replace them with values derived from the server's playPosition.
     */
    private int startIndex;
    private long startPosition;

    /**
     * Stays true until a success event has been posted; failures are reported through
     * onFetchFailed only while it is true, so errors during later polling are silent.
     */
    private boolean firstFetch = true;
    /**
     * Paging cursor sent with each request; only overwritten by a non-empty server value, so an
     * empty reply keeps the previous cursor.
     */
    private String nextFetchId;
    /**
     * Delay for the next poll, read by whoever handles the forwarded message through
     * getFetchTimeout; reset to 0 when polling stops or a fetch fails.
     */
    private int fetchTimeout;
    /**
     * Consecutive later polls that returned no videos; a non-empty list resets it, even if every
     * item was a duplicate.
     */
    private int emptyFetchCount = 0;

    /**
     * Created lazily and only appended to; holds every accepted entity across polls for duplicate
     * removal and download-error matching, and dance mode never adds to it.
     */
    private List<PlaybackEntity> playbackList;
    /**
     * Cleared after the first matching download failure of the handled error type, so the toast
     * appears at most once per presenter.
     */
    private boolean showDownloadError = true;
    /**
     * One-way flag: nothing here sets it back to false.
     */
    private boolean cancelled;
    private boolean live;

    // 跳舞模式
    private boolean danceMode;
    private int videoType;

    public PlaybackPresenter(Activity activity, MediaCallback mediaCallback,
                             long roomId, long sourceId, String fetchKey, String sourceKey,
                             String pageKey, int pageNumber, int startIndex, long startPosition) {
        super(activity, mediaCallback);
        this.roomId = roomId;
        this.sourceId = sourceId;
        this.fetchKey = fetchKey;
        this.sourceKey = sourceKey;
        this.pageKey = pageKey;
        this.pageNumber = pageNumber;
        this.startIndex = startIndex;
        this.startPosition = startPosition;
    }

    /**
     * 获取回放数据。
     * <p>
     * 跳舞模式时走跳舞回放 HTTP 接口，否则走 TimeMachineMusicProtocol。
     *
     * @param context activity
     * @param delayTime 延迟时间
     */
    public void loadPlayback(final Context context, int delayTime) {
        // A cancelled presenter issues no further requests.
        if (cancelled) {
            return;
        }

        // 跳舞模式走独立的跳舞回放接口
        if (danceMode) {
            // Dance mode ignores delayTime and the paging cursor.
            loadDancePlayback(context);
            return;
        }

        TimeMachineMusicProtocol timeMachineMusicProtocol = new TimeMachineMusicProtocol(getActivity());
        timeMachineMusicProtocol.requestCurrentMusic(context, roomId, sourceId, fetchKey,
                sourceKey, pageKey, pageNumber, nextFetchId, delayTime, new HttpCallbacks.ObjectCallback<PlaybackInfo>() {

                    @Override
                    public void onObjectResult(PlaybackInfo playbackInfo) {
                        if (isHostInvalid()) {
                            return;
                        }

                        if (playbackInfo != null) {
                            // Reflects the latest response; only a liveStatus of 1 counts as live.
                            live = playbackInfo.liveStatus == 1;
                            List<PlaybackEntity> list = playbackInfo.video;
                            if (!TextUtils.isEmpty(playbackInfo.nextFetchId)) {
                                nextFetchId = playbackInfo.nextFetchId;
                            }

                            if (list != null && !list.isEmpty()) {
                                boolean isVertical = LiveRoomState.isVerticalPlayback();
                                // Filtering runs before duplicate removal, so it may blank
                                // horizontalFileUrl on entries that are then dropped as
                                // duplicates.
                                filterByUrl(list, isVertical);

                                if (playbackList == null) {
                                    playbackList = new ArrayList<>();
                                }
                                // 去重
                                list.removeAll(playbackList);

                                // Nothing is posted when every returned entry was already held,
                                // yet emptyFetchCount is still reset.
                                if (!list.isEmpty()) {
                                    int timeOffset = playbackInfo.playPosition;
                                    // Start-point example: durations 30000, 20000, 40000 and
                                    // offset 45000 give 45000 ≥ 30000 (index 1, offset 15000),
                                    // then 15000 < 20000 stops, so startIndex 1, startPosition
                                    // 15000.
                                    if (firstFetch && startIndex <= 0 && startPosition <= 0 && timeOffset > 0) {
                                        // 根据服务器时间偏移量计算起始位置
                                        int currentPosition = 0;
                                        for (PlaybackEntity playbackEntity : list) {
                                            int duration = playbackEntity.getDuration(isVertical);
                                            if (timeOffset < duration) {
                                                break;
                                            }
                                            currentPosition++;
                                            timeOffset -= duration;
                                        }
                                        // If the offset runs past all items, for example 100000
                                        // against a total of 90000, currentPosition equals the
                                        // size and playback starts at the last item from 0.
                                        if (currentPosition < list.size()) {
                                            startIndex = currentPosition;
                                            startPosition = timeOffset;
                                        } else {
                                            startIndex = list.size() - 1;
                                            startPosition = 0;
                                        }
                                    }

                                    // 发送获取成功事件
                                    LiveRoomState.setPlaybackSourceId((int) sourceId);
                                    // Only the new, non-duplicate entries are appended, and the
                                    // event carries just this batch.
                                    playbackList.addAll(list);
                                    EventBusHelper.getInstance().post(
                                            new GetPlaybackSuccessEvent(list, firstFetch, startIndex, startPosition));
                                    firstFetch = false;
                                }
                                emptyFetchCount = 0;
                            } else {
                                // An empty first page ends the load at once with no polling.
                                if (firstFetch) {
                                    onFetchFailed();
                                    return;
                                }
                                emptyFetchCount++;
                            }

                            // Polling continues only with a positive server timeout, fewer than 5
                            // consecutive empty polls and no cancel; the fifth empty poll in a row
                            // stops it.
                            if (playbackInfo.nextFetchTimeout > 0 && emptyFetchCount < 5 && !cancelled) {
                                fetchTimeout = playbackInfo.nextFetchTimeout;
                                forwardMessage(FxBaseHandler.obtainMessage(1116));
                            } else {
                                fetchTimeout = 0;
                                // Reaching here still on the first fetch means this response
                                // posted nothing, for example when every item was filtered or
                                // already held.
                                if (firstFetch) {
                                    onFetchFailed();
                                }
                            }
                        } else {
                            if (firstFetch) {
                                onFetchFailed();
                            }
                        }
                    }

                    @Override
                    public void onNetworkError() {
                        // Network and server errors after the first success are ignored and do not
                        // reschedule polling.
                        if (firstFetch) {
                            onFetchFailed();
                        }
                    }

                    @Override
                    public void onFailure2(Integer errorCode, String errorMsg) {
                        if (firstFetch) {
                            onFetchFailed();
                        }
                    }
                });
    }

    private void onFetchFailed() {
        // Leaves firstFetch untouched, so a later call can still succeed; the failure message is
        // withheld once cancelled.
        fetchTimeout = 0;
        if (!cancelled) {
            forwardMessage(obtainMessage(1113));
        }
    }

    /**
     * 获取补洞请求延迟时间。
     *
     * @return 补洞延迟
     */
    public int getFetchTimeout() {
        return fetchTimeout;
    }

    /**
     * 获取当前 fetchKey。
     *
     * @return fetchKey
     */
    public String getFetchKey() {
        return fetchKey;
    }

    /**
     * 取消获取。
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * 是否已取消。
     *
     * @return true 表示已取消
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * 是否在直播中（不是回放）。
     *
     * @return true 表示直播中
     */
    public boolean isLive() {
        return live;
    }

    /**
     * 是否已获取过数据。
     *
     * @return true 表示已获取
     */
    public boolean hasFetched() {
        // True once any success event has been posted, in either mode.
        return !firstFetch;
    }

    // ===== 跳舞模式 =====

    /**
     * 设置跳舞模式。
     *
     * @param danceMode 是否跳舞模式
     * @param videoType 视频类型
     */
    public void setDanceMode(boolean danceMode, int videoType) {
        // Only read when loadPlayback runs, so a change takes effect on the next call.
        this.danceMode = danceMode;
        this.videoType = videoType;
    }

    /**
     * 是否跳舞模式。
     *
     * @return true 表示跳舞模式
     */
    public boolean isDanceMode() {
        return danceMode;
    }

    /**
     * 跳舞模式回放加载：走独立的 HTTP 接口获取跳舞回放视频。
     * 跳舞回放每次只返回一个视频，不需要补洞。
     *
     * @param context activity
     */
    private void loadDancePlayback(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        // The type parameter is sent only for a positive videoType.
        if (videoType > 0) {
            params.put("type", videoType);
        }
        params.put("roomId", String.valueOf(roomId));
        params.put("deviceId", AppFacade.getDeviceId());
        HttpRequestFactory.newRequest()
                .url("https://video.service.example/timemachine/web/video/music/room/video")
                .configKey(HttpConfigKeys.DANCE_ROOM_VIDEO)
                .params(params)
                .execute(new NetworkCallbacks.DataCallback<DanceVideoEntity>() {
                    @Override
                    public void onSuccess(DanceVideoEntity danceVideoEntity) {
                        if (isHostInvalid()) {
                            return;
                        }

                        if (danceVideoEntity == null) {
                            // A null body is routed through onFail so it is handled like a server
                            // error.
                            onFail(200002, "数据异常");
                            return;
                        }

                        // 跳舞模式：将 DanceVideoEntity 转换为 PlaybackEntity
                        PlaybackEntity entity = toPlaybackEntity(danceVideoEntity);

                        if (entity != null) {
                            // Dance playback is always flagged live, unlike normal mode, which
                            // takes the flag from the response.
                            live = true;
                            LiveRoomState.setPlaybackSourceId((int) sourceId);
                            List<PlaybackEntity> list = new ArrayList<>();
                            list.add(entity);
                            EventBusHelper.getInstance().post(
                                    new GetPlaybackSuccessEvent(list, firstFetch, startIndex, startPosition));
                            firstFetch = false;
                        }

                        // 跳舞模式每次只返回一个视频，没有补洞逻辑
                        if (firstFetch) {
                            // firstFetch is still true only if this call posted nothing and no
                            // earlier call did.
                            onFetchFailed();
                        }
                    }

                    @Override
                    public void onFail(Integer errorCode, String errorMsg) {
                        if (isHostInvalid()) {
                            return;
                        }
                        if (firstFetch) {
                            onFetchFailed();
                        }
                    }

                    @Override
                    public void onNetworkError() {
                        // Going through onFail keeps the host-validity check and the
                        // first-fetch-only failure report.
                        onFail(600001, "当前没有网络,请检查网络设置");
                    }
                });
    }

    /**
     * 将跳舞视频实体转换为回放实体。
     *
     * @param danceVideo 跳舞视频实体
     * @return 转换后的回放实体
     */
    private PlaybackEntity toPlaybackEntity(DanceVideoEntity danceVideo) {
        // Always returns a new entity; a missing horizontal or vertical item leaves that side's
        // fields at their defaults.
        PlaybackEntity entity = new PlaybackEntity();
        if (danceVideo != null) {
            DanceVideoEntity.VideoItem h = danceVideo.videoH;
            DanceVideoEntity.VideoItem v = danceVideo.videoV;
            if (h != null) {
                // The dance durations are multiplied by 1000, so 15 becomes 15000.
                entity.horizontalDuration = h.duration * 1000;
                entity.horizontalFileUrl = h.playUrl;
            }
            if (v != null) {
                entity.verticalDuration = v.duration * 1000;
                entity.verticalFileUrl = v.playUrl;
            }
            // The id is a hash of the whole serialised dance entity, so identical payloads yield
            // the same id.
            entity.videoId = StringHashUtils.hash(GsonUtils.toJsonString(danceVideo));
        }
        return entity;
    }

    /**
     * 按 URL 可用性过滤回放列表。
     *
     * @param list 回放列表
     * @param isVertical 是否竖向模式
     */
    private void filterByUrl(List<PlaybackEntity> list, boolean isVertical) {
        if (list == null || list.isEmpty()) {
            return;
        }

        boolean hasUrl = false;
        // Vertical example: if any entry has a vertical URL, entries lacking one are removed; if
        // none do, entries lacking a horizontal URL are removed. Null entries are kept in both
        // cases.
        if (isVertical) {
            for (PlaybackEntity entity : list) {
                if (entity != null && !TextUtils.isEmpty(entity.verticalFileUrl)) {
                    hasUrl = true;
                    break;
                }
            }
            Iterator<PlaybackEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                PlaybackEntity entity = iterator.next();
                if (hasUrl) {
                    if (entity != null && TextUtils.isEmpty(entity.verticalFileUrl)) {
                        iterator.remove();
                    }
                } else if (entity != null && TextUtils.isEmpty(entity.horizontalFileUrl)) {
                    iterator.remove();
                }
            }
        } else {
            // The first non-null entry that has any URL decides: a horizontal URL sets hasUrl,
            // while a vertical-only entry stops the scan with hasUrl false.
            for (PlaybackEntity entity : list) {
                if (entity == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(entity.horizontalFileUrl)) {
                    hasUrl = true;
                    break;
                }
                if (!TextUtils.isEmpty(entity.verticalFileUrl)) {
                    break;
                }
            }
            Iterator<PlaybackEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                PlaybackEntity entity = iterator.next();
                if (hasUrl) {
                    if (entity != null && TextUtils.isEmpty(entity.horizontalFileUrl)) {
                        iterator.remove();
                    }
                } else if (entity == null || !TextUtils.isEmpty(entity.verticalFileUrl)) {
                    if (entity != null) {
                        entity.horizontalFileUrl = "";
                    }
                } else {
                    iterator.remove();
                }
            }
        }
    }

    // ===== 下载错误处理 =====

    public void onEventMainThread(ProxyDownloadFailedEvent event) {
        // Events before the first normal-mode page, or in dance mode, find no list and are
        // ignored.
        if (isHostInvalid() || event == null || playbackList == null) {
            return;
        }

        if (!showDownloadError) {
            return;
        }

        Iterator<PlaybackEntity> iterator = playbackList.iterator();
        while (iterator.hasNext()) {
            PlaybackEntity entity = iterator.next();
            // The event key is compared with the formatted URL for the current orientation, and
            // the scan stops at the first matching entry.
            if (entity != null && event.key.equals(FlowDialogHelper.formatText(
                    entity.getFileUrl(LiveRoomState.isVerticalPlayback())))) {
                // Only this error type shows the toast; a match with any other type still ends the
                // scan without a toast.
                if (event.errorType == 115) {
                    ToastUtils.showToast(getActivity(),
                            getActivity().getString(R.string.proxy_download_failed_tip));
                    showDownloadError = false;
                }
                break;
            }
        }
    }

    /**
     * No refresh work is needed; new data arrives only through loadPlayback.
     */
    @Override
    public void onRefresh() {}
}
