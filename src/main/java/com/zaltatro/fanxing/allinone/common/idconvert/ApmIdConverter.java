package com.zaltatro.fanxing.allinone.common.idconvert;

/**
 * Maps an APM type id to the id that is reported. Ids are reported as declared; -1 stays -1, so
 * constants without an id in this environment are still skipped.
 */
public class ApmIdConverter {

    public static int convert(int id) {
        // Identity mapping. -1 stays -1, so callers that skip -1 still skip it.
        return id;
    }
}
