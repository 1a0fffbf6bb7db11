/*
 * Fills a ranking row for an hour-rank user entity with avatar, nickname, star level, live status,
 * ids, a star-coin cost line and a verified-singer tag. All of these are written into views held
 * by BaseRankDetailItemView.
 */
package com.zaltatro.fanxing.livehall.bean.view;

import com.zaltatro.fanxing.R;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaltatro.common.environment.KGEnvironment;
import com.zaltatro.fanxing.allinone.common.utils.LevelUtils;
import com.zaltatro.fanxing.allinone.watch.liveroom.hepler.VerifyIconHelper;
import com.zaltatro.fanxing.allinone.watch.starlight.entity.HourRankListEntity;
import com.zaltatro.fanxing.allinone.common.helper.CloudImageHelper;
import com.zaltatro.fanxing.allinone.common.utils.ImageUrlResolver;
import com.zaltatro.glide.CircleTransform;

public class RankHourDetailItemView extends BaseRankDetailItemView {


    public RankHourDetailItemView(Context context) {
        super(context);
    }

    /**
     * isStar is only passed on to the level display. entity.userLogo may be rewritten, so the
     * caller's entity object is changed.
     */
    public void bindData(HourRankListEntity.UserEntity entity, boolean isStar) {
        // When the logo resolves to the fixed system default image, it is blanked before sizing,
        // so that default address is not requested at 100x100.
        if (ImageUrlResolver.resolveUrl(entity.getUserLogo()).equals("http://s3.fx.kgimg.com/fxusercmdavata/system.gif"))
            entity.userLogo = "";
        String f = CloudImageHelper.applyLogoSize(entity.getUserLogo(), "100x100");
        Glide.with(getContext()).load(f).placeholder(R.drawable.default_user_logo)
                .transform(new BitmapTransformation[]{new CircleTransform(getContext())}).into(avatarView);
        setUserLogoUrl(f);
        setNickName(entity.getNickName());
        LevelUtils.showStarLevel(getContext(), entity.level, levelView, isStar);
        nickNameView.setText(entity.getNickName());
        setLiveStatus(entity.status);
        // Follow status is reset only for logged-out users. A logged-in row keeps whatever follow
        // state was set before, which matters when the view is reused.
        if (!KGEnvironment.isLoggedIn()) {
            setFollowStatus(0);
        }
        setUserid(entity.userId);
        setKugouId(entity.kugouId);
        // A zero or negative cost hides the cost view. Otherwise the view shows the cost with the
        // star-coin suffix, for example 1200 becomes 1200星币, and any compound drawables are
        // cleared.
        if (entity.getCost() > 0) {
            hotView.setSelected(true);
            hotView.setVisibility(VISIBLE);
            hotView.setText(String.valueOf(entity.getCost()) + "星币");
            hotView.setCompoundDrawables(null, null, null, null);
        }else {
            hotView.setVisibility(GONE);
        }
        VerifyIconHelper.
                showVerifyIcon(tagView, entity.isOfficialSinger(), entity.getVerifyInfo() != null ? entity.getVerifyInfo().getSingerExt() : null, true, R.drawable.verify_singer_icon);
    }


}
