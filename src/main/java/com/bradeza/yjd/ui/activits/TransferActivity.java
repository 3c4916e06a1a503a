/*
 * Shows the company transfer details as name/value rows from the transfer API. initData runs the
 * first fetch and the load view's refresh callback runs it again, so both go through getAccount. A
 * reply with code "000000" and content clears the container, inflates one item_place_amount row
 * per entry, then switches the load view to data. Any other reply, or a network failure, puts the
 * load view in its fail state and shows a toast.
 */
package com.bradeza.yjd.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.NameVal;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

import java.util.List;

/**
 * 对公转账：收款账户（户名、开户行、账号）与转账说明，一行一项
 */
public class TransferActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, TransferActivity.class);
        context.startActivity(intent);
    }

    /**
     * vLoad moves between the loading, data and fail states; llContent holds the inflated rows.
     */
    private DefaultLoadView vLoad;
    private LinearLayout llContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("对公转账");
    }

    @Override
    protected void initView() {
        super.initView();
        vLoad = findViewById(R.id.v_load);
        llContent = findViewById(R.id.ll_content);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The load view's refresh callback reruns getAccount, the same path as the first load.
        vLoad.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                getAccount();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getAccount();
    }

    private void getAccount() {
        // Shows the loading state on every call, refreshes included, before the request is sent.
        vLoad.showLoad();
        CommonApi.buildTransferApi().submit(new RequestBack<ResponseData<List<NameVal>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<NameVal>> data) {
                if (data.getCode().equals("000000") && data.getContent() != null) {
                    // Cleared before adding, so a refresh replaces rows instead of appending. An
                    // empty list leaves no rows but still switches to the data state.
                    llContent.removeAllViews();
                    for (NameVal item : data.getContent()) {
                        // Inflated against llContent without attaching, so the row gets that
                        // parent's layout params and addView below attaches it once.
                        View child = LayoutInflater.from(TransferActivity.this).inflate(R.layout.item_place_amount, llContent, false);
                        ((TextView) child.findViewById(R.id.tv_title)).setText(item.getName());
                        ((TextView) child.findViewById(R.id.tv_price)).setText(item.getValue());
                        llContent.addView(child);
                    }
                    vLoad.showData();
                } else {
                    // llContent is not cleared here, so rows from an earlier load stay in the
                    // container.
                    vLoad.showFaill();
                    CmToast.showLong(TransferActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                vLoad.showFaill();
                CmToast.showLong(TransferActivity.this, "获取失败,请检查网络是否通畅");
            }
        });
    }
}
