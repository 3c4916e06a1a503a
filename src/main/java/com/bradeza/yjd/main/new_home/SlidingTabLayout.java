/*
 * Draws a row of TextView tabs inside a horizontal scroll view and keeps them in step with one
 * pager at a time. That pager is either a ViewPager, whose adapter supplies the count and titles,
 * or a ViewPager2 with a separate title list. notifyDataSetChanged rebuilds the tabs and reads the
 * pager's current page. After that, one PageListener serves both pager kinds and updates
 * currentTab and currentOffset, which scrollToCurrentTab and onDraw read to center the tab and
 * slide the indicator. Taps work the other way, through setCurrentTab to the pager. Text colors
 * change only when a page is selected, while the scroll position and the indicator follow the drag
 * continuously.
 */
package com.bradeza.yjd.main.new_home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.bradeza.yjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滑动的标签栏，跟随 ViewPager（标题取适配器的 getPageTitle）或 ViewPager2（标题另传）：
 * 翻页时移动指示条并切换选中文字颜色，点标签翻到对应页。
 * 属性沿用 tl_*（tl_indicator_color、tl_textSelectColor 等），指示条和选中文字默认 C1，由 ColorUtil 换成主题色。
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    private ViewPager2 viewPager2;
    private List<String> titles = new ArrayList<>();
    /**
     * Index of the tab the indicator starts from; during a drag it is the left page of the pair on
     * screen.
     */
    private int currentTab;
    /**
     * Fraction of the way toward tab currentTab + 1, from 0 up to below 1; reset to 0 on selection
     * and on rebuild.
     */
    private float currentOffset;

    private int indicatorColor;
    private float indicatorHeight;
    private float indicatorWidth;
    private int textSelectColor;
    private int textUnselectColor;
    private float textsize;
    private float tabPadding;
    private boolean tabSpaceEqual;
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private PageListener pageListener = new PageListener();
    /**
     * Forwards ViewPager2 callbacks to pageListener so both pager types share one code path;
     * scroll-state changes are not forwarded.
     */
    private ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            pageListener.onPageSelected(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to at least this view's width, which the weighted
        // layout used by tabSpaceEqual needs. Drawing must be enabled, or onDraw would not run for
        // this ViewGroup.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The indicator and the selected text default to C1. The other defaults are an indicator
        // 2dp tall and 16dp wide, 14sp text and 12dp padding on each side of a tab.
        int c1 = ContextCompat.getColor(context, R.color.C1);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        indicatorColor = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, c1);
        indicatorHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, dp(2));
        indicatorWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, dp(16));
        textSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, c1);
        textUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, 0xFF333333);
        textsize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        tabPadding = ta.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding, dp(12));
        tabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        ta.recycle();
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        viewPager2 = null;
        // Removing before adding keeps repeated calls from registering the listener twice. The
        // ViewPager2 reference is cleared so that only this pager drives the tabs.
        vp.removeOnPageChangeListener(pageListener);
        vp.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setViewPager2(ViewPager2 vp, List<String> titles) {
        viewPager2 = vp;
        viewPager = null;
        // The titles are held by reference and alone set the tab count; the ViewPager2's own item
        // count is not consulted.
        this.titles = titles;
        vp.unregisterOnPageChangeCallback(pageCallback);
        vp.registerOnPageChangeCallback(pageCallback);
        notifyDataSetChanged();
    }

    /**
     * 按当前页数重建标签
     */
    public void notifyDataSetChanged() {
        // Every tab view is discarded and rebuilt, so each click listener carries the current
        // position.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        // With a ViewPager whose adapter is null the count is 0, so getPageTitle is never called
        // on a null adapter. With no ViewPager attached, titles.size() is used.
        int count = viewPager != null ? (adapter == null ? 0 : adapter.getCount()) : titles.size();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = viewPager != null ? adapter.getPageTitle(i) : titles.get(i);
            // A null title becomes an empty string.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            // textsize is already in pixels from getDimension, so it is applied as
            // COMPLEX_UNIT_PX.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            // With tabSpaceEqual, width 0 and weight 1 split the row evenly; otherwise each tab
            // wraps its text.
            LinearLayout.LayoutParams lp = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        // The selection comes from whichever pager is attached, or is 0 when none is.
        currentTab = viewPager != null ? viewPager.getCurrentItem() : viewPager2 != null ? viewPager2.getCurrentItem() : 0;
        currentOffset = 0;
        updateTabSelection();
    }

    public void setCurrentTab(int index) {
        // Out-of-range indexes are ignored, including any call made before tabs exist.
        if (index < 0 || index >= getTabCount()) {
            return;
        }
        currentTab = index;
        currentOffset = 0;
        // The pager is moved too; when its page actually changes, its onPageSelected sets the same
        // state again.
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        } else if (viewPager2 != null) {
            viewPager2.setCurrentItem(index);
        }
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        // There is no tab state to redo, because the paint picks up the color in onDraw.
        invalidate();
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        // Re-colors the existing tabs, unlike the indicator color, which only needs a redraw.
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Each tab is marked selected and colored by whether its index equals currentTab, and
            // then the scroll position and the indicator follow.
            tab.setSelected(i == currentTab);
            tab.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        scrollToCurrentTab();
        invalidate();
    }

    /**
     * 让当前标签尽量居中
     */
    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        // Skipped before layout, when the width is still 0, or when no tab exists at currentTab.
        if (tab == null || getWidth() == 0) {
            return;
        }
        int offset = tab.getLeft() + (int) (currentOffset * tab.getWidth());
        // Example: a tab at left 300 with width 100 and offset 0.5 gives 350. In a 400-wide view
        // this scrolls to 350 − 150 = 200, which centers the tab; HorizontalScrollView clamps
        // values past either end.
        scrollTo(offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // No tab at currentTab, or a height of 0 or less, means no indicator is drawn.
        if (tab == null || indicatorHeight <= 0) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Example: with the current tab at 0 to 100, the next tab at 100 to 180 and an offset of
        // 0.25, the edges move to 25 and 120.
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        // A positive indicatorWidth draws a bar of that fixed width around the center, so a width
        // of 16 turns 25 to 120 into 64.5 to 80.5. Otherwise the bar spans the interpolated tab
        // edges.
        if (indicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2;
            right = center + indicatorWidth / 2;
        }
        indicatorPaint.setColor(indicatorColor);
        // The bar sits flush with the bottom edge and is indicatorHeight tall.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Dragging moves only the scroll position and the indicator; the text colors wait for
            // onPageSelected.
            currentTab = position;
            currentOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            currentOffset = 0;
            updateTabSelection();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
