/*
 * Stand-in for the host app's CsccEntity: one statistics event for the host's collector.
 */
package com.zaltatro.common.statistics.cscc.entity;

import java.util.Map;

public class CsccEntity {
    public final int business;
    public final String key;
    public final Map<String, ?> params;
    public final boolean force;
    public final int client;

    public CsccEntity(int business, String key, Map<String, ?> params, boolean force, int client) {
        this.business = business;
        this.key = key;
        this.params = params;
        this.force = force;
        this.client = client;
    }

    @Override
    public String toString() {
        return business + " " + params;
    }
}
