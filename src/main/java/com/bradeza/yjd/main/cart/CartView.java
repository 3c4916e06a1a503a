package com.bradeza.yjd.main.cart;

import androidx.fragment.app.FragmentManager;

import com.bradeza.yjd.bean.common.CouponItem;

import java.util.List;

/**
 * 购物车页面：CartModel 通过它显示加载状态、列表、合计与优惠券
 */
public interface CartView {
    //加载中(内容仍可见)
    void showLoading();

    //加载失败
    void showFaill();

    //首次加载
    void showLoad();

    //有数据
    void showData();

    //购物车为空
    void showEMPTY();

    //数据变化后刷新列表
    void updateData();

    //优惠券提示栏
    void showCouponTip(boolean show, String tips);

    //未领取的优惠券弹窗
    void showCoupon(List<CouponItem> coupons);

    /**
     * 合计
     *
     * @param check    是否全选
     * @param price    选中商品合计
     * @param price119 预估到手价合计, -1 为没有
     */
    void showSumPrice(boolean check, double price, double price119);

    //退出编辑状态
    void hideEditUnit();

    FragmentManager getFragmentMangeTo();
}
