/*
 * Stand-in for the host app's FxArtistOnlineMsg: the push message that an artist went live,
 * handed to the module with the room it opens.
 */
package com.zaltatro.common.msgcenter.entity;

import java.io.Serializable;

public class FxArtistOnlineMsg implements Serializable {
}
