/*
 * Binds a state type code to a map from Long keys to TimedFlag entries, adding no behaviour of its
 * own.
 */
package com.zaltatro.fanxing.allinone.watch.roomstate.value;

import com.zaltatro.fanxing.allinone.watch.roomstate.timing.TimedFlag;

import java.util.Map;

public class RoomUserStateValue extends StateValue<Map<Long, TimedFlag>> {

    public RoomUserStateValue(byte type, Map<Long, TimedFlag> value) {
        super(type, value);
    }
}
