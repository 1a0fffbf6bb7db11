/*
 * Stand-in for the host app's skin manager under its obfuscated package (see SkinColorManager).
 */
package com.zaltatro.common.skinpro.d;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinColorManager;

public class SkinManager extends SkinColorManager {
    private static final SkinManager INSTANCE = new SkinManager();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public int getSkinColor(SkinColorType key) {
        return getColor(key);
    }
}
