/*
 * Gold coin points tab for MeansListFragment. Its title contains "积分", so the top value is rounded
 * to a whole number; for example, 12.6 shows as 13.
 */
package com.bradeza.yjd.module.means.fragment;

import com.lornelio.xbase.qk.impi.NetApi;
import com.bradeza.yjd.dao.CommonApi;

/**
 * 积分金币
 */
public class GoldCoinFragment extends MeansListFragment {

    public static GoldCoinFragment newInstance() {
        return withArgs(new GoldCoinFragment());
    }

    @Override
    protected String getTopTitle() {
        return "积分金币";
    }

    @Override
    protected NetApi topApi() {
        return CommonApi.buildGoldCoinMeansApiTop();
    }

    @Override
    protected NetApi listApi(int page) {
        return CommonApi.buildGoldCoinMeansApiBut(page);
    }
}
