/*
 * Stand-in for the host app's preferences.CommonSettings: one of the names of the host's settings store
 * (see settings.CommonSettings).
 */
package com.zaltatro.common.preferences;

public class CommonSettings extends com.zaltatro.common.settings.CommonSettings {
}
