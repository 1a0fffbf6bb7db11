/*
 * Shows a fixed waiting hint. attachView inflates the hint layout on first use, makes it visible
 * and sets its text from a string resource. After that, show and hide only toggle the layout's
 * visibility.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.dialog.ViewDelegate;
import com.zaltatro.fanxing.media.R;

public class WaitingHintViewProvider extends ViewDelegate {
    private View hintLayout;
    private TextView hintView;

    public WaitingHintViewProvider(Activity activity, MediaHost host) {
        super(activity, host);
    }

    @Override
    public void attachView(View root) {
        super.attachView(root);
        initView();
    }

    private void initView() {
        if (hintLayout == null) {
            View view = mView.findViewById(R.id.voice_mic_waiting_layout);
            if (view instanceof ViewStub) {
                view = ((ViewStub) view).inflate();
            }
            hintLayout = view;
        }
        hintLayout.setVisibility(View.VISIBLE);
        hintView = hintLayout.findViewById(R.id.tv_waiting_hint);
        hintView.setText(getActivity().getResources().getString(R.string.voice_mic_waiting_hint));
    }

    /**
     * show and hide need attachView first, since hintLayout is only set there.
     */
    public void show() {
        hintLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        hintLayout.setVisibility(View.GONE);
    }

    @Override
    public void refreshUi() {
        // Reset hides the hint; it reappears on the next show.
        hide();
    }

}
