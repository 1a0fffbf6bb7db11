/*
 * Shows eight square image slots and fills each from a location list. initViews inflates the
 * layout, collects the eight ImageViews in slot order and sizes each one to a third of the screen
 * width. bindLocationList then fills slot i from list entry i. An entry with a nonzero id loads
 * its user logo. An entry with a zero id shows a colour taken from LiveRoomState, or a fallback
 * drawable. bindLocationList reads logoViews, so it only works after a constructor has run
 * initViews.
 */
package com.zaltatro.fanxing.allinone.watch.partyroom.widget;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltatro.fanxing.allinone.base.image.ImageLoader;
import com.zaltatro.fanxing.allinone.common.image.ImageUrlHelper;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.partyroom.entity.MicLocationInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class PartyRoomUserLogoWidget extends FrameLayout {
    public PartyRoomUserLogoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PartyRoomUserLogoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    View rootView;
    ImageView logo1;
    ImageView logo2;
    ImageView logo3;
    ImageView logo4;
    ImageView logo5;
    ImageView logo6;
    ImageView logo7;
    ImageView logo8;
    /**
     * Holds the eight image views in slot order. bindLocationList indexes it by list position, so
     * this order must match the order of entries in the location list.
     */
    private List<ImageView> logoViews;

    private void initViews() {
        // Passing this as the parent attaches the inflated layout directly to this FrameLayout, so
        // inflate returns this widget itself and rootView is the widget.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.party_room_user_logos, this);
        logo1 = (ImageView) rootView.findViewById(R.id.user_logo1);
        logo2 = (ImageView) rootView.findViewById(R.id.user_logo2);
        logo3 = (ImageView) rootView.findViewById(R.id.user_logo3);
        logo4 = (ImageView) rootView.findViewById(R.id.user_logo4);
        logo5 = (ImageView) rootView.findViewById(R.id.user_logo5);
        logo6 = (ImageView) rootView.findViewById(R.id.user_logo6);
        logo7 = (ImageView) rootView.findViewById(R.id.user_logo7);
        logo8 = (ImageView) rootView.findViewById(R.id.user_logo8);
        logoViews = new ArrayList<>();
        logoViews.add(logo1);
        logoViews.add(logo2);
        logoViews.add(logo3);
        logoViews.add(logo4);
        logoViews.add(logo5);
        logoViews.add(logo6);
        logoViews.add(logo7);
        logoViews.add(logo8);
        // Each slot becomes a square one third of the screen width; integer division truncates,
        // e.g. a 1080 px wide screen gives 360 x 360 and 1081 px also gives 360.
        int width = UiUtils.getScreenWidth(getContext()) / 3;
        for (ImageView logoView : logoViews) {
            // The cast requires every logo's parent in the layout to be a LinearLayout; any other
            // parent type throws ClassCastException while the view is being constructed.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) logoView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            logoView.setLayoutParams(layoutParams);
        }

    }

    public void bindLocationList(MicLocationInfoEntity entity) {
        if (entity == null || entity.getLocationList() == null) {
            return;
        }
        //固定使用8个位置
        if (logoViews.size() != entity.getLocationList().size()) {
            // With anything other than exactly eight entries, e.g. seven or nine, no slot is
            // touched and each keeps whatever the previous bind drew.
            return;
        }
        for (int i = 0; i < entity.getLocationList().size(); i++) {
            // The explicit cast means any list element that is not a LocationListBean throws
            // ClassCastException partway through, leaving earlier slots updated and later ones
            // unchanged.
            MicLocationInfoEntity.LocationListBean bean = (MicLocationInfoEntity.LocationListBean) entity.getLocationList().get(i);
            // A nonzero id loads that entry's logo, requested at 640x640 through ImageUrlHelper,
            // with default_user_logo shown until the load completes.
            if (bean.getKugouId() != 0) {
                ImageLoader.with(getContext())
                        .load(ImageUrlHelper.getSizedUrl(bean.getUserLogo(), "640x640"))
                        .placeholder(R.drawable.default_user_logo)
                        .into(logoViews.get(i));
            } else {
                // With a zero id, a non-empty replacement string is parsed as a colour, e.g.
                // "#FF0000" fills the slot with solid red. A string Color.parseColor rejects lands
                // in the catch and falls back to empty_mic_logo, the same image used when no
                // string is set.
                if (!TextUtils.isEmpty(LiveRoomState.getMicReplaceLogo())) {
                    String micReplaceLogoIds = LiveRoomState.getMicReplaceLogo();
                    try {
                        int color = Color.parseColor(micReplaceLogoIds);
                        if (logoViews.get(i) != null) {
                            logoViews.get(i).setImageDrawable(new ColorDrawable(color));
                        }
                    } catch (Exception e) {
                        if (logoViews.get(i) != null) {
                            logoViews.get(i).setImageResource(R.drawable.empty_mic_logo);
                        }
                    }
                } else {
                    if (logoViews.get(i) != null) {
                        logoViews.get(i).setImageResource(R.drawable.empty_mic_logo);
                    }
                }
            }

        }

    }
}
