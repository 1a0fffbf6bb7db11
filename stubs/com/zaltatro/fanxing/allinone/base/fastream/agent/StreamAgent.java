package com.zaltatro.fanxing.allinone.base.fastream.agent;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.StreamPlayer;
import com.zaltatro.fanxing.allinone.base.fastream.control.quality.QualitySwitcher;
import com.zaltatro.fanxing.allinone.base.fastream.control.room.RoomStreamController;
import com.zaltatro.fanxing.allinone.base.fastream.core.info.StreamInfoService;
import com.zaltatro.fanxing.allinone.base.fastream.core.line.LineService;
import com.zaltatro.fanxing.allinone.base.fastream.core.message.proxy.MessageProxy;
import com.zaltatro.fanxing.allinone.base.fastream.core.provider.StreamProviders;
import com.zaltatro.fanxing.allinone.base.fastream.core.switcher.StreamSwitcher;
import com.zaltatro.fanxing.allinone.base.fastream.service.status.RoomStatusService;
import com.zaltatro.fanxing.allinone.base.fastream.service.stream.StreamInfoFetcher;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfoCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/* Stand-in for the maker's FAStream player SDK entry point (the callers' FAStreamAgent,
 * FaStreamAgent and StreamAgent): builds the stand-in players, keeps their listeners, and hands
 * out the SDK's services. Stream addresses and room status go through the module's own
 * protocols; player events are posted on the main thread. */
public class StreamAgent {
    private static final String TAG = "FAStream";
    private static final StreamAgent INSTANCE = new StreamAgent();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final StreamManager streamManager = new StreamManager();
    private final StreamInfoFetcher streamInfoFetcher = new StreamInfoFetcher();
    private final RoomStatusService roomStatusService = new RoomStatusService();
    private final StreamInfoService streamInfoService = new StreamInfoService(streamInfoFetcher);
    private final QualitySwitcher qualitySwitcher = new QualitySwitcher();
    private final RoomStreamController roomStreamController = new RoomStreamController();
    private final LineService lineService = new LineService();
    private final StreamSwitcher streamSwitcher = new StreamSwitcher();
    private final MessageScheduler messageScheduler = new MessageScheduler();
    private final SwitchMonitor switchMonitor = new SwitchMonitor();
    private final StreamCache streamCache = new StreamCache();
    private final Preloader preloader = new Preloader();
    private final StutterConfig stutterConfig = new StutterConfig();
    private final StateCache stateCache = new StateCache();
    private final StreamMapper streamMapper = new StreamMapper();
    private final StreamInfoView streamInfoView = new StreamInfoView();
    private StreamProviders.ConfigDataSource configDataSource;
    private StreamProviders.DeviceInfoSource deviceInfoSource;
    private StreamProviders.MediaTypeSource mediaTypeSource;
    private StreamProviders.BlockReportListener blockReportListener;

    protected StreamAgent() {
    }

    public static StreamAgent getInstance() {
        return INSTANCE;
    }

    /* The sources the module's stream manager plugs in; the stand-in reads the config source
     * (preloading) and reports no stutter blocks, device or media type queries. */
    public void setConfigDataSource(StreamProviders.ConfigDataSource source) {
        configDataSource = source;
    }

    public void setDeviceInfoSource(StreamProviders.DeviceInfoSource source) {
        deviceInfoSource = source;
    }

    public void setMediaTypeSource(StreamProviders.MediaTypeSource source) {
        mediaTypeSource = source;
    }

    public void setBlockReportListener(StreamProviders.BlockReportListener listener) {
        blockReportListener = listener;
    }

    public StreamBuilder newStreamBuilder() {
        return new StreamBuilder();
    }

    public StreamManager getPlayerManager() {
        return streamManager;
    }

    public ListenerRegistry getListenerRegistry() {
        return streamManager.registry;
    }

    public StreamCache getStreamCache() {
        return streamCache;
    }

    public StreamInfoFetcher getStreamInfoFetcher() {
        return streamInfoFetcher;
    }

    public StreamInfoFetcher getFetcher() {
        return streamInfoFetcher;
    }

    public StreamInfoService getStreamInfoService() {
        return streamInfoService;
    }

    public RoomStatusService getRoomStatusService() {
        return roomStatusService;
    }

    public RoomStatusService getRoomStatusCache() {
        return roomStatusService;
    }

    public RoomStatusService getStatusCache() {
        return roomStatusService;
    }

    public QualitySwitcher getQualitySwitcher() {
        return qualitySwitcher;
    }

    public RoomStreamController getRoomStreamController() {
        return roomStreamController;
    }

