/*
 * Fills a ranking row for a song-list entity with avatar, nickname, star level, live status and
 * ids. Its cost always appears in the selected hot view, and the tag view is hidden.
 */
package com.zaltatro.fanxing.livehall.bean.view;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaltatro.common.environment.KGEnvironment;
import com.zaltatro.fanxing.allinone.common.utils.LevelUtils;
import com.zaltatro.fanxing.pro.imp.rank.SSong;
import com.zaltatro.fanxing.allinone.common.helper.CloudImageHelper;
import com.zaltatro.fanxing.allinone.common.utils.ImageUrlResolver;
import com.zaltatro.glide.CircleTransform;

public class RankSongDetailItemView extends BaseRankDetailItemView {

    public RankSongDetailItemView(Context context) {
        super(context);
    }

    /**
     * The passed entity's userLogo is cleared when it resolves to the system default image, so
     * later readers of that same entity also see the blank value.
     */
    public void bindData(SSong.SongVO entity, boolean isStar) {
        if (ImageUrlResolver.resolveUrl(entity.getUserLogo()).equals("http://s3.fx.kgimg.com/fxusercmdavata/system.gif"))
            entity.userLogo = "";
        String f = CloudImageHelper.applyLogoSize(entity.getUserLogo(), "100x100");
        Glide.with(getContext()).load(f).placeholder(R.drawable.default_user_logo)
                .transform(new BitmapTransformation[]{new CircleTransform(getContext())}).into(avatarView);
        setUserLogoUrl(f);
        setNickName(entity.getNickName());
        LevelUtils.showStarLevel(getContext(), entity.getLevel(), levelView, isStar);
        setLiveStatus(entity.getStatus());
        // This only touches follow state: logged-out rows get 0, and logged-in rows keep the prior
        // value.
        if (!KGEnvironment.isLoggedIn()) {
            setFollowStatus(0);
        }
        nickNameView.setText(entity.getNickName());
        // The cost is shown even when it is zero, unlike the star and hour rows, which hide the
        // view for a non-positive cost.
        hotView.setVisibility(View.VISIBLE);
        hotView.setSelected(true);
        hotView.setText(String.valueOf(entity.getCost()));
        if (entity.getStatus() == 2) {
            setUserid(entity.getUserId());
            setKugouId(entity.kugouId);
        } else {
            setUserid(entity.getUserId());
            setKugouId(entity.kugouId);
        }
        tagView.setVisibility(GONE);
    }
}
