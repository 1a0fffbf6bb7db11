/*
 * Turns a live-hall JSON deep link into either a room entry or a category list screen and returns
 * whether it acted; any parse or launch failure is swallowed and returns false.
 */
package com.zaltatro.fanxing.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.livehall.activity.LiveHallCommonSwipeActivity;
import com.zaltatro.fanxing.livehall.fragment.ClassifyDetailFragment;
import com.zaltatro.fanxing.roomenter.RoomEnterHelper;

import org.json.JSONObject;

/**
 * The live-hall JSON entry: {"extra": {kanchangid, kanchangziid, kanchangparams, kanchangtypeid,
 * kanchangtag, kanchangtypename, source}}. Page 1002 enters the room named in kanchangparams;
 * any other page opens the category list of kanchangtypeid / kanchangtypename.
 */
public class FxJsonEntrance {

    public static final int PAGE_ROOM = 1002;

    public static boolean handleEnterJson(Context context, String json) {
        try {
            JSONObject extra = new JSONObject(json).optJSONObject("extra");
            if (context == null || extra == null) {
                return false;
            }
            // A missing kanchangid reads as 0 and falls through to the category branch.
            int pageType = extra.optInt("kanchangid");
            if (pageType == PAGE_ROOM) {
                // A missing kanchangparams becomes room 0; text that is not a number throws, and
                // the catch turns that into false.
                long roomId = Long.parseLong(extra.optString("kanchangparams", "0").trim());
                // Source.from maps a missing or unknown source id to OTHER; the method returns
                // whatever RoomEnterHelper's enter returns.
                return RoomEnterHelper.create().setRoomId(roomId)
                        .setSource(Source.from(extra.optInt("source"))).enter(context);
            }
            String typeName = extra.optString("kanchangtypename");
            if (TextUtils.isEmpty(typeName)) {
                return false;
            }
            Intent intent = new Intent(context, LiveHallCommonSwipeActivity.class);
            intent.putExtra("EXTRA_CLASS", ClassifyDetailFragment.class.getName());
            intent.putExtra("EXTRA_TYPE_ID", extra.optInt("kanchangtypeid"));
            intent.putExtra("EXTRA_TYPE_NAME", typeName);
            // The title falls back to the type name only when kanchangtag is absent.
            intent.putExtra("EXTRA_TITLE", extra.optString("kanchangtag", typeName));
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an activity needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
