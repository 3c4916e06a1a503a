/*
 * Fills in MeansListFragment for red-packet records with a single paged request; topApi hands back
 * null instead of a request, so this screen supplies only a title and the list.
 */
package com.bradeza.yjd.module.means.fragment;

import com.lornelio.xbase.qk.impi.NetApi;
import com.bradeza.yjd.dao.CommonApi;

/**
 * 红包流水 (一个接口, 没有顶部数值)
 */
public class RedPacketFragment extends MeansListFragment {

    public static RedPacketFragment newInstance() {
        return withArgs(new RedPacketFragment());
    }

    @Override
    protected String getTopTitle() {
        return "红包";
    }

    @Override
    protected NetApi topApi() {
        return null;
    }

    @Override
    protected NetApi listApi(int page) {
        return CommonApi.buildRedPacketMeansApi(page);
    }
}
