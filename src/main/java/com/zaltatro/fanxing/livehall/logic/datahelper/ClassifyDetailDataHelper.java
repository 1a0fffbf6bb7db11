/*
 * Builds one ListRequest per call: page() sets the page, page size and sort shared by every kind,
 * then each method adds its own filters. The request is sent to the URL stored under that kind's
 * config key and parsed into that kind's class. ListRequest posts the result, or the failure, to
 * the handler given to the constructor. Each method returns right after sending.
 */
package com.zaltatro.fanxing.livehall.logic.datahelper;

import android.content.Context;
import android.os.Handler;

import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.imp.classify.SGroupRoomList;
import com.zaltatro.fanxing.pro.imp.classify.SRoomAreaList;
import com.zaltatro.fanxing.pro.imp.classify.SRoomLevelList;
import com.zaltatro.fanxing.pro.imp.classify.SRoomStyleList;
import com.zaltatro.fanxing.pro.imp.classify.SRoomTypeList;

/**
 * Loads the pages of a live-hall category by its kind: featured (260/261), star level
 * (262/263), style (264/265), area (272/273), all (276/277) and original (278/279). Pages hold
 * 50 rooms; sort picks the order.
 */
public class ClassifyDetailDataHelper {

    /**
     * Sent as "pageSize" for every category kind.
     */
    public static final int PAGE_SIZE = 50;

    private final Context context;
    private final Handler handler;

    public ClassifyDetailDataHelper(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * A fresh request per call keeps one kind's filters out of another's. Callers add their
     * filters after these shared parameters.
     */
    private ListRequest page(int page, int sort) {
        ListRequest request = new ListRequest(context);
        request.put("page", page);
        request.put("pageSize", PAGE_SIZE);
        request.put("sort", sort);
        return request;
    }

    public void requestFeatured(int page, String tag, int typeId, int sort) {
        ListRequest request = page(page, sort);
        request.put("tag", tag);
        // Only the featured kind sends a "tag" in addition to "cid".
        request.put("cid", typeId);
        request.send(FxConfigKeys.GROUP_ROOM_LIST, null, SGroupRoomList.class, handler, 260, 261);
    }

    public void requestStarLevel(int page, int typeId, int sort) {
        ListRequest request = page(page, sort);
        request.put("cid", typeId);
        request.send(FxConfigKeys.LEVEL_ROOM_LIST, null, SRoomLevelList.class, handler, 262, 263);
    }

    public void requestStyle(int page, int typeId, int sort) {
        ListRequest request = page(page, sort);
        request.put("cid", typeId);
        request.send(FxConfigKeys.STYLE_ROOM_LIST, null, SRoomStyleList.class, handler, 264, 265);
    }

    public void requestArea(int page, int positionId, int areaCode, int sort) {
        ListRequest request = page(page, sort);
        // The area kind filters by "positionId" and "areaCode" instead of "cid".
        request.put("positionId", positionId);
        request.put("areaCode", areaCode);
        request.send(FxConfigKeys.AREA_ROOM_LIST, null, SRoomAreaList.class, handler, 272, 273);
    }

    public void requestAll(int page, int typeId) {
        // The all kind always sends sort 1 and takes no sort argument.
        ListRequest request = page(page, 1);
        request.put("cid", typeId);
        request.send(FxConfigKeys.TYPE_ROOM_LIST, null, SRoomTypeList.class, handler, 276, 277);
    }

    public void requestOriginal(int page, int sort) {
        ListRequest request = page(page, sort);
        // Shares the config key and class with requestAll, but sends "isOriginal" 1 instead of a
        // "cid". Its own codes, 278 and 279, let the handler tell the two answers apart.
        request.put("isOriginal", 1);
        request.send(FxConfigKeys.TYPE_ROOM_LIST, null, SRoomTypeList.class, handler, 278, 279);
    }
}
