/*
 * Fills in MeansListFragment for the recharge balance: a title carrying the yuan unit, a request
 * for the top value, and a paged list request built by CommonApi for the given page.
 */
package com.bradeza.yjd.module.means.fragment;

import com.lornelio.xbase.qk.impi.NetApi;
import com.bradeza.yjd.dao.CommonApi;

/**
 * 充值余额
 */
public class RechargeFragment extends MeansListFragment {

    public static RechargeFragment newInstance() {
        return withArgs(new RechargeFragment());
    }

    @Override
    protected String getTopTitle() {
        return "充值余额(元)";
    }

    @Override
    protected NetApi topApi() {
        return CommonApi.buildRechargeMeansApiTop();
    }

    @Override
    protected NetApi listApi(int page) {
        return CommonApi.buildRechargeMeansApiBut(page);
    }
}
