/*
 * Stand-in for the host app's skin colour keys under their obfuscated package.
 */
package com.zaltatro.common.skinpro.c;

import com.zaltatro.common.skinpro.entity.SkinColorType;

public class SkinColorKeys {
    public static final SkinColorType primaryKey = SkinColorType.PRIMARY;
    public static final SkinColorType secondaryKey = SkinColorType.ICON;
}
