/*
 * Renders discount recommendation sections, each with a title bar, a three-column goods grid and a
 * right-hand view that jumps to the section's target. convert binds the grid through setList only
 * when items has entries and hides the grid otherwise. It then sets up the jump and applies the
 * home colour to the top bar and the home frame drawable to the grid.
 */
package com.bradeza.yjd.main.yjd_home.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.main.new_home.bean.YhRecoDisBean;
import com.bradeza.yjd.main.new_home.bean.YhRecoDisItem;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.ColorUtil;
import com.bradeza.yjd.tools.SkipTools;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;

import java.util.List;

public class YhRecoDisAdapter extends BaseQuickAdapter<YhRecoDisBean, BaseViewHolder> {

    public YhRecoDisAdapter(List<YhRecoDisBean> data) {
        super(R.layout.view_yh_reco_dis_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YhRecoDisBean item) {
        helper.setText(R.id.yh_reco_dis_title, item.title);
        if (!ListUtils.isEmpty(item.items)) {
            setList(helper, item.items);
            helper.setGone(R.id.yh_reco_dis_re, true);
        } else {
            helper.setGone(R.id.yh_reco_dis_re, false);
        }

        // The listener is replaced on every bind, so a recycled row jumps with the targetType and
        // url of the section it now shows.
        helper.getView(R.id.yh_reco_dis_right).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipNotif(mContext, item.targetType, item.url);
            }
        });

        helper.setBackgroundColor(R.id.ll_top, ColorUtil.getInstance().getHomeColor());
        helper.getView(R.id.yh_reco_dis_re).setBackground(ColorUtil.getInstance().getHomeFrame());
    }


    private void setList(BaseViewHolder helper, List<YhRecoDisItem> item) {
        // An empty list leaves the grid untouched; convert hides the grid in that case, so the old
        // goods are not seen.
        if (ListUtils.isEmpty(item)) {
            return;
        }
        RecyclerView re = helper.getView(R.id.yh_reco_dis_re);
        YhRecoDisItemAdapter adapter = new YhRecoDisItemAdapter(item);
        re.setAdapter(adapter);
        re.setLayoutManager(new GridLayoutManager(mContext, 3));
        re.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cells are read from the list the grid adapter was built from; an ID of 0 shows a
                // toast instead of opening GoodsDetailActivity.
                if (item.get(position).ID == 0) {
                    CmToast.showLong(mContext, "未查询到商品信息");
                    return;
                }
                GoodsDetailActivity.start(mContext, item.get(position).ID);
            }
        });
    }
}
