/*
 * Builds the extras for the in-one live room page fluently and starts that page. Each static
 * factory returns a fresh instance, and each alias setter forwards to one underlying setter, so no
 * field carries over between entries. enter checks the context and the room id, stores this
 * entry's room list in the static field, puts every field into the intent, and starts the
 * activity.
 */
package com.zaltatro.fanxing.roomenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;

/**
 * Enters a live room from a list: collects the room, its star, type, cover, song, position and
 * source, keeps the list the room came from (for swiping to the next room), then opens the
 * in-one live room page.
 */
public class RoomEnterHelper {

    /**
     * The page is started by class name, so the compiler does not check that this class exists.
     */
    public static final String ROOM_ACTIVITY =
            "com.zaltatro.fanxing.allinone.watch.liveroominone.media.FALiveRoomInOneActivity";

    /** The list of the last room entered; the room page reads it to swipe on. */
    private static Object lastRoomList;

    private long roomId;
    private long kugouId;
    /**
     * PC and OTHER stay as the defaults unless a non-null value is set, because setRoomType and
     * setSource ignore null.
     */
    private LiveRoomType roomType = LiveRoomType.PC;
    private Source source = Source.OTHER;
    private String imagePath;
    private String songName;
    /**
     * -1 is sent when no position was given.
     */
    private int position = -1;
    private int entryType;
    private String liveExtra;
    private Object roomList;

    /**
     * create, get and getInstance are identical; none of them returns a shared instance.
     */
    public static RoomEnterHelper create() {
        return new RoomEnterHelper();
    }

    public static RoomEnterHelper get() {
        return new RoomEnterHelper();
    }

    public static RoomEnterHelper getInstance() {
        return new RoomEnterHelper();
    }

    public static Object getLastRoomList() {
        return lastRoomList;
    }

    public RoomEnterHelper setRoomId(long roomId) {
        this.roomId = roomId;
        return this;
    }

    public RoomEnterHelper roomId(long roomId) {
        return setRoomId(roomId);
    }

    public RoomEnterHelper setKugouId(long kugouId) {
        this.kugouId = kugouId;
        return this;
    }

    public RoomEnterHelper kugouId(long kugouId) {
        return setKugouId(kugouId);
    }

    /**
     * A null type keeps the previous value, so roomType is never null when enter calls getValue on
     * it.
     */
    public RoomEnterHelper setRoomType(LiveRoomType type) {
        if (type != null) {
            this.roomType = type;
        }
        return this;
    }

    public RoomEnterHelper roomType(LiveRoomType type) {
        return setRoomType(type);
    }

    public RoomEnterHelper setLiveRoomType(LiveRoomType type) {
        return setRoomType(type);
    }

    public RoomEnterHelper liveRoomType(LiveRoomType type) {
        return setRoomType(type);
    }

    public RoomEnterHelper setSource(Source source) {
        if (source != null) {
            this.source = source;
        }
        return this;
    }

    public RoomEnterHelper source(Source source) {
        return setSource(source);
    }

    public RoomEnterHelper setImagePath(String path) {
        this.imagePath = path;
        return this;
    }

    public RoomEnterHelper setCoverUrl(String path) {
        return setImagePath(path);
    }

    public RoomEnterHelper imgPath(String path) {
        return setImagePath(path);
    }

    public RoomEnterHelper setSongName(String songName) {
        this.songName = songName;
        return this;
    }

    public RoomEnterHelper songName(String songName) {
        return setSongName(songName);
    }

    public RoomEnterHelper position(int position) {
        this.position = position;
        return this;
    }

    public RoomEnterHelper setEntryType(int entryType) {
        this.entryType = entryType;
        return this;
    }

    public RoomEnterHelper setEntryCode(int entryType) {
        return setEntryType(entryType);
    }

    public RoomEnterHelper setLiveExtra(String liveExtra) {
        this.liveExtra = liveExtra;
        return this;
    }

    /**
     * Any object is accepted. On enter it always becomes the static last list, but only a
     * Parcelable is also put into the intent.
     */
    public RoomEnterHelper setRoomListEntity(Object roomList) {
        this.roomList = roomList;
        return this;
    }

    public RoomEnterHelper entity(Object roomList) {
        return setRoomListEntity(roomList);
    }

    public long getRoomId() {
        return roomId;
    }

    public Source getSource() {
        return source;
    }

    public LiveRoomType getRoomType() {
        return roomType;
    }

    /** Opens the room page; a room id of 0 opens nothing. */
    public boolean enter(Context context) {
        // A negative id is refused too; in that case nothing is stored or started, so the last
        // room list keeps its old value.
        if (context == null || roomId <= 0) {
            return false;
        }
        // This is set before the page starts, and it is overwritten with null when this entry has
        // no list.
        lastRoomList = roomList;
        Intent intent = new Intent().setClassName(context, ROOM_ACTIVITY);
        // The room page gets the id as an int: the long is narrowed and keeps only its low 32
        // bits.
        intent.putExtra("KEY_ROOM_ID", (int) roomId);
        intent.putExtra("KEY_KUGOU_ID", kugouId);
        intent.putExtra("KEY_ROOM_TYPE", roomType.getValue());
        intent.putExtra("KEY_SOURCE_KEY", source);
        intent.putExtra("KEY_IMG_PATH", imagePath);
        intent.putExtra("KEY_SONG_NAME", songName);
        intent.putExtra("KEY_POSITION", position);
        intent.putExtra("KEY_ENTRY_TYPE", entryType);
        intent.putExtra("KEY_LIVE_EXTRA", liveExtra);
        if (roomList instanceof android.os.Parcelable) {
            intent.putExtra("MobileListEntity", (android.os.Parcelable) roomList);
        }
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // true only means the start was requested, after the checks above passed.
        return true;
    }
}
