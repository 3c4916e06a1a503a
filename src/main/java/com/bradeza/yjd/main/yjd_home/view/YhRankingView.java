/*
 * Lists ranked home goods vertically under a title and opens a goods detail page on tap. iniCreate
 * creates the list and adapter and iniView attaches them. setData swaps in the caller's list and
 * refreshes both the adapter and the theme colors from ColorUtil. The click handler reads
 * beanList, which setData keeps as the same list the adapter shows, so tapped positions match the
 * shown rows.
 */
package com.bradeza.yjd.main.yjd_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.main.yjd_home.adapter.YhRankAdapter;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.ColorUtil;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class YhRankingView extends BaseXViewGroup {

    private TextView tvTitle;
    private RecyclerView view_rank_re;
    private YhRankAdapter adapter;
    private List<HomeItem> beanList;

    public YhRankingView(Context context) {
        super(context);
    }

    public YhRankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YhRankingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YhRankingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapter is created here because iniView and initListener both use it.
        beanList=new ArrayList<>();
        adapter=new YhRankAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        tvTitle = findViewById(R.id.yh_reco_title);
        view_rank_re = findViewById(R.id.view_rank_re);
        view_rank_re.setAdapter(adapter);
        view_rank_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list moves with the enclosing page instead of scrolling
        // by itself.
        view_rank_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An id of 0 means there is no product to open, so a long toast is shown and no
                // page starts.
                if (beanList.get(position).id == 0) {
                    CmToast.showLong(getContext(), "未查询到商品信息");
                    return;
                }
                GoodsDetailActivity.start(getContext(), beanList.get(position).id);
            }
        });
    }
    public void setData(List<HomeItem> goodList){
        // Null or empty input hides the section and keeps the previous list.
        if (ListUtils.isEmpty(goodList)){
            setVisibility(GONE);
            return;
        }
        beanList = goodList;
        adapter.setNewData(goodList);
        setVisibility(VISIBLE);
        // Theme color and frame are reapplied on every non-empty setData, so a changed home color
        // shows on the next data load.
        tvTitle.setBackgroundColor(ColorUtil.getInstance().getHomeColor());
        view_rank_re.setBackground(ColorUtil.getInstance().getHomeFrame());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_yh_ranking;
    }
}
