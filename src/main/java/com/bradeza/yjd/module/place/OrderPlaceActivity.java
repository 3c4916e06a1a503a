/*
 * Shown after an order is submitted. It takes the PlaceOrder passed in the intent, displays its
 * order number and payable amount, and opens PayChoiceDialog from the pay button. If no PlaceOrder
 * arrives, the activity finishes, and every later hook checks for null before touching it.
 */
package com.bradeza.yjd.module.place;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.PlaceOrder;
import com.bradeza.yjd.dialog.PayChoiceDialog;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 订单提交成功：订单号、应付金额，去支付打开支付方式选择
 */
public class OrderPlaceActivity extends BaseXActivity {

    public static void start(Context context, PlaceOrder placeOrder) {
        Intent intent = new Intent(context, OrderPlaceActivity.class);
        // PlaceOrder goes through the intent as an extra and is read back in initCreate with
        // getSerializableExtra.
        intent.putExtra("placeOrder", placeOrder);
        context.startActivity(intent);
    }

    private PlaceOrder placeOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_place;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("提交成功");
        placeOrder = (PlaceOrder) getIntent().getSerializableExtra("placeOrder");
        // finish only asks the activity to close; later setup such as initView and initListener
        // can still run, which is why both check placeOrder for null.
        if (placeOrder == null) {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (placeOrder == null) return;
        ((TextView) findViewById(R.id.tv_order_number)).setText(placeOrder.getOrderNumber());
        ((TextView) findViewById(R.id.tv_pay_amount)).setText(BankTools.showRmbMoney(placeOrder.getPayableAmount()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_btn_pay).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (placeOrder == null) return;
                // The id is converted to a string with + "". The order number and payable amount
                // come from the same PlaceOrder, and the last argument is null.
                new PayChoiceDialog(OrderPlaceActivity.this, PayChoiceDialog.ORDER_TYPE_COMMON, placeOrder.getId() + "",
                        placeOrder.getOrderNumber(), placeOrder.getPayableAmount(), null).show();
            }
        });
    }
}
