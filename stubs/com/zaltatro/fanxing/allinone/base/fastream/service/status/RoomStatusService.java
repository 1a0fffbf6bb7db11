package com.zaltatro.fanxing.allinone.base.fastream.service.status;

import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.allinone.base.fastream.entity.LiveState;
import com.zaltatro.fanxing.allinone.base.fastream.entity.RoomStatus;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.RoomStatusProtocol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/* Stand-in for the maker's FAStream player SDK: room status, one room or a batch, asked through
 * the module's own RoomStatusProtocol; the last answer per room is kept as the cache. */
public class RoomStatusService {
    private final Map<Long, RoomStatus> cache = new ConcurrentHashMap<>();

    public void requestRoomStatus(final long roomId, final Callback callback) {
        new RoomStatusProtocol(AppContextHolder.getContext()).requestStatus(roomId,
                new RoomStatusProtocol.RoomStatusListener() {
            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure(roomId);
                }
            }

            @Override
            public void onStatus(int status) {
                RoomStatus roomStatus = new RoomStatus();
                roomStatus.roomId = (int) roomId;
                roomStatus.status = status;
                roomStatus.liveStatus = status;
                cache.put(roomId, roomStatus);
                if (callback != null) {
                    callback.onSuccess(roomId, roomStatus, (LiveState) null, false);
                }
            }
        });
    }

    /** Asks each room and answers once, when every room has answered. */
    public void batchGetRoomStatus(final List<Integer> roomIds, final Callback callback) {
        final List<RoomStatus> result = new ArrayList<>();
        final int[] pending = {roomIds.size()};
        for (Integer roomId : roomIds) {
            requestRoomStatus(roomId, new Callback() {
                @Override
                public void onSuccess(long rid, RoomStatus status, LiveState liveState, boolean cached) {
                    result.add(status);
                    done();
                }

                @Override
                public void onFailure(long rid) {
                    done();
                }

                private void done() {
                    if (--pending[0] > 0 || callback == null) {
                        return;
                    }
                    if (result.isEmpty()) {
                        callback.onNetworkError(roomIds);
                    } else {
                        callback.onSuccess(roomIds, result);
                    }
                }
            });
        }
    }

    public RoomStatus getCachedRoomStatus(long roomId) {
        return cache.get(roomId);
    }

    /** The cached status of the room, -1 when there is none. */
    public int getCachedStatus(long roomId) {
        RoomStatus status = cache.get(roomId);
        return status == null ? -1 : status.status;
    }

    public interface Callback {
        default void onSuccess(long roomId, RoomStatus status, LiveState liveState, boolean cached) {
        }

        default void onFailure(long roomId) {
        }

        default void onError(long roomId, Integer errorCode, String errorMsg) {
        }

        default void onSuccess(List<Integer> roomIds, List<RoomStatus> statuses) {
        }

        default void onFail(List<Integer> roomIds, Integer code, String msg) {
        }

        default void onNetworkError(List<Integer> roomIds) {
        }
    }
}
