/*
 * Renders one header row per shipment showing the carrier name and tracking number, with a copy
 * button that passes the tracking number to Tools.copy and shows a toast.
 */
package com.bradeza.yjd.module.order.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.Tools;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;

import java.util.List;

public class ExpDelAdapter extends BaseQuickAdapter<ExpBean, BaseViewHolder> {
    public ExpDelAdapter(List<ExpBean> myList) {
        super(R.layout.re_exp_title_item, myList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpBean bean) {
        //title
        helper.setText(R.id.exp_name, bean.ShipperName);
        helper.setText(R.id.exp_number, bean.LogisticCode);
        // The exp_jian view is shown only when the list holds more than one shipment.
        if (mData.size() == 1) {
            helper.setGone(R.id.exp_jian, false);
        } else {
            helper.setGone(R.id.exp_jian, true);
        }
        // setGone shows re_top for the first row only and hides it for every later row.
        helper.setGone(R.id.re_top, helper.getAdapterPosition() == 0);
        helper.getView(R.id.exp_fz).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Tools.copy(mContext, bean.LogisticCode);
                CmToast.showLong(mContext, "复制成功");
            }
        });
    }
}
