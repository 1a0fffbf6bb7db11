/*
 * Stand-in for the host app's SkinWidget: a view that redraws itself when the skin changes.
 */
package com.zaltatro.common.skinpro.widget;

public interface SkinWidget {
    void updateSkin();
}
