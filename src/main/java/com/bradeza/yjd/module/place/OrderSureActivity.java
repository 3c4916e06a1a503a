/*
 * Order confirmation screen that shows the goods and price breakdown carried in a PlaceSureData
 * extra, loads the user's shipping address, delivery and invoice settings from the server, and
 * submits the order. Setup runs in onCreateUI; the address request and onResume both call
 * showHint, and the one-time hint dialog appears only after both have happened. Submitting
 * resolves the invoice type, either from the address or from the user's pick in a list dialog, and
 * checks the payment type. A CommitLock blocks a second request while one is in flight. On success
 * the order goes to OrderPlaceActivity and this screen closes.
 */
package com.bradeza.yjd.module.place;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.CommitLock;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.bean.base.AmountItem;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.PlaceAddress;
import com.bradeza.yjd.bean.common.PlaceOrder;
import com.bradeza.yjd.bean.common.PlaceSureData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dialog.DownListDialog;
import com.bradeza.yjd.dialog.PlaceSurePayTypeDialog;
import com.bradeza.yjd.dialog.ShortcutMenu;
import com.bradeza.yjd.module.place.fragment.PlaceGoodsFragment;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.ColorUtil;
import com.bradeza.yjd.tools.xx_tool.OnAppListener;

import java.util.ArrayList;
import java.util.List;

public class OrderSureActivity extends BaseActivity {

