package com.zaltatro.fanxing.media;

/**
 * Empty marker type with no members, so there is nothing to configure or call on it.
 */
public class CheckClass {
}
