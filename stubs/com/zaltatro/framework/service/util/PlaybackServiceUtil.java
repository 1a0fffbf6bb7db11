/*
 * Stand-in for the host app's framework PlaybackServiceUtil: one of the names of the host's
 * playback service (see com.zaltatro.common.service.util.PlaybackServiceUtil).
 */
package com.zaltatro.framework.service.util;

public class PlaybackServiceUtil extends com.zaltatro.common.service.util.PlaybackServiceUtil {
}
