/*
 * Checks that SlidingTabLayout and a pager follow each other both ways, once with a classic
 * ViewPager and once with a ViewPager2. The layout helper puts a tab strip above a pager in one
 * vertical content view before any adapter is set, then each test binds the tabs, moves the pager
 * and taps a tab. Tab views are reached through the strip's first child, so the tests depend on
 * the tab layout holding one container whose children are the tab TextViews. The main looper is
 * idled after binding and after taps so that posted work has run before the asserts.
 */
package com.bradeza.yjd.main.new_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.bradeza.yjd.tools.ViewPager2Adapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    /**
     * Takes the i-th child of the strip's first child and casts it to TextView, so a
     * ClassCastException here means the tabs are no longer plain TextViews at that depth.
     */
    private static TextView tab(SlidingTabLayout tabs, int i) {
        return (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
    }

    /**
     * Three blank fragments, one per tab; each call returns a new mutable list.
     */
    private static ArrayList<Fragment> pages() {
        return new ArrayList<>(Arrays.asList(new Fragment(), new Fragment(), new Fragment()));
    }

    /**
     * A 100-pixel-high strip over a 600-pixel-high pager, both full width (-1 is MATCH_PARENT).
     */
    private static SlidingTabLayout layout(FragmentActivity activity, View pager) {
        SlidingTabLayout tabs = new SlidingTabLayout(activity, null);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tabs, new LinearLayout.LayoutParams(-1, 100));
        // The pager gets a generated id because fragment pager adapters attach their pages to a
        // container by its view id.
        pager.setId(View.generateViewId());
        root.addView(pager, new LinearLayout.LayoutParams(-1, 600));
        activity.setContentView(root);
        return tabs;
    }

    @Test
    public void followsAViewPagerAndTapsMoveIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        SlidingTabLayout tabs = layout(activity, pager);
        // The three titles given to the adapter become the tab texts, as the check on tab 1 shows.
        pager.setAdapter(new InnerPagerAdapter(activity.getSupportFragmentManager(), pages(),
                new String[]{"推荐", "中药", "器械"}));
        tabs.setViewPager(pager);
        ShadowLooper.idleMainLooper();
        assertEquals(3, tabs.getTabCount());
        assertEquals("中药", tab(tabs, 1).getText().toString());

        // With smoothScroll false the page changes at once, so the current tab is checked without
        // idling the looper.
        pager.setCurrentItem(2, false);
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(tabs.getTextSelectColor(), tab(tabs, 2).getCurrentTextColor());
        // The unselected tab must not use the select color, so both sides of the color switch are
        // covered.
        assertNotEquals(tabs.getTextSelectColor(), tab(tabs, 0).getCurrentTextColor());

        tab(tabs, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getCurrentTab());
    }

    @Test
    public void followsAViewPager2AndTapsMoveIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        SlidingTabLayout tabs = layout(activity, pager);
        pager.setAdapter(new ViewPager2Adapter(activity, pages()));
        // With ViewPager2 the titles are handed to the tab layout rather than read from the
        // adapter.
        tabs.setViewPager2(pager, Arrays.asList("感冒", "止咳", "退烧"));
        ShadowLooper.idleMainLooper();
        assertEquals(3, tabs.getTabCount());

        pager.setCurrentItem(2, false);
        // Unlike the ViewPager case, the looper is idled before the current tab is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(tabs.getTextSelectColor(), tab(tabs, 2).getCurrentTextColor());

        // Tapping tab 0 from page 2 must move the pager back to page 0 and select the first tab.
        tab(tabs, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, tabs.getCurrentTab());
    }
}
