/*
 * Bottom popup that shows one goods item and lets the user choose a quantity before adding it to
 * the cart. setData copies a Goods into a PopAddBean, which arrives as the popup's first creation
 * argument, and initView fills the views from that bean. The minus and plus buttons and addCart
 * pass the raw number through NumTools. The count sent by buildAddCartApi is therefore the
 * adjusted one, and it is written back into the field when it differs from what was typed. A
 * rejected add keeps the popup open, while a success hides it.
 */
package com.bradeza.yjd.main.new_home.currency;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.GoodNumChange;
import com.bradeza.yjd.tools.KeyBoardUtils;
import com.bradeza.yjd.tools.NumTools;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXPopup;

/**
 * 加入购物车弹窗：商品信息、数量（按 NumTools 的规则加减、输入后自动调整），确认后加入购物车。
 * 打开方式：new GoodsAddPop(context, GoodsAddPop.setData(goods)).show()
 */
public class GoodsAddPop extends BaseXPopup {

    /**
     * Popup data from iniCreateData; initView and every quantity step read it.
     */
    private PopAddBean bean;
    private EditText etIn;
    /**
     * addCart reads its getLastNum to choose the rounding direction.
     */
    private GoodNumChange goodNumChange;

    public GoodsAddPop(Context context, Object... objects) {
        super(context, STYLE_BOTTOM, objects);
    }

    /**
     * 列表商品转成弹窗用的数据
     */
    public static PopAddBean setData(Goods goods) {
        PopAddBean bean = new PopAddBean();
        bean.id = goods.getId();
        bean.goodsId = goods.getGoodsId();
        bean.name = goods.getName();
        bean.specification = goods.getSpecification();
        bean.manufacturerName = goods.getManufacturerName();
        bean.unit = goods.getUnit();
        bean.expirationDate = goods.getExpirationDate();
        bean.sellingPrice = goods.getSellingPrice();
        bean.quantity = goods.getQuantity();
        bean.imgUrl = goods.getImg();
        bean.packages = goods.getPackages();
        bean.maximum = goods.getMaximum();
        bean.minimum = goods.getMinimum();
        bean.piece = goods.getPiece();
        bean.couponPrice = goods.getCouponPrice();
        bean.setCouponPriceLow(goods.getCouponPriceLow());
        bean.setCouponPriceHigh(goods.getCouponPriceHigh());
        bean.cartBasketType = goods.getCartBasketType();
        bean.priceEnable = goods.isPriceEnable();
        bean.restriction = goods.isRestriction();
        // The label is copied only when it is non-null; otherwise the bean keeps its own default.
        if (goods.getLabel() != null) bean.label = goods.getLabel();
        // Four detail rows in a fixed order. An empty expiry date shows "-", and stock joins
        // number and unit: 50 with unit 盒 gives 50盒, or just 50 when the unit is null.
        bean.itemList.add(new PopAddItemBean("规格", goods.getSpecification()));
        bean.itemList.add(new PopAddItemBean("厂家", goods.getManufacturerName()));
        bean.itemList.add(new PopAddItemBean("效期", TextUtils.isEmpty(goods.getExpirationDate()) ? "-" : goods.getExpirationDate()));
        bean.itemList.add(new PopAddItemBean("库存", goods.getStockNum() + (goods.getUnit() == null ? "" : goods.getUnit())));
        return bean;
    }

