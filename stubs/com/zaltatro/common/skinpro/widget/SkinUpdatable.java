/*
 * Stand-in for the host app's SkinUpdatable: one of the names of SkinWidget.
 */
package com.zaltatro.common.skinpro.widget;

public interface SkinUpdatable extends SkinWidget {
}
