/*
 * 爆品金 tab: gives MeansListFragment its title, top value API and paged record API. Because the
 * title has no "积分", the top value is shown as money.
 */
package com.bradeza.yjd.module.means.fragment;

import com.lornelio.xbase.qk.impi.NetApi;
import com.bradeza.yjd.dao.CommonApi;

/**
 * 爆品金
 */
public class ExplosiveGoldFragment extends MeansListFragment {

    public static ExplosiveGoldFragment newInstance() {
        return withArgs(new ExplosiveGoldFragment());
    }

    @Override
    protected String getTopTitle() {
        return "爆品金";
    }

    @Override
    protected NetApi topApi() {
        return CommonApi.buildExplosiveApiTop();
    }

    @Override
    protected NetApi listApi(int page) {
        return CommonApi.buildExplosiveApiBut(page);
    }
}
