/*
 * initView reads the bundle id and title from the Intent and sets up the list. initData shows the
 * loading view and asks for page 0. The retry button, pull-down and pull-up all go through
 * requestData. Each reply finishes both refresh and load-more, then replaces or extends the
 * adapter data and sets the load view's state. page holds the last page that loaded, so a failed
 * pull-up asks for the same next page again.
 */
package com.bradeza.yjd.module.relation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.dialog.NewBuyGoodsDialog;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 组合购详情：组合里的商品，按页取（每页 20，从第 0 页起），下拉重取，上拉取下一页；
 * 点一行看商品详情，点加号用 NewBuyGoodsDialog 加入购物车
 */
public class RelationDetailActivity extends BaseXActivity {
    private String id;
    /**
     * Index of the last page that loaded successfully; pull-up asks for page + 1, and a failed
     * request leaves it unchanged.
     */
    private int page;
    private DefaultLoadView loadView;
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<Goods, BaseViewHolder> adapter;

    /**
     * id and name travel as string extras, which initView reads back under the same keys.
     */
    public static void start(Context context, String id, String name) {
        Intent intent = new Intent(context, RelationDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation_detail;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        setTitleText(getIntent().getStringExtra("name"));
        loadView = findViewById(R.id.v_load);
        refreshLayout = findViewById(R.id.refresh);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_goods_promotion) {
            @Override
            protected void convert(BaseViewHolder helper, Goods goods) {
                ImgDown.loadGoods(helper.getView(R.id.iv_img), goods.getImg());
                helper.setText(R.id.tv_name, goods.getName())
                        .setText(R.id.tv_model, "规格：" + goods.getSpecification())
                        .setText(R.id.tv_company, goods.getManufacturerName())
                        .setText(R.id.tv_time, "效期：" + (TextUtils.isEmpty(goods.getExpirationDate()) ? "-" : goods.getExpirationDate()))
                        .setText(R.id.tv_price, goods.isPriceEnable() ? BankTools.showRmbMoney(goods.getSellingPrice()) : "审核中")
                        .setImageResource(R.id.iv_btn_buy, goods.getStockNum() > 0 ? R.drawable.icon_list_goods_add : R.drawable.icon_list_goods_add_un)
                        .addOnClickListener(R.id.iv_btn_buy);
            }
        };
        // bindToRecyclerView also sets this adapter on the list.
        adapter.bindToRecyclerView(rvList);
    }

    @Override
    protected void initListener() {
        // Retry from the failure view and pull-down both start again from page 0.
        loadView.setLoadRefresh(() -> requestData(0));
        refreshLayout.setOnRefreshListener(layout -> requestData(0));
        refreshLayout.setOnLoadMoreListener(layout -> requestData(page + 1));
        adapter.setOnItemClickListener((a, view, position) -> GoodsDetailActivity.start(this, adapter.getData().get(position).getId()));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // 没有库存的商品是灰色的加号，不弹加购
            Goods goods = adapter.getData().get(position);
            if (goods.getStockNum() > 0) {
                new NewBuyGoodsDialog(this, goods).show();
            }
        });
    }

    @Override
    protected void initData() {
        loadView.showLoad();
        requestData(0);
    }

    /**
     * 第 0 页替换列表，之后的页追加；不满一页时不再加载更多
     */
    private void requestData(int pageIndex) {
        CommonApi.buildRelationDetailApi(id, null, null, null, pageIndex).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> data) {
                // Both finish calls run on every reply, because either gesture may have started
                // this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // For a non-success code, only page 0 switches to the failure view; a failed later
                // page keeps the list already shown.
                if (!data.getCode().equals("000000")) {
                    CmToast.showShort(RelationDetailActivity.this, data.getMessage());
                    if (pageIndex == 0) loadView.showFaill();
                    return;
                }
                // page advances only here; for example, a pull-up from page 2 that fails leaves
                // page at 2, so the next pull-up asks for page 3 again.
                page = pageIndex;
                if (pageIndex == 0) {
                    // Page 0 replaces the whole list, so a pull-down drops any pages appended
                    // earlier.
                    adapter.setNewData(data.getContent());
                } else {
                    adapter.getData().addAll(data.getContent());
                    adapter.notifyDataSetChanged();
                }
                // A page with fewer than 20 goods counts as the last one: 20 goods keeps load-more
                // on, and 7 turns it off. A last page of exactly 20 keeps it on until a later page
                // comes back short.
                refreshLayout.setEnableLoadMore(data.getContent().size() >= 20);
                // Checks the merged list, so an empty later page still leaves the data shown.
                if (adapter.getData().isEmpty()) {
                    loadView.showEmpty();
                } else {
                    loadView.showData();
                }
            }

            @Override
            public void onFailed(ERR err) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failure on a later page only shows a toast and keeps the current list.
                CmToast.showShort(RelationDetailActivity.this, "查询失败,请检查网络是否通畅");
                if (pageIndex == 0) loadView.showFaill();
            }
        });
    }
}
