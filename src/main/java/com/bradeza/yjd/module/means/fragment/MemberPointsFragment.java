/*
 * Supplies MeansListFragment with what the member-points screen needs: a fixed title, a request
 * for the top figure, and a list request built by CommonApi for whichever page number it is given.
 */
package com.bradeza.yjd.module.means.fragment;

import com.lornelio.xbase.qk.impi.NetApi;
import com.bradeza.yjd.dao.CommonApi;

/**
 * 会员积分
 */
public class MemberPointsFragment extends MeansListFragment {

    public static MemberPointsFragment newInstance() {
        return withArgs(new MemberPointsFragment());
    }

    @Override
    protected String getTopTitle() {
        return "会员积分";
    }

    @Override
    protected NetApi topApi() {
        return CommonApi.buildMemberPointsMeansApiTop();
    }

    @Override
    protected NetApi listApi(int page) {
        return CommonApi.buildMemberPointsMeansApiBut(page);
    }
}
