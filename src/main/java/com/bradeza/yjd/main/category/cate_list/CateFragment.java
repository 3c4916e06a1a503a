/*
 * Shows the goods list for one child category inside CateListActivity's pager. newInstance stores
 * the GoodsWords query in the arguments under "GoodsWords", initCreate reads it back, and initView
 * hands it to the CateListView through setUpData. Taps on each goods item's row and add button are
 * handled in initListener.
 */
package com.bradeza.yjd.main.category.cate_list;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.GoodsWords;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.main.new_home.currency.GoodsAddPop;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXFragment;

public class CateFragment extends BaseXFragment {



    public static CateFragment newInstance(GoodsWords words) {
        Bundle args = new Bundle();
        args.putSerializable("GoodsWords",words);
        CateFragment fragment = new CateFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private GoodsWords words;
    @Override
    protected void initCreate(View v) {
        super.initCreate(v);
        Bundle bundle = getArguments();
        // With no arguments, words stays null, and null is what setUpData receives.
        if (null != bundle) {
            words = (GoodsWords) bundle.getSerializable("GoodsWords");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cate_list;
    }

    private CateListView cate_list_view;
    @Override
    protected void initView() {
        super.initView();
        this.cate_list_view = findViewById(R.id.cate_list_view);
        this.cate_list_view.setUpData(words);
    }

    @Override
    protected void initListener() {
        super.initListener();
        this.cate_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) cate_list_view.getAdapter().getData().get(position);
                // reg_lyout and reg_add are the ids CateListAdapter registers with
                // addOnClickListener. Clicks on any other child view fall through the switch
                // unhandled.
                switch (view.getId()) {
                    case R.id.reg_lyout:
                        // An id of 0 is treated as no goods record: a toast is shown and the
                        // detail screen is not opened.
                        if (goods.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), goods.getId());
                        break;

                    case R.id.reg_add:
                        new GoodsAddPop(getContext(),GoodsAddPop.setData(goods)).show();
                        break;
                }
            }
        });
    }
}