    public LineService getLineService() {
        return lineService;
    }

    public StreamSwitcher getStreamSwitcher() {
        return streamSwitcher;
    }

    public MessageScheduler getMessageScheduler() {
        return messageScheduler;
    }

    public SwitchMonitor getSwitchMonitor() {
        return switchMonitor;
    }

    public Preloader getPreloader() {
        return preloader;
    }

    public StutterConfig getStutterConfig() {
        return stutterConfig;
    }

    public StateCache getStateCache() {
        return stateCache;
    }

    public StreamMapper getStreamMapper() {
        return streamMapper;
    }

    public StreamInfoView getStreamInfo() {
        return streamInfoView;
    }

    /** Warms the address of the next room for the given player (room switching), unless the
     * host's config turns preloading off. */
    public void preloadStream(int playerId, long roomId, int layout, boolean autoPlay) {
        if (configDataSource != null && !configDataSource.isPreloadEnabled()) {
            return;
        }
        streamInfoFetcher.requestStreamInfo(roomId, layout, new StreamInfoFetcher.Callback() {
            @Override
            public void onSuccess(long rid, int status, int currentLayout, boolean fromCache) {
                Log.d(TAG, "preloaded room " + rid + " for player " + playerId);
            }

            @Override
            public void onNetworkError(long rid) {
            }

            @Override
            public void onFailure(long rid, Integer errorCode, String errorMsg) {
            }
        });
    }

    public void stopStream(int playerId) {
        StreamPlayer player = streamManager.players.get(playerId);
        if (player != null) {
            player.stopPlay();
        }
    }

    public StreamPlayer getPlayer(int playerId) {
        return streamManager.players.get(playerId);
    }

    public List<StreamManager.Listener> getListeners(int playerId) {
        List<StreamManager.Listener> listeners = streamManager.registry.listeners.get(playerId);
        return listeners == null ? Collections.<StreamManager.Listener>emptyList() : listeners;
    }

    public void releasePlayer(StreamPlayer player) {
        List<StreamManager.Listener> listeners = new ArrayList<>(getListeners(player.getPlayerId()));
        streamManager.players.remove(player.getPlayerId());
        streamManager.registry.listeners.remove(player.getPlayerId());
        for (StreamManager.Listener listener : listeners) {
            listener.onPlayerDetached();
        }
    }

    /** Posts a player event on the main thread. */
    public void schedule(Runnable event) {
        mainHandler.post(event);
    }

    /** The players by id, and the listener interface their events go to. */
    public static class StreamManager {
        private final Map<Integer, StreamPlayer> players = new ConcurrentHashMap<>();
        private final ListenerRegistry registry = new ListenerRegistry();

        /** The id of the player showing the room, 0 when none does. */
        public int getPlayerId(long roomId) {
            for (StreamPlayer player : players.values()) {
                if (player.getRoomId() == roomId) {
                    return player.getPlayerId();
                }
            }
            return 0;
        }

        public interface Listener {
            void onPrepared(long roomId, int playerId, int what, int extra);

            void onFirstFrame(long roomId, int playerId, int streamType);

            void onRenderFinish(long roomId, int playerId);

            void onInfo(long roomId, int playerId, int what, int extra, Object data);

            void onError(long roomId, int playerId, int layout, int what, int extra);

            void onCompletion(long roomId, int playerId);

            void onReconnecting(long roomId, int playerId, int what, int extra);

            void onDetectNewLayout(long roomId, int playerId, int oldLayout, int newLayout);

            void onFreeFlowStatus(long roomId, int playerId, int status);

            void onPlayerDetached();
        }
    }

    public static class ListenerRegistry {
        private final Map<Integer, List<StreamManager.Listener>> listeners = new ConcurrentHashMap<>();

        public void register(int playerId, StreamManager.Listener listener) {
            List<StreamManager.Listener> list = listeners.get(playerId);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                listeners.put(playerId, list);
            }
            if (listener != null && !list.contains(listener)) {
                list.add(listener);
            }
        }

