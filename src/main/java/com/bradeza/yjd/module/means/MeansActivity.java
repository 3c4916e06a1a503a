/*
 * Shows an asset screen whose tab bar switches which of several fragments is visible in one shared
 * container. onCreateUI reads the "icount" extra and creates all ten fragments. It then asks the
 * server which optional tabs to show, and only a successful reply with code "000000" leads to
 * setTab building the tabs. setTab maps tab text to fragments and selects the tab that icount
 * names, closing the screen when no tab matches. show adds a fragment on first use and hides every
 * other fragment, so only one is visible at a time.
 */
package com.bradeza.yjd.module.means;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.google.android.material.tabs.TabLayout;
import com.bradeza.yjd.R;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dialog.ShortcutMenu;
import com.bradeza.yjd.module.means.fragment.BalanceFragment;
import com.bradeza.yjd.module.means.fragment.BoutiqueFragment;
import com.bradeza.yjd.module.means.fragment.CouponFragment;
import com.bradeza.yjd.module.means.fragment.CreditFragment;
import com.bradeza.yjd.module.means.fragment.ExplosiveGoldFragment;
import com.bradeza.yjd.module.means.fragment.GoldCoinFragment;
import com.bradeza.yjd.module.means.fragment.MemberPointsFragment;
import com.bradeza.yjd.module.means.fragment.RechargeFragment;
import com.bradeza.yjd.module.means.fragment.RedPacketFragment;
import com.bradeza.yjd.module.means.fragment.YjdRedPacketFragment;
import com.bradeza.yjd.tools.ColorUtil;
import com.bradeza.yjd.tools.xx_tool.TabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MeansActivity extends BaseActivity {

    /**
     * Code for the tab to open first: 0 to 9 are mapped to titles in setTab, and the default -1 or
     * any value outside 0 to 9 makes setTab close the screen.
     */
    private int icount = -1;//从哪个列表点击过来
    @BindView(R.id.means_tab) TabLayout means_tab;
    @BindView(R.id.iv_btn_more) ImageView ivBtnMore;
    @BindView(R.id.tv_title_center) TextView tvTitleCenter;
    private ShortcutMenu shortcutMenu;
    /**
     * All ten fragment fields are filled in initView before any tab exists, because show hides
     * every one of them and needs each to be non-null.
     */
    private Fragment balanceFragment;//余额
    private Fragment creditFragment;//账期
    private Fragment memberPointsFragment;//积分
    private Fragment boutiqueFragment;//精品积分
    private Fragment explosiveGoldFragment;//爆品金
    private Fragment redPacketFragment;//红包
    private Fragment rechargeFragment;//充值余额
    private Fragment goldCoinFragment;//积分金币
    private Fragment couponFragment;//优惠券
    private Fragment yjdRedPacketFragment;//红包余额



    /**
     * The int becomes the "icount" extra, so callers pick the starting tab with the codes listed
     * in setTab's switch.
     */
    public static void start(Context context,int i){
        Intent intent= new Intent(context,MeansActivity.class);
        intent.putExtra("icount",i);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_means);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if(intent!=null){
            icount = intent.getIntExtra("icount",-1);
        }
        // Fragments must exist before checkZq, since its reply can call setTab and then show at
        // once.
        initView();
        checkZq();
    }

    private void initView() {
        tvTitleCenter.setText("我的资产");
        balanceFragment = BalanceFragment.newInstance();
        creditFragment = CreditFragment.newInstance();
        memberPointsFragment = MemberPointsFragment.newInstance();
        boutiqueFragment = BoutiqueFragment.newInstance();
        explosiveGoldFragment = ExplosiveGoldFragment.newInstance();
        redPacketFragment = RedPacketFragment.newInstance();
        rechargeFragment = RechargeFragment.newInstance();
        goldCoinFragment = GoldCoinFragment.newInstance();
        couponFragment = CouponFragment.newInstance();
        yjdRedPacketFragment = YjdRedPacketFragment.newInstance();
    }

    /**
     * 检查是否显示账期和充值余额
     */
    private void checkZq() {
        CommonApi.buildCheckZpApi().submit(new RequestBack<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> data) {
                // On any other code only a toast appears and setTab is never called, so the tab
                // bar stays empty.
                if (data.getCode().equals("000000")) {
                    boolean showCredit;
                    boolean showRecharge;
                    // A missing or empty creditType hides the credit tab and "0" hides it; any
                    // other value such as "1" shows it.
                    if (TextUtils.isEmpty(data.getContent().get("creditType"))) {
                        showCredit = false;
                    } else {
                        showCredit = !"0".equals(data.getContent().get("creditType"));
                    }

                    if (TextUtils.isEmpty(data.getContent().get("debitType"))) {
                        showRecharge = false;
                    } else {
                        showRecharge = !"0".equals(data.getContent().get("debitType"));
                    }
                    setTab(showCredit,showRecharge);
                } else {
                    CmToast.showLong(MeansActivity.this,data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                CmToast.showLong(MeansActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }

    private void setTab(boolean showCredit, boolean showRecharge) {
        // Code 6 opens the recharge tab, so that tab is forced on even when the server says
        // debitType is "0".
        if(icount==6){
            showRecharge=true;
        }
        String str_kind = "";
        List<String> tabTitle = new ArrayList<>();
        // Clears any earlier tabs so titles and indexes line up with tabTitle.
        means_tab.removeAllTabs();
        // Titles must match the case labels in onTabSelected and the code switch exactly, because
        // tabs are matched by text. This gives 4 tabs, with credit second and recharge after the
        // red packet balance when their flags are on.
        tabTitle.add("余额");
        if(showCredit){
            tabTitle.add("账期");
        }
        tabTitle.add("红包余额");
        if(showRecharge){
            tabTitle.add("充值余额");
        }
        tabTitle.add("积分");
        tabTitle.add("优惠券");
        for (int i = 0; i < tabTitle.size(); i++) {
            TabLayout.Tab tab = means_tab.newTab();
            // Each tab carries its position as a tag, but selection later goes by the tab's text.
            tab.setTag(i);
            tab.setText(tabTitle.get(i));
            means_tab.addTab(tab);
        }

        int sel_index = 0;
        for (int i = 0; i < tabTitle.size(); i++) {
            TabLayout.Tab tabView = means_tab.getTabAt(i);
            // Every tab gets its custom view here, before the listener is attached, because the
            // listener wraps tab.getCustomView() in a TabView.
            tabView.setCustomView(R.layout.tab_item_text);
            TabView curTabView = new TabView(Objects.requireNonNull(tabView.getCustomView()));
            curTabView.setText(tabTitle.get(i));
            curTabView.setTextSize(14);
            // The first tab that TabLayout adds becomes selected while no listener is attached
            // yet, so its bold style and the balance fragment are applied by hand here.
            if (i == 0) {
                curTabView.setSelectedOrBold(true,true);
                curTabView.setTextSize(15);
                show(balanceFragment);
            }
        }
        ColorUtil.getInstance().setTabLayoutColor(means_tab);

        means_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabView curTabView = new TabView(tab.getCustomView());
                curTabView.setSelectedOrBold(true,true);
                curTabView.setTextSize(15);
                // The text was set from tabTitle, so it matches one of the case labels; a title
                // with no case shows nothing new.
                String str_kind = tab.getText().toString();
                switch (str_kind) {
                    case "余额":
                        show(balanceFragment);
                        break;
                    case "账期":
                        show(creditFragment);
                        break;
                    case "积分":
                        show(memberPointsFragment);
                        break;
                    case "红包余额":
                        show(yjdRedPacketFragment);
                        break;
                    case "精品积分":
                        show(boutiqueFragment);
                        break;
                    case "爆品金":
                        show(explosiveGoldFragment);
                        break;
                    case "充值余额":
                        show(rechargeFragment);
                        break;
                    case "积分金币":
                        show(goldCoinFragment);
                        break;
                    case "红包":
                        show(redPacketFragment);
                        break;
                    case "优惠券":
                        show(couponFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the 14 size and normal weight that the tab had before selection.
                TabView curTabView = new TabView(tab.getCustomView());
                curTabView.setSelectedOrBold(false,false);
                curTabView.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        switch (icount){
            case 0:
                str_kind = "余额";
                break;
            case 1:
                str_kind = "账期";
                break;
            case 2:
                str_kind = "积分";
                break;
            case 3:
                str_kind = "精品积分";
                break;
            case 4:
                str_kind = "爆品金";
                break;
            case 5:
                str_kind = "红包";
                break;
            case 6:
                str_kind = "充值余额";
                break;
            case 7:
                str_kind = "积分金币";
                break;
            case 8:
                str_kind = "优惠券";
                break;
            case 9:
                str_kind = "红包余额";
                break;
        }
        // If no title matches, the loop leaves -1 and the screen closes. Codes 3, 4, 5 and 7 name
        // titles that are never added, so they always end here, and code 1 does without credit.
        if(icount>-1 && icount<10) {
            // Each mismatch resets sel_index to -1 and a match stops the loop. For example, with
            // credit off and recharge forced by code 6, the titles are 余额, 红包余额, 充值余额, 积分, 优惠券, so
            // sel_index becomes 2.
            for (int i = 0; i < tabTitle.size(); i++) {
                if (str_kind.equals(tabTitle.get(i))) {
                    sel_index = i;
                    break;
                } else {
                    sel_index = -1;
                }
            }
            if (sel_index == -1) {
                finish();
                return;
            }
            // Selecting an index other than 0 fires onTabSelected for the new tab and
            // onTabUnselected for tab 0, which swaps both the styling and the fragment.
            means_tab.getTabAt(sel_index).select();
        }else {
            finish();
        }
    }

    /**
     * 显示隐藏fragment
     */
    public void show(Fragment fragment) {
        // The add is committed before the hide/show transaction, and the two commits run in order,
        // so the fragment is attached when it is shown.
        if (!fragment.isAdded()){
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content,fragment).commit();
        }
        // Hides all ten fragments and then shows the chosen one, so earlier tabs stay attached but
        // invisible.
        getSupportFragmentManager().beginTransaction().hide(balanceFragment).hide(creditFragment).hide(memberPointsFragment).hide(boutiqueFragment)
                .hide(explosiveGoldFragment).hide(redPacketFragment).hide(rechargeFragment).hide(goldCoinFragment).hide(couponFragment).hide(yjdRedPacketFragment).show(fragment).commit();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        // Back closes the screen. The shortcut menu is built on the first click and the same
        // instance is reused after that.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                this.finish();
                break;
            case R.id.iv_btn_more:
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(MeansActivity.this);
                }
                shortcutMenu.show();
                break;
        }
    }
}
