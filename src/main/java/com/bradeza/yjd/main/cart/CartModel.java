/*
 * Holds the cart state for one screen and drives a CartView with it. refresh loads the groups from
 * the server, keeps only groups that have goods, records the unchecked ids and tells the view
 * which state to show. Local edits such as check-all and quantity changes update the shared
 * CartGoods objects first and then sync to the server, and computer recomputes the totals from
 * those same objects. Deletion goes through a confirm dialog and then removeGoods, which reloads
 * through refresh; addCollect chains into the same removal after a successful collect. Coupon tips
 * and the unclaimed coupon list are fetched separately and cached in tipStatus, tipMessage and
 * coupons.
 */
package com.bradeza.yjd.main.cart;

import android.app.Activity;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.CartItem;
import com.bradeza.yjd.bean.common.CouponItem;
import com.bradeza.yjd.bean.goods.CartGoods;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.main.cart.adapter.GoodViewHolder;
import com.bradeza.yjd.main.cart.bean.CheckGoods;
import com.bradeza.yjd.main.cart.bean.ChoiceGoods;
import com.bradeza.yjd.manage.MsgManger;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 购物车数据：按标签分组的商品、选中状态、合计、数量修改、删除、移入收藏、优惠券提示
 */
public class CartModel {
    private Activity activity;
    private CartView cartView;

    //分组列表，CartAdapter 直接读取
    public List<CartItem> cartGroups = new ArrayList<>();
    //未选中商品的 id
    public Set<Integer> unCheckIds = new HashSet<>();
    //1:有未领取的优惠券，结算前提示 tipMessage
    public int tipStatus;
    /**
     * Set together with tipStatus by getCouponTips from the response message, and left unchanged
     * when that request fails.
     */
    public String tipMessage;
    //未领取的优惠券(领取后 receive 置 1)
    private List<CouponItem> coupons = new ArrayList<>();

    public CartModel(Activity activity, CartView cartView) {
        this.activity = activity;
        this.cartView = cartView;
    }

    /**
     * 重新加载购物车
     */
    public void refresh() {
        // Any code other than "000000" counts as failure: the old groups stay in place and the
        // view shows the error state.
        CommonApi.buildCartApi().submit(new RequestBack<ResponseData<List<CartItem>>>() {
            @Override
            public void onStart() {
                // A first load shows the full-page loader; once groups exist, showLoading keeps
                // the current list visible.
                if (cartGroups.size() == 0) {
                    cartView.showLoad();
                } else {
                    cartView.showLoading();
                }
            }

            @Override
            public void onSuccess(ResponseData<List<CartItem>> data) {
                if (!"000000".equals(data.getCode())) {
                    CmToast.showLong(activity, data.getMessage());
                    cartView.showFaill();
                    return;
                }
                // Both collections are rebuilt from scratch, so after a reload unCheckIds matches
                // the server's checked flags.
                cartGroups.clear();
                unCheckIds.clear();
                if (data.getContent() != null) {
                    for (CartItem item : data.getContent()) {
                        // Groups with a null or empty list are dropped here. Every other method
                        // iterates item.getList() without a null check and relies on this.
                        if (item.getList() == null || item.getList().size() == 0) continue;
                        cartGroups.add(item);
                        for (CartGoods goods : item.getList()) {
                            if (!goods.isChecked()) unCheckIds.add(goods.getId());
                        }
                    }
                }
                if (cartGroups.size() == 0) {
                    cartView.showEMPTY();
                } else {
                    cartView.showData();
                }
                // updateData also runs when the cart is empty, so the adapter drops the rows from
                // the previous load.
                cartView.updateData();
            }

            @Override
            public void onFailed(ERR err) {
                cartView.showFaill();
            }
        });
    }

    /**
     * 计算选中商品合计(阶梯价按数量取)，同步全选框
     */
    public void computer() {
        // Rows with basketStatus 1 are skipped entirely. Example: a checked row with
        // cartTempNumber 3 and getNumPrice(3) of 10.0 gives a sum of 30.0. If that row shows a
        // preview price of 9.0, price119 adds 27.0; otherwise price119 adds the same 30.0.
        double price = 0, price119 = 0;
        boolean has119 = false, all = true, any = false;
        for (CartItem item : cartGroups) {
            for (CartGoods goods : item.getList()) {
                if (goods.getBasketStatus() == 1) continue;
                // any records that at least one valid row exists, so an empty cart, or one holding
                // only basketStatus 1 rows, never reports all selected.
                any = true;
                if (!goods.isChecked()) {
                    all = false;
                    continue;
                }
                int num = goods.getCartTempNumber();
                double sum = goods.getNumPrice(num) * num;
                price += sum;
                if (goods.getIsDisplayPreviewPrice() == 1) {
                    has119 = true;
                    price119 += goods.getPreviewPrice() * num;
                } else {
                    price119 += sum;
                }
            }
        }
        // Both totals are rounded to two decimals: for example, 12.3456 becomes 1234.56, then
        // 1235, then 12.35. price119 is passed as -1 when no checked row has a preview price.
        cartView.showSumPrice(any && all, Math.round(price * 100) / 100.0, has119 ? Math.round(price119 * 100) / 100.0 : -1);
    }

