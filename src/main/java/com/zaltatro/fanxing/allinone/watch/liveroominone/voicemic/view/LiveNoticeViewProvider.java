/*
 * Holds the voice room notice text and forwards it when the notice view is tapped. loadNotice is
 * called from outside; it fetches the notice for the given room and caches the liveNotice field of
 * the reply. A click dispatches message 39091 carrying whatever text is cached at that moment, and
 * refreshUi resets the cache.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.base.FxBaseHandler;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.dialog.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.request.LiveNoticeRequest;
import com.zaltatro.fanxing.media.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音直播间公告
 */
public class LiveNoticeViewProvider extends ViewDelegate {
    private TextView noticeView;
    /**
     * Replaced only when a reply has a non-null liveNotice, so a failed request keeps the previous
     * text.
     */
    private String liveNotice = "";

    public LiveNoticeViewProvider(Activity activity, MediaHost host) {
        super(activity, host);
    }

    @Override
    public void attachView(View root) {
        super.attachView(root);
        initView();
    }

    private void initView() {
        noticeView = mView.findViewById(R.id.tv_live_notice);
        noticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so a tap before the reply arrives sends the
                // current cached value.
                dispatchMessage(FxBaseHandler.obtainMessage(39091, liveNotice));
            }
        });
    }

    @Override
    public void refreshUi() {
        // Only the cached text is reset; the click listener stays attached.
        liveNotice = "";
    }

    protected void loadNotice(int roomId) {
        AppLog.debug("VoiceAnnounceProvider", "roomId=" + roomId);
        new LiveNoticeRequest(getHostContext())
                .loadLiveNotice(roomId, new HttpCallbacks.JsonObjectCallback() {
                    @Override
                    public void onObjectJsonResult(JSONObject object) {
                        try {
                            if (object != null && !object.isNull("liveNotice")) {
                                // The reply only writes the cached field and touches no views.
                                liveNotice = object.getString("liveNotice");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNetworkError() {
                    }

                    @Override
                    public void onFailure2(Integer code, String msg) {
                    }
                });
    }
}
