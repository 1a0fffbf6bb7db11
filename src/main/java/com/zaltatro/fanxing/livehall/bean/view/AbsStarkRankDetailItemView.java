/*
 * Fills a rank row from an AbsStarInfo: it loads the round avatar, shows star level and star
 * diamond, writes the hot value with its label, and stores live status, ids, logo URL and nickname
 * on the base view, whose follow button acts on them.
 */
package com.zaltatro.fanxing.livehall.bean.view;

import com.zaltatro.fanxing.R;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaltatro.common.environment.KGEnvironment;
import com.zaltatro.fanxing.allinone.common.utils.LevelUtils;
import com.zaltatro.fanxing.pro.imp.rank.AbsStarInfo;
import com.zaltatro.fanxing.allinone.common.helper.CloudImageHelper;
import com.zaltatro.fanxing.allinone.common.utils.ImageUrlResolver;
import com.zaltatro.glide.CircleTransform;

public class AbsStarkRankDetailItemView extends BaseRankDetailItemView {

	public AbsStarkRankDetailItemView(Context context) {
		super(context);
	}

	public void bindData(AbsStarInfo item, boolean star) {

		// 默认头像地址视为无头像
		if (ImageUrlResolver.resolveUrl(item.userLogo)
				.equals("http://cdn.example/avatar/system.gif"))
			item.userLogo = "";
		// The URL is resolved again so the 100x100 size applies to the final address; the same URL
		// is stored for the follow events of the base view.
		String url = CloudImageHelper.applyLogoSize(ImageUrlResolver.resolveUrl(
				item.userLogo), "100x100");
		Glide.with(getContext()).load(url)
				.placeholder(R.drawable.avatar_placeholder).transform(new BitmapTransformation[]{new CircleTransform(getContext())}).into(avatarView);
		setUserLogoUrl(url);
		setNickName(item.nickName);
		LevelUtils.showStarLevel(getContext(), item.starLevel, levelView, star);
		starDiamondView.updateDiamond(item.starvipType, item.starvipLevel, star, item.kingName);
		nickNameView.setText(item.nickName);
		hotLabel.setVisibility(0);
		hotLabel.setText("热度:");
		hotView.setSelected(true);
		hotView.setVisibility(0);
		hotView.setText(String.valueOf(item.hot));
		// Removes any left-hand icon from the hot value; after this, adjustHotIcon finds no
		// drawable and leaves the view as it is.
		hotView.setCompoundDrawables(null, null, null, null);

		setLiveStatus(item.status);
		setUserid(item.userId);
		setKugouId(item.kugouId);
		// Logged-out rows show the follow button; logged-in rows keep whatever follow state was
		// set before this call.
		if(!KGEnvironment.isLogin()) {
			setFollowStatus(0);
		}
        tagView.setVisibility(GONE);
	}

}