    /**
     * 把选中状态保存到服务器
     */
    public void ischeck() {
        // Sends the checked flag of every valid row, not only the changed ones. Responses and
        // failures are ignored, and nothing local changes whatever the server answers.
        List<CheckGoods> list = new ArrayList<>();
        for (CartGoods goods : validGoods()) {
            list.add(new CheckGoods(goods.getId(), goods.getBasketType(), goods.isChecked()));
        }
        CommonApi.buildUpdateSelect(list).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    /**
     * 全选/全不选
     */
    public void checkAll(boolean isChecked) {
        // Only valid rows change. The checked flag, the selection value and unCheckIds are updated
        // together so all three agree before updateData redraws and ischeck uploads.
        for (CartGoods goods : validGoods()) {
            goods.setChecked(isChecked);
            goods.setSelection(isChecked ? 1 : 0);
            if (isChecked) {
                unCheckIds.remove(goods.getId());
            } else {
                unCheckIds.add(goods.getId());
            }
        }
        cartView.updateData();
        ischeck();
    }

    /**
     * 修改数量：本地先算合计，服务器拒绝时恢复原数量
     */
    public void updateNum(final GoodViewHolder holder, final CartGoods goods) {
        // The caller must already have put the new count in cartTempNumber. computer runs at once,
        // so the total reflects the new count before the server answers.
        final int num = goods.getCartTempNumber();
        computer();
        CommonApi.buildUpdateCartGNumApi(goods, num).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if ("000000".equals(data.getCode())) {
                    // Only on success does the committed cartNumber take the new value.
                    goods.setCartNumber(num);
                } else {
                    CmToast.showLong(activity, data.getMessage());
                    backNum(holder, goods);
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(activity, "修改失败,请检查网络是否通畅");
                backNum(holder, goods);
            }
        });
    }

    private void backNum(GoodViewHolder holder, CartGoods goods) {
        // Resets the temp count to -1 and restores the row from the committed cartNumber. The row
        // is touched only while the holder is still bound to this same goods object; the total is
        // recomputed either way.
        goods.setCartTempNumber(-1);
        if (holder.goods == goods) {
            holder.setInNum(goods.getCartNumber());
            holder.updateShowPrice();
        }
        computer();
    }

    /**
     * 删除一个商品
     */
    public void dellOneGoods(CartGoods goods) {
        List<ChoiceGoods> list = new ArrayList<>();
        // A single-row delete uses the same confirm-and-remove path as the bulk delete.
        list.add(new ChoiceGoods(goods.getId(), goods.getBasketType()));
        dell("确定删除该商品吗？", list);
    }

    /**
     * 删除选中的商品
     */
    public void dellGoods() {
        // With three checked rows the prompt reads "确定删除选中的3种商品吗？". An empty selection shows a
        // toast and sends nothing.
        List<ChoiceGoods> list = getChoiceGoods();
        if (list.size() == 0) {
            CmToast.showLong(activity, "请选择要删除的商品");
            return;
        }
        dell("确定删除选中的" + list.size() + "种商品吗？", list);
    }

    /**
     * 清除失效商品
     */
    public void clearUnEble() {
        List<ChoiceGoods> list = new ArrayList<>();
        for (CartItem item : cartGroups) {
            for (CartGoods goods : item.getList()) {
                // Collects exactly the rows that validGoods leaves out, those with basketStatus 1.
                if (goods.getBasketStatus() == 1) list.add(new ChoiceGoods(goods.getId(), goods.getBasketType()));
            }
        }
        if (list.size() == 0) {
            CmToast.showLong(activity, "暂无失效商品");
            return;
        }
        dell("确定清除全部失效商品吗？", list);
    }

    private void dell(String hint, final List<ChoiceGoods> list) {
        // Nothing is deleted unless the right-hand button is pressed; the left-hand callback does
        // nothing.
        DialogUI.createHint(activity, hint, "删除", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialog) {
            }

            @Override
            public void onRight(DialogInterface dialog) {
                removeGoods(list, "删除成功");
            }
        });
    }

    /**
     * ok is the success toast, which lets the same request serve both delete and move-to-collect.
     */
    private void removeGoods(List<ChoiceGoods> list, final String ok) {
        CommonApi.buildDellCartGoodsApi(list).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // On success edit mode ends and the cart badge count is updated. refresh runs
                // after both success and an error code, but not after a network failure.
                if ("000000".equals(data.getCode())) {
                    CmToast.showLong(activity, ok);
                    cartView.hideEditUnit();
                    MsgManger.getInstance().updateCartCount(true);
                } else {
                    CmToast.showLong(activity, data.getMessage());
                }
                refresh();
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(activity, "删除失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 选中的商品移入收藏(收藏后从购物车删除)
     */
    public void addCollect() {
        final List<ChoiceGoods> list = getChoiceGoods();
        if (list.size() == 0) {
            CmToast.showLong(activity, "请选择要收藏的商品");
            return;
        }
        List<Integer> ids = new ArrayList<>();
        // The collect request takes only goods ids, while the later removal still needs the id and
        // basket type pairs held in list.
        for (ChoiceGoods goods : list) {
            ids.add(goods.goodsId);
        }
        CommonApi.buildGoodsCollectApi(1, 0, ids, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if ("000000".equals(data.getCode())) {
                    // Rows leave the cart only after the collect succeeds, so a failed collect
                    // keeps them in place.
                    removeGoods(list, "已移入收藏");
                } else {
                    CmToast.showLong(activity, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(activity, "收藏失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 优惠券提示；有可领取的优惠券时取回列表，showCoupon 为 true 时接着弹出领取框
     */
    public void getCouponTips(final boolean showCoupon) {
        CommonApi.buildCouponTipsApi().submit(new RequestBack<ResponseData<JSONObject>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<JSONObject> data) {
                // A failed request or an error code hides the tip bar and leaves tipStatus,
                // tipMessage and coupons unchanged.
                if (!"000000".equals(data.getCode()) || data.getContent() == null) {
                    cartView.showCouponTip(false, null);
                    return;
                }
                tipStatus = data.getContent().getIntValue("status");
                tipMessage = data.getContent().getString("message");
                // The bar is shown even when status is not 1, but with empty text.
                cartView.showCouponTip(true, tipStatus == 1 ? tipMessage : "");
                if (tipStatus == 1) {
                    loadCoupons(showCoupon);
                } else {
                    // Clearing the cache makes getUnReceiveCoupon return an empty list until a
                    // later reload with status 1.
                    coupons.clear();
                    if (showCoupon) CmToast.showLong(activity, "暂无可领取的优惠券");
                }
            }

            @Override
            public void onFailed(ERR err) {
                cartView.showCouponTip(false, null);
            }
        });
    }

    private void loadCoupons(final boolean showCoupon) {
        CommonApi.buildCouponUnreceiveApi().submit(new RequestBack<ResponseData<List<CouponItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<CouponItem>> data) {
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    // The cached list is replaced wholesale, while an error or a failure keeps the
                    // previous one. The dialog opens only when it was requested and at least one
                    // coupon has receive 0.
                    coupons = data.getContent();
                    if (showCoupon && getUnReceiveCoupon().size() > 0) cartView.showCoupon(getUnReceiveCoupon());
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    /**
     * 还未领取的优惠券
     */
    public List<CouponItem> getUnReceiveCoupon() {
        // A new list is built on every call, so callers can modify it without touching the cache.
        List<CouponItem> list = new ArrayList<>();
        for (CouponItem item : coupons) {
            if (item.getReceive() == 0) list.add(item);
        }
        return list;
    }

    /**
     * 选中的有效商品(结算、删除、收藏用)
     */
    public List<ChoiceGoods> getChoiceGoods() {
        // Checked rows among the valid ones, in group order, as id and basket type pairs.
        List<ChoiceGoods> list = new ArrayList<>();
        for (CartGoods goods : validGoods()) {
            if (goods.isChecked()) list.add(new ChoiceGoods(goods.getId(), goods.getBasketType()));
        }
        return list;
    }

    private List<CartGoods> validGoods() {
        // Flattens all groups into one list and skips basketStatus 1 rows. It relies on refresh
        // having dropped groups with null lists.
        List<CartGoods> list = new ArrayList<>();
        for (CartItem item : cartGroups) {
            for (CartGoods goods : item.getList()) {
                if (goods.getBasketStatus() != 1) list.add(goods);
            }
        }
        return list;
    }
}
