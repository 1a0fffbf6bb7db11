/*
 * Feeds deep links to JsonEntrance and ShareEntrance and checks whether each is handled and which
 * room the started viewer gets. A JSON link must have an extra object whose route is 1002 or 1022.
 * A share link must use one of the two accepted schemes and share type 0 or 3. Refused input
 * returns false and starts nothing, which started() confirms by returning null.
 */
package com.zaltatro.fanxing.media.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.zaltatro.fanxing.enterproxy.EnterRoomParams;
import com.zaltatro.fanxing.enterproxy.EnterType;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.mobilelive.ViewerMobileLiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** JSON deep links (routes 1002/1022) and share URLs (types 0/3) open the room they name. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns whether the JSON link was handled; the second params argument is null here.
     */
    private boolean json(String json) {
        return JsonEntrance.handle(app, new EnterRoomParams.Json(json, null));
    }

    private boolean url(String url) {
        return ShareEntrance.handle(app, new EnterRoomParams.Share(url, null));
    }

    /**
     * Takes the next activity started on the application, or null if there is none.
     */
    private Intent started() {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void jsonRoomRoutesOpenTheViewer() {
        // Route 1002 takes the room id from kanchangparams ("1001"), opens it as a PC room and
        // maps source 1 through Source.from.
        assertTrue(json("{\"extra\":{\"kanchangid\":1002,\"kanchangparams\":\"1001\",\"source\":1}}"));
        Intent intent = started();
        assertEquals(ViewerMobileLiveRoomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1001L, intent.getLongExtra("KEY_ROOMID", -1));
        assertEquals(LiveRoomType.PC, intent.getSerializableExtra("KEY_LIVE_ROOM_TYPE"));
        assertEquals(Source.from(1), intent.getSerializableExtra("key_source"));

        // The route is also accepted as a string; 1022 needs no params and opens with the AUTO
        // enter type.
        assertTrue(json("{\"extra\":{\"kanchangid\":\"1022\"}}"));
        assertEquals(EnterType.AUTO.getCode(), started().getIntExtra("TYPE", -1));
    }

    @Test
    public void badJsonOrUnknownRouteOpensNothing() {
        // An unknown route, a route outside an extra object and text that is not JSON are each
        // refused.
        assertFalse(json("{\"extra\":{\"kanchangid\":9999,\"kanchangparams\":\"1001\"}}"));
        assertFalse(json("{\"kanchangid\":1002}"));
        assertFalse(json("not json"));
        assertNull(started());
    }

    @Test
    public void aScalarExtraOpensNothing() {
        // An extra that is a string rather than an object is refused.
        assertFalse(json("{\"extra\":\"1002\"}"));
        assertNull(started());
    }

    @Test
    public void shareUrlTypesOpenTheirRoom() {
        // Share type 3 opens room 1004 as a mobile room; with enterRoomSource 300 the source is
        // H5_SHARE.
        assertTrue(url("kugou://start.fanxing?type=3&anchorKugouId=9004&roomId=1004&enterRoomSource=300"));
        Intent intent = started();
        assertEquals(1004L, intent.getLongExtra("KEY_ROOMID", -1));
        assertEquals(LiveRoomType.MOBILE, intent.getSerializableExtra("KEY_LIVE_ROOM_TYPE"));
        assertEquals(Source.H5_SHARE, intent.getSerializableExtra("key_source"));

        // The second scheme with share type 0 opens a PC room, and enterRoomSource 301 gives
        // H5_SHARE_SONG.
        assertTrue(url("kugouURL://start.fanxing?type=0&roomId=1001&enterRoomSource=301"));
        intent = started();
        assertEquals(LiveRoomType.PC, intent.getSerializableExtra("KEY_LIVE_ROOM_TYPE"));
        assertEquals(Source.H5_SHARE_SONG, intent.getSerializableExtra("key_source"));
    }

    @Test
    public void otherSchemeOrTypeIsRefused() {
        // An http scheme with a valid type is refused, and so is type 7 with an accepted scheme.
        assertFalse(url("http://start.fanxing?type=3&anchorKugouId=9004&roomId=1004"));
        assertFalse(url("kugou://start.fanxing?type=7&roomId=1004"));
        assertNull(started());
    }
}
