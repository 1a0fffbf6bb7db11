/*
 * Base for entrances selected by a string type, which is compared with the "type" entry of a
 * parameter map.
 */
package com.zaltatro.fanxing.media.entrance.router;

import com.zaltatro.fanxing.entrance.base.BaseEntrance;

import java.util.Map;

public abstract class TypedEntrance extends BaseEntrance {
    //带有type的房间类型

    protected String type = null;

    public TypedEntrance(String type) {
        this.type = type;
    };

    /**
     * A null type on either side never matches; "3" matches only "3".
     */
    public boolean matchesType(Map<String, String> params) {
        String ty = params.get("type");
        return (this.type != null && ty != null && this.type.equals(ty));
    }
}
