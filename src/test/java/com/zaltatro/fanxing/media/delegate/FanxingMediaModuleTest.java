package com.zaltatro.fanxing.media.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.zaltatro.fanxing.enterproxy.EnterRoomParams;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.mobilelive.ViewerMobileLiveRoomActivity;
import com.zaltatro.fanxing.media.pkroom.PkLiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The host enters a room through the module: the viewer, the PK room or the external app. */
@RunWith(RobolectricTestRunner.class)
public class FanxingMediaModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Boolean external;

    private Intent enter(LiveRoomType type) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", "1002");
        bundle.putLong("kugouId", 9002);
        bundle.putSerializable("liveStatus", type);
        FanxingMediaModuleImpl.getInstance().enterLiveRoomAsObservable(app, new EnterRoomParams.EnterParams(bundle))
                .subscribe(opened -> external = opened);
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void mobileRoomOpensTheViewerWithItsList() {
        Intent intent = enter(LiveRoomType.MOBILE);
        assertFalse(external);
        assertEquals(ViewerMobileLiveRoomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1002L, intent.getLongExtra("KEY_ROOMID", -1));
        assertEquals(LiveRoomType.MOBILE, intent.getSerializableExtra("KEY_LIVE_ROOM_TYPE"));
        ILiveRoomListEntity list = intent.getParcelableExtra("MobileListEntity");
        assertEquals(1, list.getCount());
    }

    @Test
    public void pkRoomOpensThePkRoom() {
        Intent intent = enter(LiveRoomType.PK);
        assertFalse(external);
        assertEquals(PkLiveRoomActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("KEY_IS_LIST", false));
    }

    @Test
    public void supportedExternalAppGetsTheViewIntent() {
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("http://live.example?action=openLive")).setPackage("com.zaltatro.fanxing");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.zaltatro.fanxing";
        info.activityInfo.name = "LiveActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.zaltatro.fanxing";
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(open, info);

        Intent intent = enter(LiveRoomType.MOBILE);
        assertTrue(external);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.zaltatro.fanxing", intent.getPackage());
        assertEquals("http://live.example?action=openMobileLive&kugouId=9002&roomId=1002", intent.getDataString());
    }
}
