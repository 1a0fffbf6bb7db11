/*
 * Shows the voice room background image. attachView inflates the background layout if it is still
 * a stub, makes it visible and at once requests the background for the current room. The reply's
 * background field is resolved to a full URL and loaded into the image view over a default
 * placeholder. refreshUi hides the layout again.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.zaltatro.fanxing.allinone.base.image.ImageLoader;
import com.zaltatro.fanxing.allinone.common.utils.ImageUrlResolver;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.dialog.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.request.BackgroundRequest;
import com.zaltatro.fanxing.media.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音直播背景
 */
public class BackgroundViewProvider extends ViewDelegate {
    private View backgroundLayout;
    private ImageView backgroundView;

    public BackgroundViewProvider(Activity activity, MediaHost host) {
        super(activity, host);
    }


    @Override
    public void attachView(View root) {
        super.attachView(root);
        initView();
    }

    private void initView() {
        // The lookup can return either the stub or a view that is already inflated; only a stub is
        // inflated.
        backgroundLayout = mView.findViewById(R.id.voice_mic_background);
        if (backgroundLayout instanceof ViewStub) {
            backgroundLayout = ((ViewStub) backgroundLayout).inflate();
        }
        backgroundLayout.setVisibility(View.VISIBLE);
        backgroundView = backgroundLayout.findViewById(R.id.iv_voice_mic_background);
        loadBackground();
    }

    private void loadBackground() {
        // The room id is read from LiveRoomState when the request is made, not passed in, so the
        // load targets whichever room is current when attachView runs.
        int roomId = LiveRoomState.getRoomId();
        new BackgroundRequest(getHostContext())
                .loadBackground(roomId, new HttpCallbacks.JsonObjectCallback() {
                    @Override
                    public void onObjectJsonResult(JSONObject object) {
                        // When isHostInvalid reports true, the reply is dropped before any view or
                        // image work.
                        if (isHostInvalid()) {
                            return;
                        }
                        try {
                            // A missing or JSON-null background leaves the image view unchanged. A
                            // present value is resolved and loaded, with the default drawable
                            // shown until it arrives.
                            if (object != null && !object.isNull("background")) {
                                String s = ImageUrlResolver.resolveUrl(object.getString("background"));
                                ImageLoader.with(getActivity())
                                        .load(s).placeholder(R.drawable.voice_mic_default_background)
                                        .into(backgroundView);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network errors and server failures are ignored, so the view keeps whatever
                    // image it already had.
                    @Override
                    public void onNetworkError() {
                    }

                    @Override
                    public void onFailure2(Integer code, String msg) {
                    }
                });
    }

    @Override
    public void refreshUi() {
        if (backgroundLayout != null) {
            backgroundLayout.setVisibility(View.GONE);
        }
    }

}
