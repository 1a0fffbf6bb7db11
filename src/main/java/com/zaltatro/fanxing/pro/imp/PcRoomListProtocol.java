/*
 * Builds a GET for one page of the hot PC room list, asks for the data as raw text and parses it
 * here with Gson into SRoomTypeList. A body that will not parse therefore reaches the DataCallback
 * as onFail instead of throwing. Control runs from getRoomList through BaseProtocol.request to the
 * anonymous ProtocolCallback, and from there to the DataCallback.
 */
package com.zaltatro.fanxing.pro.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.zaltatro.fanxing.livehall.logic.DataCallback;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.pro.imp.classify.SRoomTypeList;

/**
 * Loads a page of the hot PC room list. The page index counts from 0 here; the server counts
 * pages from 1.
 */
public class PcRoomListProtocol extends BaseProtocol {

    public static final String URL = "http://mo.live.example/mfx/room/list";

    public PcRoomListProtocol(Context context) {
        super(context);
        // Set once in the constructor, so each request made through this instance is a GET.
        setGetMethod(true);
    }

    public void getRoomList(int pageIndex, int pageSize, final DataCallback<SRoomTypeList> callback) {
        // Shifts the page index to the server's count: pageIndex 0 sends page=1, and pageIndex 2
        // sends page=3.
        put("page", pageIndex + 1);
        put("pageSize", pageSize);
        request(null, URL, new ProtocolCallback<String>(String.class) {
            @Override
            public void onSuccess(String data, long time) {
                SRoomTypeList list;
                try {
                    list = new Gson().fromJson(data, SRoomTypeList.class);
                } catch (RuntimeException e) {
                    // A parse failure is reported with the fixed code 200001 and the exception's
                    // message; the return keeps onSuccess from also running.
                    callback.onFail(200001, e.getMessage());
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                callback.onFail(code, msg);
            }
        });
    }
}
