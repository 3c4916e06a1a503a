/*
 * Shows a customer-service contact card built from one AboutBean.CustomerServiceBean. initWidget
 * finds the five text views and wires the close, two dial and two copy buttons. initData then
 * fills the views from the bean, or dismisses the dialog when the bean is null. initData writes
 * into views found by initWidget, so initWidget has to run first.
 */
package com.bradeza.yjd.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.lornelio.xbase.dialog.BaseDialog;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.AboutBean;
import com.bradeza.yjd.tools.Tools;

public class CSDialog extends BaseDialog {

    private TextView tvName;
    private TextView tvMobile;
    private TextView tvPhone;
    private TextView tvWx;
    private TextView tvQq;

    /**
     * Supplied once through the constructor and read by initData and by every button click;
     * initData treats null as nothing to show and closes the dialog.
     */
    private AboutBean.CustomerServiceBean customerService;

    public CSDialog(Activity context, AboutBean.CustomerServiceBean customerService) {
        super(context, R.style.dialog_customer_service);
        this.customerService = customerService;
    }

    @Override
    protected void initWidget() {
        tvName = findViewById(R.id.tv_name);
        tvMobile = findViewById(R.id.tv_mobile);
        tvPhone = findViewById(R.id.tv_phone);
        tvWx = findViewById(R.id.tv_wx);
        tvQq = findViewById(R.id.tv_qq);

        findViewById(R.id.iv_btn_close).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.iv_btn_1).setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in, so the user still
            // places the call; the landline button below works the same way.
            Uri uri = Uri.parse("tel:"+customerService.getMobile());
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(uri);
            getContext().startActivity(intent);
        });
        findViewById(R.id.iv_btn_2).setOnClickListener(v -> {
            Uri uri = Uri.parse("tel:"+customerService.getTelephone());
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(uri);
            getContext().startActivity(intent);
        });
        findViewById(R.id.iv_btn_3).setOnClickListener(v -> {
            // The WeChat value goes to Tools.copy, and the toast after it reports "copied
            // successfully" as soon as that call returns; the QQ button repeats this pattern.
            Tools.copy(getContext(), customerService.getWechat());
            CmToast.showLong(getContext(), "复制成功");
        });
        findViewById(R.id.iv_btn_4).setOnClickListener(v -> {
            Tools.copy(getContext(), customerService.getQq());
            CmToast.showLong(getContext(), "复制成功");
        });
    }

    @Override
    protected void initData() {
        if (customerService != null) {
            tvName.setText(customerService.getUsername());
            tvMobile.setText(customerService.getMobile());
            // TextUtils.isEmpty is true for null or a zero-length string, so a missing landline,
            // WeChat or QQ value shows the placeholder "暂无" instead of an empty field; the mobile
            // number above gets no placeholder.
            tvPhone.setText(TextUtils.isEmpty(customerService.getTelephone()) ? "暂无": customerService.getTelephone());
            tvWx.setText(TextUtils.isEmpty(customerService.getWechat()) ? "暂无": customerService.getWechat());
            tvQq.setText(TextUtils.isEmpty(customerService.getQq()) ? "暂无": customerService.getQq());

        } else {
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_customer_service;
    }
}
