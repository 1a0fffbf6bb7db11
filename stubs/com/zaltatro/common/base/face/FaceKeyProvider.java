/*
 * Stand-in for the host app's FaceKeyProvider: a page that names itself for the host's playback
 * statistics.
 */
package com.zaltatro.common.base.face;

public interface FaceKeyProvider {
    String getFaceKey();
}
