/*
 * Stand-in for the host app's ServiceUtil: one of the names of the host's playback service
 * (see PlaybackServiceUtil).
 */
package com.zaltatro.common.service.util;

public class ServiceUtil extends PlaybackServiceUtil {
}
