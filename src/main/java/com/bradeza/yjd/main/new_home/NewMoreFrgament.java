/*
 * Shows one home navigation tab as a goods list whose content comes from the HomeNav given to
 * newInstance. The nav travels in the arguments bundle, is read back in onCreate and is handed to
 * the list in initData. Tapping parts of an item opens its details or an add popup.
 */
package com.bradeza.yjd.main.new_home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.HomeNav;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.main.new_home.currency.GoodsAddPop;
import com.bradeza.yjd.main.new_home.view.more.MoreListView;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXFragment;

public class NewMoreFrgament extends BaseXFragment {

    private HomeNav nav;
    private MoreListView more_list_view;

    public static NewMoreFrgament newInstance(HomeNav nav) {
        Bundle args = new Bundle();
        // Kept as a Serializable under the key "HomeNav" in the arguments, which Android keeps
        // when it recreates the fragment. onCreate reads it back with the same key.
        args.putSerializable("HomeNav", nav);
        NewMoreFrgament fragment = new NewMoreFrgament();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // nav stays null when no arguments were set, and that null is then passed to setData.
            nav = (HomeNav) bundle.getSerializable("HomeNav");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frgament_more_new;
    }


    @Override
    protected void initView() {
        super.initView();
        more_list_view = findViewById(R.id.more_list_view);

    }

    @Override
    protected void initListener() {
        super.initListener();
        more_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The position indexes the adapter's data list, and the id of the tapped child
                // selects the action.
                Goods item = (Goods) more_list_view.getAdapter().getData().get(position);
                switch (view.getId()){
                    case R.id.reg_lyout:
                        // An id of 0 is treated as goods not found: a toast is shown instead of
                        // opening the details.
                        if(item.getId()==0){
                            CmToast.showLong(getContext(),"未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), item.getId());
                        break;
                    case R.id.reg_add:
                        new GoodsAddPop(getContext(), GoodsAddPop.setData(item)).show();
                        break;
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        more_list_view.setData(nav);
    }
}
