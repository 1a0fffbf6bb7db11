package com.zaltatro.fanxing.livehall.logic.datahelper;

import android.content.Context;
import android.os.Handler;

import com.zaltatro.fanxing.pro.imp.SHistoryList;
import com.zaltatro.fanxing.pro.imp.SRoomAboutMeList;

/**
 * Loads the viewer's own lists by type: "follow" (followed stars), "history" (watched rooms) and
 * "manager" (rooms the viewer manages). A page is posted under the success code given here, a
 * failure under success code + 1.
 */
public class LiveListDataHelper {

    public static final String FOLLOW_URL = "http://show.example/mfx/follow/list";
    public static final String HISTORY_URL = "http://show.example/mfx/history/list";
    public static final String MANAGER_URL = "http://show.example/mfx/manager/list";
    public static final int PAGE_SIZE = 50;

    private final Context context;
    private final Handler handler;
    /**
     * The fail code is successCode + 1, e.g. 40 and 41; the handler must use neither for another
     * message.
     */
    private final int successCode;

    public LiveListDataHelper(Context context, Handler handler, int successCode) {
        this.context = context;
        this.handler = handler;
        this.successCode = successCode;
    }

    public void request(String type, int page) {
        ListRequest request = new ListRequest(context);
        request.put("page", page);
        request.put("pageSize", PAGE_SIZE);
        if ("history".equals(type)) {
            // The history answer parses as SHistoryList; follow and manager share
            // SRoomAboutMeList.
            request.send(null, HISTORY_URL, SHistoryList.class, handler, successCode, successCode + 1);
        } else if ("manager".equals(type)) {
            request.send(null, MANAGER_URL, SRoomAboutMeList.class, handler, successCode, successCode + 1);
        } else {
            // Any other type, including null, loads the follow list.
            request.send(null, FOLLOW_URL, SRoomAboutMeList.class, handler, successCode, successCode + 1);
        }
    }
}
