/*
 * Stand-in for the host app's setting keys.
 */
package com.zaltatro.common.app;

public class SettingKeys {
    public static final String BACKGROUND_PLAY = "background_play";
}
