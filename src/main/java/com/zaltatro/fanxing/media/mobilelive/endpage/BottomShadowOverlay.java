/*
 * Adds a bottom shadow strip to a RelativeLayout root when its view is set, and acts as its own
 * host for the end-page image callback, whose loadImage does nothing here.
 */
package com.zaltatro.fanxing.media.mobilelive.endpage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DimenUtils;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.base.presenter.BasePresenter;
import com.zaltatro.fanxing.media.mobilelive.endpage.callback.EndPageImageView;

public class BottomShadowOverlay extends BaseLiveOverlay implements EndPageImageView {

    public BottomShadowOverlay(Activity activity) {
        super(activity);
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        // The root must be a RelativeLayout or the cast throws; the 80dp-high strip spans the full
        // width, is pinned to the bottom, and is inserted at index 0 so it draws beneath existing
        // children.
        RelativeLayout container = (RelativeLayout) view;
        ImageView shadowView = new ImageView(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimenUtils.dip2px(KGCommonApplication.getContext(), 80.0f));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        shadowView.setLayoutParams(layoutParams);
        shadowView.setBackgroundResource(R.drawable.mobile_live_bottom_shadow);
        container.addView(shadowView, 0);
    }

    @Override
    public void loadImage(String url) {

    }

    @Override
    public BasePresenter getHost() {
        return this;
    }
}
