/*
 * Gives process-wide access to opening and querying live rooms by delegating each call to the
 * LiveRoomLauncher that LiveModuleFactory supplies when the singleton is created. The singleton is
 * built lazily through a holder class on the first getInstance call. Every method checks the
 * launcher first: when it is null, void methods do nothing and the boolean queries return false.
 * The launcher is looked up only once, so a launcher that becomes available later is not picked
 * up.
 */
package com.zaltatro.fanxing.allinone.common.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.module.core.LiveRoomLauncher;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

public class LiveRoomNavigator {
    /**
     * Fetched once in the constructor and never reassigned; null disables every operation.
     */
    private LiveRoomLauncher liveRoomService;

    private LiveRoomNavigator() {
        liveRoomService = LiveModuleFactory.getInstance().getLiveRoomLauncher();
    }

    /**
     * Holder idiom: the JVM initialises SingletonHolder on the first call, so construction and the
     * launcher lookup happen then, made thread-safe by class initialisation.
     */
    public static LiveRoomNavigator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * newX, newY and newZ are forwarded unchanged and in the same order to openRoomWithIntent.
     */
    public void enterRoom(Context context, Intent intent, LiveRoomType type, long newX, long newY, long newZ) {
        if (liveRoomService != null) {
            liveRoomService.openRoomWithIntent(context, intent, type, newX, newY, newZ);
        }
    }

    public void enterRoomFromList(Context context, long fromKey, ILiveRoomListEntity entity) {
        if (liveRoomService != null) {
            liveRoomService.openRoom(context, fromKey, entity);
        }
    }

    public void enterRoomWithHandler(Context context, Handler handler, Source source, int requestCode, ILiveRoomListEntity entity) {
        if (liveRoomService != null) {
            liveRoomService.openRoomForResult(context, handler, source, requestCode, entity);
        }
    }

    public void launchLiveFromIntent(Context context, Intent intent, Source source) {
        if (liveRoomService != null) {
            liveRoomService.openRoomFromSource(context, intent, source);
        }
    }

    public void launchLiveRoom(Context context, Source source, long newX, LiveRoomType type, Intent intent, boolean isFinish, ILiveRoomListEntity entity) {
        if (liveRoomService != null) {
            liveRoomService.openRoomFull(context, source, newX, type, intent, isFinish, entity);
        }
    }

    /**
     * Takes the same arguments as launchLiveRoom but routes them to replaceRoom instead of
     * openRoomFull.
     */
    public void startLiveRoom(Context context, Source source, long newX, LiveRoomType type, Intent intent, boolean isFinish, ILiveRoomListEntity entity) {
        if (liveRoomService != null) {
            liveRoomService.replaceRoom(context, source, newX, type, intent, isFinish, entity);
        }
    }

    public void enterRoomByType(Context context, LiveRoomType type) {
        if (liveRoomService != null) {
            liveRoomService.openRoomType(context, type);
        }
    }

    /**
     * Returns false both when no launcher exists and when the launcher says the activity is not a
     * room activity.
     */
    public boolean canEnter(Activity activity) {
        boolean result = false;
        if (liveRoomService != null) {
            result = liveRoomService.isRoomActivity(activity);
        }
        return result;
    }

    public boolean canEnterWith(Activity activity, String tag) {
        boolean result = false;
        if (liveRoomService != null) {
            result = liveRoomService.isRoomActivityOf(activity, tag);
        }
        return result;
    }

    /**
     * Asks the launcher to finish the room; the singleton and its launcher reference stay in place
     * for later calls.
     */
    public void release() {
        if (liveRoomService != null) {
            liveRoomService.finishRoom();
        }
    }

    private static class SingletonHolder {
        private static LiveRoomNavigator INSTANCE = new LiveRoomNavigator();
    }
}
