/*
 * Opens a mobile live room in the separately installed app through a VIEW intent carrying both
 * kugouId and roomId. It then reports four events and returns true, marking the room as opened
 * outside this app.
 */
package com.zaltatro.fanxing.media.enterproxy;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;


class EnterFxMobileLiveRoom extends AbsEnterLiveRoom {

    EnterFxMobileLiveRoom(Context context, Bundle data) {
        super(context, data);
    }

    @Override
    public boolean enter() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EnterArgument argument = getArgument();
        // Both ids come from the parsed argument. An absent or zero bundle value shows up as 0 in
        // the query, for example kugouId=0.
        intent.setData(Uri.parse("http://live.example?action=openMobileLive&kugouId="
                + argument.getKugouId() + "&roomId=" + argument.getRoomId()));

        // setPackage limits intent resolution to the external app's package.
        intent.setPackage("com.zaltatro.fanxing");
        intent.putExtra("extra_homepage", true);
        intent.putExtra("extra_splash", false);
        intent.putExtra("extra_from_kg", true);
        getContext().startActivity(intent);

        EventReporter.reportEvent(getContext(), "fx_click_jumpfanxing_liveroom");
        EventReporter.reportEvent(getContext(), "fx_click_jumpfanxing_mobile_liveroom");

        EventReporter.reportEvent(getContext(), "fx_all_liveroom_open_fanxing");
        EventReporter.reportEvent(getContext(), "fx_mobile_liveroom_open_fanxing");

        return true;
    }

}
