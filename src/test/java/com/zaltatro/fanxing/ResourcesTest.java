/*
 * Boots the launcher activity under Robolectric and checks resources the app code depends on. The
 * first test checks the theme attributes and the base UI layout with its top bar. The second
 * checks resource ids that code writes as raw integers rather than through R.
 */
package com.zaltatro.fanxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.common.app.HostLauncher;
import com.zaltatro.fanxing.allinone.common.base.BaseUILayout;
import com.zaltatro.fanxing.allinone.common.base.CustomTopBar;
import com.zaltatro.fanxing.allinone.common.widget.MarqueeTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /** The app theme gives BaseUIActivity its top bar; base_ui_layout inflates with its views. */
    @Test
    public void activityInflatesBaseUiLayout() {
        Activity activity = Robolectric.buildActivity(HostLauncher.class).setup().get();
        TypedArray ta = activity.obtainStyledAttributes(new int[]{R.attr.hasTopBar, R.attr.topBarOverlay});
        // hasTopBar must be true and topBarOverlay false; each default given is the opposite of
        // the expected value, so a missing attribute fails.
        assertTrue(ta.getBoolean(0, false));
        assertTrue(!ta.getBoolean(1, true));
        ta.recycle();
        // The theme must not also supply a platform action bar.
        assertEquals(null, activity.getActionBar());

        // Inflated with no parent, then set as content so it is attached to the activity's window.
        View root = activity.getLayoutInflater().inflate(R.layout.base_ui_layout, null);
        activity.setContentView(root);
        assertTrue(root instanceof BaseUILayout);
        CustomTopBar bar = root.findViewById(R.id.base_ui_top_bar);
        assertTrue(bar.getTitleTextView() instanceof MarqueeTextView);
        assertNotNull(bar.getHomeAsUpView());
        assertTrue(root.findViewById(R.id.base_ui_content) instanceof ViewGroup);
        // Measured at exactly 720x1280, the bar's measured height must equal the title_bar_height
        // dimension in pixels, so a layout giving the bar another height fails here.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.title_bar_height), bar.getMeasuredHeight());
    }

    /** Ids the code writes as numbers (overridePendingTransition, Glide placeholder...) keep their values. */
    @Test
    public void inlinedNumericIdsResolve() {
        Resources res = Robolectric.buildActivity(HostLauncher.class).setup().get().getResources();
        // Each raw id must still name a resource of the expected type; if ids shift, an id now
        // naming another kind of resource fails here.
        int[] anims = {2130968649, 2130968650, 2130968651, 2130968653};
        for (int id : anims) {
            assertEquals("anim", res.getResourceTypeName(id));
        }
        assertEquals("drawable", res.getResourceTypeName(2130838933));
        // The drawable must also load, not just resolve to a type name.
        assertNotNull(res.getDrawable(2130838933, null));
        assertEquals("color", res.getResourceTypeName(2131558411));
        assertTrue(res.getDimension(2131231614) > 0);
        assertEquals("id", res.getResourceTypeName(2131696650));
        // the obfuscated holders' names are kept: d.i.Bk, media b.i.F
        assertEquals("Bk", res.getResourceEntryName(R.id.Bk));
        // The media package's R class must hold the same id for string F as the app's, so lookups
        // through either class agree.
        assertEquals(com.zaltatro.fanxing.media.R.string.F, R.string.F);
    }
}