    /**
     * The extra key "placeData" must match the one read in initIntent, which reads it back with
     * getSerializableExtra.
     */
    public static void start(Context context, PlaceSureData placeData) {
        Intent intent = new Intent(context, OrderSureActivity.class);
        intent.putExtra("placeData", placeData);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_post_info)
    TextView tvPostInfo;
    @BindView(R.id.iv_help_post)
    ImageView ivHelpPost;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.iv_help_invoice)
    ImageView ivHelpInvoice;
    @BindView(R.id.ll_post_info)
    LinearLayout llPostInfo;


    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;
    private PlaceGoodsFragment goodsFragment;

    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.tv_pay_sum)
    TextView tvPaySum;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.iv_ads)
    ImageView ivAds;
    /**
     * 开票选择
     */
    private int choiceInvoice  = -1;
    /**
     * 支付选择  0 对公转账
     */
    private int payType = -1;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_sure_submit)
    TextView tvSureSubmit;
    @BindView(R.id.et_recommend)
    EditText etRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_price_sum)
    TextView tvPriceSum;
    @BindView(R.id.tv_price_yh)
    TextView tvPriceYh;


    private PlaceAddress placeAddress;
    private PlaceSureData placeData;
    private LoadDialog loadDialog;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        // Order matters: views are bound before use, initIntent fills placeData before initView
        // reads it, and the refresh listener is set before initData starts the first address
        // request.
        setContentView(R.layout.activity_order_sure);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initIntent(){
        Intent intent = getIntent();
        if (intent != null){
            placeData = (PlaceSureData) intent.getSerializableExtra("placeData");
        }
        // finish() only schedules the close, so the remaining init steps still run; this is why
        // initView checks placeData for null.
        if (placeData == null){
            finish();
        }
    }

    private void initView(){
        tvTitleCenter.setText("订单确定");
        ivBtnMore.setVisibility(View.VISIBLE);

        // The goods fragment starts collapsed; the tv_btn_open toggle in onViewClicked expands or
        // collapses it.
        goodsFragment = PlaceGoodsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods, goodsFragment).commit();
        goodsFragment.setShow(false);
        loadDialog = new LoadDialog(this);


        if (placeData != null){
            goodsFragment.setPlaceGoods(placeData.getList());
            PlaceSureData.Amount amount = placeData.getMoneyDetail();

            // Type 0 shows the amount with no sign, negative types get "- " and positive types get
            // "+ ". For example, a coupon of 5 is shown as "- " followed by showRmbMoney(5). Items
            // whose value is zero or less are left out of llPriceContent.
            List<AmountItem> items = new ArrayList<>();
            items.add(new AmountItem("商品合计",0, amount.getTotalAmount()));
            items.add(new AmountItem("优惠券",-1, amount.getCouponAmount()));
            items.add(new AmountItem("优惠",-1, amount.getPreferentialAmount()));
            items.add(new AmountItem("组合购优惠",-1, amount.getCombinationSaleAmount()));
            items.add(new AmountItem("活动优惠",-1, amount.getDiscountAmount()));
            items.add(new AmountItem("金币",-1, amount.getGoldCoinAmount()));
            items.add(new AmountItem("红包",-1, amount.getRedPacketAmount()));
            items.add(new AmountItem("充值余额",-1, amount.getDebitAmount()));
            items.add(new AmountItem("账户余额",-1, amount.getAccountAmount()));
            items.add(new AmountItem("账期余额",-1, amount.getCreditAmount()));
            items.add(new AmountItem("运费",1, amount.getFreightAmount()));

            for (AmountItem item : items    ){
                if (item.getValue() > 0 ){
                    View child =  LayoutInflater.from(this).inflate(R.layout.item_place_amount,llPriceContent,false);
                    TextView tvTitle =  child.findViewById(R.id.tv_title);
                    TextView tvPrice =  child.findViewById(R.id.tv_price);
                    tvTitle.setText(item.getName());
                    tvPrice.setText((item.getType() == 0 ? "" : item.getType() > 0 ? "+ " : "- " ) + BankTools.showRmbMoney(item.getValue()));
                    tvPrice.setTextColor(ColorUtil.getInstance().getColor(R.color.C1));
                    llPriceContent.addView(child);
                }
            }
            // Both the bottom pay sum and the summary total show the pay amount; the discount line
            // shows only the preferential amount, not the sum of all deductions.
            tvPaySum.setText(BankTools.showRmbMoney(amount.getPayAmount()));
            tvPriceSum.setText(BankTools.showRmbMoney(amount.getPayAmount()));
            tvPriceYh.setText(BankTools.showRmbMoney(amount.getPreferentialAmount()));
        }


    }

    private void initListener(){
        // The load view's retry repeats the address request after a failed load.
        vLoad.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                getAddress();
            }
        });


    }

    private void initData() {
        getAddress();
        // Payment type defaults to 1, online payment; 0 is corporate transfer, and toSubmit
        // accepts only these two values.
        payType = 1;
        tvPayType.setText("在线支付");
    }

    /**
     * Fills the address, delivery and invoice rows from the server data and stores the address,
     * which toSubmit and the invoice picker require to be non-null.
     */
    private void setPlaceAddress(PlaceAddress address){
        this.placeAddress = address;
        tvName.setText(address.getConsignee() + " " + address.getMobile());
        tvAddress.setText(address.getDistrict()+ " " + address.getAddress());
        tvPost.setText(address.getExpressDeliveryName());

        // A null, empty or whitespace-only freight description hides the whole row; otherwise the
        // trimmed text is shown with a leading "*".
        if (TextUtils.isEmpty(address.getFreightDescription()) || TextUtils.isEmpty(address.getFreightDescription().trim())){
            tvPostInfo.setText("");
            llPostInfo.setVisibility(View.GONE);
        }else {
            tvPostInfo.setText("*" + address.getFreightDescription().trim());
            llPostInfo.setVisibility(View.VISIBLE);
        }
        // Invoice codes 0, 1 and 2 have fixed labels and clear the label's drawables. Any other
        // code, such as -1, leaves the label as laid out, and the tv_invoice click opens the
        // picker.
        if (address.getInvoice() == 0){
            tvInvoice.setText("增值普通发票");
            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }else if (address.getInvoice() == 1){
            tvInvoice.setText("纸质发票");
            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }else if (address.getInvoice() == 2){
            tvInvoice.setText("增值专用税发票");
            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }


        //是否校验新客户
        if ( address.getIsNewCustomer() == 1) {
            llRecommend.setVisibility(View.VISIBLE);
        } else {
            llRecommend.setVisibility(View.GONE);
        }

    }
    /**
     * A response code of "000000" applies the address and tries the hint. Any other code closes
     * the screen and shows the server message. A network failure switches the load view to its
     * failed state, from which refresh retries.
     */
    private void getAddress(){
        vLoad.showLoad();
        CommonApi.buildUserPostApi().submit(new RequestBack<ResponseData<PlaceAddress>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceAddress> responseData) {
                if (responseData.getCode().equals("000000")){
                    setPlaceAddress(responseData.getContent());
                    showHint();
                }else {
                    finish();
                    CmToast.showLong(OrderSureActivity.this,responseData.getMessage());
                }
                // Runs for both response codes, so the content is shown even while the screen is
                // closing after an error code.
                vLoad.showData();
            }

            @Override
            public void onFailed(ERR err) {
                vLoad.showFaill();
                CmToast.showLong(OrderSureActivity.this,"提交失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Set in onResume; together with a loaded address it lets showHint run. Whichever of the two
     * comes second triggers the dialog.
     */
    boolean show = false;



    @Override
    protected void onResume() {
        super.onResume();
        show = true;
        showHint();
    }

    /**
     * Cleared only once showHint gets past both the address and resume checks, so the hint is
     * considered once per screen. It is cleared even when the message is empty and no dialog is
     * shown.
     */
    boolean isFrist = true;
    private  synchronized void showHint(){
        if (!isFrist) return;
        if (placeAddress == null)return;
        if (show){
            isFrist = false;
            if (placeData != null && placeData.getMoneyDetail() != null && !TextUtils.isEmpty(placeData.getMoneyDetail().getMsg())){
                // The left button only closes the dialog; the right one closes this screen so the
                // user returns to the cart.
                DialogUI.createHint(this, "温馨提示", placeData.getMoneyDetail().getMsg(), "关闭", "返回购物车", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        finish();
                    }
                });

            }

        }

    }
    @OnClick(R.id.tv_sure_submit) public void toSubmit(){
        // Without a loaded address there is nothing valid to submit, so the screen closes.
        if (placeAddress == null) {
            finish();
            return;
        }
        // A server invoice code of 0 or more takes precedence over the user's pick. For example,
        // an address with -1 and a pick of the second row gives choiceInvoice 2, which is sent.
        // With no pick the value stays -1 and submission stops with a prompt.
        int invoice = placeAddress.getInvoice() >= 0 ? placeAddress.getInvoice() : choiceInvoice;
        if (invoice < 0){
            CmToast.showLong(this,"请选择发票类型");
            return;
        }
        if (payType < 0 || payType > 1){
            CmToast.showLong(this,"请选择支付方式");
            return;
        }

        String remark = etRemark.getText().toString().trim();
        String recommend = etRecommend.getText().toString().trim();
        //验证重复
        if (!commitLock.getCommitLock()) {
            CmToast.showLong(this,"订单提交中,请勿重复提交");
            return;
        }
        loadDialog.show();
        // Sends the chosen goods from placeData with the resolved invoice, the payment type and
        // the trimmed remark and recommender fields, which may be empty.
        CommonApi.buildPlaceApi(placeData.getChoiceGoods(),invoice,payType, remark, recommend).submit(new RequestBack<ResponseData<PlaceOrder>>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(ResponseData<PlaceOrder> responseData) {
                commitLock.setCommitUnLock();
                // On success the loading dialog is closed before handleData opens the payment
                // screen and finishes this one.
                if (responseData.getCode().equals("000000")){
                    loadDialog.dismiss();
                    handleData(responseData.getContent());
                }else {
                    loadDialog.dismiss();
                    CmToast.showLong(OrderSureActivity.this,responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure releases the lock and closes the loading dialog so the user
                // can retry.
                commitLock.setCommitUnLock();
                loadDialog.dismiss();
                CmToast.showLong(OrderSureActivity.this,"提交失败,请检查网络是否通畅");
            }
        });
    }
    //提交完毕 跳去支付
    private void handleData(PlaceOrder placeOrder){

        // Finishing after starting the payment screen takes this screen out of the back stack, so
        // Back from payment does not return to a confirmation for an order already placed.
        OrderPlaceActivity.start(this,placeOrder);
        finish();
    }

    /**
     * One lock per screen instance, shared by every submission attempt.
     */
    private CommitLock commitLock = new CommitLock();


    /**
     * Created on first use and reused for later taps.
     */
    private ShortcutMenu shortcutMenu;
    @OnClick({R.id.order_sure_pinned,R.id.iv_help_invoice,R.id.iv_help_post,R.id.iv_btn_back,R.id.iv_btn_more,R.id.tv_btn_open,R.id.tv_pay_type,R.id.tv_invoice}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
               if (shortcutMenu == null){
                   shortcutMenu = new ShortcutMenu(this);
               }
                shortcutMenu.show();
                break;
            case R.id.iv_help_post:
                DialogUI.createHintOne(this, "配送方式只能由客服人员修改，\n如需修改请联系客服", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_help_invoice:
                DialogUI.createHintOne(this, "发票选择后只能由客服人员修改，如需修改请联系客服。 选择增值税专用发票，请先下载开增值税专票需要信息，填好信息后打印盖上公章截图给客服人员", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_pay_type:
                // The chosen type is stored as is; only 0 and 1 get a label. Any other value stays
                // stored, and toSubmit's range check rejects it.
                PlaceSurePayTypeDialog dialog = new PlaceSurePayTypeDialog(this);
                dialog.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int selectedType, Object... extras) {
                        payType = selectedType;
                        switch (selectedType){
                            case 0:
                                tvPayType.setText("对公转账");
                                break;
                            case 1:
                                tvPayType.setText("在线支付");
                                break;
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.tv_btn_open:
                // The button's own text is the expanded state: "展开" means collapsed. Tapping
                // switches the text, the arrow icon and the fragment's visibility together.
                if ("展开".equals(tvBtnOpen.getText().toString())){
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(R.drawable.icon_up_2), null);
                    tvBtnOpen.setText("收起");
                    goodsFragment.setShow(true);
                }else {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(R.drawable.icon_down_2), null);
                    tvBtnOpen.setText("展开");
                    goodsFragment.setShow(false);
                }

                break;
            case R.id.tv_invoice:
                // The picker is offered only when the address is loaded and the server reports
                // invoice -1; other codes are fixed and cannot be changed here. With nothing
                // chosen yet, choiceInvoice is -1 and is passed to setSelect unchanged.
                if ( placeAddress == null || placeAddress.getInvoice() != -1)return;
                new DownListDialog.Builder(this).setOutside(true)
                        .setItems("增值普通发票", "增值专用税发票")
                        .setSelect(choiceInvoice == 2 ? 1 : choiceInvoice)
                        .setListLener(new DownListDialog.ChoiceItemListener() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onChoice(Dialog dialog, int choicePoi) {
                                // The picker position is not the invoice code. Position 1 maps to
                                // code 2 so that it matches the special VAT invoice code used in
                                // setPlaceAddress; setSelect above maps code 2 back to row 1.
                                if (choicePoi == 0) {
                                    tvInvoice.setText("增值普通发票");
                                    choiceInvoice = 0;
                                } else if (choicePoi == 1) {
                                    choiceInvoice = 2;
                                    tvInvoice.setText("增值专用税发票");
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void onDismiss() {

                            }
                        }).create().show();
                break;

        }
    }
}
