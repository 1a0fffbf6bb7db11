/*
 * Opens a PC or PK room in the separately installed app through a VIEW intent carrying the room
 * id. It then reports four click and open events and returns true, which IEnterRoom defines as
 * opened externally.
 */
package com.zaltatro.fanxing.media.enterproxy;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;


class EnterFxLiveRoom extends AbsEnterLiveRoom {

	EnterFxLiveRoom(Context context, Bundle data) {
		super(context, data);
	}

	@Override
	public boolean enter() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Android requires NEW_TASK when startActivity is called on a non-Activity context, such
		// as the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse("http://live.example?action=openLive"
				+ "&roomId=" + getArgument().getRoomId()));
		intent.setPackage("com.zaltatro.fanxing");
		intent.putExtra("extra_homepage", true);
		intent.putExtra("extra_splash", false);
		intent.putExtra("extra_from_kg", true);
		getContext().startActivity(intent);

		EventReporter.reportEvent(getContext(), "fx_click_jumpfanxing_liveroom");
		EventReporter.reportEvent(getContext(), "fx_click_jumpfanxing_normal_liveroom");

		EventReporter.reportEvent(getContext(), "fx_all_liveroom_open_fanxing");
		EventReporter.reportEvent(getContext(), "fx_liveroom_open_fanxing");
		return true;
	}

}
