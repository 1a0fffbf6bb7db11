/*
 * Holds a room's stream logo data; url starts as an empty string, the other strings as null.
 */
package com.zaltatro.fanxing.allinone.watch.common.streamservice;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class StreamLogoEntity implements BaseEntity {
    public String url = "";
    public String offset;
    public String halfOffset;
    public int showEnable;
    public long roomId;
}
