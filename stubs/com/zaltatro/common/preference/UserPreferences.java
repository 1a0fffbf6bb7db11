/*
 * Stand-in for the host app's preference.UserPreferences: one of the names of the host's settings store
 * (see settings.CommonSettings).
 */
package com.zaltatro.common.preference;

public class UserPreferences extends com.zaltatro.common.settings.CommonSettings {
}
