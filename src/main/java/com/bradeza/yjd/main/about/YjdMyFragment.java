/*
 * Builds an account screen with the user's name, merchant name and type label, four order
 * shortcuts, and three four-column grids (quick tools, menu, assets) whose items come from
 * MenuDatas. initCreate fills the grid lists with defaults built without asset data, and initView
 * binds them to their adapters. initListener routes every tap, mostly by item id, to an activity,
 * web page or dialog. initEvery requests account info through CommonApi, and on success updateShow
 * stores the AboutBean in data, fills the header and rebuilds the menu and asset lists. Taps that
 * need server data do nothing until a response has been stored.
 */
package com.bradeza.yjd.main.about;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.AboutBean;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dialog.BindDialog;
import com.bradeza.yjd.dialog.CSDialog;
import com.bradeza.yjd.main.about.adapter.MyAssetsAdapter;
import com.bradeza.yjd.main.about.adapter.MyMenuAdapter;
import com.bradeza.yjd.main.about.other.AssetsItem;
import com.bradeza.yjd.main.about.other.MenuDatas;
import com.bradeza.yjd.main.about.other.MenuItem;
import com.bradeza.yjd.module.demand.DemandListActivity;
import com.bradeza.yjd.module.increment.IncrementOrderActivity;
import com.bradeza.yjd.module.means.MeansActivity;
import com.bradeza.yjd.module.order.OrderMangerActivity;
import com.bradeza.yjd.module.zqht.PeriodAgreementActivity;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXFragment;
import com.bradeza.yjd.ui.activits.ChangeAccountActivity;
import com.bradeza.yjd.ui.activits.CommonListActivity;
import com.bradeza.yjd.ui.activits.NewFeedbackActivity;
import com.bradeza.yjd.ui.activits.SettingActivity;
import com.bradeza.yjd.web.CommonWebActivity;
import com.bradeza.yjd.web.three.DzfpWebActivity;

import java.util.ArrayList;
import java.util.List;

public class YjdMyFragment extends BaseXFragment {
    private TextView tv_order_1, tv_order_2, tv_order_3, tv_order_4;
    private LinearLayout ll_go_dd;
    private LinearLayout ll_go_set;
    private TextView tv_name, tv_company, tv_type;
    private RecyclerView rv_qt;
    private MyMenuAdapter qtAdapter;
    /**
     * Filled once in initCreate and never rebuilt; the quick-tool click handler looks items up
     * here by position, so it must match what qtAdapter shows.
     */
    private List<MenuItem> qtItems = new ArrayList<>();
    private RecyclerView rv_assets;
    private MyAssetsAdapter assetsAdapter;
    private List<AssetsItem> assetsItems = new ArrayList<>();

    private RecyclerView rv_menu;
    private MyMenuAdapter menuAdapter;
    /**
     * Refilled in place by updateShow and followed by a notify, so the menu click handler's
     * position lookup stays in step with the grid.
     */
    private List<MenuItem> menuItems = new ArrayList<>();

