/*
 * Shows a payment-success screen with a back button and two buttons that open MainActivity,
 * passing 0 or 3. onCreateUI sets the layout, lets ButterKnife fill tvTitleCenter and wire
 * onViewClicked, then reads orderType from the launching intent.
 */
package com.bradeza.yjd.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.bradeza.yjd.R;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.main.MainActivity;

public class PayFinishActivity extends BaseActivity {

    /**
     * The order type and order id travel as intent extras; only orderType is read back in this
     * file.
     */
    public static void start(Context context, int orderType, String orderId) {
        Intent intent = new Intent(context, PayFinishActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    private int orderType;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_finish);
        // Binding must follow setContentView, because it looks up views in the content that call
        // installs.
        ButterKnife.bind(this);
        tvTitleCenter.setText("支付成功");
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to -1 when the extra is absent.
            orderType = intent.getIntExtra("orderType", -1);
        }
    }

    private void checkLuck() {
        // Reads the returned value only when the code is "000000" and the content is non-null;
        // failures are ignored.
        CommonApi.buildOrderLuckApi().submit(new RequestBack<ResponseData<Integer>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Integer> resp) {
                if (resp.getCode().equals("000000") && resp.getContent() != null) {
                    resp.getContent().intValue();
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }


    /**
     * One handler serves the three ids; the switch picks the action by view id, and any other id
     * reaches the empty default.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_btn_home, R.id.tv_btn_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_home:
                MainActivity.start(this, 0);
                break;
            case R.id.tv_btn_about:
                MainActivity.start(this, 3);
                break;
            default:
        }
    }
}
