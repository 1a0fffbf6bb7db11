/*
 * Stand-in for the host app's LocationSource: names who asks the host's location service.
 */
package com.zaltatro.common.lbs;

public class LocationSource {
    private final String tag;

    private LocationSource(String tag) {
        this.tag = tag;
    }

    public static LocationSource create(String tag) {
        return new LocationSource(tag);
    }

    public static LocationSource from(String tag) {
        return create(tag);
    }

    public String getTag() {
        return tag;
    }
}
