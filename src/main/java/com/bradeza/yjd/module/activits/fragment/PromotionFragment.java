/*
 * Feeds a paged, refreshable goods list for one promotion type and binds each goods row. The type
 * comes from the fragment arguments set by newInstance and chooses both the request built in
 * requestData and the kind of tip shown in onBindViewHolder. Each response ends in setRequestData
 * for the requested page, with the goods list on success and null on an error code or a failure.
 * Tapping a row opens the goods detail; tapping its buy icon opens the buy dialog when the goods
 * is in stock.
 */
package com.bradeza.yjd.module.activits.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.base.new_list.YygBaseListFragment;
import com.bradeza.yjd.bean.base.LadderPrice;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.dialog.NewBuyGoodsDialog;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.BankTools;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;

import java.util.List;

/**
 * 活动商品列表。type："discountNormal" 商品特价、"discountActivity" 满减活动（促销活动接口），
 * "discount" 折扣活动，"ladder" 阶梯价活动。行里的提示：阶梯价列出各档价格，其余显示活动说明（giftDesc）。
 */
public class PromotionFragment extends YygBaseListFragment {
    private String type;

    public static PromotionFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        PromotionFragment fragment = new PromotionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInitBaseComplete() {
        super.onInitBaseComplete();
        // getArguments() is null for an instance not made through newInstance, so this line needs
        // the factory.
        type = getArguments().getString("type");
        getAdapter().setOnItemClickListener((adapter, view, position) ->
                GoodsDetailActivity.start(getContext(), ((Goods) getData(position)).getId()));
        getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            Goods goods = (Goods) getData(position);
            // Out-of-stock goods ignore the buy tap; onBindViewHolder shows the greyed icon for
            // the same case.
            if (goods.getStockNum() > 0) {
                new NewBuyGoodsDialog(getActivity(), goods).show();
            }
        });
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected void requestData(final int page) {
        NetApi api;
        // Any type other than "ladder" or "discount", including "discountNormal" and null, falls
        // to the promotion request; only "discountActivity" sends 1 as its fourth argument.
        if ("ladder".equals(type)) {
            api = CommonApi.buildActivitsLadderApi(0, "", page);
        } else if ("discount".equals(type)) {
            api = CommonApi.buildActivitsDiscountApi(page, 0, 0);
        } else {
            api = CommonApi.buildActivitsPromotionApi("", 0, 0, "discountActivity".equals(type) ? 1 : 0, page);
        }
        api.submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> data) {
                // Only the code "000000" counts as success; any other code still ends the page
                // load, with null, and shows the server message.
                if ("000000".equals(data.getCode())) {
                    setRequestData(page, data.getContent());
                } else {
                    setRequestData(page, null);
                    CmToast.showShort(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Network failures end the page load with null but show no toast.
                setRequestData(page, null);
            }
        });
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_goods_promotion;
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder helper, int position) {
        Goods goods = (Goods) getData(position);
        ImgDown.loadGoods((ImageView) helper.findViewById(R.id.iv_img), goods.getImg());
        helper.setText(R.id.tv_name, goods.getName());
        helper.setText(R.id.tv_company, goods.getManufacturerName());
        helper.setText(R.id.tv_model, "规格：" + goods.getSpecification());
        helper.setText(R.id.tv_time, "效期：" + (TextUtils.isEmpty(goods.getExpirationDate()) ? "-" : goods.getExpirationDate()));
        // When the price is not enabled the row shows 审核中 in place of a price, and the tip below
        // is hidden as well.
        helper.setText(R.id.tv_price, goods.isPriceEnable() ? BankTools.showRmbMoney(goods.getSellingPrice()) : "审核中");
        String tip = goods.getGiftDesc();
        // For ladder goods each tier adds " 满<quantity><unit><price>", so tiers of 10 and 20 read
        // 满10<unit><price> 满20<unit><price> once trim drops the leading space; an empty tier list
        // gives an empty tip, which hides the view, while a null list keeps giftDesc.
        if ("ladder".equals(type) && goods.getTieredPricingList() != null) {
            StringBuilder sb = new StringBuilder();
            for (LadderPrice price : goods.getTieredPricingList()) {
                sb.append(" 满").append(price.getQuantity()).append(goods.getUnit()).append(BankTools.showRmbMoney(price.getPrice()));
            }
            tip = sb.toString().trim();
        }
        // The tip shows only when it has text and the price is enabled.
        TextView tvTip = (TextView) helper.findViewById(R.id.tv_price_jm);
        tvTip.setVisibility(TextUtils.isEmpty(tip) || !goods.isPriceEnable() ? View.GONE : View.VISIBLE);
        tvTip.setText(tip);
        ((ImageView) helper.findViewById(R.id.iv_btn_buy)).setImageResource(goods.getStockNum() > 0
                ? R.drawable.icon_list_goods_add : R.drawable.icon_list_goods_add_un);
        // Registers iv_btn_buy for the child-click listener set in onInitBaseComplete; without it
        // the buy tap is never delivered.
        helper.setOnClick(R.id.iv_btn_buy);
    }
}
