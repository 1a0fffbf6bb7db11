/*
 * Base for EntranceBase subclasses that match a parameter map whose "type" entry equals the type
 * given at construction.
 */
package com.zaltatro.fanxing.media.enter.matcher;

import com.zaltatro.fanxing.entrance.base.EntranceBase;

import java.util.Map;

public abstract class MediaTypeMatcher extends EntranceBase {
    protected String type = null;

    public MediaTypeMatcher(String type) {
        super();
        this.type = type;
    }

    public boolean matchesType(Map<String, String> params) {
        String target = params.get("type");
        // A null on either side means no match.
        return type != null && target != null && type.equals(target);
    }
}
