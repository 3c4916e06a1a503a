/*
 * Presents one product in a purchase dialog where the user picks a quantity and adds it to the
 * cart. initWidget binds the views through ButterKnife and fills them from the IGood. It then
 * seeds the quantity field from NumTools and attaches a GoodNumChange to it. The minus and plus
 * buttons rewrite the field through NumTools, and the confirm button runs addCart, which settles
 * the number, submits it via CommonApi and, on success, notifies the optional AddCartBack and
 * closes. Dismissing hides the soft keyboard.
 */
package com.bradeza.yjd.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.BaseDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.goods.IGood;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.GoodNumChange;
import com.bradeza.yjd.tools.NumTools;

/**
 * 购买下单dialog
 */
public class BuyGoodsDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    /**
     * BuyGoodsDialog_ViewBinding writes these package-private fields when ButterKnife.bind runs in
     * initWidget, and unbind sets them back to null.
     */
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.et_in)
    EditText etIn;
    /**
     * Holds the Activity passed in; onDismiss uses it for the input method service, and addCart
     * uses it for toasts shown before a request starts.
     */
    private Context context;
    private IGood goods;
    private AddCartBack addCartBack;

    public BuyGoodsDialog(Activity context, IGood goods) {
        super(context, R.style.dialog_goods_buy);
        this.context = context;
        this.goods = goods;
    }

    public BuyGoodsDialog(Activity context, IGood goods, AddCartBack addCartBack) {
        super(context, R.style.dialog_goods_buy);
        this.context = context;
        this.goods = goods;
        this.addCartBack = addCartBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_goods;
    }

    @Override
    protected void initData() {

    }

    /**
     * Created at the end of initWidget; addCart reads its last number, so addCart needs initWidget
     * to have run with a non-null product.
     */
    private GoodNumChange goodNumChange;

    @Override
    protected void initWidget() {
        ButterKnife.bind(this);

        // A null product closes the dialog at once; this class is registered as dismiss listener
        // only on the last line, so that early dismiss does not run onDismiss.
        if (goods == null) {
            dismiss();
            return;
        }

        ImgDown.loadGoods(ivImg, goods.getImg());
        tvName.setText(goods.getName());
        tvCompany.setText(goods.getManufacturerName());
        tvModel.setText(goods.getSpecification());
        // Builds the limits line: minimum 5 and maximum 20 with unit 盒 give "5盒起购 限购20盒". A zero
        // or negative value drops its part, and with both dropped the row is hidden.
        String infos = "";

        if (goods.getMinNum() > 0) {
            infos += goods.getMinNum() + goods.getUnit() + "起购 ";
        }

        if (goods.getBuyMax() > 0) {
            infos += "限购" + goods.getBuyMax() + goods.getUnit();
        }

        if (infos != null && infos.length() > 0) {
            tvInfo.setText(infos);
            tvInfo.setVisibility(View.VISIBLE);
        } else {
            tvInfo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(goods.getDateTime())) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("效期：" + (TextUtils.isEmpty(goods.getDateTime()) ? "-" : goods.getDateTime()));
        }

        // A product whose price is not enabled shows the under-review text in place of an amount.
        if (goods.isPriceEnable()) {
            tvPrice.setText(BankTools.showRmbMoney(goods.getBuyPrice()));
        } else {
            tvPrice.setText("审核中");
        }

        // Starting quantity from NumTools; the cursor goes to the end and the field takes focus so
        // the number can be edited directly.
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

    /**
     * Reads the typed quantity, settles it by the NumTools rules and submits the settled one.
     * Empty text, letters or values beyond int range make parseInt throw, which shows a toast and
     * sends nothing.
     */
    public void addCart() {

        int num = 0;
        try {
            num = Integer.parseInt(etIn.getText().toString().trim());
        } catch (Exception e) {
            CmToast.showLong(context, "请输入正确的购买数量");
            return;
        }
        // Direction argument is 1 when the typed number is above GoodNumChange's last number,
        // otherwise -1. With last 10, typing 15 gives 1, while typing 10 or 8 gives -1.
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

        CommonApi.buildAddCartApi(goods.getGoodsId(), num, goods.getCartBasketType()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                // Only a response code equal to "000000" takes the success path: toast, callback
                // with true, then close. Any other code shows the server message and leaves the
                // dialog open for another try.
                if (stringResponseData.getCode().equals("000000")) {
                    CmToast.showLong(getContext(), "添加成功");
                    if (addCartBack != null) {
                        addCartBack.addCart(true);
                    }
                    dismiss();
                } else {
                    CmToast.showLong(getContext(), stringResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }


    /**
     * One handler for the four controls the view binding wires to it.
     */
    @OnClick({R.id.iv_btn_close, R.id.iv_btn_cut, R.id.iv_btn_add, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            case R.id.iv_btn_cut:
                // Unlike addCart, the text is parsed without trimming, and a parse failure leaves
                // 0, which is still passed to NumTools. The result always replaces the field.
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
                // Same fallback to 0 as the minus button, passed to computerAdd instead.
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
        // Uses the field's window token, so etIn must be bound. This covers the close button, a
        // successful add and any other dismiss after initWidget finished.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etIn.getWindowToken(), 0);
    }

    /**
     * Host callback; addCart calls it only with true, after a successful add.
     */
    public interface AddCartBack {
        void addCart(boolean success);
    }
}
