/*
 * Lists the user's deposit orders and lets unpaid ones be paid. requestData loads the orders into
 * the AreaListActivity base, and convert shows each order's number, creation time, amount and pay
 * state. A tap on the pay button opens PayChoiceDialog with the same increment order type used
 * after buying a package.
 */
package com.bradeza.yjd.module.increment;

import android.content.Context;
import android.content.Intent;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.OrderItem;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dialog.PayChoiceDialog;
import com.bradeza.yjd.module.activits.AreaListActivity;
import com.bradeza.yjd.tools.BankTools;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;

import java.util.Arrays;
import java.util.List;

/** 预存款订单（充值礼包的订单）：未支付的可去支付 */
public class IncrementOrderActivity extends AreaListActivity<OrderItem> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, IncrementOrderActivity.class));
    }

    @Override
    protected String getTitleName() {
        return "预存款订单";
    }

    @Override
    protected void initListener() {
        // The pay button is gone for orders whose payment is not 0, so only unpaid orders reach
        // this dialog.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderItem order = this.adapter.getData().get(position);
            new PayChoiceDialog(this, PayChoiceDialog.ORDER_TYPE_INCREMENT, order.getId() + "", order.getOrderNumber(),
                    order.getPayableAmount(), Arrays.asList(1, 2)).show();
        });
    }

    @Override
    protected void requestData() {
        CommonApi.buildOrderRechargeApi(0, 0).submit(new RequestBack<ResponseData<List<OrderItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<OrderItem>> data) {
                setRequestData(data, data.getContent());
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(null, null);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        // Here a payment of 0 means unpaid: it shows the button and the text "待支付". Any other
        // value hides the button and shows "已支付".
        helper.setGone(R.id.iv_img, false).setGone(R.id.tv_btn, item.getPayment() == 0);
        helper.setText(R.id.tv_name, "订单号：" + item.getOrderNumber())
                .setText(R.id.tv_desc, item.getCreateTime() + "  " + BankTools.showRmbMoney(item.getPayableAmount())
                        + "  " + (item.getPayment() == 0 ? "待支付" : "已支付"))
                .setText(R.id.tv_btn, "去支付");
        helper.addOnClickListener(R.id.tv_btn);
    }
}
