/*
 * Stand-in for the host app's activity.ActivityStackManager: one of the names of the host's activity
 * stack (see activity.ActivityStack).
 */
package com.zaltatro.common.activity;

public class ActivityStackManager extends com.zaltatro.common.activity.ActivityStack {
}
