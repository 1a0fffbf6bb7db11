package com.zaltatro.fanxing.livehall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ListView;

import com.zaltatro.fanxing.livehall.bean.PKStateEntity;
import com.zaltatro.fanxing.pro.imp.classify.Room;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The room grid of the topic lists (the live-hall room adapter, see {@link LiveListAdapter}),
 * with the rooms' PK state, a source tag and the exposure text of the visible rooms.
 */
public class LiveRoomListAdapter extends LiveListAdapter {

    private boolean showHeader = true;
    private boolean showFooter = true;
    private String sourceTag = "";
    /**
     * Ids of rooms in PK, replaced as a whole by each setPkStates.
     */
    private final Set<Integer> pkRooms = new HashSet<>();

    public LiveRoomListAdapter(Context context, List<Room> rooms) {
        super(context, rooms);
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Like setRoomList, this does not redraw.
     */
    public void setData(List<Room> rooms) {
        setRoomList(rooms);
    }

    public void toggleSelection(int position) {
        toggleItem(position);
    }

    public void setPkStates(List<PKStateEntity> states) {
        pkRooms.clear();
        if (states != null) {
            for (PKStateEntity state : states) {
                // Null entries and rooms not in PK are skipped.
                if (state != null && state.isInPk()) {
                    pkRooms.add(state.roomId);
                }
            }
        }
        notifyDataSetChanged();
    }

    public boolean isInPk(int roomId) {
        return pkRooms.contains(roomId);
    }

    /** What the room page is told about where the room came from. */
    public String getLiveExtra(int roomId) {
        // With tag "hall" and the room in PK this gives "hall:pk"; with no tag set it is "" or
        // ":pk".
        return sourceTag + (isInPk(roomId) ? ":pk" : "");
    }

    /** The ids of the visible rooms, comma separated. */
    public String getExposureData(ListView listView) {
        List<String> ids = new ArrayList<>();
        for (Room room : getVisibleItems(listView)) {
            ids.add(String.valueOf(room.getRoomId()));
        }
        // Empty when no room is visible or the list view is null.
        return TextUtils.join(",", ids);
    }
}
