/*
 * Shows a vertical list of goods and routes taps on each row's child views: the add control opens
 * a GoodsAddPop for that item, and the row body opens GoodsDetailActivity for its id. The backing
 * list and adapter are built in iniCreate, and iniView and initListener then use that adapter, so
 * iniCreate has to run before them. Callers append rows with addList or replace them with setList,
 * and the click handler reads whichever list goodsList holds when a row is tapped.
 */
package com.bradeza.yjd.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.main.new_home.adapter.HomeButAdapter;
import com.bradeza.yjd.main.new_home.currency.GoodsAddPop;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeListView extends BaseXViewGroup {

    private RecyclerView hbut_re;
    private HomeButAdapter adapter;

    /**
     * Backing list shared with the adapter; the click handler indexes into it, so it must hold the
     * same items in the same order as the adapter's data, which addList and setList both keep.
     */
    private List<Goods> goodsList;

    public HomeListView(Context context) {
        super(context);
    }

    public HomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_but;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        goodsList = new ArrayList<>();
        adapter = new HomeButAdapter(goodsList);
    }

    @Override
    public void iniView() {
        super.iniView();
        hbut_re = findViewById(R.id.hbut_re);
        hbut_re.setAdapter(adapter);
        hbut_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so this list moves with its scrolling parent instead of
        // scrolling on its own.
        hbut_re.setNestedScrollingEnabled(false);
        hbut_re.setItemViewCacheSize(200); //设置setItemViewCacheSize值，做缓存
        // Declares that changes to the adapter's content do not change this RecyclerView's own
        // size, so it can skip measuring itself again on updates.
        hbut_re.setHasFixedSize(true);
    }

    @Override
    public void initListener() {
        super.initListener();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, so this lookup is only correct while
                // goodsList and the adapter's data are the same list.
                Goods goods = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.reg_add:
                        new GoodsAddPop(getContext(), GoodsAddPop.setData(goods)).show();
                        break;
                    case R.id.reg_lyout:
                        // An id of 0 is treated as "no goods record": a toast is shown and the
                        // detail screen is not opened.
                        if (goods.getId() == 0) {
                            CmToast.showLong(getContext(),"未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), goods.getId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void addList(List<Goods> goods) {
        // Appends to the list the adapter was given in iniCreate or setList, then rebinds every
        // row, because the adapter is not told which positions were added.
        goodsList.addAll(goods);

        adapter.notifyDataSetChanged();
    }

    public void setList(List<Goods> goods) {
        // The field and the adapter get the same list reference, so later addList calls and the
        // click handler work on the new data.
        this.goodsList = goods;
        adapter.setNewData(goods);
    }

    public HomeButAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRe(){
        return hbut_re;
    }
}
