/*
 * Creates a container with a generated id. Only on a first creation, it instantiates the class
 * named in EXTRA_CLASS through its no-argument constructor and adds it, with the intent extras
 * plus EXTRA_FROM_ACTIVITY set to true as its arguments. Any failure to load, create or cast the
 * class finishes the page.
 */
package com.zaltatro.fanxing.slide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

/**
 * A swipe-back page that shows one fragment: the class named by the extra EXTRA_CLASS, with the
 * intent's extras as its arguments.
 */
public class FragmentSwipeBackActivity extends DelegateSwipeBackActivity {

    public static final String EXTRA_CLASS = "EXTRA_CLASS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.view.View.generateViewId());
        setContentView(container);
        String clsName = getIntent().getStringExtra(EXTRA_CLASS);
        // On recreation the fragment manager restores the fragment itself, so it is created here
        // only when savedInstanceState is null.
        if (savedInstanceState == null && clsName != null) {
            try {
                Fragment fragment = (Fragment) Class.forName(clsName).newInstance();
                Bundle args = getIntent().getExtras();
                args.putBoolean("EXTRA_FROM_ACTIVITY", true);
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
            } catch (Exception e) {
                // A missing or wrong class would leave an empty page, so the page closes instead.
                finish();
            }
        }
    }
}
