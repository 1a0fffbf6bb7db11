/*
 * Footer row of a rank list that shows up to three round avatars from a list of users. The
 * constructor inflates rank_detail_last_item and finds the three image views; setData then loads
 * each of the first three entries into its slot through Glide, using the Activity kept at
 * construction.
 */
package com.zaltatro.fanxing.livehall.bean.view;

import com.zaltatro.fanxing.R;
import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaltatro.fanxing.allinone.watch.starlight.entity.HourRankListEntity;
import com.zaltatro.fanxing.allinone.common.helper.CloudImageHelper;
import com.zaltatro.glide.CircleTransform;

import java.util.List;

public class BaseRankDetailLastItemView extends LinearLayout {

	private Activity activity;

	private ImageView firstAvatar;

	private ImageView secondAvatar;

	private ImageView thirdAvatar;

	public BaseRankDetailLastItemView(Activity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(getContext()).inflate(R.layout.rank_detail_last_item, this, true);
		setFocusable(false);
		initViews();
	}

	private void initViews() {

		firstAvatar = (ImageView) findViewById(R.id.first_avatar);
		secondAvatar = (ImageView) findViewById(R.id.second_avatar);
		thirdAvatar = (ImageView) findViewById(R.id.third_avatar);
	}

	public void setData(List<HourRankListEntity.UserEntity> listData) {
		if (listData != null && listData.size() > 0) {
			// Entries past index 2 fall through the switch and are ignored; with fewer than three
			// entries the remaining slots keep what they showed before, and a null or empty list
			// changes nothing.
			for (int i = 0; i < listData.size(); i++) {
				// Logo URLs are sized to 85x85 before loading.
				String url = CloudImageHelper.applyLogoSize(listData.get(i).getUserLogo(),"85x85");
				
				switch (i) {
				case 0:
					Glide.with(activity).load(url).placeholder(R.drawable.avatar_placeholder).transform(new BitmapTransformation[]{new CircleTransform(activity)}).into(firstAvatar);
					break;
				case 1:
					Glide.with(activity).load(url).placeholder(R.drawable.avatar_placeholder).transform(new BitmapTransformation[]{new CircleTransform(activity)}).into(secondAvatar);
					break;
				case 2:
					Glide.with(activity).load(url).placeholder(R.drawable.avatar_placeholder).transform(new BitmapTransformation[]{new CircleTransform(activity)}).into(thirdAvatar);
					break;
				}

			}
		}

	}

}