    @Override
    public void iniCreateData(Object... objects) {
        // The first creation argument must be the PopAddBean from setData; any other type throws
        // ClassCastException here.
        bean = (PopAddBean) objects[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_add;
    }

    @Override
    protected void initView() {
        super.initView();
        etIn = findViewById(R.id.pop_add_num);
        ImgDown.loadGoods(findViewById(R.id.pop_add_img), bean.getImg());
        ((TextView) findViewById(R.id.pop_add_name)).setText(bean.name);
        ((TextView) findViewById(R.id.pop_add_price)).setText(bean.priceEnable ? BankTools.showRmbMoney(bean.getBuyPrice()) : "审核中");
        ((GoodsTabsView) findViewById(R.id.pop_add_tabs)).setTabs(bean.label);
        LinearLayout items = findViewById(R.id.pop_add_items);
        // Each detail row becomes a 13sp TextView, and a null value is shown as empty text.
        for (PopAddItemBean item : bean.itemList) {
            TextView tv = new TextView(getContext());
            tv.setText(item.Key + "：" + (item.Msg == null ? "" : item.Msg));
            tv.setTextColor(0xFF666666);
            tv.setTextSize(13);
            items.addView(tv);
        }
        // 起购、限购提示，如 "2盒起购 限购100盒"
        String info = "";
        if (bean.getMinNum() > 0) info += bean.getMinNum() + bean.unit + "起购 ";
        if (bean.getBuyMax() > 0) info += "限购" + bean.getBuyMax() + bean.unit;
        TextView tvInfo = findViewById(R.id.pop_add_info);
        tvInfo.setText(info);
        // The hint line is hidden when neither the minimum nor the purchase cap is positive.
        tvInfo.setVisibility(info.length() > 0 ? View.VISIBLE : View.GONE);
        // 初始为最小购买量，之后输入的数量停顿后按规则调整
        etIn.setText("" + NumTools.getInMinNum(bean));
        // Putting the selection at the end places the cursor after the number.
        etIn.setSelection(etIn.getText().length());
        goodNumChange = new GoodNumChange(getContext(), etIn, bean);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.pop_add_close).setOnClickListener(v -> hide());
        // Minus and plus pass the current number, which is -1 when the text is not a number, to
        // NumTools and write back whatever it returns.
        findViewById(R.id.pop_add_cut).setOnClickListener(v -> setNum(NumTools.computerMinus(getContext(), bean, getNum()).num));
        findViewById(R.id.pop_add_add).setOnClickListener(v -> setNum(NumTools.computerAdd(getContext(), bean, getNum()).num));
        findViewById(R.id.pop_add_sure).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                addCart();
            }
        });
    }

    /**
     * 输入框里的数量，不是数时为 -1
     */
    private int getNum() {
        try {
            // Blank text, non-digits and values beyond int range all make parseInt throw, and they
            // come back as -1.
            return Integer.parseInt(etIn.getText().toString().trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private void setNum(int num) {
        etIn.setText("" + num);
        // Replacing the text resets the cursor, so the selection is moved back to the end.
        etIn.setSelection(etIn.getText().length());
    }

    public void addCart() {
        int count = getNum();
        // Negative counts, which include unparseable text, stop before any adjustment.
        if (count < 0) {
            CmToast.showLong(getContext(), "请输入正确的购买数量");
            return;
        }
        // 还没自动调整过的输入，按规则调整后再提交
        int num = NumTools.computerNum(getContext(), bean, count, count - goodNumChange.getLastNum() > 0 ? 1 : -1).num;
        // Direction example: with getLastNum 10, typing 15 passes 1, while typing 10 or 7 passes
        // -1. If NumTools returns a different count, the field shows it, so it matches what is
        // sent.
        if (num != count) setNum(num);
        // A result of 0 or less is refused, even though it was already written to the field.
        if (num <= 0) {
            CmToast.showLong(getContext(), "购买数量不能为0");
            return;
        }
        // The cart request uses goodsId, not id, together with the bean's basket type.
        CommonApi.buildAddCartApi(bean.goodsId, num, bean.cartBasketType).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Only success closes the popup; an error message leaves it open for another try.
                if ("000000".equals(data.getCode())) {
                    CmToast.showLong(getContext(), "添加成功");
                    hide();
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

    @Override
    public void dismiss() {
        super.dismiss();
        // The soft keyboard is hidden after the popup itself is dismissed.
        KeyBoardUtils.hideSoftKeyboard(getContext(), etIn);
    }
}
