/*
 * Bottom dialog that lets the user pick one of five payment buttons for an order. It forwards the
 * order data it was built with to the next screen. The constructor stores the order fields, and
 * initWidget hides each button whose type number is absent from payTypes and wires every button to
 * onClick. onClick then starts PayActivity or TransferActivity and dismisses the dialog.
 */
package com.bradeza.yjd.dialog;

import android.app.Activity;
import android.view.View;

import com.lornelio.xbase.dialog.BaseDialog;
import com.bradeza.yjd.R;
import com.bradeza.yjd.module.pay.PayActivity;
import com.bradeza.yjd.ui.activits.TransferActivity;

import java.util.List;

public class PayChoiceDialog extends BaseDialog implements View.OnClickListener {
    private Activity context;
    private int orderType;
    private String orderId;
    private String orderNumber;
    private double payAmount;
    private List<Integer> payTypes;
    /**
     * Values meant for orderType; the dialog itself never reads orderType and only passes it on to
     * PayActivity.start.
     */
    public static final int ORDER_TYPE_COMMON=1;
    public static final int ORDER_TYPE_PERIOD=2;
    public static final int ORDER_TYPE_INCREMENT=3;
    public PayChoiceDialog(Activity context,int orderType,String orderId,String orderNumber,double payAmount,List<Integer> payTypes) {
        super(context, R.style.dialog_common_down);
        this.context=context;
        this.orderType=orderType;
        this.orderId=orderId;
        this.orderNumber=orderNumber;
        this.payAmount=payAmount;
        this.payTypes=payTypes;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_paytype_choice;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
        // Button n stays visible only when payTypes contains n, so payTypes [1, 3] leaves buttons
        // 1 and 3 shown and sets 2, 4 and 5 to GONE. With a null list every button keeps the
        // visibility set in the layout.
        if(payTypes!=null){
            findViewById(R.id.ll_btn_pay_1).setVisibility(payTypes.contains(1)?View.VISIBLE:View.GONE);
            findViewById(R.id.ll_btn_pay_2).setVisibility(payTypes.contains(2)?View.VISIBLE:View.GONE);
            findViewById(R.id.ll_btn_pay_3).setVisibility(payTypes.contains(3)?View.VISIBLE:View.GONE);
            findViewById(R.id.ll_btn_pay_4).setVisibility(payTypes.contains(4)?View.VISIBLE:View.GONE);
            findViewById(R.id.ll_btn_pay_5).setVisibility(payTypes.contains(5)?View.VISIBLE:View.GONE);
        }
        // Listeners go on all five buttons even when some are hidden, since a GONE view cannot be
        // tapped.
        findViewById(R.id.ll_btn_pay_1).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_2).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_3).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_4).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_5).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_close:{
                dismiss();
                break;
            }
            // Buttons 1, 2, 4 and 5 differ only in the fifth and seventh arguments to
            // PayActivity.start: 1 and 1, 2 and 1, 1 and 2, and 2 and 2 respectively.
            case R.id.ll_btn_pay_1:{
                PayActivity.start(context,orderType, orderId,orderNumber, 1,payAmount, 1);
                dismiss();
                break;
            }
            case R.id.ll_btn_pay_2:{
                PayActivity.start(context,orderType, orderId,orderNumber, 2,payAmount, 1);
                dismiss();
                break;
            }
            // Button 3 opens TransferActivity with none of the stored order data.
            case R.id.ll_btn_pay_3:{
                TransferActivity.start(context);
                dismiss();
                break;
            }
            case R.id.ll_btn_pay_4:{
                PayActivity.start(context,orderType, orderId,orderNumber, 1,payAmount, 2);
                dismiss();
                break;
            }
            case R.id.ll_btn_pay_5:{
                PayActivity.start(context, orderType, orderId,orderNumber,2,payAmount, 2);
                dismiss();
                break;
            }

        }
    }
}
