/*
 * Hosts the coupon list and a receive-all button. The list fragment reports the ids still waiting
 * to be received through showWaitCount, which updates waitIds and the button label; the button
 * sends waitIds in one request and, on success, rebuilds the fragment so the list and the count
 * reload.
 */
package com.bradeza.yjd.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 领券中心: CouponAllFragment 的列表, 底部"一键领取"领取所有待领的券
 */
public class CouponActivity extends BaseXActivity {
    private TextView tvReceiveAll;
    /**
     * Empty until the first showWaitCount call, so a tap before the list loads only shows the
     * no-coupon toast.
     */
    private List<Integer> waitIds = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        super.initView();
        isTopVisible(true);
        setTitleText("领券中心");
        // Looked up before showList so the label exists when the fragment reports back.
        tvReceiveAll = findViewById(R.id.tv_receive_all);
        showList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvReceiveAll.setOnClickListener(v -> {
            if (waitIds.isEmpty()) {
                CmToast.showShort(this, "暂无可领取的优惠券");
                return;
            }
            CommonApi.buildCouponReceiveAllApi(waitIds).submit(new RequestBack<ResponseData<String>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<String> data) {
                    if ("000000".equals(data.getCode())) {
                        CmToast.showShort(CouponActivity.this, "领取成功");
                        // A fresh fragment instance replaces the old one, which reloads the list
                        // and with it the waiting ids.
                        showList();
                    } else {
                        CmToast.showShort(CouponActivity.this, data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    // A failed request leaves waitIds as it was, so the next tap sends the same
                    // ids.
                    CmToast.showShort(CouponActivity.this, "领取失败，请检查网络是否通畅");
                }
            });
        });
    }

    private void showList() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_coupon, CouponAllFragment.newInstance())
                .commit();
    }

    /**
     * CouponAllFragment 每次加载后送来还没领取的券
     */
    public void showWaitCount(List<Integer> ids) {
        // Keeps the caller's list object rather than a copy; three ids label the button 一键领取(3),
        // and a null list throws at isEmpty.
        waitIds = ids;
        tvReceiveAll.setText(ids.isEmpty() ? "一键领取" : "一键领取(" + ids.size() + ")");
    }
}
