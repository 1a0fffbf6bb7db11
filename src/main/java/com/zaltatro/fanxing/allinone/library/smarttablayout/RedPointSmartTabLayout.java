/*
 * Makes every default tab a RedPointTabView, which pairs a title with a count badge inflated from
 * a layout. createDefaultTabView styles the title from fields inherited from SmartTabLayout.
 * populateTabStrip adds one tab per adapter page, using tabProvider when one is set, and gives the
 * tab of the pager's current item the selected text size and optional bold. setRedPoint then finds
 * a tab by index and shows or hides its badge.
 */
package com.zaltatro.fanxing.allinone.library.smarttablayout;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;

public class RedPointSmartTabLayout extends SmartTabLayout {

    public RedPointSmartTabLayout(Context context) {
        super(context);
    }

    public RedPointSmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPointSmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createDefaultTabView(CharSequence title, boolean hasRedPoint) {
        // Title styling comes from fields of the superclass. The hasRedPoint argument is not read
        // here.
        RedPointTabView  textView = new RedPointTabView(getContext());
        textView.smartTitle.setTextColor(tabViewTextColors);
        textView.smartTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabViewTextSize);
        textView.smartTitle.setText(title);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The horizontal padding is applied as margins on the title's RelativeLayout params from
        // the inflated layout, not as padding on the tab.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) textView.smartTitle.getLayoutParams();
        rlp.rightMargin = tabViewTextHorizontalPadding;
        rlp.leftMargin = tabViewTextHorizontalPadding;
        textView.setLayoutParams(llp);
        // setAllCaps needs API level 14 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            textView.smartTitle.setAllCaps(tabViewTextAllCaps);
        }
        if (tabViewTextMinWidth > 0) {
            textView.smartTitle.setMinWidth(tabViewTextMinWidth);
        }

        return textView;
    }

    @Override
    protected void populateTabStrip() {
        // Tabs are added in page order, so a tab's index in the strip equals its page index, which
        // setRedPoint relies on.
        final PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
			View tabView;
            if (tabProvider == null) {
                tabView = createDefaultTabView(adapter.getPageTitle(i), false);
            } else {
				tabView = tabProvider.createTabView(tabStrip, i, adapter);
            }

            // A provider that returns null stops population with an exception.
            if (tabView == null) {
                throw new IllegalStateException("tabView is null.");
            }

            // Width 0 with weight 1 splits the strip equally. The cast needs the tab to already
            // have LinearLayout params, which default tabs get in createDefaultTabView.
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            if (internalTabClickListener != null) {
				tabView.setOnClickListener(internalTabClickListener);
            }
            tabStrip.addView(tabView);
            // Only the tab of the page current at population time gets the larger size and bold.
            // The RedPointTabView check comes first because its text lives in the inner smartTitle
            // view.
            if (i == viewPager.getCurrentItem()) {
				tabView.setSelected(true);
                if (tabView instanceof RedPointTabView) {
                    ((RedPointTabView)tabView).smartTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabViewSelectTextSize);
                    if(tabViewSelectTextBold)
                    {
                        ((RedPointTabView)tabView).smartTitle.getPaint().setFakeBoldText(true);
                    }
                }else if(tabView instanceof  TextView)
                {
                    ((TextView)tabView).setTextSize(TypedValue.COMPLEX_UNIT_PX, tabViewSelectTextSize);
                    if(tabViewSelectTextBold)
                    {
                        ((TextView)tabView).getPaint().setFakeBoldText(true);
                    }
                }
            }
        }
    }
    public class RedPointTabView extends RelativeLayout
    {
        public TextView smartTitle;
        public TextView smartFollowCount;
        public RedPointTabView(Context context) {
            super(context);
            init(context);
        }

        public void init(Context context)
        {
            // Inflating with attachToRoot true makes the layout's views children of this tab, so
            // the findViewById calls below can resolve them.
            LayoutInflater.from(getContext()).inflate(R.layout.red_point_tab_view, this, true);
            smartTitle = (TextView) findViewById(R.id.smart_title);
            smartFollowCount = (TextView) findViewById(R.id.smart_follow_count);
            // A 12dp minimum width keeps the badge from shrinking too narrow for a single digit.
            smartFollowCount.setMinWidth(UiUtils.dipToPx(getContext(), 12));
        }
    }

    public void setRedPoint(int index,int count){
        View view = getTabAt(index);
        // Tabs that are not RedPointTabView, such as some provider tabs, are left unchanged.
        if(view != null && view instanceof RedPointTabView)
        {
           TextView textView = ((RedPointTabView) view).smartFollowCount;
            // For example, count 5 shows "5", count 150 shows "99+", and count 0 or less hides the
            // badge with INVISIBLE, so it still keeps its space in the layout.
            if (count > 0) {
                textView.setVisibility(View.VISIBLE);
                if (count > 99) {
                    textView.setText("99+");
                } else {
                    textView.setText(String.valueOf(count));
                }
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
