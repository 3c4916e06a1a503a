/*
 * Lists recharge packages and lets the user buy one, then sends the created order to payment.
 * requestData loads the package list into the AreaListActivity base, and convert draws each row
 * with only its buy button visible. A tap on that button calls buy, which creates a deposit order
 * on the server and opens PayChoiceDialog for it as an increment-type order.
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
import com.lornelio.xbase.ui.other.CmToast;

import java.util.Arrays;
import java.util.List;

/** 充值礼包（预存款活动）：礼包列表，购买后生成预存款订单并去支付 */
public class DepositActivity extends AreaListActivity<DepositActivity.RechargePackage> {

    /** 充值礼包：充值 amount 元，赠送 gift 元 */
    public static class RechargePackage {
        /**
         * Server id of the package; buy sends it to create the order.
         */
        public int id;
        public String name;
        /**
         * Recharge and gift amounts are formatted with BankTools.showRmbMoney in the row text.
         */
        public double amount;
        public double gift;
        public String description;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DepositActivity.class));
    }

    @Override
    protected String getTitleName() {
        return "充值礼包";
    }

    @Override
    protected void initListener() {
        // Only child views registered in convert fire this, so only the buy button starts a
        // purchase; the position picks the package from the adapter data.
        adapter.setOnItemChildClickListener((adapter, view, position) -> buy(this.adapter.getData().get(position)));
    }

    @Override
    protected void requestData() {
        CommonApi.buildActivitsDepositApi().submit(new RequestBack<ResponseData<List<RechargePackage>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<RechargePackage>> data) {
                setRequestData(data, data.getContent());
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(null, null);
            }
        });
    }

    private void buy(RechargePackage item) {
        // The loading view is hidden in both the success and the failure callback.
        showLoadingView();
        CommonApi.buildBuyDepositApi(item.id).submit(new RequestBack<ResponseData<OrderItem>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<OrderItem> data) {
                hideLoadingView();
                // Payment opens only for code "000000" with a non-null order; any other reply
                // shows the server message instead.
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    OrderItem order = data.getContent();
                    new PayChoiceDialog(DepositActivity.this, PayChoiceDialog.ORDER_TYPE_INCREMENT, order.getId() + "",
                            order.getOrderNumber(), order.getPayableAmount(), Arrays.asList(1, 2)).show();
                } else {
                    CmToast.showShort(DepositActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showShort(DepositActivity.this, "购买失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargePackage item) {
        // Hides the image and shows the button. A package of 100 with a gift of 20 reads "充值" +
        // showRmbMoney(100) + " 赠送" + showRmbMoney(20), and the description goes on a second line
        // only when it is not null.
        helper.setGone(R.id.iv_img, false).setGone(R.id.tv_btn, true);
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_desc, "充值" + BankTools.showRmbMoney(item.amount) + " 赠送" + BankTools.showRmbMoney(item.gift)
                        + (item.description == null ? "" : "\n" + item.description))
                .setText(R.id.tv_btn, "购买");
        helper.addOnClickListener(R.id.tv_btn);
    }
}
