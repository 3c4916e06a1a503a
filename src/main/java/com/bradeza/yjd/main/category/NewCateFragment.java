/*
 * Hosts the two-column category browser. initData shows a loading view and fetches the category
 * tree once; on success the left column gets the full list and the right column gets the first
 * category's sub list. Tapping a left entry moves the selection and swaps the right column's data,
 * and tapping a right entry opens CateListActivity for that sub category. The header buttons open
 * messages and search, and msgBadge is created in initView against the message button and
 * unregistered in onDestroy.
 */
package com.bradeza.yjd.main.category;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.CateBean;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.GoodsWords;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.main.category.cate_list.CateListActivity;
import com.bradeza.yjd.module.hunt.HuntActivity;
import com.bradeza.yjd.module.msg.MsgActivity;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXFragment;
import com.bradeza.yjd.views.MsgBadge;

import java.util.List;

public class NewCateFragment extends BaseXFragment {



    public static NewCateFragment newInstance() {
        Bundle args = new Bundle();
        NewCateFragment fragment = new NewCateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cate;
    }

    private LinearLayout cate_msg, cate_search;
    private CateLeftListView cate_left_list;
    private CateRightListView cate_right_list;
    @Override
    protected void initView() {
        super.initView();
        this.cate_msg = findViewById(R.id.cate_msg);
        this.cate_search = findViewById(R.id.cate_search);
        this.cate_left_list = findViewById(R.id.cate_left_list);
        this.cate_right_list = findViewById(R.id.cate_right_list);
        this.msgBadge = new MsgBadge(getContext(), this.cate_msg);
    }
    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        getCateData();
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }
    private MsgBadge msgBadge;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.msgBadge != null) {
            this.msgBadge.unRegister();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Selection is single: every entry's isCheck is cleared before the tapped one is set, then
        // the whole left adapter is redrawn so CateLeftAdapter recolours all rows. The tapped
        // category's subList, including the "all" entry setNotfData added, becomes the right
        // column.
        this.cate_left_list.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CateBean> cateBeans = cate_left_list.getAdapter().getData();
                for (int i = 0;i<cateBeans.size();i++) {
                    cateBeans.get(i).isCheck = false;
                }
                cateBeans.get(position).isCheck = true;
                cate_right_list.setCateData(cateBeans.get(position).subList);
                cate_left_list.getAdapter().notifyDataSetChanged();
            }
        });
        this.cate_right_list.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's id and level become the query for the next screen. For
                // example, tapping the added "all" entry under a parent named "Tablets" sends the
                // parent's id with level 2 and uses "Tablets" as the title, while an entry without
                // a pageName is titled with its own name.
                CateBean cateBean = (CateBean) cate_right_list.getAdapter().getData().get(position);

                GoodsWords words = new GoodsWords();
                words.cateParentId = cateBean.id;
                words.cateName = cateBean.name;
                words.cateLevel = cateBean.level;

                String name = words.cateName;
                if (cateBean.pageName != null && !cateBean.pageName.isEmpty()) {
                    name = cateBean.pageName;
                }

                CateListActivity.start(getContext(), name, words);
            }
        });
        this.cate_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgActivity.start(getContext());
            }
        });
        this.cate_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HuntActivity.start(getContext());
            }
        });
    }


    private void getCateData() {
        CommonApi
                .buildCateNewApi(-1, -1)
                .submit(new RequestBack<ResponseData<List<CateBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<CateBean>> data) {
                        hideLoadingView();
                        // Only a response code equal to the string "000000" is treated as data;
                        // any other code shows the server's message as a toast.
                        if (data.getCode().equals("000000")) {
                            // setNotfData must run before the right column is filled. It inserts
                            // the "all" entries into these same sub lists, so the first category's
                            // subList handed over next already starts with its "all" entry.
                            cate_left_list.setNotfData(data.getContent());
                            if (!ListUtils.isEmpty(data.getContent())) {
                                cate_right_list.setCateData(data.getContent().get(0).subList);
                            }
                        } else {
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // On request failure the loading view is hidden and a fixed toast is
                        // shown; nothing is retried.
                        hideLoadingView();
                        CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                    }
                });
    }

}
