/*
 * Enters a room through FanxingMediaModuleImpl with the params that the module receives, and
 * checks the result. It checks which activity is started, which extras it carries, and whether the
 * module reports a hand-off to an external app. enter builds the bundle, subscribes, keeps the
 * emitted flag in external and returns the activity started on the application. One test follows a
 * signed-out viewer through sign-in until the player plays the room's stream; tearDown signs out
 * after each test so no signed-in user carries over.
 */
package com.zaltatro.fanxing.media.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.dispatcher.MessageDispatcher;
import com.zaltatro.fanxing.dispatcher.channel.DispatchChannel;
import com.zaltatro.fanxing.dispatcher.receiver.DispatchReceiver;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.base.stream.StreamInfoCache;
import com.zaltatro.fanxing.media.mobilelive.LiveEndPageTest;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.GetEnterRoomInfoSuccessMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.MsgTypeRegistry;
import com.zaltatro.fanxing.media.mobilelive.ViewerMobileLiveRoomActivity;
import com.zaltatro.fanxing.media.pkroom.PkLiveRoomActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import rx.Subscription;

/** The host enters a room through the module: the viewer, the PK room or the external app. */
@RunWith(RobolectricTestRunner.class)
public class FanxingMediaModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until the observable emits; the unboxing in assertFalse and assertTrue throws on null,
     * so these tests also fail if nothing is emitted.
     */
    private Boolean external;

    /**
     * The room id goes in as the string "1002" and the second id as the long 9002. The observable
     * must emit and start the activity before the call returns, because the intent is read right
     * after.
     */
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
        // The string room id arrives as the long extra 1002.
        assertEquals(1002L, intent.getLongExtra("KEY_ROOMID", -1));
        assertEquals(LiveRoomType.MOBILE, intent.getSerializableExtra("KEY_LIVE_ROOM_TYPE"));
        // The entity holds one room, the one entered.
        ILiveRoomListEntity list = intent.getParcelableExtra("MobileListEntity");
        assertEquals(1, list.getCount());
    }

    /** Hears that the room entered: its enter-room info arrived. */
    public static class Entered {
        boolean entered;

        public void onEventMainThread(GetEnterRoomInfoSuccessMsg msg) {
            entered = true;
        }
    }

    @After
    public void tearDown() {
        // Login state is process-wide, so it is reset after every test.
        EnvironmentConfig.logout();
        GlobalUser.refreshLoginState();
    }

    @Test
    public void aSignedOutViewerSignsInOnTheHostsPageAndTheRoomPlays() throws Exception {
        BackendServer.reset();
        StreamInfoCache.getInstance().remove(1002); // no stream of an earlier test
        // The viewer starts signed out, so the room must ask for sign-in.
        EnvironmentConfig.logout();
        GlobalUser.refreshLoginState();
        Entered entered = new Entered();
        // Subscribed before the room is built so the success message is not missed; heard is kept
        // to unsubscribe.
        Subscription heard = MessageDispatcher.get(DispatchChannel.LIVE_ROOM)
                .subscribe(entered, MsgTypeRegistry.getMessageTypes(), new DispatchReceiver());
        ViewerMobileLiveRoomActivity room = Robolectric.buildActivity(ViewerMobileLiveRoomActivity.class,
                enter(LiveRoomType.MOBILE)).setup().get();
        // Lets the room act on the missing login and start the sign-in page.
        ShadowLooper.idleMainLooper();
        Intent signIn = Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(KgUserLoginAndRegActivity.class.getName(), signIn.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(KgUserLoginAndRegActivity.class, signIn).setup().get();
        ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(page.isFinishing());
        assertEquals(8001, GlobalUser.getKugouId());
        // Both the enter-room message and playback come after the sign-in, off the main thread.
        LiveEndPageTest.await(() -> entered.entered && room.getPlayer().isPlaying());
        // Unsubscribed before the asserts, so a failing assert does not leave the receiver on the
        // shared channel.
        heard.unsubscribe();
        assertTrue(entered.entered);
        assertTrue(room.getPlayer().isPlaying());
        // The player takes the room's rtmp address, which ends in 1002.
        assertEquals("rtmp://pull.example/live/1002", room.getPlayer().getDataSource());
    }

    @Test
    public void pkRoomOpensThePkRoom() {
        Intent intent = enter(LiveRoomType.PK);
        assertFalse(external);
        assertEquals(PkLiveRoomActivity.class.getName(), intent.getComponent().getClassName());
        // A PK entry from a list is marked with KEY_IS_LIST.
        assertTrue(intent.getBooleanExtra("KEY_IS_LIST", false));
    }

    @Test
    public void supportedExternalAppGetsTheViewIntent() {
        // The resolve info makes this exact VIEW intent resolve to an installed activity, so the
        // module hands the room to that app.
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
        // The action in the query becomes openMobileLive for a mobile room, and the second id 9002
        // and room id 1002 are appended.
        assertEquals("http://live.example?action=openMobileLive&kugouId=9002&roomId=1002", intent.getDataString());
    }
}
