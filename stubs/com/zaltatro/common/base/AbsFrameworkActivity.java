/*
 * Stand-in for the host app's AbsFrameworkActivity: the base of the host's activities
 * (see KGSwipeBackActivity).
 */
package com.zaltatro.common.base;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;

public class AbsFrameworkActivity extends KGSwipeBackActivity {
}
