/*
 * Stand-in for the host app's SkinColorType: the colour roles of the host's skin.
 */
package com.zaltatro.common.skinpro.entity;

public enum SkinColorType {
    PRIMARY, HIGHLIGHT, ICON, LINE, BACKGROUND, TITLE_BAR
}
