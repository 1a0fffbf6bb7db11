/*
 * Binds a state type code to a map from Long keys to StreamInfo objects, only passing both up to
 * StateValue.
 */
package com.zaltatro.fanxing.allinone.watch.roomstate.value;

import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;

import java.util.Map;

public class StreamInfoMapValue extends StateValue<Map<Long, StreamInfo>> {

    public StreamInfoMapValue(byte type, Map<Long, StreamInfo> value) {
        super(type, value);
    }
}
