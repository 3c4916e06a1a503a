/*
 * Boutique points tab with records only: topApi returns null, so MeansListFragment shows no top
 * view, skips the top request and loads only the paged records.
 */
package com.bradeza.yjd.module.means.fragment;

import com.lornelio.xbase.qk.impi.NetApi;
import com.bradeza.yjd.dao.CommonApi;

/**
 * 精品积分流水 (一个接口, 没有顶部数值)
 */
public class BoutiqueFragment extends MeansListFragment {

    public static BoutiqueFragment newInstance() {
        return withArgs(new BoutiqueFragment());
    }

    @Override
    protected String getTopTitle() {
        return "精品积分";
    }

    @Override
    protected NetApi topApi() {
        return null;
    }

    @Override
    protected NetApi listApi(int page) {
        return CommonApi.buildBoutiqueMeansApi(page);
    }
}
