/*
 * Binds one cart item (CartGoods) to a child row and turns taps on that row into CartModel calls.
 * bindData looks up the item by group and child position, stores it in goods, and sets every view
 * from it. Each optional section has a hiding branch, so a recycled row carries nothing over.
 * Quantity taps (popup, minus, plus) get a new number from NumTools, write it to goods and etNum,
 * pass this holder to cartModel.updateNum, and then refresh the price. The delete buttons call
 * cartModel.dellOneGoods, and the checkbox edits cartModel.unCheckIds and the item's selection
 * before asking the model to recompute.
 */
package com.bradeza.yjd.main.cart.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.goods.CartGoods;
import com.bradeza.yjd.bean.goods.PlaceGoods;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.dialog.NumInputPop;
import com.bradeza.yjd.main.cart.CartModel;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.NumTools;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance per inflated child view; CartAdapter stores it in the view's tag and reuses it for
 * whichever item is bound next.
 */
public class GoodViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    Context context;
    CartModel cartModel;
    /**
     * Item currently bound. Every listener reads it when the event happens, so after a recycle the
     * listeners act on the new item.
     */
    public CartGoods goods;

    View itemContent;
    View vSpan;
    /**
     * One label view per label type; bindData shows the ones whose type appears in the item's
     * labels.
     */
    TextView tvTag1, tvTag2, tvTag3, tvTag4, tvTag5, tvTag6, tvTag7, tvTag8, tvTag9, tvTag10, tvTag11, tvTag12, tvTag13, tvTag14, tvTag16, tvTag17, tvTag18;

    LinearLayout llActivit;
    TextView tvActivitName, tvActivitInfo;
    LinearLayout llActivitJT;
    TextView tvActivitNameJT, tvActivitInfoJT;
    LinearLayout llActivitBpj;
    TextView tvActivitNameBpj, tvActivitInfoBpj;

    LinearLayout llPrice119;
    TextView tvPrice119;
    ImageView ivbtnDell;

    CheckBox checkBox;

    ImageView ivIcon;
    TextView tvName, tvHolder, tvCompany, tvModel, tvZbz, tvDate, tvXg, tvPrice, tvCostPrice;
    LinearLayout llnum;
    public TextView etNum;
    ImageView ivBtnCut, ivBtnAdd;

    ImageView ivZpTop;
    LinearLayout llZp;
    TextView tvZpName, tvZpNum, tvZpPrice;
    ImageView ivDelete;


    public GoodViewHolder(Context context, CartModel cartModel, View view) {
        this.context = context;
        this.cartModel = cartModel;

        itemContent = view.findViewById(R.id.ll_item);
        vSpan = view.findViewById(R.id.v_span_bottom);
        tvTag1 = view.findViewById(R.id.tv_tag_1);
        tvTag2 = view.findViewById(R.id.tv_tag_2);
        tvTag3 = view.findViewById(R.id.tv_tag_3);
        tvTag4 = view.findViewById(R.id.tv_tag_4);
        tvTag5 = view.findViewById(R.id.tv_tag_5);
        tvTag6 = view.findViewById(R.id.tv_tag_6);
        tvTag7 = view.findViewById(R.id.tv_tag_7);
        tvTag8 = view.findViewById(R.id.tv_tag_8);
        tvTag9 = view.findViewById(R.id.tv_tag_9);
        tvTag10 = view.findViewById(R.id.tv_tag_10);
        tvTag11 = view.findViewById(R.id.tv_tag_11);
        tvTag12 = view.findViewById(R.id.tv_tag_12);
        tvTag13 = view.findViewById(R.id.tv_tag_13);
        tvTag14 = view.findViewById(R.id.tv_tag_14);
        tvTag16 = view.findViewById(R.id.tv_tag_16);
        tvTag17 = view.findViewById(R.id.tv_tag_17);
        tvTag18 = view.findViewById(R.id.tv_tag_18);
        llActivit = view.findViewById(R.id.ll_activit);
        tvActivitName = view.findViewById(R.id.tv_activit_name);
        tvActivitInfo = view.findViewById(R.id.tv_activit_info);
        llActivitJT = view.findViewById(R.id.ll_activit_jtj);
        tvActivitNameJT = view.findViewById(R.id.tv_activit_name_jtj);
        tvActivitInfoJT = view.findViewById(R.id.tv_activit_info_jtj);
        llActivitBpj = view.findViewById(R.id.ll_activit_bpj);
        tvActivitNameBpj = view.findViewById(R.id.tv_activit_name_bpj);
        tvActivitInfoBpj = view.findViewById(R.id.tv_activit_info_bpj);
        llPrice119 = view.findViewById(R.id.ll_price_119);
        tvPrice119 = view.findViewById(R.id.tv_price_119);
        ivbtnDell = view.findViewById(R.id.iv_btn_dell);
        checkBox = view.findViewById(R.id.check_0);
        ivIcon = view.findViewById(R.id.iv_img);
        tvName = view.findViewById(R.id.tv_name);
        tvHolder = view.findViewById(R.id.tv_holder);
        tvCompany = view.findViewById(R.id.tv_company);
        tvModel = view.findViewById(R.id.tv_model);
        tvZbz = view.findViewById(R.id.tv_zbz);
        tvDate = view.findViewById(R.id.tv_date);
        tvXg = view.findViewById(R.id.tv_xg);
        tvPrice = view.findViewById(R.id.tv_price);
        tvCostPrice = view.findViewById(R.id.tv_price_cost);
        // Strike-through is set once on the paint; the cost price itself is hidden on every bind.
        tvCostPrice.getPaint().setStrikeThruText(true);
        llnum = view.findViewById(R.id.ll_num);
        etNum = view.findViewById(R.id.et_num_in);
        ivBtnCut = view.findViewById(R.id.iv_btn_cut);
        ivBtnAdd = view.findViewById(R.id.iv_btn_add);

        ivZpTop = view.findViewById(R.id.iv_zp_top);
        llZp = view.findViewById(R.id.ll_zp);
        tvZpName = view.findViewById(R.id.tv_zp_name);
        tvZpNum = view.findViewById(R.id.tv_zp_num);
        tvZpPrice = view.findViewById(R.id.tv_zp_price);
        ivDelete = view.findViewById(R.id.iv_del);

        ivBtnAdd.setOnClickListener(this);
        ivBtnCut.setOnClickListener(this);
        etNum.setOnClickListener(this);
        ivbtnDell.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
        ivDelete.setOnClickListener(this);
        // The lambda reads goods when tapped, not when created, so it opens the item bound at that
        // moment.
        view.setOnClickListener(v -> GoodsDetailActivity.start(context, goods.getCartGoodsId()));
    }

    public void bindData(int groupPos, int childPos, boolean isLastGroup, boolean isLastChilde) {
        // Positions must be valid for the model's current lists; the adapter passes the ones the
        // list view is drawing.
        goods = cartModel.cartGroups.get(groupPos).getList().get(childPos);
        // Four backgrounds are possible: bottom or middle by position, each with an "unable" form
        // when basketStatus is 1.
        if (isLastChilde) {
            itemContent.setBackgroundResource(goods.getBasketStatus() == 1 ? R.drawable.bg_cart_group_bottom_unable : R.drawable.bg_cart_group_bottom);
        } else {
            itemContent.setBackgroundResource(goods.getBasketStatus() == 1 ? R.drawable.bg_cart_group_middle_unable : R.drawable.bg_cart_group_middle);
        }

        // The bottom spacer shows only under the final row of the final group.
        if (isLastGroup && isLastChilde) {
            vSpan.setVisibility(View.VISIBLE);
        } else {
            vSpan.setVisibility(View.GONE);
        }

        // Goes through setCheckBox so that restoring the stored state does not fire
        // onCheckedChanged and edit the model.
        setCheckBox(goods.isChecked());
        ImgDown.loadGoods(ivIcon, goods.getThumbnail());


        // Label types are compared as strings. For example, a label with type 4 becomes "4", so
        // listType.contains("4") is true. Null labels leave the list empty and hide every tag.
        List<String> listType = new ArrayList<>();
        if (goods.getGoodsLabels() != null) {
            for (CartGoods.GoodsLabelsBean goodsLabel : goods.getGoodsLabels()) {
                listType.add("" + goodsLabel.getType());
            }
        }

        tvTag1.setVisibility(listType.contains("1") ? View.VISIBLE : View.GONE);
        tvTag2.setVisibility(listType.contains("2") ? View.VISIBLE : View.GONE);
        tvTag3.setVisibility(listType.contains("3") ? View.VISIBLE : View.GONE);
        tvTag4.setVisibility(listType.contains("4") ? View.VISIBLE : View.GONE);
        tvTag5.setVisibility(listType.contains("5") ? View.VISIBLE : View.GONE);
        tvTag6.setVisibility(listType.contains("6") ? View.VISIBLE : View.GONE);
        tvTag7.setVisibility(listType.contains("7") ? View.VISIBLE : View.GONE);
        tvTag8.setVisibility(listType.contains("8") ? View.VISIBLE : View.GONE);
        tvTag9.setVisibility(listType.contains("9") ? View.VISIBLE : View.GONE);
        tvTag10.setVisibility(listType.contains("10") ? View.VISIBLE : View.GONE);
        tvTag11.setVisibility(listType.contains("11") ? View.VISIBLE : View.GONE);
        tvTag12.setVisibility(listType.contains("12") ? View.VISIBLE : View.GONE);
        tvTag13.setVisibility(listType.contains("13") ? View.VISIBLE : View.GONE);
        tvTag14.setVisibility(listType.contains("14") ? View.VISIBLE : View.GONE);
        tvTag16.setVisibility(listType.contains("16") ? View.VISIBLE : View.GONE);
        tvTag17.setVisibility(listType.contains("17") ? View.VISIBLE : View.GONE);
        tvTag18.setVisibility(listType.contains("18") ? View.VISIBLE : View.GONE);


        tvName.setText(goods.getName());
        if (TextUtils.isEmpty(goods.getMarketingAuthorizationHolder())) {
            tvHolder.setVisibility(View.GONE);
        } else {
            tvHolder.setVisibility(View.VISIBLE);
            tvHolder.setText("上市许可持有人:" + goods.getMarketingAuthorizationHolder());
        }

        tvCompany.setText("厂家:" + goods.getManufacturerName());
        tvModel.setText("规格:" + goods.getSpecification());

        // A package count of 0 or below is shown as 1.
        tvZbz.setText("中包装：" + (goods.getPackages() > 0 ? goods.getPackages() : 1));
        tvDate.setText("效期：" + (TextUtils.isEmpty(goods.getExpirationDate()) ? "-" : goods.getExpirationDate()));
        // The purchase limit is hidden when it is 0 or less, or when it equals the stock number.
        // For example, limit 10 with stock 50 shows "限购：10", while limit 50 with stock 50 shows
        // nothing.
        if (goods.getRestrictBuyNumber() <= 0 || goods.getRestrictBuyNumber() == goods.getStockNum()) {
            tvXg.setVisibility(View.GONE);
        } else {
            tvXg.setText("限购：" + goods.getRestrictBuyNumber());
            tvXg.setVisibility(View.VISIBLE);
        }

        // updateShowPrice reads the quantity from goods, not from etNum, so it can run before the
        // text field is filled.
        updateShowPrice();
        tvCostPrice.setVisibility(View.GONE);
        etNum.setText("" + goods.getCartTempNumber());

        // Status 1 also hides the quantity controls and disables the checkbox, so such an item
        // cannot be toggled from this row.
        if (goods.getBasketStatus() == 1) {//不可选，已失效
            llnum.setVisibility(View.GONE);
            checkBox.setEnabled(false);
            ivbtnDell.setVisibility(View.GONE);
        } else {//正常商品
            llnum.setVisibility(View.VISIBLE);
            checkBox.setEnabled(true);
            ivbtnDell.setVisibility(View.GONE);
        }
        //是否可修改数量
        if (goods.getIsUpdateNumber() == 1) {
            // Only the icons change here; the click handlers themselves return early when
            // getIsUpdateNumber() is not 1.
            ivBtnCut.setImageResource(R.drawable.icon_goods_num_cut);
            ivBtnAdd.setImageResource(R.drawable.icon_goods_num_add);
        } else {
            ivBtnCut.setImageResource(R.drawable.icon_goods_num_uncut);
            ivBtnAdd.setImageResource(R.drawable.icon_goods_num_unadd);
        }

        //119价
        if (goods.getIsDisplayPreviewPrice() == 1) {
            llPrice119.setVisibility(View.VISIBLE);
            tvPrice119.setText(BankTools.showRmbMoney(goods.getPreviewPrice()));
        } else {
            llPrice119.setVisibility(View.GONE);
        }


        //阶梯价
        if (goods.getBasketType() == 4 && !TextUtils.isEmpty(goods.getMsg())) {
            llActivitJT.setVisibility(View.VISIBLE);
            tvActivitNameJT.setText("阶梯价");
            tvActivitInfoJT.setText(goods.getMsg());
        } else {
            llActivitJT.setVisibility(View.GONE);
        }

        //爆品金
        if (goods.getVogueRule() != null) {
            llActivitBpj.setVisibility(View.VISIBLE);
            tvActivitNameBpj.setText("爆品金");
            tvActivitInfoBpj.setText(goods.getVogueRule().getMsg());
        } else {
            llActivitBpj.setVisibility(View.GONE);
        }

        //活动
        if (goods.getGiftGoodsViews() != null && goods.getGiftGoodsViews().size() > 0) {
            llActivit.setVisibility(View.VISIBLE);

            // Type 17 wins over type 4. If neither is present the name is cleared, so a recycled
            // row shows no earlier text.
            if (listType.contains("17")) {
                tvActivitName.setText("换购");
            } else if (listType.contains("4")) {
                tvActivitName.setText("买赠");
            } else {
                tvActivitName.setText("");
            }
            PlaceGoods.GiftGoods giftGood = goods.getGiftGoodsViews().get(0);
            tvActivitInfo.setText(giftGood.getRemark());

            if (giftGood.getGiveawayQuantity() > 0) {
                llZp.setVisibility(View.VISIBLE);
                ivZpTop.setVisibility(View.VISIBLE);
                tvZpName.setText(giftGood.getName());
                tvZpNum.setText("X" + giftGood.getGiveawayQuantity());
                // Gift value is quantity times unit gift price; for example, a quantity of 3 and a
                // price of 2 pass 6 to showRmbMoney.
                tvZpPrice.setText(BankTools.showRmbMoney(giftGood.getGiveawayQuantity() * giftGood.getGiftPrice()));
            } else {
                llZp.setVisibility(View.GONE);
                ivZpTop.setVisibility(View.GONE);
            }
        } else {
            // All three gift views are hidden together so none stays visible from a previous item.
            llActivit.setVisibility(View.GONE);
            llZp.setVisibility(View.GONE);
            ivZpTop.setVisibility(View.GONE);
        }
    }

    public void setCheckBox(boolean isCheck) {
        // Detaching the listener around setChecked keeps programmatic updates from reaching
        // onCheckedChanged, so only user taps update the model.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isCheck);
        checkBox.setOnCheckedChangeListener(this);
    }

    public void updateShowPrice() {
        // Price for the current cart quantity as computed by the item; runs on each bind and after
        // every quantity change.
        tvPrice.setText(BankTools.showMoney(goods.getNumPrice(goods.getCartTempNumber())));
    }

    //数量修改及删除
    @Override
    public void onClick(View v) {
        int num;
        switch (v.getId()) {
            // Opens a number popup whose callback runs later, possibly after this holder has been
            // rebound to another item.
            case R.id.et_num_in:
                if (goods.getIsUpdateNumber() != 1)
                    return;

                final int nownum = goods.getCartTempNumber();
                final int id = goods.getId();
                // The context passed in must be an Activity; otherwise this cast throws.
                NumInputPop.newInstance((Activity) context, nownum, inputnum -> {

                    // Direction is +1 when the input exceeds the old number and -1 otherwise. For
                    // example, old 5 and input 8 give 1, while input 5 gives -1.
                    NumTools.ComNum comNum = NumTools.computerNum(context, goods, inputnum, inputnum - nownum > 0 ? 1 : -1);
                    // The id captured at tap time makes sure the result is written only if this
                    // holder still shows the same item. If the holder was recycled to another
                    // item, goods and etNum are left untouched.
                    if (goods != null && goods.getId() == id) {
                        goods.setCartTempNumber(comNum.num);
                        setInNum(comNum.num);
                        cartModel.updateNum(GoodViewHolder.this, goods);
                    }
                    updateShowPrice();

                }).show();

                break;
            case R.id.iv_btn_cut:

                if (goods.getIsUpdateNumber() != 1)
                    return;
                // The current count is read from etNum, not from goods; text that cannot be parsed
                // counts as 0.
                try {
                    num = Integer.parseInt(etNum.getText().toString());
                } catch (Exception e) {
                    num = 0;
                }
                // NumTools decides the new number; the holder only stores it, shows it and tells
                // the model.
                NumTools.ComNum comNum = NumTools.computerMinus(context, goods, num);
                goods.setCartTempNumber(comNum.num);
                etNum.setText("" + comNum.num);
                cartModel.updateNum(this, goods);

                updateShowPrice();
                break;

            case R.id.iv_btn_add:
                if (goods.getIsUpdateNumber() != 1)
                    return;
                // Same flow as the minus button, except that computerAdd decides the new number.
                try {
                    num = Integer.parseInt(etNum.getText().toString());
                } catch (Exception e) {
                    num = 0;
                }
                NumTools.ComNum comNum2 = NumTools.computerAdd(context, goods, num);
                goods.setCartTempNumber(comNum2.num);
                etNum.setText("" + comNum2.num);
                cartModel.updateNum(this, goods);

                updateShowPrice();
                break;
            case R.id.iv_btn_dell:
            // Both delete views pass the bound item to the same model call.
            case R.id.iv_del:
                cartModel.dellOneGoods(goods);
                break;
        }
    }


    /**
     * Shows a number without touching goods; the popup callback updates goods first and then calls
     * this.
     */
    public void setInNum(int num) {
        etNum.setText("" + num);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // unCheckIds holds the ids of items the user has unchecked: checking removes the id and
        // unchecking adds it.
        if (isChecked) {
            cartModel.unCheckIds.remove(goods.getId());
        } else {
            cartModel.unCheckIds.add(goods.getId());
        }
        // The boolean and int forms of the selection are kept in step (true gives 1, false gives
        // 0).
        goods.setChecked(isChecked);
        goods.setSelection(isChecked ? 1 : 0);
        // Both model calls come after the item and unCheckIds are updated, so they see the new
        // state; computer() runs before ischeck().
        cartModel.computer();
        cartModel.ischeck();
    }
}
