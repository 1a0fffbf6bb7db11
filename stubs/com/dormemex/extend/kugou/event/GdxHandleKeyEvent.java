/*
 * Stand-in for the host's game module event GdxHandleKeyEvent: the game view passes the back
 * key on to the room.
 */
package com.dormemex.extend.kugou.event;

public class GdxHandleKeyEvent {
}
