/*
 * Opens whatever fragment class the EXTRA_CLASS extra names. On first creation it instantiates the
 * class by reflection, passes on the intent extras plus EXTRA_FROM_ACTIVITY=true, and adds the
 * fragment to the swipe container. Any failure is logged and leaves the container empty.
 */
package com.zaltatro.fanxing.livehall.activity;

import com.zaltatro.fanxing.R;
import android.os.Bundle;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.base.BaseFragment;
import com.zaltatro.fanxing.slide.SwipeBackActivity;

/**
 * 展示直播大厅fragment的容器
 */
public class LiveHallCommonSwipeActivity extends SwipeBackActivity {

    private String TAG = "LiveHallCommonSwipeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swipe_container_activity);
        String clsName = getIntent().getStringExtra("EXTRA_CLASS");
        if (savedInstanceState == null && isClassExist(clsName)) {
            try {
                // The named class must have a no-argument constructor and extend BaseFragment;
                // otherwise the exception is caught below.
                BaseFragment fragment = (BaseFragment) Class.forName(clsName)
                        .newInstance();

                // When the intent carries no extras this is null, and the resulting
                // NullPointerException ends up in the catch below.
                Bundle bundle = getIntent().getExtras();
                bundle.putBoolean("EXTRA_FROM_ACTIVITY", true);
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.swipe_fragment_container, fragment).commit();
            } catch (Exception e) {
                AppLog.printException(e);
            }
        }

    }

    /**
     * Any failure to load the class, including a null name, yields false.
     */
    private boolean isClassExist(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Exception ex) {
        }
        return false;
    }

}
