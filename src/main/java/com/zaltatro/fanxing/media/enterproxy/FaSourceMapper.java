/*
 * Maps a Source to the FaSource constant with the same union id, copying p1, p2, tab type and zone
 * type onto it; null or unmatched input returns FaSource.OTHER.
 */
package com.zaltatro.fanxing.media.enterproxy;

import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.FaSource;
import com.zaltatro.fanxing.enterproxy.Source;

public class FaSourceMapper {

    public static FaSource convertSource(Source source) {
        if (source != null) {
            FaSource[] faSources = FaSource.values();
            for (FaSource faSource : faSources) {
                // If several constants share a union id, the first in values() order wins.
                if (source.getUnionId() == faSource.getUnionId()) {
                    // These setters change the shared enum constant itself, so the copied values
                    // stay visible everywhere until a later match overwrites them.
                    faSource.setP1(source.getP1());
                    faSource.setP2(source.getP2());
                    faSource.setTabType(source.getTabType());
                    faSource.setZoneType(source.getZoneType());
                    return faSource;
                }
            }
        }
        return FaSource.OTHER;
    }
}