    /**
     * Last AboutBean passed to updateShow; null until the first successful response, which is why
     * the data-dependent click cases check it first.
     */
    private AboutBean data;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_yjd;
    }

    @Override
    protected void initCreate(View baseView) {
        super.initCreate(baseView);
        qtItems.addAll(MenuDatas.getQtMenus());
        // Passing null builds the default menus and asset tiles before any account data exists;
        // updateShow later calls the same builders with the real assets bean.
        menuItems.addAll(MenuDatas.getMenus(null));
        assetsItems.addAll(MenuDatas.getAssetsItem(null));
        qtAdapter = new MyMenuAdapter(qtItems);
        menuAdapter = new MyMenuAdapter(menuItems);
        // Adapters are created here, before initView, because initView attaches them to the
        // RecyclerViews.
        assetsAdapter = new MyAssetsAdapter(assetsItems);
    }

    @Override
    protected void initView() {
        super.initView();
        ll_go_dd = findViewById(R.id.ll_go_dd);
        ll_go_set = findViewById(R.id.ll_go_set);
        tv_name = findViewById(R.id.tv_name);
        tv_company = findViewById(R.id.tv_company);
        tv_type = findViewById(R.id.tv_type);
        tv_order_1 = findViewById(R.id.tv_order_1);
        tv_order_2 = findViewById(R.id.tv_order_2);
        tv_order_3 = findViewById(R.id.tv_order_3);
        tv_order_4 = findViewById(R.id.tv_order_4);
        rv_qt = findViewById(R.id.rv_qt);
        rv_assets = findViewById(R.id.rv_assets);
        rv_menu = findViewById(R.id.rv_menu);
        rv_assets.setAdapter(assetsAdapter);
        rv_assets.setLayoutManager(new GridLayoutManager(getContext(), 4));


        rv_menu.setAdapter(menuAdapter);
        rv_menu.setLayoutManager(new GridLayoutManager(getContext(), 4));

        rv_qt.setAdapter(qtAdapter);
        rv_qt.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // Notified after binding so the grids show the items already added in initCreate.
        menuAdapter.notifyDataSetChanged();
        assetsAdapter.notifyDataSetChanged();
        qtAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The first three order tabs pass 1, 2 and 3, while the fourth passes 0, the same argument
        // the ll_go_dd header link uses.
        tv_order_1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(), 1);
            }
        });
        tv_order_2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(), 2);
            }
        });
        tv_order_3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(), 3);
            }
        });
        tv_order_4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(), 0);
            }
        });
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch uses the item's id field rather than its position, so the target stays
                // the same even if MenuDatas changes the order or filters items.
                switch (menuItems.get(position).id){
                    case 0:
                        CommonListActivity.start(getContext(), 2, true);
                        break;
                    case 1:
                        CommonListActivity.start(getContext(), 1, true);
                        break;
                    case 2:
                        MeansActivity.start(getContext(), 2);
                        break;
                    case 3:
                        CommonWebActivity.start(getContext(),"积分订单","http://appweb.shop.example:80/#/PointsOrder");
                        break;
                    case 4:
                        DemandListActivity.start(getContext());
                        break;
                    case 5:
                        break;
                    case 6:
                        break;
                    case 7:
                        IncrementOrderActivity.start(getContext());
                        break;
                    case 8:
                        CommonListActivity.start(getContext(), 4, false);
                        break;
                    case 9:
                        PeriodAgreementActivity.start(getContext());
                        break;
                    case 10:
                        PeriodAgreementActivity.start(getContext());
                        break;
                    case 11:
                        // Cases 11 and 12 rely on server data, so a tap before refreshData
                        // succeeds does nothing; the invoice page opens only when processReceipt
                        // is non-empty.
                        if (data==null){
                            break;
                        }
                        if (!TextUtils.isEmpty(data.getProcessReceipt())){
                            DzfpWebActivity.start(getActivity(), "电子发票", data.getProcessReceipt(), true);
                        }
                        break;
                    case 12:
                        if (data==null){
                            break;
                        }
                        QualActivity.start(getContext(),data.getMyLicence());
                        break;
                }
            }
        });
        qtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (qtItems.get(position).id){
                    case 0:
                        // The customer-service dialog opens only when both the stored response and
                        // its customer-service field are present; otherwise the tap is ignored.
                        if (data!=null&&data.getCustomerService()!=null){
                            CSDialog csDialog = new CSDialog(getActivity(),data.getCustomerService());
                            csDialog.show();
                        }
                        break;
                    case 1:
                        ChangeAccountActivity.start(getContext());
                        break;
                    case 2:
                        CommonWebActivity.start(getContext(),"帮助中心","http://appweb.shop.example:80/#/help");
                        break;
                    case 3:
                        NewFeedbackActivity.start(getContext());
                        break;
                    case 4:
                        SettingActivity.start(getContext());
                        break;
                    case 5:
                        // The loading dialog is created lazily on first use and then reused; both
                        // callbacks below dismiss it so it does not stay on screen after the
                        // request ends.
                        if (loadDialog==null){
                            loadDialog = new LoadDialog(getActivity());
                        }
                        loadDialog.show();
                        CommonApi.buildMyYwy().submit(new RequestBack<ResponseData<String>>() {
                            @Override
                            public void onStart() {

                            }
                            @Override
                            public void onSuccess(ResponseData<String> data) {
                                loadDialog.dismiss();
                                // Here data is the callback parameter holding the response, which
                                // shadows the fragment's data field; its content string is handed
                                // to BindDialog.
                                new BindDialog(getActivity(), data.getContent()).show();
                            }

                            @Override
                            public void onFailed(ERR err) {
                                loadDialog.dismiss();
                            }
                        });
                        break;
                }
            }
        });
        assetsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The asset tile's id is passed straight through as MeansActivity's argument; menu
                // item id 2 reaches the same activity with the fixed argument 2.
                MeansActivity.start(getContext(), assetsItems.get(position).id);
            }
        });
        ll_go_set.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SettingActivity.start(getContext());
            }
        });
        ll_go_dd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(), 0);
            }
        });
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Requests fresh account info each time this hook runs, then sets light status-bar text
        // via ImmersionBar.
        refreshData();//刷新数据
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    /**
     * Holds the time the last info request was started; it is reset to 0 when the request fails or
     * returns a non-success code.
     */
    private long checkTime;//检测时间

    private void refreshData() {
        checkTime = System.currentTimeMillis();
        CommonApi.buildMyInfoApi().submit(new RequestBack<ResponseData<AboutBean>>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(ResponseData<AboutBean> data) {
                // Only the code "000000" is treated as success and shown; any other code displays
                // the server's message as a long toast and leaves the screen unchanged.
                if (data.getCode().equals("000000")) {
                    updateShow(data.getContent());
                } else {
                    checkTime = 0;
                    CmToast.showLong(getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                checkTime = 0;
                // Transport failures show a fixed network-error toast instead of a server message.
                CmToast.showLong(getContext(),"网络错误,请检查网络是否通畅");
            }
        });
    }
    private LoadDialog loadDialog;

    /**
     * Stores the bean before any checks, so taps can use it even when there is no context to draw
     * into. A null bean clears data, which makes the data-dependent menu items inert again.
     */
    public void updateShow(AboutBean bean) {
        data = bean;
        if (getContext() == null) {
            return;
        }
        if (data==null){
            return;
        }
        AboutBean.PersonalBasicInfoBean personalBasicInfoBean = bean.getPersonalBasicInfo();
        if (personalBasicInfoBean != null) {
            tv_name.setText(bean.getPersonalBasicInfo().getUsername());
            tv_company.setText(bean.getPersonalBasicInfo().getMerchantName());
            // Types 1 to 4 map to fixed labels; any other value leaves tv_type with whatever text
            // it had before.
            switch (personalBasicInfoBean.getType()) {
                case 1:
                    tv_type.setText("药店");
                    break;
                case 2:
                    tv_type.setText("诊所");
                    break;
                case 3:
                    tv_type.setText("连锁公司");
                    break;
                case 4:
                    tv_type.setText("商业公司");
                    break;
            }
        } else {
            // Without personal info, all three header fields show a masked placeholder rather than
            // stale values.
            tv_name.setText("****");
            tv_company.setText("****");
            tv_type.setText("****");
        }
        AboutBean.MyAssetsBean myAssetsBean = bean.getMyAssets();
        //更新菜单(带资产的)
        menuItems.clear();
        // The menu is rebuilt from the assets bean as well, so menu items can reflect asset
        // values; a null myAssetsBean yields the same items as the initial state.
        menuItems.addAll(MenuDatas.getMenus(myAssetsBean));
        menuAdapter.notifyDataSetChanged();
        //更新资产显示
        assetsItems.clear();
        // Asset tiles are rebuilt the same way; the asset click handler reads ids from this list,
        // so refilling it also updates the MeansActivity arguments.
        assetsItems.addAll(MenuDatas.getAssetsItem(myAssetsBean));
        assetsAdapter.notifyDataSetChanged();
    }

}
