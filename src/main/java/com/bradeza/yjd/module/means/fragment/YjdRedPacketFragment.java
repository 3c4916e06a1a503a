/*
 * Fills in MeansListFragment for the red-packet balance: a title in yuan, a request for the
 * balance shown on top, and a paged request for the usage records below it.
 */
package com.bradeza.yjd.module.means.fragment;

import com.lornelio.xbase.qk.impi.NetApi;
import com.bradeza.yjd.dao.CommonApi;

/**
 * 红包余额
 */
public class YjdRedPacketFragment extends MeansListFragment {

    public static YjdRedPacketFragment newInstance() {
        return withArgs(new YjdRedPacketFragment());
    }

    @Override
    protected String getTopTitle() {
        return "红包余额(元)";
    }

    @Override
    protected NetApi topApi() {
        return CommonApi.buildGetRedApiTop();
    }

    @Override
    protected NetApi listApi(int page) {
        return CommonApi.buildGetRedUseApiBut(page);
    }
}
