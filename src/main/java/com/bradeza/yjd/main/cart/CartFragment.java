/*
 * Shows the shopping cart as an expandable list whose groups are kept open, with a select-all box,
 * price totals, a coupon strip and an edit bar for bulk actions. CartModel holds the cart data and
 * calls back into this fragment through the CartView methods (showLoading, showData, updateData,
 * showSumPrice and others), while the fragment forwards user actions to it. Views are bound in
 * initCreate before initViewz builds the model and adapter, so the model exists before any
 * listener can fire. Checkout checks the model's tip status, may offer coupons first, then posts
 * the chosen goods and opens the order confirmation screen.
 */
package com.bradeza.yjd.main.cart;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.load.LoadMutual;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.CouponItem;
import com.bradeza.yjd.bean.common.PlaceSureData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dialog.CouponReceiveDialog;
import com.bradeza.yjd.main.MainActivity;
import com.bradeza.yjd.main.cart.adapter.CartAdapter;
import com.bradeza.yjd.module.coupon.CouponActivity;
import com.bradeza.yjd.module.place.OrderSureActivity;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXFragment;
import com.bradeza.yjd.views.TextBannerView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CartFragment extends BaseXFragment implements CartView, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.iv_btn_back)
    LinearLayout ivBtnBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon_info)
    TextView tvCouponTips;
    @BindView(R.id.tv_btn_get)
    TextView tvBtnGet;
    @BindView(R.id.elv_cart)
    ExpandableListView elvCart;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_119)
    TextView tvPrice119;
    @BindView(R.id.tv_price_es)
    TextView tvPriceEs;
    @BindView(R.id.ll_price_119)
    LinearLayout llPrice119;
    @BindView(R.id.ll_price_es)
    LinearLayout llPriceEs;
    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.v_load)
    DefaultLoadView loadView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_cart_hint)
    LinearLayout llCartHint;
    @BindView(R.id.tbv_cart_hint)
    TextBannerView tbvCartHint;

    private CartAdapter cartAdapter;
    private CartModel cartModel;
    private LoadDialog loadDialog;

    /**
     * Set from the arguments; 0 hides the back button, and any other value shows it so that
     * pressing it finishes the host activity.
     */
    int type;

    /**
     * The type goes into the argument Bundle rather than a field, so it is still there when the
     * system recreates the fragment and onCreate reads it back.
     */
    public static CartFragment newInstance(int type) {

        Bundle args = new Bundle();
        CartFragment fragment = new CartFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, type keeps its default of 0 and the back button stays hidden.
        if (bundle != null) {
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }


    /**
     * Reloads the cart and the coupon tips each time this hook runs, and switches the status bar
     * to light text.
     */
    @Override
    protected void initEvery() {
        super.initEvery();
        cartModel.refresh();
        cartModel.getCouponTips(false);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        // Binding must come before initViewz, because every step after this reads the bound view
        // fields.
        ButterKnife.bind(this, view);
        initViewz();
        initListenerz();
        initDataz();
    }

    private void initViewz() {
        // The model receives this fragment as its CartView, and the adapter shares the same model,
        // so row check changes and the totals are tracked in one place.
        cartModel = new CartModel(getActivity(), this);
        cartAdapter = new CartAdapter(getContext(), cartModel);
        loadDialog = new LoadDialog(getActivity());
        elvCart.setAdapter(cartAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        tvTitleCenter.setText("购物车");
        tvTitleRight.setText("编辑");
        if (type == 0) {
            ivBtnBack.setVisibility(View.GONE);
        } else {
            ivBtnBack.setVisibility(View.VISIBLE);
        }
        // The status-bar spacer is resized to the device's real status bar height; if the layout
        // has no such view, this step is skipped.
        View statusBar = findViewById(R.id.v_status_bar);
        if (statusBar != null) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());
            statusBar.setLayoutParams(layoutParams);
        }

    }

    private void initListenerz() {
        loadView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                cartModel.refresh();
            }
        });
        loadView.setLoadMutual(new LoadMutual() {
            @Override
            public View createEmptyView(ViewGroup container) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty_cart, container, false);
                TextView textView = view.findViewById(R.id.tv_ok);
                SwipeRefreshLayout srl = view.findViewById(R.id.srl_refresh);
                // The empty view's own spinner is stopped at once; the reload result arrives later
                // through the CartView callbacks.
                srl.setOnRefreshListener(() -> {
                    srl.setRefreshing(false);
                    cartModel.refresh();
                });
                textView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {

                        MainActivity.start(getContext(), 0);

                    }
                });

                return view;
            }
        });
        elvCart.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so groups can never be collapsed; together
                // with updateData expanding every group, all items stay visible.
                return true;//阻止默认事件的执行
            }
        });

        ivBtnBack.setOnClickListener(v -> getActivity().finish());
        // Toggles between the edit bar and the normal footer, flipping the title text to match;
        // hideEditUnit puts it back into the non-edit state.
        tvTitleRight.setOnClickListener(v -> {

            if (llEdit.getVisibility() == View.GONE) {
                tvTitleRight.setText("完成");
                llEdit.setVisibility(View.VISIBLE);
            } else {
                tvTitleRight.setText("编辑");
                llEdit.setVisibility(View.GONE);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                cartModel.refresh();
            }
        });
        // showSumPrice detaches this listener while it sets the box itself, so only user taps
        // reach onCheckedChanged.
        checkAll.setOnCheckedChangeListener(this);
    }

    /**
     * Coupon button: empty tip text means there is nothing to claim, so the coupon centre opens.
     * Otherwise the model's unreceived coupons are shown. If that list is empty, the tips are
     * fetched again with true instead.
     */
    @OnClick({R.id.tv_btn_get, R.id.tv_btn_submit, R.id.tv_btn_clear, R.id.tv_btn_addcollect, R.id.tv_btn_dell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_get:
                if (TextUtils.isEmpty(tvCouponTips.getText().toString())) {
                    CouponActivity.start(getActivity());
                } else {

                    List<CouponItem> coupons = cartModel.getUnReceiveCoupon();
                    if (coupons.size() == 0) {
                        cartModel.getCouponTips(true);
                    } else {
                        showCoupon(coupons);
                    }
                }
                break;
            case R.id.tv_btn_submit:
                toSubmit();
                break;
            case R.id.tv_btn_clear:
                //清除失效
                cartModel.clearUnEble();
                break;
            case R.id.tv_btn_addcollect:
                //移入收藏
                cartModel.addCollect();
                break;
            case R.id.tv_btn_dell:
                //删除
                cartModel.dellGoods();
                break;
        }
    }


    private void initDataz() {
        cartModel.refresh();
        cartModel.getCouponTips(false);
    }

    @Override
    public void showLoading() {
        loadView.showLoading();
    }

    /**
     * Also ends any pull-to-refresh in progress, so the spinner does not hang after a failed load.
     */
    @Override
    public void showFaill() {
        loadView.showFaill();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLoad() {
        loadView.showLoad();
    }

    /**
     * An empty selection stops here with a toast. When the model's tipStatus is 1, a hint dialog
     * first offers to settle anyway (left) or to claim coupons the same way the coupon button does
     * (right).
     */
    private void toSubmit() {
        if (cartModel.getChoiceGoods().size() <= 0) {
            CmToast.showLong(getContext(), "暂无选择商品");
            return;
        }
        if (cartModel.tipStatus == 1) {

            DialogUI.createHint(getActivity(), "温馨提示", "" + cartModel.tipMessage, "直接结算", "前往领取", new DialogUI.OnClickBack() {
                @Override
                public void onLeft(DialogInterface dialog) {
                    placeOrder();
                }

                @Override
                public void onRight(DialogInterface dialog) {
                    List<CouponItem> coupons = cartModel.getUnReceiveCoupon();
                    if (coupons.size() == 0) {
                        cartModel.getCouponTips(true);
                    } else {
                        showCoupon(coupons);
                    }
                }
            });
        } else {
            placeOrder();
        }
    }

    /**
     * Re-checks the selection because it is also reached from the dialog's left button. The load
     * dialog stays up while the request runs and is dismissed on both success and failure.
     */
    public void placeOrder() {
        List choiceGoods = cartModel.getChoiceGoods();
        if (choiceGoods.size() <= 0) {
            CmToast.showLong(getContext(), "暂无选择商品");
            return;
        }
        loadDialog.show();
        CommonApi.buildSubmitApi(choiceGoods).submit(new RequestBack<ResponseData<PlaceSureData>>() {
            @Override
            public void onSuccess(ResponseData<PlaceSureData> data) {
                loadDialog.dismiss();
                // Only code "000000" proceeds. The selected goods are attached to the returned
                // content so the confirmation screen has them. Any other code reloads the cart, so
                // the list reflects the server's view, and shows the server's message.
                if (data.getCode().equals("000000")) {
                    /*商品合法*/
                    data.getContent().setChoiceGoods(choiceGoods);
                    OrderSureActivity.start(getContext(), data.getContent());
                } else {
                    cartModel.refresh();
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }


            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                // A transport failure leaves the cart untouched and shows a generic network
                // message.
                CmToast.showLong(getContext(), "提交失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Ends the pull-to-refresh and shows the list; the cart hint banner is hidden here and in
     * showEMPTY.
     */
    @Override
    public void showData() {
        refreshLayout.finishRefresh();
        loadView.showData();
        llCartHint.setVisibility(View.GONE);

    }

    @Override
    public void showEMPTY() {
        loadView.showEmpty();
        refreshLayout.finishRefresh();
        llCartHint.setVisibility(View.GONE);
    }

    /**
     * After new data, every group is expanded again, because the adapter refresh does not reopen
     * groups. computer() is then run on the model once the list reflects the new data.
     */
    @Override
    public void updateData() {
        cartAdapter.notifyDataSetChanged();
        for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
            elvCart.expandGroup(i);
        }
        cartModel.computer();
    }

    /**
     * The button text follows the tip text: empty tips give the coupon-centre label. This matches
     * onViewClicked, which tests the same text to decide between opening the centre and showing
     * coupons.
     */
    @Override
    public void showCouponTip(boolean show, String tips) {
        if (show) {
            tvCouponTips.setText(tips);
            if (TextUtils.isEmpty(tips)) {
                tvBtnGet.setText("前往领券中心");
            } else {
                tvBtnGet.setText("立即领取");
            }

            llCoupon.setVisibility(View.VISIBLE);

        } else {
            llCoupon.setVisibility(View.GONE);
        }

    }

    /**
     * Only one coupon dialog is kept; a new call dismisses the old one before replacing it.
     */
    private CouponReceiveDialog couponReceiveDialog;

    @Override
    public void showCoupon(List<CouponItem> coupons) {
        if (getActivity() != null) {
            if (couponReceiveDialog != null) {
                couponReceiveDialog.dismiss();
            }
            couponReceiveDialog = new CouponReceiveDialog(getActivity(), coupons);
            couponReceiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (cartModel.getUnReceiveCoupon().size() == 0) {
                        cartModel.getCouponTips(false);
                    }
                }
            });
            couponReceiveDialog.show();
        }
    }

    /**
     * The listener is removed around setChecked so that a programmatic update does not call
     * checkAll back into the model and start a loop. A price119 of -1 or below hides the second
     * price; otherwise it is shown only when it is lower. Example: price 120 and price119 100 show
     * 100 and a saving of 20.
     */
    @Override
    public void showSumPrice(boolean check, double price, double price119) {
        checkAll.setOnCheckedChangeListener(null);
        checkAll.setChecked(check);
        checkAll.setOnCheckedChangeListener(this);
        tvPrice.setText(BankTools.showMoney(price));
        if (price119 > -1 && price > price119) {
            llPrice119.setVisibility(View.VISIBLE);
            llPriceEs.setVisibility(View.VISIBLE);
            tvPrice119.setText(BankTools.showMoney(price119));
            tvPriceEs.setText("已省" + BankTools.showMoney(price - price119));
        } else {
            llPrice119.setVisibility(View.GONE);
            llPriceEs.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideEditUnit() {
        tvTitleRight.setText("编辑");
        llEdit.setVisibility(View.GONE);
    }

    /**
     * Gives the model the child fragment manager, so anything it shows is tied to this fragment's
     * lifecycle.
     */
    @Override
    public FragmentManager getFragmentMangeTo() {
        return getChildFragmentManager();
    }


    /**
     * Only user taps reach here, because showSumPrice suppresses its own updates; the model
     * applies the new state to every item.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        cartModel.checkAll(isChecked);
    }
}
