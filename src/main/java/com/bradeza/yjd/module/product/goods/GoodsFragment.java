/*
 * Shows a paged, refreshable list of products matching search words that the hosting activity
 * supplies through IScreenUI. Each page loads in two chained requests: the first returns goods ids
 * for the page, and the second fetches full Goods records for those ids and passes them to
 * setRequestData. Empty results, server error codes and network failures pass an empty list or
 * null to setRequestData, and server messages go into the empty view's hint text. GoodViewHolder
 * binds one Goods per row (image, stock, label tags, coupon range, shipping threshold, prices) and
 * routes taps to the detail screen or a dialog.
 */
package com.bradeza.yjd.module.product.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.GoodsWords;
import com.bradeza.yjd.bean.common.ListGoodsKey;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.dialog.NewBuyGoodsDialog;
import com.bradeza.yjd.dialog.PriceInfoDialog;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.module.product.screen.imp.IScreenUI;
import com.bradeza.yjd.tools.BankTools;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseListFragment {

    /**
     * Hint label inside the empty view; it is assigned in createRefreshEmptyView and later
     * overwritten by the request callbacks with the default hint or the server's message.
     */
    private TextView tvHint;
    /**
     * Search words cached after the first lookup that returns non-null; while the host activity is
     * not an IScreenUI it stays null and each call looks again.
     */
    private GoodsWords words;

    /**
     * Creates the fragment with an empty argument bundle; nothing is read from it here.
     */
    public static GoodsFragment newInstance() {
        Bundle args = new Bundle();
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(R.color.bg_color_2);
    }

    @Override
    protected void initListener() {
        super.initListener();

    }


    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_list_empty, parent, false);
        tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关商品~");

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the cached words, or asks the hosting activity for them when it implements
     * IScreenUI; any other host yields null.
     */
    private GoodsWords getWords() {

        if (words != null) {
            return words;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof IScreenUI) {
            words = ((IScreenUI) activity).getWords();
        }
        return words;
    }


    @Override
    protected void requestData(final int page) {
        // The loading view is shown only when rows already exist, so the first load of an empty
        // list does not show it.
        if (getAllData().size() > 0) {
            loadView.showLoading();
        }

        // Without search words no request is sent, and the page completes at once with null data.
        GoodsWords words = getWords();
        if (words == null) {
            setRequestData(page, null);
            return;
        }
        // Stores a string snapshot of the words exactly as they are sent with this request.
        words.setOldString(words.toString());

        // First request: returns only goods ids for this page; the goods themselves are fetched in
        // getGoods.
        CommonApi.buildGoodsList1Api(page, words).submit(new RequestBack<ResponseData<ListGoodsKey>>() {
            @Override
            public void onSuccess(ResponseData<ListGoodsKey> content) {
                // Code "000000" means success; a non-empty id list goes on to the second request,
                // while an empty one ends the page with an empty list and restores the default
                // hint.
                if ("000000".equals(content.getCode())) {
                    if (content.getContent().getList().size() > 0) {
                        getGoods(page, content.getContent().getList());
                    } else {
                        setRequestData(page, new ArrayList<>());
                        tvHint.setText("暂无相关商品~");
                    }
                } else if ("900008".equals(content.getCode())) {
                    getActivity().finish();
                    CmToast.showLong(getContext(), content.getMessage());
                } else {
                    // Any other code ends the page with an empty list and shows the server's
                    // message in the empty view.
                    setRequestData(page, new ArrayList<>());
                    tvHint.setText(content.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On a transport failure the page ends with null data after a network toast.
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                setRequestData(page, null);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Turns the id page into full goods: ids are copied in list order as strings (items with ids
     * 12 and 40 give ["12", "40"]) and sent with the same cached words, and the returned goods
     * become the page's data.
     */
    public void getGoods(final int page, List<ListGoodsKey.Item> list) {
        List<String> goodsList = new ArrayList<>();
        for (ListGoodsKey.Item item : list) {
            goodsList.add(String.valueOf(item.getGoodsId()));
        }

        CommonApi.buildGoodsList2Api(goodsList, false, getWords()).submit(new RequestBack<ResponseData<List<Goods>>>() {

            @Override
            public void onSuccess(ResponseData<List<Goods>> content) {
                // Only "000000" delivers goods; other codes end the page with an empty list and
                // the server's message.
                if ("000000".equals(content.getCode())) {
                    setRequestData(page, content.getContent());
                } else {
                    setRequestData(page, new ArrayList<>());
                    tvHint.setText(content.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                setRequestData(page, null);
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_list, parent, false);
        return new GoodViewHolder(v);
    }

    /**
     * Each bind delegates to the holder, which reads its Goods from the base list by position.
     */
    @Override
    public void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GoodViewHolder) holder).setPostion(position);
    }


    /**
     * Both pull-to-refresh and load-more are enabled, so requestData is called for the first and
     * for later pages.
     */
    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }


    /**
     * Row holder for one product; one click listener serves all clickable views, and goods keeps
     * the item bound last so onClick acts on the row currently shown.
     */
    class GoodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Goods goods;
        View vTopSpan;
        ImageView ivIcon;
        ImageView ivImgbgHg;
        TextView tvPriceHg;
        ImageView ivVideoTag;
        TextView tvStockTag;
        TextView tvName;
        TextView tvCompany;
        TextView tvModel;
        TextView tvTime;
        /*标签*/
        LinearLayout llTag;
        TextView tvTag1;
        TextView tvTag2;
        TextView tvTag3;
        TextView tvTag4;
        TextView tvTag5;
        TextView tvTag6;
        TextView tvTag7;
        TextView tvTag8;
        TextView tvTag9;
        TextView tvTag10;
        TextView tvTag11;
        TextView tvTag12;
        TextView tvTag13;
        TextView tvTag14;
        TextView tvTag16;
        TextView tvTag17;
        TextView tvTag18;
        /*优惠券*/
        LinearLayout llCoupon;
        TextView tvCouponScan;
        TextView tvCouponPrice;

        TextView tvPrice;
        TextView tvCostPrice;
        ImageView ivBtnAdd;
        LinearLayout llFreeShipping;
        TextView tvFreeShipping;

        /**
         * Looks up every row view once; the original-price label is given a strike-through paint
         * here so binding only sets its text and visibility.
         */
        public GoodViewHolder(View itemView) {
            super(itemView);

            vTopSpan = itemView.findViewById(R.id.v_span);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivImgbgHg = itemView.findViewById(R.id.iv_img_bg_hg);
            tvPriceHg = itemView.findViewById(R.id.tv_price_hg);
            ivVideoTag = itemView.findViewById(R.id.iv_video_tag);
            tvStockTag = itemView.findViewById(R.id.tv_stock_tag);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvTime = itemView.findViewById(R.id.tv_time);

            llTag = itemView.findViewById(R.id.ll_tag);
            tvTag1 = itemView.findViewById(R.id.tv_tag_1);
            tvTag2 = itemView.findViewById(R.id.tv_tag_2);
            tvTag3 = itemView.findViewById(R.id.tv_tag_3);
            tvTag4 = itemView.findViewById(R.id.tv_tag_4);
            tvTag5 = itemView.findViewById(R.id.tv_tag_5);
            tvTag6 = itemView.findViewById(R.id.tv_tag_6);
            tvTag7 = itemView.findViewById(R.id.tv_tag_7);
            tvTag8 = itemView.findViewById(R.id.tv_tag_8);
            tvTag9 = itemView.findViewById(R.id.tv_tag_9);
            tvTag10 = itemView.findViewById(R.id.tv_tag_10);
            tvTag11 = itemView.findViewById(R.id.tv_tag_11);
            tvTag12 = itemView.findViewById(R.id.tv_tag_12);
            tvTag13 = itemView.findViewById(R.id.tv_tag_13);
            tvTag14 = itemView.findViewById(R.id.tv_tag_14);
            tvTag16 = itemView.findViewById(R.id.tv_tag_16);
            tvTag17 = itemView.findViewById(R.id.tv_tag_17);
            tvTag18 = itemView.findViewById(R.id.tv_tag_18);

            llCoupon = itemView.findViewById(R.id.ll_coupon);
            tvCouponScan = itemView.findViewById(R.id.tv_coupon_scan);
            tvCouponPrice = itemView.findViewById(R.id.tv_price_coupon);

            tvPrice = itemView.findViewById(R.id.tv_price);
            tvCostPrice = itemView.findViewById(R.id.tv_price_cost);
            tvCostPrice.getPaint().setStrikeThruText(true);

            ivBtnAdd = itemView.findViewById(R.id.iv_btn_add);
            // The add button, the whole row container and, when the layout has it, the coupon view
            // send clicks to onClick.
            ivBtnAdd.setOnClickListener(this);
            itemView.findViewById(R.id.cl_layout).setOnClickListener(this);

            if (tvCouponScan != null) {
                tvCouponScan.setOnClickListener(this);
            }
            llFreeShipping = itemView.findViewById(R.id.ll_free_shipping);
            tvFreeShipping = itemView.findViewById(R.id.tv_free_shipping);
        }

        /**
         * Binds the row: the top spacer shows only above position 0, then image, stock, text,
         * tags, coupon, shipping and prices are set from the Goods at this position.
         */
        public void setPostion(int postion) {
            if (postion == 0) {
                vTopSpan.setVisibility(View.VISIBLE);
            } else {
                vTopSpan.setVisibility(View.GONE);
            }
            goods = (Goods) getData(postion);

            List<String> labels;
            // A null label list becomes an empty list so the contains and size checks below work
            // unchanged.
            if (goods.getLabel() != null) {
                labels = goods.getLabel();
            } else {
                labels = new ArrayList<>();
            }

            // The first entry's thumbnail is the row image; without entries a default drawable is
            // used.
            if (goods.getList() != null && goods.getList().size() > 0) {
                ImgDown.loadGoods(ivIcon, goods.getList().get(0).getThumbnail());
            } else {
                ivIcon.setImageResource(R.drawable.icon_default_goods);
            }
            if (goods.getHasVideo() == 1) {
                ivVideoTag.setVisibility(View.VISIBLE);
            } else {
                ivVideoTag.setVisibility(View.GONE);
            }

            // In stock: the stock tag is hidden and the add icon is enabled. The gift-price badge
            // appears only when the price is enabled, a gift description exists and label "17" is
            // present. Out of stock: the stock tag shows, the disabled add icon is used and the
            // gift badge is hidden.
            if (goods.getStockNum() > 0) {
                tvStockTag.setVisibility(View.GONE);
                ivBtnAdd.setImageResource(R.drawable.icon_list_goods_add);

                if (goods.isPriceEnable() && !TextUtils.isEmpty(goods.getGiftDesc()) && labels.contains("17")) {
                    ivImgbgHg.setVisibility(View.VISIBLE);
                    tvPriceHg.setVisibility(View.VISIBLE);
                    tvPriceHg.setText(BankTools.showMoney(goods.getGiftPrice()));
                } else {
                    ivImgbgHg.setVisibility(View.GONE);
                    tvPriceHg.setVisibility(View.GONE);
                }
            } else {
                ivImgbgHg.setVisibility(View.GONE);
                tvPriceHg.setVisibility(View.GONE);
                tvStockTag.setVisibility(View.VISIBLE);
                ivBtnAdd.setImageResource(R.drawable.icon_list_goods_add_un);
            }
            tvName.setText(goods.getName());
            // The company line shows the marketing authorization holder unless it is empty or "-",
            // in which case the manufacturer name is shown.
            if (TextUtils.isEmpty(goods.getMarketingAuthorizationHolder()) || goods.getMarketingAuthorizationHolder().equals("-")) {
                tvCompany.setText(goods.getManufacturerName());
            } else {
                tvCompany.setText(goods.getMarketingAuthorizationHolder());
            }
            tvModel.setText("规格：" + goods.getSpecification());
            // The expiry line is hidden when no expiration date is set.
            if (TextUtils.isEmpty(goods.getExpirationDate())) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("效期：" + (!TextUtils.isEmpty(goods.getExpirationDate()) ? goods.getExpirationDate() : "-"));
            }

            /*标签*/
            tvTag1.setVisibility(labels.contains("1") ? View.VISIBLE : View.GONE);
            tvTag2.setVisibility(labels.contains("2") ? View.VISIBLE : View.GONE);
            tvTag3.setVisibility(labels.contains("3") ? View.VISIBLE : View.GONE);
            tvTag4.setVisibility(labels.contains("4") ? View.VISIBLE : View.GONE);
            tvTag5.setVisibility(labels.contains("5") ? View.VISIBLE : View.GONE);
            tvTag6.setVisibility(labels.contains("6") ? View.VISIBLE : View.GONE);
            tvTag7.setVisibility(labels.contains("7") ? View.VISIBLE : View.GONE);
            tvTag8.setVisibility(labels.contains("8") ? View.VISIBLE : View.GONE);
            tvTag9.setVisibility(labels.contains("9") ? View.VISIBLE : View.GONE);
            tvTag10.setVisibility(labels.contains("10") ? View.VISIBLE : View.GONE);
            tvTag11.setVisibility(labels.contains("11") ? View.VISIBLE : View.GONE);
            tvTag12.setVisibility(labels.contains("12") ? View.VISIBLE : View.GONE);
            tvTag13.setVisibility(labels.contains("13") ? View.VISIBLE : View.GONE);
            tvTag14.setVisibility(labels.contains("14") ? View.VISIBLE : View.GONE);
            tvTag16.setVisibility(labels.contains("16") ? View.VISIBLE : View.GONE);
            tvTag17.setVisibility(labels.contains("17") ? View.VISIBLE : View.GONE);
            tvTag18.setVisibility(labels.contains("18") ? View.VISIBLE : View.GONE);
            /*优惠券*/

            if (goods.getCouponPriceLow() > 0 && goods.getCouponPriceHigh() > 0) {
                llTag.setVisibility(View.VISIBLE);
                llCoupon.setVisibility(View.VISIBLE);

                String coupon;
                if (goods.getCouponPriceLow().equals(goods.getCouponPriceHigh())) {
                    coupon = BankTools.showRmbMoney(goods.getCouponPriceHigh().doubleValue());
                } else {
                    coupon = BankTools.showRmbMoney(goods.getCouponPriceLow().doubleValue()) + " ~ " + BankTools.showRmbMoney(goods.getCouponPriceHigh().doubleValue());
                }
                tvCouponPrice.setText(coupon);
            } else {
                if (labels.size() > 0) {
                    llTag.setVisibility(View.VISIBLE);
                } else {
                    llTag.setVisibility(View.GONE);
                }
                llCoupon.setVisibility(View.GONE);
            }


            // With status 1 the shipping threshold reads "满" + quantity + unit, e.g. quantity 10
            // and unit "盒" give "满10盒"; other statuses hide it.
            if (goods.getByStatus() == 1) {
                llFreeShipping.setVisibility(View.VISIBLE);
                tvFreeShipping.setText("满" + goods.getByNum() + goods.getUnit());
            } else {
                llFreeShipping.setVisibility(View.GONE);
            }

            // The selling price is shown only when the price is enabled; otherwise the text "审核中"
            // replaces it.
            if (goods.isPriceEnable()) {
                tvPrice.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
            } else {
                tvPrice.setText("审核中");
            }
            // The selling price is a string; if it cannot be parsed, sellingPrice stays 0, which
            // hides the original price below.
            double sellingPrice = 0d;
            try {
                sellingPrice = Double.parseDouble(goods.getSellingPrice());
            } catch (Exception e) {

            }
            // The struck-through retail price shows only when the price is enabled, a retail price
            // exists, the selling price exceeds 0.009 and the retail price is higher; e.g. selling
            // "12.50" with retail 15 shows 15, while selling "0" hides it.
            if (goods.isPriceEnable() && goods.getRetailPrice() != null && sellingPrice > 0.009 && goods.getRetailPrice() > sellingPrice) {
                tvCostPrice.setText(BankTools.showRmbMoney(goods.getRetailPrice().doubleValue()));
                tvCostPrice.setVisibility(View.VISIBLE);
            } else {
                tvCostPrice.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Row taps open the goods detail, passing an extra 1 for special-sale goods. The add
            // button opens the buy dialog only when stock is above zero. The coupon view opens the
            // price info dialog for the bound goods.
            switch (v.getId()) {
                case R.id.cl_layout:
                    if (goods.isSpecialSale()) {
                        GoodsDetailActivity.start(getContext(), goods.getId(), 1);
                    } else {
                        GoodsDetailActivity.start(getContext(), goods.getId());
                    }
                    break;
                case R.id.iv_btn_add:
                    if (goods.getStockNum() > 0) {
                        NewBuyGoodsDialog buyGoodsDialog = new NewBuyGoodsDialog(getActivity(), goods);
                        buyGoodsDialog.show();
                    }

                    break;
                case R.id.tv_coupon_scan:
                    PriceInfoDialog couponDetailDialog = new PriceInfoDialog(getActivity(), goods);
                    couponDetailDialog.show();
                    break;
            }

        }
    }
}
