/*
 * Shows the details of one coupon handed over by start as a serializable intent extra. initCreate
 * sets the title bar and reads the item, initView looks up the text views, initListener wires the
 * bottom button, and initData fills the views from the item. initData uses both the item and the
 * views, so it must run after initCreate and initView. The bottom button opens a goods list and
 * does not use the coupon.
 */
package com.bradeza.yjd.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.CouponItem;
import com.bradeza.yjd.module.product.GoodListActivity;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.WordsTools;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponDetailsActivity extends BaseXActivity {

    private CouponItem couponItem;

    /**
     * The extra key "CouponItem" must match the key read in initCreate. Both the list's full rows
     * and this method pass the item itself, not an id.
     */
    public static void start(Context context,CouponItem couponItem) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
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

    private TextView coup_title;
    private TextView coup_price;
    private TextView coup_msg;
    private TextView coup_time;
    private TextView coup_text;
    private TextView coup_ok;

    @Override
    protected void initView() {
        super.initView();
        coup_title = findViewById(R.id.coup_title);
        coup_price = findViewById(R.id.coup_price);
        coup_msg = findViewById(R.id.coup_msg);
        coup_time = findViewById(R.id.coup_time);
        coup_text = findViewById(R.id.coup_text);
        coup_ok = findViewById(R.id.coup_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The button opens GoodListActivity with a fixed label and the value returned by
        // WordsTools.getpuyao. Repeat taps are handled by NoDoubleClickListener.
        coup_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GoodListActivity.start(CouponDetailsActivity.this,"普药", WordsTools.getpuyao());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        coup_title.setText(couponItem.getName());
        // A present title is shown with a leading "/". A null or empty title leaves the text
        // blank.
        if (TextUtils.isEmpty(couponItem.getTitle())){
            coup_text.setText("");
        }else{
            coup_text.setText("/"+couponItem.getTitle());
        }
        // The denomination is formatted by BankTools.showRmbMoney. This differs from the list row,
        // which uses DecimalFormat.
        coup_price.setText(BankTools.showRmbMoney(couponItem.getDenomination()));
        coup_msg.setText("适用范围："+couponItem.getDescription());
        // Equal dates show one raw value. Otherwise both strings are parsed as yyyy-MM-dd and
        // formatted back with that same pattern before being joined by 至. If either fails to
        // parse, the raw strings are joined.
        if (couponItem.getUseEndDate().equals(couponItem.getUseStartDate())){
            coup_time.setText("使用时间："+couponItem.getUseStartDate());
        }else{
            try {
                SimpleDateFormat df_yymmdd = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat df_mmdd = new SimpleDateFormat("yyyy-MM-dd");
                Date beginDate = df_yymmdd.parse(couponItem.getUseStartDate());
                Date endDate = df_yymmdd.parse(couponItem.getUseEndDate());

                coup_time.setText("使用时间：" + df_mmdd.format(beginDate) + "至" + df_mmdd.format(endDate));
            } catch (Exception ex) {
                coup_time.setText("使用时间："+couponItem.getUseStartDate()+"至"+couponItem.getUseEndDate());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_details;
    }
}
