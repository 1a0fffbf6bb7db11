package com.zaltatro.fanxing.modul.absdressup.entity;

import java.util.List;

/**
 * The dress-up config: its version and the dress parts on offer.
 */
public class DressConfigResponse {

    public int version;
    /**
     * Null until set; nothing here defaults it to an empty list.
     */
    public List<Part> parts;

    public static class Part {
        public int id;
        public String name;
    }
}
