/*
 * Fills a ranking row for a rich-list entity. It shows the rich level instead of the star level, a
 * star-VIP diamond badge, and the cost under a contribution label, while hiding the rank badge and
 * the tag view.
 */
package com.zaltatro.fanxing.livehall.bean.view;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaltatro.common.environment.KGEnvironment;
import com.zaltatro.fanxing.allinone.common.utils.LevelUtils;
import com.zaltatro.fanxing.pro.imp.rank.SRich;
import com.zaltatro.fanxing.allinone.common.helper.CloudImageHelper;
import com.zaltatro.fanxing.allinone.common.utils.ImageUrlResolver;
import com.zaltatro.glide.CircleTransform;

public class RankRichDetailItemView extends BaseRankDetailItemView {

    public RankRichDetailItemView(Context context) {
        super(context);
    }

    /**
     * entity.userLogo is blanked in place when it resolves to the system default image. This
     * happens before the 100x100 size is applied and the avatar is loaded as a circle.
     */
    public void bindData(SRich.RichVO entity, boolean isStar) {
        if (ImageUrlResolver.resolveUrl(entity.getUserLogo()).equals("http://s3.fx.kgimg.com/fxusercmdavata/system.gif"))
            entity.userLogo = "";
        String f = CloudImageHelper.applyLogoSize(entity.getUserLogo(), "100x100");
        Glide.with(getContext()).load(f).placeholder(R.drawable.default_user_logo)
                .transform(new BitmapTransformation[]{new CircleTransform(getContext())}).into(avatarView);
        setUserLogoUrl(f);
        setNickName(entity.getNickName());
        LevelUtils.showRichLevel(getContext(), entity.getLevel(), levelView, isStar);
        starDiamondView.updateDiamond(entity.starvipType, entity.starvipLevel, isStar, entity.kingName);
        nickNameView.setText(entity.getNickName());
        // The label in front of the value is made visible and given the contribution prefix, so
        // the row reads as that prefix followed by the raw cost number.
        hotLabel.setVisibility(View.VISIBLE);
        hotLabel.setText("贡献:");
        hotView.setSelected(true);
        hotView.setVisibility(View.VISIBLE);
        hotView.setText(String.valueOf(entity.getCost()));
        rankBadge.setVisibility(View.GONE);
        setUserid(entity.getUserId());
        setKugouId(entity.kugouId);
        setLiveStatus(entity.status);
        // Logged-out rows get follow state 0; logged-in rows keep the prior value.
        if (!KGEnvironment.isLoggedIn()) {
            setFollowStatus(0);
        }
        tagView.setVisibility(GONE);
    }
}
