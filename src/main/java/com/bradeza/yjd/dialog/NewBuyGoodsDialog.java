/*
 * Popup for adding one product to the cart with a chosen quantity. The constructors store the
 * product and fill the views from it through setData. The minus and plus buttons step the quantity
 * through NumTools. The confirm button runs addCart, which checks and adjusts the number before
 * sending the add-to-cart request through CommonApi. On a success code it notifies the optional
 * AddCartBack and hides; dismiss also hides the soft keyboard.
 */
package com.bradeza.yjd.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.bradeza.yjd.tools.KeyBoardUtils;
import com.bradeza.yjd.tools.NumTools;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXPopup;

public class NewBuyGoodsDialog extends BaseXPopup {

    private ImageView ivImg;
    private TextView tvName;
    private TextView tvCompany;
    private TextView tvModel;
    private TextView tvTime;
    private TextView tvPrice;
    private TextView tvInfo;
    private EditText etIn;
    private IGood goods;
    private ConstraintLayout buy_dialog_layout;
    /**
     * Bound to etIn in setData; its last number decides whether addCart adjusts the quantity
     * upward or downward.
     */
    private GoodNumChange goodNumChange;
    private AddCartBack addCartBack;

    /**
     * goods must be assigned before setData, which reads it straight away; the views setData
     * writes to have to be bound by the time the super constructor returns.
     */
    public NewBuyGoodsDialog(Activity context, IGood goods) {
        super(context,2);
        this.goods=goods;
        setData();
    }

    public NewBuyGoodsDialog(Activity activity, IGood goods,AddCartBack addCartBack) {
        super(activity,2);
        this.goods = goods;
        this.addCartBack=addCartBack;
        setData();
    }

    @Override
    protected void initView() {
        super.initView();
        ivImg=findViewById(R.id.iv_img);
        tvName=findViewById(R.id.tv_name);
        tvCompany=findViewById(R.id.tv_company);
        tvModel=findViewById(R.id.tv_model);
        tvTime=findViewById(R.id.tv_time);
        tvPrice=findViewById(R.id.tv_price);
        tvInfo=findViewById(R.id.tv_info);
        etIn=findViewById(R.id.et_in);
        buy_dialog_layout=findViewById(R.id.buy_dialog_layout);
        setKeyBoard();
    }

    public void setData(){
        ImgDown.loadGoods(ivImg, goods.getImg());
        tvName.setText(goods.getName());
        tvCompany.setText(goods.getManufacturerName());
        tvModel.setText(goods.getSpecification());
        // Example: minimum 5, limit 20 and unit 盒 give "5盒起购 限购20盒"; with neither set, the string
        // stays empty and the line is hidden.
        String info="";
        if (goods.getMinNum()>0) info+=goods.getMinNum()+goods.getUnit()+"起购 ";
        if (goods.getBuyMax()>0) info+="限购"+goods.getBuyMax()+goods.getUnit();
        if (info!=null&&info.length()>0){
            tvInfo.setText(info);
            tvInfo.setVisibility(View.VISIBLE);
        }else {
            tvInfo.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(goods.getDateTime())){
            tvTime.setVisibility(View.GONE);
        }else{
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("效期：" + (TextUtils.isEmpty(goods.getDateTime()) ? "-" : goods.getDateTime()));
        }
        // Without an enabled price, the price slot shows a pending-review label instead of an
        // amount.
        if (goods.isPriceEnable()) {
            tvPrice.setText(BankTools.showRmbMoney(goods.getBuyPrice()));
        } else {
            tvPrice.setText("审核中");
        }
        // The field starts at the quantity NumTools derives from the product, with the cursor at
        // the end and focus on the field.
        int num = NumTools.getInMinNum(goods);
        etIn.setText("" + num);
        etIn.setSelection(etIn.getText().toString().length());
        etIn.requestFocus();
        goodNumChange=new GoodNumChange(context,etIn,goods);
    }

    public void  addCart(){
        // Empty or non-numeric input stops here with a toast, and no request is sent.
        int count = 0;
        try {
            String n = etIn.getText().toString().trim();
            count = Integer.parseInt(n);
        } catch (Exception e) {
            CmToast.showLong(context, "请输入正确的购买数量");
            return;
        }
        // The direction is +1 when the typed count is above GoodNumChange's last number and -1
        // otherwise; e.g. with last 5, typing 8 gives +1, typing 3 gives -1, and an unchanged 5
        // also gives -1.
        NumTools.ComNum comNum = NumTools.computerNum(context,goods, count, count - goodNumChange.getLastNum() > 0 ? 1 : -1);
        // The field is rewritten with the adjusted number, and the request below sends that
        // number.
        if (comNum.num != count) {
            etIn.setText("" + comNum.num);
            etIn.setSelection(etIn.getText().toString().length());
        }
        count = comNum.num;
        // Catches a typed 0 as well as a count that the adjustment brought to zero or below.
        if (count <= 0) {
            CmToast.showLong(context, "购买数量不能为0");
            return;
        }
        CommonApi.buildAddCartApi(goods.getGoodsId(), count, goods.getCartBasketType()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // Only code "000000" counts as success; any other code shows the server's message
                // and leaves the dialog open.
                if (data.getCode().equals("000000")) {
                    CmToast.showLong(context, "添加成功");
                    if (addCartBack!=null) addCartBack.addCart(true);
                    hide();
                } else {
                    CmToast.showLong(context, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(context, "加入购物车失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.iv_btn_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
        // Unparseable text counts as 0 before NumTools computes the lowered quantity, and the
        // field always shows its result.
        findViewById(R.id.iv_btn_cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = 0;
                try {
                    num = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum res = NumTools.computerMinus(context,goods, num);
                etIn.setText("" + res.num);
                etIn.setSelection(etIn.getText().toString().length());
            }
        });
        // Same parsing as the minus button, with NumTools computing the raised quantity.
        findViewById(R.id.iv_btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = 0;
                try {
                    num = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum res = NumTools.computerAdd(context,goods, num);
                etIn.setText("" + res.num);
                etIn.setSelection(etIn.getText().toString().length());
            }
        });
        findViewById(R.id.tv_btn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                addCart();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the keyboard tied to the quantity field whenever the dialog is dismissed.
        KeyBoardUtils.hideSoftKeyboard(context,etIn);
    }

    public interface AddCartBack{
        void addCart(boolean b);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_goods;
    }
}
