/*
 * Stand-in for the host app's setting.CommonSettingPrefs: one of the names of the host's settings store
 * (see settings.CommonSettings).
 */
package com.zaltatro.common.setting;

public class CommonSettingPrefs extends com.zaltatro.common.settings.CommonSettings {
}
