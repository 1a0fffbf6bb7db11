/*
 * Stand-in for the host app's KGMusic: a piece of music picked in the host's library.
 */
package com.zaltatro.android.common.entity;

public class KGMusic {
    public String hash;
    public String displayName;
    public String singer;
}
