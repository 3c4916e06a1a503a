/*
 * Shows the goods of one order in the shared goods-list layout and handles taps on each row.
 * Callers hand in a list through setOrderGoods, which feeds the base list. The base then calls
 * bindViewHolder to fill each row, and the click hooks when a row or its add button is tapped. A
 * row tap opens the goods detail screen, and the add button posts the goods to the cart with the
 * quantity taken from the order.
 */
package com.bradeza.yjd.module.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.goods.OrderGoods;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.TimeTools;
import com.bradeza.yjd.ui.fragments.BaseGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsFragment extends BaseGoodsListFragment {

    public static OrderGoodsFragment newInstance() {

        Bundle args = new Bundle();

        OrderGoodsFragment fragment = new OrderGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies into a List<Object> because setData takes that type, and Java generics do not let a
     * List<OrderGoods> be passed in its place; the order of items is kept.
     */
    public void setOrderGoods(List<OrderGoods> list) {
        List<Object> addList = new ArrayList<>();
        for (Object o : list) {
            addList.add(o);
        }
        setData(addList);
    }


    @Override
    public void bindImg(ImageView iv, Object item) {
        if (item instanceof OrderGoods) {
            ImgDown.loadGoods(iv, ((OrderGoods) item).getPicture());
        }
    }

    @Override
    public void bindViewHolder(GoodsViewHolder holder, Object item) {
        // Rows of any other type only get their add button hidden; the rest of the holder is left
        // as it was.
        if (item instanceof OrderGoods) {
            OrderGoods goods = (OrderGoods) item;
            ImgDown.loadGoods(holder.ivIcon, goods.getPicture());
            holder.ivBtnAdd.setVisibility(View.VISIBLE);
            holder.tvName.setText(goods.getName());
            holder.tvCompany.setText(goods.getManufacturerName());
            holder.tvModel.setText("规格：" + goods.getSpecification());
            // An empty or null expiry shows a dash rather than going through the date formatter.
            if (TextUtils.isEmpty(goods.getExpirationTime())) {
                holder.tvDate.setText("效期：-");
            } else {
                holder.tvDate.setText("效期：" + TimeTools.getDateTimeFormat(goods.getExpirationTime()));
            }
            holder.tvMoney.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
            holder.tvNum.setText("X" + goods.getQuantity());
            // Only the first giveaway is shown, and only when its count is above zero: a first
            // gift with count 0 hides the gift rows even if later gifts exist. Both branches set
            // visibility because holders are reused between rows.
            if (goods.getGiveaways() != null && goods.getGiveaways().size() > 0 && goods.getGiveaways().get(0).getGiftNumber() > 0) {
                holder.vZpTop.setVisibility(View.VISIBLE);
                holder.vZpUnit.setVisibility(View.VISIBLE);
                OrderGoods.GiveView give = goods.getGiveaways().get(0);
                holder.tvZpName.setText(give.getGiftName());
                holder.tvZpNum.setText("X " + give.getGiftNumber());
                holder.tvZpPrice.setText("");
            } else {
                holder.vZpTop.setVisibility(View.GONE);
                holder.vZpUnit.setVisibility(View.GONE);
            }
        } else {
            holder.ivBtnAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClickAdd(Object item) {
        if (item instanceof OrderGoods) {
            OrderGoods goods = (OrderGoods) item;
            // Sends the id and the whole ordered quantity, so a row with quantity 3 adds 3 to the
            // cart; the toast shows either the fixed text or the server's message, depending on
            // the returned code.
            CommonApi.buildAddCartApi(goods.getId(), goods.getQuantity(), 1)
                    .submit(new RequestBack<ResponseData<String>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(ResponseData<String> data) {
                            if (data.getCode().equals("000000")) {
                                CmToast.showLong(getContext(), "添加成功");
                            } else {
                                CmToast.showLong(getContext(), data.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(ERR err) {
                            CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                        }
                    });
        }
    }

    @Override
    public void onItemClick(Object item) {
        if (item instanceof OrderGoods) {
            OrderGoods goods = (OrderGoods) item;
            GoodsDetailActivity.start(getContext(), goods.getId());
        }
    }
}
