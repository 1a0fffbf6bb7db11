/*
 * Checks CommonViewPagerAdapter with its last argument true, where getCount reports
 * Integer.MAX_VALUE. A page built for a pager position is created and filled through the ItemView
 * factory and attached to the container. Its click reaches the adapter's listener with the data
 * index.
 */
package com.zaltatro.fanxing.modul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.modul.mainframe.adapter.CommonViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The looping pager builds a page per position, binds the data item it maps to and reports its click. */
@RunWith(RobolectricTestRunner.class)
public class CommonViewPagerAdapterTest {

    @Test
    public void loopingPagesBindTheirItems() {
        // A one-element array lets the lambda record the clicked index; -1 means no click yet.
        final int[] clicked = {-1};
        CommonViewPagerAdapter<String> adapter = new CommonViewPagerAdapter<>(Arrays.asList("a", "b", "c"),
                () -> new CommonViewPagerAdapter.ItemView<String>() {
                    // Each ItemView keeps the TextView it created, so bindData and bindClick act
                    // on that same view.
                    TextView view;
                    public View createView(Context context) { return view = new TextView(context); }
                    public void bindData(Context context, int position, String data) { view.setText(data); }
                    public void bindClick(int position, View.OnClickListener l) { view.setOnClickListener(l); }
                }, true);
        adapter.setOnItemClickListener(p -> clicked[0] = p);
        FrameLayout pager = new FrameLayout(RuntimeEnvironment.getApplication());
        // With 3 items, pager position 7 is expected to map to item 7 % 3 = 1. The page should
        // therefore show "b" and a click should report 1.
        TextView page = (TextView) adapter.instantiateItem(pager, 7);
        assertEquals(Integer.MAX_VALUE, adapter.getCount());
        assertEquals("b", page.getText().toString());
        assertSame(pager, page.getParent());
        page.performClick();
        assertEquals(1, clicked[0]);
    }
}