        public void unregister(int playerId, StreamManager.Listener listener) {
            List<StreamManager.Listener> list = listeners.get(playerId);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    public class StreamBuilder {
        private int streamType;
        private StreamManager.Listener listener;

        public StreamBuilder setAutoPlay(boolean autoPlay) {
            return this;
        }

        public StreamBuilder setStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public StreamBuilder setReuse(boolean reuse) {
            return this;
        }

        public StreamBuilder setListener(StreamManager.Listener listener) {
            this.listener = listener;
            return this;
        }

        public StreamPlayer build() {
            StreamPlayer player = new StreamPlayer(streamType);
            streamManager.players.put(player.getPlayerId(), player);
            streamManager.registry.register(player.getPlayerId(), listener);
            return player;
        }
    }

    /** Players kept alive across screens; the stand-in keeps none. */
    public static class StreamCache {
        public StreamPlayer get(Object key) {
            return null;
        }
    }

    /** Holds the host's proxy that turns the native player's info messages into the module's;
     * the stand-in player sends no such messages. */
    public static class MessageScheduler {
        private volatile MessageProxy proxy;

        public void setMessageProxy(MessageProxy proxy) {
            this.proxy = proxy;
        }
    }

    /** Room-switch timing marks; the stand-in logs them. */
    public static class SwitchMonitor {
        public void onPreloadStart(int currentPlayerId, int nextPlayerId) {
            Log.d(TAG, "switch preload start " + currentPlayerId + " -> " + nextPlayerId);
        }

        public void onPreloadVisible(int currentPlayerId, int nextPlayerId) {
            Log.d(TAG, "switch preload visible " + currentPlayerId + " -> " + nextPlayerId);
        }

        public void onSwitchConfirmed(int currentPlayerId, int nextPlayerId) {
            Log.d(TAG, "switch confirmed " + currentPlayerId + " -> " + nextPlayerId);
        }

        public void onSwitchCancelled(int currentPlayerId, int nextPlayerId) {
            Log.d(TAG, "switch cancelled " + currentPlayerId + " -> " + nextPlayerId);
        }

        public void onStreamRequestStart(long roomId, boolean isSwitch) {
            Log.d(TAG, "stream request start " + roomId);
        }

        public void onStreamRequestEnd(long roomId, boolean isSwitch) {
            Log.d(TAG, "stream request end " + roomId);
        }

        public void onLoadStreamStart(long roomId, boolean isSwitch) {
            Log.d(TAG, "load stream start " + roomId);
        }

        public void onRoomStatusReady(long roomId, boolean isSwitch) {
            Log.d(TAG, "room status ready " + roomId);
        }
    }

    /** Prefetches the addresses of the rooms a list shows, into the module's stream cache. */
    public class Preloader {
        public void preload(List<Integer> roomIds) {
            if (roomIds != null && !roomIds.isEmpty()) {
                StreamInfoCache.getInstance().requestStreams(
                        com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder.getContext(),
                        roomIds.size(), roomIds);
            }
        }
    }

    /** Stutter tip settings: the stand-in keeps the old tip logic with tips on. */
    public static class StutterConfig {
        public boolean isNewStutterLogic() {
            return false;
        }

        public boolean isTipEnabled() {
            return true;
        }

        public boolean isReplayFailed() {
            return false;
        }
    }

    /** Per-room request state of the enter chain; the stand-in logs it. */
    public static class StateCache {
        public void markRequesting(long roomId, boolean isSwitch) {
            Log.d(TAG, "state requesting " + roomId);
        }

        public void markLoading(long roomId, boolean isSwitch) {
            Log.d(TAG, "state loading " + roomId);
        }

        public void markCached(long roomId, boolean isSwitch) {
            Log.d(TAG, "state cached " + roomId);
        }

        public void markDone(long roomId, boolean isSwitch) {
            Log.d(TAG, "state done " + roomId);
        }
    }

    /** Room id to stream id: the stand-in uses the room id while an address is known. */
    public class StreamMapper {
        public int getStreamId(int roomId) {
            return streamInfoFetcher.getStreamInfo(roomId) != null ? roomId : 0;
        }
    }

    /** Rates, lines and the current line of a stream, read from its last address answer. */
    public class StreamInfoView {
        public int[] getRates(int streamId) {
            StreamInfo info = streamInfoFetcher.getStreamInfo(streamId);
            if (info == null) {
                return null;
            }
            List<Integer> rates = info.getAvailableRate();
            int[] result = new int[rates == null ? 0 : rates.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = rates.get(i);
            }
            return result;
        }

        public List<Integer> getLines(int streamId) {
            StreamInfo info = streamInfoFetcher.getStreamInfo(streamId);
            if (info == null) {
                return null;
            }
            List<Integer> lines = new ArrayList<>();
            for (int line : info.getAvailableLine()) {
                lines.add(line);
            }
            return lines;
        }

        public int getCurrentLine(int streamId) {
            StreamInfo info = streamInfoFetcher.getStreamInfo(streamId);
            return info == null ? 0 : info.getCurrentLine();
        }
    }
}
