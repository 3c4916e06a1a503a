/*
 * FragmentPagerAdapter over a fragment list owned by the caller, which it reads live and never
 * copies; only the current page is resumed. Pages are keyed by the Fragment object itself. After
 * the caller edits the list and calls notifyDataSetChanged, moved fragments keep their instance
 * and removed ones are dropped.
 */
package com.bradeza.yjd.main.new_home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 首页顶部标签的 ViewPager 适配器：页面为传入的 Fragment 列表（调用方改列表后 notifyDataSetChanged），标题为 titles（标签变了先 setTitles）
 */
public class InnerPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private String[] titles;

    public InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles can be shorter than the fragment list, for example while the tabs are changing;
        // positions past its end get an empty title.
        return position < titles.length ? titles[position] : "";
    }

    /**
     * 以 Fragment 本身区分页面，列表增删后旧页不会被错当成新页
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment still in the list reports its new index. One that was removed gets
        // POSITION_NONE, so the pager removes its page.
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
