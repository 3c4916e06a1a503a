/*
 * Shows the user's coupons under three tabs by swapping in a CouponItemFragment for the selected
 * status inside fl_coupon. Each selection builds a fresh child whose status is the tab index, so
 * the entries of TITLES must stay in status order.
 */
package com.bradeza.yjd.module.means.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradeza.yjd.R;
import com.google.android.material.tabs.TabLayout;

/**
 * 我的优惠券: 按状态(0可使用, 1已使用, 2已过期)各一个 CouponItemFragment, 由页签切换
 */
public class CouponFragment extends Fragment {
    private static final String[] TITLES = {"可使用", "已使用", "已过期"};

    public static CouponFragment newInstance() {
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_means_coupon, container, false);
        TabLayout tabs = view.findViewById(R.id.tab_coupon);
        for (String title : TITLES) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        // The listener is added after the tabs, so the automatic selection of the first added tab
        // does not fire it; that is why the first load is started explicitly below.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showStatus(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the current tab again does nothing, so it does not reload the list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // On recreation the child fragment manager restores the earlier child, so no new one is
        // added here.
        if (savedInstanceState == null) {
            showStatus(0);
        }
        return view;
    }

    private void showStatus(int status) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_coupon, CouponItemFragment.newInstance(status))
                .commit();
    }
}
