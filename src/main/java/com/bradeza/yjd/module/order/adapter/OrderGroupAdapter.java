/*
 * Binds one order summary row: the time, item count, order number, category title, status label,
 * up to three goods thumbnails and a price line. It also sets action buttons whose visibility
 * follows status, payment and paymentMethod. Every view that can be hidden is set explicitly both
 * ways, so a reused row never keeps the previous order's state. Clicks on the buttons and the scan
 * area are registered as child clicks for the adapter's listener.
 */
package com.bradeza.yjd.module.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.OrderItem;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.tools.BankTools;

import java.util.List;

public class OrderGroupAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    public OrderGroupAdapter(List<OrderItem> data) {
        super(R.layout.item_order_group_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {

        helper.setText(R.id.tv_time, "下单时间:" + item.getCreateTime());
        // The count is the size of the goods id list; e.g. three ids show "共3件".
        helper.setText(R.id.tv_num, "共" + item.getGoodsIds().size() + "件");
        helper.setText(R.id.tv_order, item.getOrderNumber());
        // tv_btn_more is hidden first and shown again below only for status 4 or higher.
        helper.setGone(R.id.tv_btn_more, false);

        // An unpaid order with status 0 shows the unpaid amount. A paid order with status 0 to 3,
        // or any order with status 4 or more whatever its payment, shows an amount chosen by
        // payment method. Anything else, such as status 2 unpaid or a negative status, shows the
        // total under the plain label.
        if (item.getStatus() == 0 && item.getPayment() == 0) {
            helper.setText(R.id.tv_price_title, "待付金额：");
            helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.getUnpaidAmount()));
        } else if ((item.getStatus() >= 0 && item.getStatus() < 4 && item.getPayment() == 1) || item.getStatus() >= 4) {
            if (item.getStatus() >= 4) {
                helper.setGone(R.id.tv_btn_more, true);
            }
            // Method 1 shows paidAmount and method 2 shows totalAmount under the paid label; other
            // methods show totalAmount under the plain label.
            if (item.getPaymentMethod() == 1) {
                helper.setText(R.id.tv_price_title, "实付金额：");
                helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.getPaidAmount()));
            } else if (item.getPaymentMethod() == 2) {
                helper.setText(R.id.tv_price_title, "实付金额：");
                helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.getTotalAmount()));
            } else {
                helper.setText(R.id.tv_price_title, "金额：");
                helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.getTotalAmount()));
            }
        } else {
            helper.setText(R.id.tv_price_title, "金额：");
            helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.getTotalAmount()));
        }

        // Registering these ids lets BaseQuickAdapter deliver their clicks to its item child click
        // listener.
        helper.addOnClickListener(R.id.tv_btn_more);
        helper.addOnClickListener(R.id.tv_btn_0);
        helper.addOnClickListener(R.id.tv_btn_1);
        helper.addOnClickListener(R.id.tv_btn_2);
        helper.addOnClickListener(R.id.tv_btn_3);
        helper.addOnClickListener(R.id.tv_btn_6);
        helper.addOnClickListener(R.id.v_btn_scan);

        // Only category codes 0, 1, 2 and 1000 set a title; any other code leaves tv_order_title
        // untouched.
        switch (item.getCategory()) {
            case 0:
                helper.setText(R.id.tv_order_title, "普药订单：");
                break;
            case 1:
                helper.setText(R.id.tv_order_title, "麻黄碱订单：");
                break;
            case 2:
                helper.setText(R.id.tv_order_title, "血液制品订单：");
                break;
            case 1000:
                helper.setText(R.id.tv_order_title, "非药品订单：");
                break;
        }

        // Payment is checked first. For paid orders, status ranges map to labels: negative, 0, 1
        // to 3, 4 to 5 and 6. Unpaid and refunded orders show cancelled for a negative status and
        // one fixed label otherwise. Other payment values, or paid status 7 and above, set no
        // label.
        if (item.getPayment() == 1) {
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "已取消");
            } else if (item.getStatus() == 0) {
                helper.setText(R.id.tv_status, "待处理");
            } else if (item.getStatus() < 4) {
                helper.setText(R.id.tv_status, "待出货");
            } else if (item.getStatus() < 6) {
                helper.setText(R.id.tv_status, "已出库");
            } else if (item.getStatus() < 7) {
                helper.setText(R.id.tv_status, "已完成");
            }
        } else if (item.getPayment() == 0) {
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "已取消");
            } else {
                helper.setText(R.id.tv_status, "待付款");
            }
        } else if (item.getPayment() == -1) {
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "已取消");
            } else {
                helper.setText(R.id.tv_status, "已退款");
            }
        }
        // Thumbnails fill from the first picture; e.g. two pictures show iv_img_1 and iv_img_2 and
        // hide iv_img_3.
        if (item.getGoodsPictures().size() > 2) {
            ImgDown.loadGoods(helper.getView(R.id.iv_img_3), item.getGoodsPictures().get(2));
            helper.setGone(R.id.iv_img_3, true);
        } else {
            helper.setGone(R.id.iv_img_3, false);
        }
        if (item.getGoodsPictures().size() > 1) {
            ImgDown.loadGoods(helper.getView(R.id.iv_img_2), item.getGoodsPictures().get(1));
            helper.setGone(R.id.iv_img_2, true);
        } else {
            helper.setGone(R.id.iv_img_2, false);
        }
        if (item.getGoodsPictures().size() > 0) {
            ImgDown.loadGoods(helper.getView(R.id.iv_img_1), item.getGoodsPictures().get(0));
            helper.setGone(R.id.iv_img_1, true);
        } else {
            helper.setGone(R.id.iv_img_1, false);
        }

        // tv_btn_0 appears for every payment value except 0.
        if (item.getPayment() == 0) {
            helper.setGone(R.id.tv_btn_0, false);
        } else {
            helper.setGone(R.id.tv_btn_0, true);
        }

        // tv_btn_1 needs a non-negative status, payment 0 and a method other than 4.
        if (item.getStatus() > -1 && item.getPayment() == 0) {
            if (item.getPaymentMethod() != 4) {
                helper.setGone(R.id.tv_btn_1, true);
            } else {
                helper.setGone(R.id.tv_btn_1, false);
            }
        } else {
            helper.setGone(R.id.tv_btn_1, false);
        }

        // tv_btn_2 (cancel) is shown only for unpaid orders with status 0 or 1 and a method other
        // than 3 or 4.
        if (item.getStatus() > -1 && item.getStatus() < 2 && item.getPayment() == 0 && item.getPaymentMethod() != 3 && item.getPaymentMethod() != 4) {
            helper.setGone(R.id.tv_btn_2, true);
        } else {
            helper.setGone(R.id.tv_btn_2, false);
        }

        // tv_btn_3 needs category 1, status 5 or above and payment other than -1; e.g. category 1,
        // status 5 and payment 0 shows it.
        if (item.getStatus() > -1 && item.getCategory() == 1 && item.getStatus() > 4 && item.getPayment() != -1) {
            helper.setGone(R.id.tv_btn_3, true);
        } else {
            helper.setGone(R.id.tv_btn_3, false);
        }
        // tv_btn_6 uses the same status threshold of 4 as tv_btn_more.
        if (item.getStatus() >= 4) {
            helper.setGone(R.id.tv_btn_6, true);
        } else {
            helper.setGone(R.id.tv_btn_6, false);
        }
    }
}
