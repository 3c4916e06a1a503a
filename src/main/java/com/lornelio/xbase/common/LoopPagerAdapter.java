/*
 * Lets a ViewPager scroll endlessly by reporting size × 10000 pages and mapping each page position
 * back to an item index with modulo. Callers start at getMiddle so there is room to swipe both
 * ways.
 */
package com.lornelio.xbase.common;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 无限循环的 PagerAdapter：页数是真实条数的很多倍，页位置对条数取余得到真实下标。
 * 只有一条时不循环。子类实现 getSize、instantiateItem、destroyItem。
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private static final int LOOP = 10000;

    public abstract int getSize();

    @Override
    public int getCount() {
        int size = getSize();
        return size > 1 ? size * LOOP : size;
    }

    /**
     * 页位置对应的真实下标，没有数据时为 -1
     */
    public int getCount(int position) {
        return getCount(position, getSize());
    }

    public static int getCount(int position, int size) {
        return size > 0 ? position % size : -1;
    }

    /**
     * 中间且对应下标 0 的页位置，两个方向都能滑
     */
    public int getMiddle() {
        int size = getSize();
        // Example: size 3 gives 30000 pages and a middle of 15000, and 15000 % 3 is 0.
        return size > 1 ? size * (LOOP / 2) : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 数据变化后重建所有页
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
