/*
 * Keeps its own copy of the ad items, so setDatas works before or after the view exists. The list
 * is always stored, and updateAdv pushes it to BaseAdvView only while advView is set.
 * onViewCreated applies any stored list, and onDestroyView clears advView so later calls only
 * store. Sliding starts in onResume and stops in onPause.
 */
package com.bradeza.yjd.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradeza.yjd.R;
import com.bradeza.yjd.base.BaseAdvView;
import com.bradeza.yjd.bean.common.HomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 专区页顶部的广告轮播（BaseAdvView）。setDatas 可在视图建好前调用；没有广告时不占位置，页面可见时自动滚动
 */
public class AdvFragment extends Fragment {
    private BaseAdvView advView;
    /**
     * The items are copied into this list and the list itself is never replaced, so later changes
     * to a caller's list do not reach the banner.
     */
    private List<HomeItem> datas = new ArrayList<>();

    public static AdvFragment newInstance() {
        Bundle args = new Bundle();
        AdvFragment fragment = new AdvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adv, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        advView = view.findViewById(R.id.v_adv);
        updateAdv();
    }

    public void setDatas(List<HomeItem> items) {
        datas.clear();
        // A null list is treated as empty, which leaves the banner hidden.
        if (items != null) {
            datas.addAll(items);
        }
        updateAdv();
    }

    private void updateAdv() {
        if (advView == null) {
            return;
        }
        advView.setDatas(datas);
        advView.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (advView != null) {
            advView.startSlide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (advView != null) {
            advView.stopSlide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference keeps updateAdv and the resume and pause hooks away from a
        // destroyed view while the fragment instance lives on.
        advView = null;
    }
}
