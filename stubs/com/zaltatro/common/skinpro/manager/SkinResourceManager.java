/*
 * Stand-in for the host app's SkinResourceManager: one of the names of the host's skin colours
 * (see SkinColorManager).
 */
package com.zaltatro.common.skinpro.manager;

public class SkinResourceManager extends SkinColorManager {
    private static final SkinResourceManager INSTANCE = new SkinResourceManager();

    public static SkinResourceManager getInstance() {
        return INSTANCE;
    }
}
