/*
 * Presents a product with tiered pricing and lets the user add a chosen quantity to the cart.
 * initWidget binds the views and shows the first list entry's thumbnail, the name, manufacturer,
 * specification and selling price. It adds one row per price tier to the ladder container, then
 * seeds the quantity field from NumTools and attaches a GoodNumChange. Minus and plus adjust the
 * field through NumTools, while confirm runs addCart, which settles the number and submits it
 * through CommonApi, closing on success. Dismissing hides the keyboard through KeyBoardUtils.
 */
package com.bradeza.yjd.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.BaseDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.LadderPrice;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.GoodNumChange;
import com.bradeza.yjd.tools.KeyBoardUtils;
import com.bradeza.yjd.tools.NumTools;

/**
 * 购买下单dialog
 */
public class BuyLadderGoodsDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_price_0)
    TextView tvPrice0;
    @BindView(R.id.ll_ladder_price)
    LinearLayout llLadderPrice;
    @BindView(R.id.et_in)
    EditText etIn;
    /**
     * Always the Activity from the only constructor, which is why onDismiss can cast it back.
     */
    private Context context;
    private Goods goods;

    public BuyLadderGoodsDialog(Activity context, Goods goods) {
        super(context, R.style.dialog_goods_buy);
        this.context = context;
        this.goods = goods;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_ladder_goods;
    }

    @Override
    protected void initData() {

    }

    /**
     * Set at the end of initWidget; addCart reads its last number, so it needs initWidget to have
     * run with a product.
     */
    private GoodNumChange goodNumChange;

    @Override
    protected void initWidget() {
        ButterKnife.bind(this);

        if (goods == null) {
            dismiss();
            return;
        }
        // The image comes from the first entry of the product's list; a missing or empty list
        // shows the default goods drawable.
        if (goods.getList() != null && goods.getList().size() > 0) {
            ImgDown.loadGoods(ivImg, goods.getList().get(0).getThumbnail());
        } else {
            ivImg.setImageResource(R.drawable.icon_default_goods);

        }

        tvName.setText(goods.getName());
        tvCompany.setText(goods.getManufacturerName());
        tvModel.setText(goods.getSpecification());
        tvPrice0.setText("原价：" + BankTools.showRmbMoney(goods.getSellingPrice()));

        // One row per tier, in list order: a tier with quantity 10 shows its formatted price and
        // "x≥10". Rows are inflated with attachToRoot false and then added, so each gets the
        // container's layout params.
        for (LadderPrice ladderPrice : goods.getTieredPricingList()) {
            View ladderPriceView = LayoutInflater.from(context).inflate(R.layout.item_goods_buy_ladder_price, llLadderPrice, false);
            TextView tvPrice = ladderPriceView.findViewById(R.id.tv_price);
            TextView tvNum = ladderPriceView.findViewById(R.id.tv_num);
            tvPrice.setText(BankTools.showRmbMoney(ladderPrice.getPrice()));
            tvNum.setText("x≥" + ladderPrice.getQuantity());

            llLadderPrice.addView(ladderPriceView);
        }

        // Starting quantity from NumTools, with the cursor at the end and focus on the field for
        // direct editing.
        int inNum = NumTools.getInMinNum(goods);

        etIn.setText("" + inNum);
        etIn.setSelection(etIn.getText().toString().length());
        etIn.requestFocus();
        goodNumChange = new GoodNumChange(context, etIn, goods);

        setOnDismissListener(this);
    }

    @Override
    protected void initWindow() {

    }

    public void addCart() {

        int num = 0;
        try {
            num = Integer.parseInt(etIn.getText().toString().trim());
        } catch (Exception e) {
            CmToast.showLong(context, "请输入正确的购买数量");
            return;
        }
        // Direction is 1 only when the typed number exceeds GoodNumChange's last number. With last
        // 3, typing 3 gives -1.
        NumTools.ComNum comNum = NumTools.computerNum(context, goods, num, num - goodNumChange.getLastNum() > 0 ? 1 : -1);

        if (comNum.num != num) {
            etIn.setText("" + comNum.num);
            etIn.setSelection(etIn.getText().toString().length());
        }
        // The settled quantity, the one the field shows, is checked and sent.
        num = comNum.num;

        if (num <= 0) {
            CmToast.showLong(context, "购买数量不能为0");
            return;
        }

        // Submits by product id; this dialog has no host callback, so success is shown only by the
        // toast and the closing.
        CommonApi.buildAddCartApi(goods.getId(), num, goods.getCartBasketType()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                // Only a code equal to "000000" closes the dialog; other codes show the server
                // message and keep it open.
                if (stringResponseData.getCode().equals("000000")) {
                    CmToast.showLong(getContext(), "添加成功");
                    dismiss();
                } else {
                    CmToast.showLong(getContext(), stringResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request keeps the dialog open and shows a network hint.
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }


    @OnClick({R.id.iv_btn_close, R.id.iv_btn_cut, R.id.iv_btn_add, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            case R.id.iv_btn_cut:
                // The text is parsed without trimming, and unreadable text falls back to 0, which
                // NumTools still receives. Its result always replaces the field.
                int numCut = 0;
                try {
                    numCut = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum comNumCut = NumTools.computerMinus(getContext(), goods, numCut);
                etIn.setText("" + comNumCut.num);
                etIn.setSelection(etIn.getText().toString().length());
                break;
            case R.id.iv_btn_add:
                // Same fallback to 0 as the minus button, passed to computerAdd.
                int num = 0;
                try {
                    num = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum comNum = NumTools.computerAdd(getContext(), goods, num);
                etIn.setText("" + comNum.num);
                etIn.setSelection(etIn.getText().toString().length());
                break;
            case R.id.tv_btn:
                addCart();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs only when initWidget finished, since the listener is set on its last line.
        KeyBoardUtils.hideInput((Activity) context);
    }
}
