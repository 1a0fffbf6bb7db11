/*
 * Inflates the room layout and attaches VoiceMicViewProvider to its voice-mic stub, using a
 * MediaHost stub that provides no player. It then feeds in seat info built by the seats helper.
 * The waiting layout shows after show() before any seat info arrives. An 8-seat update for current
 * room 1001 with 3 guests fills the grid with 8 items and shows the multi layout. A 1-seat update
 * for room 2002 leaves the multi layout up, and the single layout stays an uninflated ViewStub.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.zaltatro.fanxing.allinone.common.player.PlayerApi;
import com.zaltatro.fanxing.allinone.common.player.PrimaryPlayer;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaPlayerView;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.bean.VoiceMicRoomInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.view.VoiceMicViewProvider;
import com.zaltatro.fanxing.media.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A voice room shows its 8 mic seats, the waiting hint while empty, and ignores another room's seats. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMicViewProviderTest {
    /**
     * Provides no player view, player API or primary player, and handles no message.
     */
    private final MediaHost host = new MediaHost() {
        @Override
        public MediaPlayerView getPlayerView() {
            return null;
        }

        @Override
        public PlayerApi getPlayerApi(int type) {
            return null;
        }

        @Override
        public PrimaryPlayer getPrimaryPlayer() {
            return null;
        }

        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    };

    /**
     * Builds info for the given room with 8 seats; the guests become linked users with ids from
     * 9100 upward, so three guests give ids 9100, 9101 and 9102.
     */
    private static VoiceMicRoomInfo seats(String roomId, int guests) {
        VoiceMicRoomInfo info = new VoiceMicRoomInfo();
        info.setRoomId(roomId);
        info.setChatNum(8);
        List<VoiceMicRoomInfo.LinkedBean> list = new ArrayList<>();
        for (int i = 0; i < guests; i++) {
            list.add(new VoiceMicRoomInfo.LinkedBean(9100 + i, "guest" + i, "", i, 0, 0, false));
        }
        info.setLinked(list);
        return info;
    }

    @Test
    public void eightSeatRoomShowsAllSeatsAndOnlyItsOwnRoom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fa_liveroom_inone_activity);
        // The current room matches the "1001" string in the first update.
        LiveRoomState.setRoomId(1001);
        VoiceMicViewProvider provider = new VoiceMicViewProvider(activity, host);
        provider.attachView(activity.findViewById(R.id.voice_mic_stub));
        provider.show();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voice_mic_waiting_layout).getVisibility());

        provider.updateRoom(seats("1001", 3));
        // Runs posted updates so the grid's adapter has its items before it is read.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = activity.findViewById(R.id.rv_multi_mic);
        // three guests in an 8-seat room: the grid still shows all 8 seats
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voice_mic_multi_layout).getVisibility());

        // another room's single-seat info is ignored: the grid stays, the single layout never comes up
        VoiceMicRoomInfo other = seats("2002", 1);
        // A chat number of 1 selects the single-seat case, which would bring up the single layout
        // if this were the current room.
        other.setChatNum(1);
        provider.updateRoom(other);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voice_mic_multi_layout).getVisibility());
        assertTrue(activity.findViewById(R.id.voice_mic_single_layout) instanceof ViewStub);
    }
}
