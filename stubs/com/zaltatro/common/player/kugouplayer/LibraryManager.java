/*
 * Stand-in for the host app's LibraryManager: the native player library. The stand-in players
 * need none, so it is always there.
 */
package com.zaltatro.common.player.kugouplayer;

public class LibraryManager {
    public static boolean loadLibrary() {
        return true;
    }
}
