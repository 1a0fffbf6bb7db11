/*
 * Shows a room-management screen that picks its admin fragment from the intent flag "key_is_star":
 * star admin when true, viewer admin otherwise. The chosen fragment fills the layout's container.
 */
package com.zaltatro.fanxing.livehall.activity;

import com.zaltatro.fanxing.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zaltatro.common.base.page.PageId;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.watch.roomadmin.star.StarAdminFragment;
import com.zaltatro.fanxing.allinone.watch.roomadmin.viewer.ViewerAdminFragment;
import com.zaltatro.fanxing.slide.DelegateSwipeBackActivity;

@PageId(id = 639712149)
public class RoomManagerActivity extends DelegateSwipeBackActivity {

	private boolean isStar = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra defaults to false, so callers that omit it get the viewer screen.
		isStar = getIntent().getBooleanExtra("key_is_star", false);
		setContentView(R.layout.activity_room_manager);
		Fragment fragment = null;
		if (isStar) {
			fragment = new StarAdminFragment();
			AppLog.debug("wdw-manager", "主播用户-初始化主播管理界面");
		} else {
			fragment = new ViewerAdminFragment();
			AppLog.debug("wdw-manager", "非主播用户-初始化观众管理界面");
		}
		// This runs on every onCreate, including recreation, so any restored fragment is replaced
		// by a new one.
		getSupportFragmentManager().beginTransaction().replace(R.id.room_manager_container, fragment).commit();
	}

}
