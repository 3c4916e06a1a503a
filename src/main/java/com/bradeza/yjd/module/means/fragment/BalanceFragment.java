/*
 * Balance tab of the assets page: it supplies the title "余额(元)", the balance API for the top value
 * and the paged balance record API, and leaves loading and display to MeansListFragment.
 */
package com.bradeza.yjd.module.means.fragment;

import com.lornelio.xbase.qk.impi.NetApi;
import com.bradeza.yjd.dao.CommonApi;

/**
 * 余额
 */
public class BalanceFragment extends MeansListFragment {

    public static BalanceFragment newInstance() {
        return withArgs(new BalanceFragment());
    }

    @Override
    protected String getTopTitle() {
        return "余额(元)";
    }

    @Override
    protected NetApi topApi() {
        return CommonApi.buildBalanceMeansApiTop();
    }

    @Override
    protected NetApi listApi(int page) {
        return CommonApi.buildBalanceMeansApiBut(page);
    }
}
