/*
 * Binds each Room to an inflated cell through LiveItemBinder, passing whether multi-select is on
 * and the room's checked state. Checked states are kept by position in a map. The map holds only
 * rooms that were toggled or that cancelChoices set; any other room falls back to its subscription
 * flag. LiveHallAdapter supplies columnCount and headerCount through setLayout, and
 * getVisibleItems uses them to turn the list's visible rows into room indexes. This class only
 * stores and returns pageName and selectedMode.
 */
package com.zaltatro.fanxing.livehall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.pro.imp.classify.Room;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rooms of a live-hall list, one cell each (LiveHallAdapter lays them out in columns). In
 * multi-select a tap checks or unchecks a room; a room not yet touched is checked when its
 * open-live notification is on.
 */
public class LiveListAdapter extends BaseAdapter {

    private final Context context;
    private List<Room> rooms;
    private ChoiceMode choiceMode = ChoiceMode.SINGLE_CLICK;
    /**
     * Keyed by position in rooms, not by room id. setRoomList does not clear it.
     */
    private final Map<Integer, Boolean> checkedStates = new HashMap<>();
    private boolean selectedMode;
    private String pageName;
    /**
     * Set only through setLayout. Both default to a one-column grid with no headers.
     */
    private int columnCount = 1;
    private int headerCount;

    public LiveListAdapter(Context context, List<Room> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    public void setRoomList(List<Room> rooms) {
        this.rooms = rooms;
    }

    public List<Room> getRoomList() {
        return rooms;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    void setLayout(int columnCount, int headerCount) {
        this.columnCount = columnCount;
        this.headerCount = headerCount;
    }

    public ChoiceMode getChoiceMode() {
        return choiceMode;
    }

    public void setChoiceMode(ChoiceMode mode) {
        this.choiceMode = mode;
        notifyDataSetChanged();
    }

    public boolean isChecked(int position) {
        Boolean state = checkedStates.get(position);
        if (state != null) {
            return state;
        }
        // A room with no stored state falls back to getHasSubscribe. A position past the end of
        // the list reads as unchecked.
        return position < rooms.size() && rooms.get(position).getHasSubscribe();
    }

    public void toggleItem(int position) {
        // Stores the opposite of the current effective state, so the first tap on a subscribed
        // room unchecks it.
        checkedStates.put(position, !isChecked(position));
        notifyDataSetChanged();
    }

    /** Unchecks every room. */
    public void cancelChoices() {
        // Writes an explicit false for each position instead of clearing the map, because a
        // cleared map would fall back to the subscription flags.
        for (int i = 0; i < rooms.size(); i++) {
            checkedStates.put(i, false);
        }
        notifyDataSetChanged();
    }

    /** Forgets the taps: every room shows its own notification state again. */
    public void resetChoices() {
        checkedStates.clear();
        notifyDataSetChanged();
    }

    public Map<Integer, Boolean> getCheckedStates() {
        // Returns a copy, so callers cannot change the adapter's states. It contains only
        // positions that were toggled or cancelled.
        return new HashMap<>(checkedStates);
    }

    public void clearCheckedStates() {
        // Unlike resetChoices, this does not notify, so cells keep their old marks until the next
        // redraw.
        checkedStates.clear();
    }

    public void setSelectedMode(boolean selectedMode) {
        this.selectedMode = selectedMode;
    }

    public boolean isSelectedMode() {
        return selectedMode;
    }

    public boolean hasRedPacket(int roomId) {
        for (Room room : rooms) {
            if (room.getRoomId() == roomId) {
                // The first room with a matching id decides the result; an id not in the list
                // gives false.
                return room.guideFlowRedPacket == 1 || room.guideFlowRedPacketV2 == 1;
            }
        }
        return false;
    }

    /** The song names changed: the cells are bound again. */
    public void refreshSongNames() {
        notifyDataSetChanged();
    }

    /** The rooms in the rows the list shows now. */
    public List<Room> getVisibleItems(ListView listView) {
        List<Room> visible = new ArrayList<>();
        if (listView == null) {
            return visible;
        }
        // List positions count header rows first, so headers are subtracted before positions
        // become rows. With 1 header and visible positions 1 to 3 in 2 columns, rows 0 to 2 give
        // rooms 0 to 5.
        int first = Math.max(0, listView.getFirstVisiblePosition() - headerCount);
        int last = listView.getLastVisiblePosition() - headerCount;
        for (int row = first; row <= last; row++) {
            for (int c = 0; c < columnCount; c++) {
                int index = row * columnCount + c;
                // Header positions can give negative rows and the last row may be short, so
                // indexes outside the list are skipped.
                if (index >= 0 && index < rooms.size()) {
                    visible.add(rooms.get(index));
                }
            }
        }
        return visible;
    }

    @Override
    public int getCount() {
        // A null room list counts as no rooms.
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Room getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return rooms.get(position).getRoomId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any convertView is reused as the cell. LiveHallAdapter passes the slot's previous cell
        // here.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.fx_live_list_item, parent, false);
        LiveItemBinder.bind(cell, rooms.get(position), choiceMode == ChoiceMode.CHOICE_MULTIPLE,
                isChecked(position));
        return cell;
    }
}
