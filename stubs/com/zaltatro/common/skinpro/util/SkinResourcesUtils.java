/*
 * Stand-in for the host app's SkinResourcesUtils: one of the names of the host's skin colours
 * (see SkinColorManager).
 */
package com.zaltatro.common.skinpro.util;

import com.zaltatro.common.skinpro.manager.SkinColorManager;

public class SkinResourcesUtils extends SkinColorManager {
    private static final SkinResourcesUtils INSTANCE = new SkinResourcesUtils();

    public static SkinResourcesUtils getInstance() {
        return INSTANCE;
    }
}
