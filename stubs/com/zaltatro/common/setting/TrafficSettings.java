/*
 * Stand-in for the host app's setting.TrafficSettings: one of the names of the host's settings store
 * (see settings.CommonSettings).
 */
package com.zaltatro.common.setting;

public class TrafficSettings extends com.zaltatro.common.settings.CommonSettings {
}
