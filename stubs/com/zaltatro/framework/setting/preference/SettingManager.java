/*
 * Stand-in for the host app's SettingManager: one of the names of the host's settings store
 * (see com.zaltatro.common.settings.CommonSettings).
 */
package com.zaltatro.framework.setting.preference;

public class SettingManager extends com.zaltatro.common.settings.CommonSettings {
}
