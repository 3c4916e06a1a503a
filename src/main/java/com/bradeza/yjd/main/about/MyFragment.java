/*
 * Shows the account page: user header, VIP area, asset and menu grids, licence rows and order and
 * message shortcuts. The view is inflated once and cached. Initialization fills both grids with
 * placeholder items from MenuDatas, then refreshData loads the account, and updateShow redraws
 * every section from the response. refreshData runs again on resume when more than four seconds
 * have passed since the last request. When the menu adapter reports its invoice item view,
 * showGuide places a one-off guide overlay next to it and retries on each layout pass until the
 * view has a position.
 */
package com.bradeza.yjd.main.about;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.NameVal;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.AboutBean;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dialog.GuideView;
import com.bradeza.yjd.main.about.adapter.AssetsAdapter;
import com.bradeza.yjd.main.about.adapter.MenuAdapter;
import com.bradeza.yjd.main.about.other.AssetsItem;
import com.bradeza.yjd.main.about.other.MenuDatas;
import com.bradeza.yjd.main.about.other.MenuItem;
import com.bradeza.yjd.manage.MsgManger;
import com.bradeza.yjd.module.msg.MsgActivity;
import com.bradeza.yjd.module.order.OrderMangerActivity;
import com.bradeza.yjd.module.product.GoodListActivity;
import com.bradeza.yjd.tools.DisplayUtil;
import com.bradeza.yjd.tools.WordsTools;
import com.bradeza.yjd.views.MsgBadge;
import com.bradeza.yjd.web.CommonWebActivity;
import com.bradeza.yjd.web.three.DzfpWebActivity;
import com.luck.picture.lib.tools.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends Fragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_tag_vip)
    TextView tvTagVip;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_cl_vip)
    ImageView ivClVip;
    @BindView(R.id.cl_unit_vip)
    ConstraintLayout clVip;
    @BindView(R.id.tv_btn_vip)
    TextView tvBtnVip;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.rv_assets)
    RecyclerView rvAssets;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    @BindView(R.id.cl_zichan)
    ConstraintLayout clZichan;
    @BindView(R.id.ll_zz_unit)
    LinearLayout llZZUnit;

    /**
     * Both lists are shared with their adapters and are only cleared and refilled in place, so
     * each adapter keeps the same list object.
     */
    private List<MenuItem> menuItems = new ArrayList<>();
    private List<AssetsItem> assetsItems = new ArrayList<>();
    private AssetsAdapter assetsAdapter;
    private MenuAdapter menuAdapter;

    /**
     * Time in ms of the last request start; set to 0 after a failed request so the next onResume
     * fetches again.
     */
    private long checkTime;

    /**
     * Cached inflated view; a later onCreateView returns it without binding or loading again.
     */
    private View rootView;
    /**
     * Invoice menu item view handed over by MenuAdapter; null until that callback fires.
     */
    private View iconDz;
    /**
     * Current guide overlay; null when none has been created or after it is closed.
     */
    private GuideView guideView;
    private MsgBadge msgBadge;
    /**
     * Last account data received; the invoice item click reads its receipt address.
     */
    private AboutBean data;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my, container, false);
            // Binding must come before initView, which reads the bound RecyclerViews and message
            // icon.
            ButterKnife.bind(this, rootView);
            initView();
            initListener();
            // initData needs the adapters created in initView.
            initData();

        }
        return rootView;
    }

    private void initView() {
        msgBadge = new MsgBadge(getContext(), ivMsg);
        initRecyclerViewAssets();
        initRecyclerViewMenu();
    }

    private void initRecyclerViewAssets() {
        // Four columns, and nested scrolling is off so the grid does not scroll by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setReverseLayout(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        rvAssets.setLayoutManager(layoutManager);
        assetsAdapter = new AssetsAdapter(getContext(), assetsItems);
        rvAssets.setNestedScrollingEnabled(false);
        rvAssets.setAdapter(assetsAdapter);
    }

    private void initListener() {
        // The listener is never removed and fires on every layout pass; showGuide's guards and the
        // cached coordinates keep it from repeating work.
        clLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showGuide();
            }
        });
    }

    /**
     * 坐标缓存
     */
    int oldLeft = 0;
    /**
     * Both start at 0, which the position check in showGuide treats as unplaced.
     */
    int oldTop = 0;

    /**
     * 显示引导 防止多次显示
     */
    public void showGuide() {
        // Nothing to point at until MenuAdapter has passed a view tagged with the same title that
        // the invoice page opens with.
        if (iconDz == null) return;
        if (!"电子发票".equals(iconDz.getTag())) return;
        if (guideView == null) {
            // A guide is created only while the MsgManger flag is unset and the stored count is
            // below 2. Each creation adds 1 to the count and sets the flag, so count 0 becomes 1,
            // then 2, after which no guide is created again.
            if (!MsgManger.getInstance().isShowGuideInMyFragment()) {
                int integer = SPUtils.getInstance().getInt("count", 0);
                if (SPUtils.getInstance().getInt("count") < 2) {
                    SPUtils.getInstance().put("count", integer + 1);
                    MsgManger.getInstance().setShowGuideInMyFragment(true);
                    guideView = new GuideView(getActivity());
                    guideView.setOnCloseGuide(new GuideView.CloseGuide() {
                        @Override
                        public void onClose(View view) {
                            // Clearing the overlay makes showGuide return early until a new one is
                            // created.
                            guideView = null;
                        }
                    });
                }
            }
        }
        if (guideView == null) return;
        int[] loc = new int[2];
        //获得在整个屏幕内的绝对坐标
        iconDz.getLocationOnScreen(loc);
        int viewLeft = loc[0];
        int viewTop = loc[1];
        int x = iconDz.getWidth();  //获取控件的宽度
        int y = iconDz.getHeight();  //获控件的高度
        Log.d("mylog", "left" + viewLeft + "top" + viewTop + "x=" + x);
        // A 0 on either axis is treated as not yet placed, and an unchanged position returns, so
        // the overlay is shown once per new spot.
        if (viewLeft != 0 && viewTop != 0) {
            if (viewLeft == oldLeft && viewTop == oldTop) return;
            oldLeft = viewLeft;
            oldTop = viewTop;
            // Offsets come from the icon size: a 90 by 100 icon gives 90 / 3 = 30.0 and 100 / 2.5
            // = 40.0, both converted by dip2px and subtracted from top and left.
            guideView.show(viewTop - DisplayUtil.dip2px(getActivity(), y / 3.0f), viewLeft - DisplayUtil.dip2px(getActivity(), x / 2.5f));
        }
    }

    private void initRecyclerViewMenu() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setReverseLayout(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        rvMenu.setLayoutManager(layoutManager);
        menuAdapter = new MenuAdapter(getContext(), menuItems);
        rvMenu.setNestedScrollingEnabled(false);
        rvMenu.setAdapter(menuAdapter);
        // Storing the invoice view lets later layout passes retry the guide if this first attempt
        // finds no position yet.
        menuAdapter.setOnShowGuide(new MenuAdapter.showGuide() {
            @Override
            public void onshowGuide(View view) {
                /**
                 * 传递过来的电子发票view 等待显示引导
                 */
                iconDz = view;
                Log.d("mylog", "showe2");
                showGuide();
            }
        });
        menuAdapter.setonItemClick(new MenuAdapter.itemClick() {
            @Override
            public void onItemClick() {
                // Opens the invoice page only when account data has loaded and holds a non-empty
                // receipt address.
                if (data != null && !TextUtils.isEmpty(data.getProcessReceipt()))
                    DzfpWebActivity.start(getActivity(), "电子发票", data.getProcessReceipt(), true);
            }
        });

    }

    private void initData() {
        menuItems.clear();
        // Placeholder menus and assets built from null fill the grids before the network answer
        // arrives.
        menuItems.addAll(MenuDatas.getMenus(null));
        menuAdapter.notifyDataSetChanged();
        assetsItems.clear();
        assetsItems.addAll(MenuDatas.getAssetsItem(null));
        assetsAdapter.notifyDataSetChanged();
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a request at 100,000 ms means a resume at 103,000 (3,000 elapsed) skips the
        // refresh, while a resume at 105,000 (5,000) refreshes.
        if (System.currentTimeMillis() - checkTime > 4000) {
            refreshData();
        }
        // Sets dark status bar text each time this page becomes visible.
        ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Badge was created in initView; unregistering it ends its updates with the fragment.
        if (msgBadge != null)
            msgBadge.unRegister();

    }

    private void refreshData() {
        // Stamped before the call so onResume counts from the request start.
        checkTime = System.currentTimeMillis();
        CommonApi.buildMyInfoApi().submit(new RequestBack<ResponseData<AboutBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<AboutBean> response) {
                // Only the code "000000" counts as success; any other code resets checkTime and
                // shows the server's message.
                if (response.getCode().equals("000000")) {
                    updateShow(response.getContent());
                } else {
                    checkTime = 0;
                    CmToast.showLong(getContext(), response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Resetting makes the next onResume retry at once instead of waiting four seconds.
                checkTime = 0;
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }

    public void updateShow(AboutBean data) {
        // Data is stored before the context check, so the invoice click can use it even when the
        // fragment is detached and no view is updated.
        this.data = data;
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (this.data == null) {
            return;
        }
        AboutBean.PersonalBasicInfoBean personalBasicInfo = data.getPersonalBasicInfo();
        if (personalBasicInfo != null) {
            tvName.setText(data.getPersonalBasicInfo().getUsername());
            tvCompany.setText(data.getPersonalBasicInfo().getMerchantName());
            ivVip.setVisibility(personalBasicInfo.getVip() == 1 ? View.VISIBLE : View.GONE);
            clVip.setVisibility(personalBasicInfo.getVip() == 1 ? View.VISIBLE : View.GONE);
            // Types 1 to 4 get a label; any other type leaves the previous text in place.
            switch (personalBasicInfo.getType()) {
                case 1:
                    tvType.setText("药店");
                    break;
                case 2:
                    tvType.setText("诊所");
                    break;
                case 3:
                    tvType.setText("连锁公司");
                    break;
                case 4:
                    tvType.setText("商业公司");
                    break;
            }
        } else {
            // No personal info: masked text and VIP views hidden.
            tvName.setText("****");
            tvCompany.setText("****");
            ivVip.setVisibility(View.GONE);
            clVip.setVisibility(View.GONE);
            tvType.setText("****");
        }
        AboutBean.MyAssetsBean myAssetsBean = data.getMyAssets();
        // Grids are rebuilt from the asset block; MenuDatas receives it even when null, just as in
        // initData.
        menuItems.clear();
        menuItems.addAll(MenuDatas.getMenus(myAssetsBean));
        menuAdapter.notifyDataSetChanged();
        assetsItems.clear();
        assetsItems.addAll(MenuDatas.getAssetsItem(myAssetsBean));
        assetsAdapter.notifyDataSetChanged();
        List<NameVal> licence = data.getMyLicence();
        // Old licence rows are removed first so each refresh shows only the current list.
        llZZUnit.removeAllViews();
        for (NameVal nameVal : licence) {
            View zzView = LayoutInflater.from(context).inflate(R.layout.item_zz_content, llZZUnit, false);
            // This local tvName is the row's own label and hides the header field of the same name
            // inside the loop.
            TextView tvName = zzView.findViewById(R.id.tv_name);
            TextView tvVal = zzView.findViewById(R.id.tv_val);
            tvName.setText(nameVal.getName());
            tvVal.setText(nameVal.getValue());
            // The expired marker value is drawn in red; other values keep the layout's colour.
            if ("已过期".equals(nameVal.getValue())) {
                tvVal.setTextColor(Color.parseColor("#e14541"));
            }
            llZZUnit.addView(zzView);
        }


    }


    @OnClick({R.id.ll_btn_msg, R.id.tv_qiandao, R.id.tv_btn_vip, R.id.tv_order_1, R.id.tv_order_2, R.id.tv_order_3, R.id.tv_order_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_vip:
                GoodListActivity.start(getContext(), "VIP专区", WordsTools.getVip());
                break;
            case R.id.ll_btn_msg:
                MsgActivity.start(getContext());
                break;
            // Order buttons 1 to 3 open the order screen with 1 to 3; button 4 passes 0.
            case R.id.tv_order_1:
                OrderMangerActivity.start(getContext(), 1);
                break;
            case R.id.tv_order_2:
                OrderMangerActivity.start(getContext(), 2);
                break;
            case R.id.tv_order_3:
                OrderMangerActivity.start(getContext(), 3);
                break;
            case R.id.tv_order_4:
                OrderMangerActivity.start(getContext(), 0);
                break;
            case R.id.tv_qiandao:
                // Check-in opens the web screen with a fixed address.
                String url = "http://appweb.example:80/#/mySign";
                CommonWebActivity.start(getContext(), "签到", url);
                break;
        }
    }
}
