/*
 * Stand-in for the host app's preferences.UserPreferences: one of the names of the host's settings store
 * (see settings.CommonSettings).
 */
package com.zaltatro.common.preferences;

public class UserPreferences extends com.zaltatro.common.settings.CommonSettings {
}
