/*
 * Keeps the full goods list of an order being confirmed in placeGoods. Through showGoods it gives
 * the base list either all items or only the first FOLD_SIZE, depending on show. Both setters
 * change their own state and then call showGoods, so the shown slice always matches the latest
 * list and fold state. Each row is drawn only for PlaceGoods items, with controls that do not
 * apply here hidden.
 */
package com.bradeza.yjd.module.place.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bradeza.yjd.bean.goods.PlaceGoods;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.ui.fragments.BaseGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单的商品：收起时只列前 FOLD_SIZE 件，展开时全部。
 * 列表与展开状态在视图建好之前设置也会保留（数据在父类的列表里）。
 */
public class PlaceGoodsFragment extends BaseGoodsListFragment {
    /**
     * 收起时显示的件数
     */
    private static final int FOLD_SIZE = 2;

    /**
     * Holds the full list; the base class only ever receives the slice that is currently visible.
     */
    private final List<Object> placeGoods = new ArrayList<>();
    /**
     * Defaults to false, so the list starts folded until setShow(true) is called.
     */
    private boolean show;

    public static PlaceGoodsFragment newInstance() {

        Bundle args = new Bundle();

        PlaceGoodsFragment fragment = new PlaceGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null list is treated as empty. Elements are copied in, so later changes to the caller's
     * list do not reach this one.
     */
    public void setPlaceGoods(List<PlaceGoods> list) {
        placeGoods.clear();
        if (list != null) {
            placeGoods.addAll(list);
        }
        showGoods();
    }

    /**
     * true 展开，false 收起
     */
    public void setShow(boolean show) {
        this.show = show;
        showGoods();
    }

    private void showGoods() {
        // The folded case passes a view over placeGoods, not a copy. For 5 items it is subList(0,
        // 2), items 0 and 1; for 1 item it is min(2, 1) = 1; for none it is subList(0, 0). Each
        // change to placeGoods is followed by this call, so a fresh view is always passed.
        setData(show ? placeGoods : placeGoods.subList(0, Math.min(FOLD_SIZE, placeGoods.size())));
    }

    @Override
    public void bindImg(ImageView iv, Object item) {
        // Items that are not PlaceGoods get no image.
        if (item instanceof PlaceGoods) {
            ImgDown.loadGoods(iv, ((PlaceGoods) item).getThumbnail());
        }
    }

    @Override
    public void bindViewHolder(GoodsViewHolder holder, Object item) {
        if (item instanceof PlaceGoods) {
            PlaceGoods goods = (PlaceGoods) item;
            // Hides ivBtnAdd, tvDate, vZpTop and vZpUnit, which this list does not use.
            holder.ivBtnAdd.setVisibility(View.GONE);
            holder.tvName.setText(goods.getName());
            holder.tvCompany.setText(goods.getManufacturerName());
            holder.tvModel.setText("规格：" + goods.getSpecification());
            holder.tvDate.setVisibility(View.GONE);
            holder.tvMoney.setText(BankTools.showRmbMoney(goods.getPrice()));
            // The quantity is prefixed with "X", so a quantity of 3 shows as "X3".
            holder.tvNum.setText("X" + goods.getQuantity());
            holder.vZpTop.setVisibility(View.GONE);
            holder.vZpUnit.setVisibility(View.GONE);
        }
    }
}
