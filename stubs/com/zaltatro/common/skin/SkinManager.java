/*
 * Stand-in for the host app's skin.SkinManager: the theme colour of the host's default skin.
 */
package com.zaltatro.common.skin;

import android.content.Context;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinColorManager;

public class SkinManager {
    public static int getThemeColor(Context context) {
        return SkinColorManager.getInstance().getColor(SkinColorType.PRIMARY);
    }
}
