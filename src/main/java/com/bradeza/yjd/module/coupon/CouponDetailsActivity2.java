/*
 * Shows the details of one category 11 coupon, opened from the compact list row. The item arrives
 * as a serializable extra read in initCreate. initView looks up the views, initListener wires the
 * bottom button, and initData writes the coupon name, use condition, scope and usage dates, so it
 * relies on the item and views already being set. The bottom button opens a goods list and does
 * not use the coupon.
 */
package com.bradeza.yjd.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.CouponItem;
import com.bradeza.yjd.module.product.GoodListActivity;
import com.bradeza.yjd.tools.WordsTools;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponDetailsActivity2 extends BaseXActivity {

    private CouponItem couponItem;

    /**
     * The extra key must equal the one read back in initCreate, or couponItem stays null and
     * initData throws on its first access.
     */
    public static void start(Context context,CouponItem couponItem) {
        Intent intent = new Intent(context, CouponDetailsActivity2.class);
        intent.putExtra("CouponItem",couponItem);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("优惠卷说明");
        couponItem = (CouponItem) getIntent().getSerializableExtra("CouponItem");
    }

    private TextView mTvDiscount;
    private TextView mTvConditions;
    private TextView mCoupMsg;
    private TextView mCoupTime;
    private TextView mCoupOk;

    @Override
    protected void initView() {
        super.initView();
        mTvDiscount = findViewById(R.id.tv_discount);
        mTvConditions = findViewById(R.id.tv_conditions);
        mCoupMsg = findViewById(R.id.coup_msg);
        mCoupTime = findViewById(R.id.coup_time);
        mCoupOk = findViewById(R.id.coup_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The button starts GoodListActivity with a fixed label and the value from
        // WordsTools.getpuyao, through NoDoubleClickListener.
        mCoupOk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GoodListActivity.start(CouponDetailsActivity2.this,"普药", WordsTools.getpuyao());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mTvDiscount.setText(couponItem.getName());
        // The use condition is placed between 满 and 元可用 with no number formatting, so the text is
        // whatever the value's string form is.
        mTvConditions.setText("满"+couponItem.getUseCondition()+"元可用");
        mCoupMsg.setText("适用范围："+couponItem.getDescription());
        // A single raw date is shown when start equals end. Otherwise both are checked by parsing
        // as yyyy-MM-dd and written back in that same pattern, joined by 至. If either parse
        // throws, the raw strings are joined.
        if (couponItem.getUseEndDate().equals(couponItem.getUseStartDate())){
            mCoupTime.setText("使用时间："+couponItem.getUseStartDate());
        }else{
            try {
                SimpleDateFormat df_yymmdd = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat df_mmdd = new SimpleDateFormat("yyyy-MM-dd");
                Date beginDate = df_yymmdd.parse(couponItem.getUseStartDate());
                Date endDate = df_yymmdd.parse(couponItem.getUseEndDate());

                mCoupTime.setText("使用时间：" + df_mmdd.format(beginDate) + "至" + df_mmdd.format(endDate));
            } catch (Exception ex) {
                mCoupTime.setText("使用时间："+couponItem.getUseStartDate()+"至"+couponItem.getUseEndDate());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_details_2;
    }
}
