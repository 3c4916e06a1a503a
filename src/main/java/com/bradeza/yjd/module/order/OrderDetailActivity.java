/*
 * Shows one order, identified by the orderNumber extra. initView reads the number, finds the
 * header TextViews and attaches an OrderGoodsFragment at once. initData then fires two independent
 * requests with that number. One fills the header with the order number, create time and three
 * amounts formatted by BankTools. The other passes the goods list to the fragment. Each request
 * handles its own failure, so one part can load while the other shows a toast, and two toasts are
 * possible.
 */
package com.bradeza.yjd.module.order;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.OrderItem;
import com.bradeza.yjd.bean.goods.OrderGoods;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.module.order.fragment.OrderGoodsFragment;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

import java.util.List;

/**
 * 订单详情: 订单的编号、时间、金额, 下面是订单商品(OrderGoodsFragment)
 */
public class OrderDetailActivity extends BaseXActivity {
    /**
     * Set in initView and read by both requests in initData; it is null if the extra was not
     * supplied.
     */
    private String orderNumber;
    private TextView tvOrderNumber, tvCreateTime, tvTotal, tvPayable, tvPaid;
    private OrderGoodsFragment goodsFragment;

    public static void start(Context context, String orderNumber) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        isTopVisible(true);
        setTitleText("订单详情");
        orderNumber = getIntent().getStringExtra("orderNumber");
        tvOrderNumber = findViewById(R.id.tv_order_number);
        tvCreateTime = findViewById(R.id.tv_create_time);
        tvTotal = findViewById(R.id.tv_total);
        tvPayable = findViewById(R.id.tv_payable);
        tvPaid = findViewById(R.id.tv_paid);
        goodsFragment = OrderGoodsFragment.newInstance();
        // commitNow attaches the fragment synchronously, so goodsFragment is already added when
        // the goods response later calls setOrderGoods.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_goods, goodsFragment).commitNow();
    }

    @Override
    protected void initData() {
        super.initData();
        // The two requests are not ordered against each other; whichever responds first updates
        // its own part of the screen.
        CommonApi.buildOrderDetailApi(orderNumber).submit(new RequestBack<ResponseData<OrderItem>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<OrderItem> data) {
                // A null body counts as failure, so the item is never dereferenced when it is
                // absent.
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    OrderItem item = data.getContent();
                    tvOrderNumber.setText("订单编号：" + item.getOrderNumber());
                    tvCreateTime.setText("下单时间：" + item.getCreateTime());
                    tvTotal.setText("订单金额：" + BankTools.showRmbMoney(item.getTotalAmount()));
                    tvPayable.setText("应付金额：" + BankTools.showRmbMoney(item.getPayableAmount()));
                    tvPaid.setText("已付金额：" + BankTools.showRmbMoney(item.getPaidAmount()));
                } else {
                    CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(OrderDetailActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
        // Goods are fetched separately from the header and go straight into goodsFragment without
        // being copied here.
        CommonApi.buildOrderGoodsApi(orderNumber).submit(new RequestBack<ResponseData<List<OrderGoods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<OrderGoods>> data) {
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    // setOrderGoods is called only on code 000000 with a non-null list; otherwise
                    // the fragment keeps whatever it already shows.
                    goodsFragment.setOrderGoods(data.getContent());
                } else {
                    CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(OrderDetailActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
    }
}
