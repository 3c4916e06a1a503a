/*
 * Shows the user's shipping address. onCreateUI binds the views with ButterKnife, sets the title,
 * hooks the LoadView's retry action and fires the first request. requestData calls the user post
 * API. On a "000000" code it switches to the data state and fills in the name, phone and address.
 * Any other code finishes the activity and toasts the message. A network failure shows the fail
 * state, from which onRefresh repeats the same request.
 */
package com.bradeza.yjd.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.xui.listener.ILoadRefresh;
import com.lornelio.xbase.xui.load.LoadView;
import com.bradeza.yjd.R;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.base.load.YygLoad;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.PlaceAddress;
import com.bradeza.yjd.dao.CommonApi;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.v_laod)
    LoadView loadingView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddressActivity.class));
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address);
        // Binding must follow setContentView because the generated binder searches the window's
        // decor view. Until bind runs, the annotated fields are null.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("收货地址");
    }

    private void initListener() {
        // The loader style is set before any showLoading call, so the first request already uses
        // it.
        loadingView.setLoad(new YygLoad());
        loadingView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                // Retrying from the fail state shows the loader again and repeats the same
                // request.
                loadingView.showLoading();
                requestData();
            }
        });
    }

    private void initData() {
        loadingView.showLoading();
        requestData();
    }

    private void requestData() {
        CommonApi.buildUserPostApi().submit(new RequestBack<ResponseData<PlaceAddress>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceAddress> result) {
                if (result.getCode().equals("000000")) {
                    loadingView.showData();
                    setPlaceAddress(result.getContent());
                } else {
                    finish();
                    loadingView.showFail();
                    CmToast.showLong(AddressActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On a network failure the activity stays open in the fail state, so the user can
                // retry through the LoadView.
                loadingView.showFail();
                CmToast.showLong(AddressActivity.this, "提交失败,请检查网络是否通畅");
            }
        });
    }

    private void setPlaceAddress(PlaceAddress placeAddress) {
        tvName.setText(placeAddress.getConsignee());
        tvPhone.setText(placeAddress.getMobile());
        // District and address are joined with a single space, e.g. "Downtown" and "1 Main St"
        // become "Downtown 1 Main St".
        tvAddress.setText(placeAddress.getDistrict() + " " + placeAddress.getAddress());
    }


    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_btn_back) {
            finish();
        }
    }
}
