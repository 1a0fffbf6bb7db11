/*
 * Tracks whether a wired or Bluetooth headset is attached and announces changes as HeadsetEvent
 * posts on the event bus. The receiver of a registered instance writes the static plugState and
 * headsetConnected, so every instance and the static query share one view. register must come
 * before unregister, and unregister resets the shared state. isHeadsetConnected trusts that state
 * only when it says connected; otherwise it asks AudioManager and BluetoothAdapter directly.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.user.helper;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;

public class HeadsetStateManager {
    /**
     * -1 means no broadcast has been seen since start or since the last unregister. Otherwise it
     * holds the raw extra of the latest broadcast of either kind: a wired state of 1 means
     * plugged, a Bluetooth state of 2 means connected.
     */
    private static int plugState = -1;
    private static boolean headsetConnected;
    private Context context;
    private boolean registered;
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "android.intent.action.HEADSET_PLUG")) {
                // Wired broadcasts post an event every time, even when the state has not changed.
                plugState = intent.getIntExtra("state", 0);
                headsetConnected = plugState == 1;
                EventBusHelper.getInstance().post(new HeadsetEvent(headsetConnected));
            } else if (TextUtils.equals(action, "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                // previousState may have come from a wired broadcast. Example: previous 2 and new
                // 0 compares true with false, so an event is posted; previous 0 and new 0 posts
                // nothing.
                int previousState = plugState;
                plugState = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
                headsetConnected = plugState == 2;
                // Bluetooth changes are only announced when the connected state actually flips
                if ((previousState == 2) != headsetConnected) {
                    EventBusHelper.getInstance().post(new HeadsetEvent(headsetConnected));
                }
            }
        }
    };

    public static class HeadsetEvent implements BaseEvent {
        public final boolean mState;

        public HeadsetEvent(boolean state) {
            this.mState = state;
        }
    }

    public HeadsetStateManager(Context context) {
        this.context = context;
    }

    public void register() {
        // The flag lets unregister skip unregisterReceiver when register was never called, since
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        this.registered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HEADSET_PLUG");
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        this.context.registerReceiver(this.headsetReceiver, filter);
    }

    public void unregister() {
        if (this.registered) {
            this.registered = false;
            this.context.unregisterReceiver(this.headsetReceiver);
            // Clearing the shared state sends later isHeadsetConnected calls to the live system
            // queries.
            headsetConnected = false;
            plugState = -1;
        }
    }

    /**
     * Returns true at once when the receiver last saw a connection. A cached disconnected or
     * unknown state is not taken as false; it falls through to the live checks.
     */
    public static boolean isHeadsetConnected() {
        if (plugState != -1 && headsetConnected) {
            return true;
        }
        boolean isBluetoothConnected = false;
        // "audio" is the Context.AUDIO_SERVICE name; the application context is used, so the check
        // works without any instance.
        AudioManager audioManager = (AudioManager) AppContextHolder.getContext().getSystemService("audio");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Profile 1 is BluetoothProfile.HEADSET and 2 is STATE_CONNECTED; the default adapter is
        // null on devices without Bluetooth.
        if (adapter != null && 2 == adapter.getProfileConnectionState(1)) {
            isBluetoothConnected = true;
        }
        return audioManager.isWiredHeadsetOn() || isBluetoothConnected;
    }
}
