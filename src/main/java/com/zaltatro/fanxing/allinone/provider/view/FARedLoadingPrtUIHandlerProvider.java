/*
 * Header panel implementing MiniPanel that inflates red_loading_header into itself and switches
 * among three children: an icon that depends on the skin, a CommonLoadingView and a tip label.
 * show displays the icon with the default tip. hide shows the loading view alone. setVisible only
 * rewrites the tip text, and detach hides all three children. attach and setReqId do nothing.
 * Every method assumes initViews found all three ids in the layout.
 */
package com.zaltatro.fanxing.allinone.provider.view;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.common.skinpro.util.SkinUtil;
import com.zaltatro.common.widget.CommonLoadingView;
import com.zaltatro.fanxing.allinone.module.host.MiniPanel;

public class FARedLoadingPrtUIHandlerProvider extends RelativeLayout implements MiniPanel {
    private Context context;
    private ImageView icon;
    private CommonLoadingView loadingView;
    private TextView tipText;

    @Override
    public void attach() {
    }

    @Override
    public void setReqId(int reqId) {
    }

    public FARedLoadingPrtUIHandlerProvider(Context context) {
        this(context, null);
    }

    public FARedLoadingPrtUIHandlerProvider(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public FARedLoadingPrtUIHandlerProvider(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Must be set before initViews runs, because initViews inflates using this.context.
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The two-argument inflate attaches the layout to this view, so findViewById on this finds
        // the children.
        LayoutInflater.from(this.context).inflate(R.layout.red_loading_header, this);
        this.icon = (ImageView) findViewById(R.id.red_loading_icon);
        this.loadingView = (CommonLoadingView) findViewById(R.id.red_loading_view);
        this.tipText = (TextView) findViewById(R.id.red_loading_tip);
    }

    /**
     * Caps the scale at 1 with no lower bound: 1.5 becomes 1.0, while 0.4 stays 0.4.
     */
    public void setIconScale(float scale) {
        float min = Math.min(scale, 1.0f);
        this.icon.setScaleX(min);
        this.icon.setScaleY(min);
    }

    @Override
    public void show() {
        this.loadingView.setVisibility(8);
        // The icon drawable is chosen anew on each call, so a skin change shows up on the next
        // show.
        this.icon.setImageResource(SkinUtil.isAlternateSkin() ? R.drawable.red_loading_icon_alternate : R.drawable.red_loading_icon_normal);
        this.icon.setVisibility(0);
        this.tipText.setText(R.string.red_loading_tip_default);
        this.tipText.setVisibility(0);
    }

    @Override
    public void hide() {
        // The tip gets the loading text even though the label is hidden a few lines below.
        this.tipText.setText(R.string.red_loading_tip_loading);
        this.loadingView.setVisibility(0);
        this.icon.setVisibility(8);
        this.tipText.setVisibility(8);
    }

    /**
     * Changes only the tip text, never which views are visible: true switches to the retrying text
     * and false to the default text. Each branch first compares against the resource string, so
     * setText is skipped when that text is already showing.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            if (!TextUtils.equals(this.tipText.getText().toString(), getResources().getString(R.string.red_loading_tip_retrying))) {
                this.tipText.setText(R.string.red_loading_tip_retrying);
                return;
            }
            return;
        }
        if (!TextUtils.equals(this.tipText.getText().toString(), getResources().getString(R.string.red_loading_tip_default))) {
            this.tipText.setText(R.string.red_loading_tip_default);
        }
    }

    /**
     * Hides all three children; visibility of the panel itself is not changed.
     */
    @Override
    public void detach() {
        this.tipText.setVisibility(8);
        this.icon.setVisibility(8);
        this.loadingView.setVisibility(8);
    }

    /**
     * Returns the panel itself, since it is its own view.
     */
    @Override
    public View getView() {
        return this;
    }
}
