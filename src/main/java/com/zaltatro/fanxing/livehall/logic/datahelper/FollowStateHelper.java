/*
 * A process-wide singleton that holds the application context. Each public request builds a GET
 * BaseProtocol, with the rank ones putting the rank type as "type". The private request() then
 * parses the raw body with Gson into the Type it is given and hands the result to a DataCallback.
 * Parse failures become code 200001, and protocol failures keep their own code and message. The
 * new-star rank goes through NewStarRankProtocol and its listener instead. The rich tips pass
 * through a DataCallback that forwards to a NetworkCallbacks.DataCallback.
 */
package com.zaltatro.fanxing.livehall.logic.datahelper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.sdk.user.follow.entity.FollowStateModel;
import com.zaltatro.fanxing.livehall.logic.DataCallback;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.pro.imp.rank.AbsStarInfoList;
import com.zaltatro.fanxing.pro.imp.rank.NewStarRankProtocol;
import com.zaltatro.fanxing.pro.imp.rank.RankListCallback;
import com.zaltatro.fanxing.pro.imp.rank.RichTipsDto;
import com.zaltatro.fanxing.pro.imp.rank.SPop;
import com.zaltatro.fanxing.pro.imp.rank.SRich;
import com.zaltatro.fanxing.pro.imp.rank.SSong;
import com.zaltatro.fanxing.pro.imp.rank.SStar;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Loads the rank lists (rankType: 0 day, 1 week, 2 month...) and the viewer's follow state of
 * the listed users.
 */
public class FollowStateHelper {

    public static final String STAR_RANK_URL = "http://rank.example/mfx/rank/star";
    public static final String RICH_RANK_URL = "http://rank.example/mfx/rank/rich";
    public static final String POP_RANK_URL = "http://rank.example/mfx/rank/pop";
    public static final String SONG_RANK_URL = "http://rank.example/mfx/rank/song";
    public static final String RICH_TIPS_URL = "http://rank.example/mfx/rank/richTips";
    public static final String FOLLOW_STATES_URL = "http://show.example/mfx/follow/states";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static FollowStateHelper instance;
    private final Context context;

    private FollowStateHelper(Context context) {
        // Holding the application context keeps the singleton from holding on to whichever
        // Activity asks first. Contexts passed on later getInstance calls are ignored.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized, so that concurrent first calls still create only one instance.
     */
    public static synchronized FollowStateHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FollowStateHelper(context);
        }
        return instance;
    }

    public void requestStarRank(int rankType, boolean isKumao, DataCallback<List<SStar.StarVO>> callback) {
        BaseProtocol p = protocol(rankType);
        // The boolean is sent as 1 or 0.
        p.put("isKumao", isKumao ? 1 : 0);
        // The anonymous TypeToken subclass keeps the generic list type at runtime for Gson.
        request(p, STAR_RANK_URL, new TypeToken<List<SStar.StarVO>>() {}.getType(), callback);
    }

    public void requestRichRank(int rankType, DataCallback<List<SRich.RichVO>> callback) {
        request(protocol(rankType), RICH_RANK_URL, new TypeToken<List<SRich.RichVO>>() {}.getType(), callback);
    }

    public void requestPopRank(int rankType, DataCallback<List<SPop.PopVO>> callback) {
        request(protocol(rankType), POP_RANK_URL, new TypeToken<List<SPop.PopVO>>() {}.getType(), callback);
    }

    public void requestSongRank(int rankType, DataCallback<List<SSong.SongVO>> callback) {
        request(protocol(rankType), SONG_RANK_URL, new TypeToken<List<SSong.SongVO>>() {}.getType(), callback);
    }

    public void requestNewStarRank(int rankType, RankListCallback.Listener<AbsStarInfoList> listener) {
        // Bypasses request(), so the 200001 mapping for parse errors does not apply to this call.
        new NewStarRankProtocol(context).request(rankType, listener);
    }

    /** Asks the follow state of each user id; an empty list asks nothing. */
    public void requestFollowStates(List<Long> userIds, DataCallback<List<FollowStateModel>> callback) {
        // For a null or empty list, the callback is never called, neither onSuccess nor onFail.
        if (userIds == null || userIds.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (Long id : userIds) {
            // The separator goes in only once the builder is non-empty, so the ids 12, 34, 56
            // become "12,34,56".
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        BaseProtocol p = new BaseProtocol(context);
        p.setGetMethod(true);
        p.put("userIds", ids.toString());
        request(p, FOLLOW_STATES_URL, new TypeToken<List<FollowStateModel>>() {}.getType(), callback);
    }

    public void requestRichTips(final NetworkCallbacks.DataCallback<RichTipsDto> callback) {
        BaseProtocol p = new BaseProtocol(context);
        p.setGetMethod(true);
        // A plain Class works as the Type here, so the body is parsed as a single object rather
        // than a list.
        request(p, RICH_TIPS_URL, RichTipsDto.class, new DataCallback<RichTipsDto>() {
            @Override
            public void onSuccess(RichTipsDto data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                callback.onFail(errorCode, errorMessage);
            }
        });
    }

    /**
     * Shared setup for the four rank lists: GET, with the rank type as "type".
     */
    private BaseProtocol protocol(int rankType) {
        BaseProtocol p = new BaseProtocol(context);
        p.setGetMethod(true);
        p.put("type", rankType);
        return p;
    }

    /**
     * T is not checked against type, so callers must pass a Type that matches their callback.
     */
    private <T> void request(BaseProtocol p, String url, final Type type, final DataCallback<T> callback) {
        p.request(null, url, new ProtocolCallback<String>(String.class) {
            @Override
            public void onSuccess(String data, long time) {
                T result;
                try {
                    // Gson returns null for an empty body, and that null reaches onSuccess.
                    result = new Gson().fromJson(data, type);
                } catch (RuntimeException e) {
                    // A malformed body is reported as code 200001 with the exception message.
                    callback.onFail(200001, e.getMessage());
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                callback.onFail(code, msg);
            }
        });
    }
}
