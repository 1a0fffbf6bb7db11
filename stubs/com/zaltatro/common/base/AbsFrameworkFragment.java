/*
 * Stand-in for the host app's AbsFrameworkFragment: the base of the host's page fragments, a
 * support-library Fragment.
 */
package com.zaltatro.common.base;

import android.support.v4.app.Fragment;
import android.view.View;

public class AbsFrameworkFragment extends Fragment {
    /** Looks the view up in the fragment's own view; null before the view exists. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View root = getView();
        return root == null ? null : (T) root.findViewById(id);
    }
}
