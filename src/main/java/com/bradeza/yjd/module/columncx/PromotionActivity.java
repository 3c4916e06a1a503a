/*
 * Hosts one ItemDataFragment below a two-tab TabLayout, turning the selected tab's text into a
 * numeric type passed to the fragment's setType. onCreateUI inflates and binds the layout, then
 * initView adds the fragment and reads the optional tab index before initData builds the tabs.
 * initData then fetches coupons once, guarded by a flag in MsgManger, and shows a CouponDialog
 * when the list is not empty. The flag is set before the request and cleared on failure or a
 * non-success code, so a later visit tries again. Toolbar clicks open search, close the screen or
 * show a shortcut menu.
 */
package com.bradeza.yjd.module.columncx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.google.android.material.tabs.TabLayout;
import com.bradeza.yjd.R;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.CouponItem;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dialog.ShortcutMenu;
import com.bradeza.yjd.manage.MsgManger;
import com.bradeza.yjd.module.hunt.HuntActivity;
import com.bradeza.yjd.tools.ColorUtil;
import com.bradeza.yjd.tools.WordsTools;
import com.bradeza.yjd.tools.xx_tool.TabView;
import com.bradeza.yjd.views.MsgBadge;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PromotionActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.prom_tab)
    TabLayout prom_tab;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    private ShortcutMenu shortcutMenu;
    private MsgBadge msgBadge;
    private ItemDataFragment dataFragment;

    /**
     * Tab index from the intent, defaulting to 0; setTab selects it only when it falls within the
     * tab count.
     */
    private int mTab_position = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, PromotionActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int tab_position) {
        Intent intent = new Intent(context, PromotionActivity.class);
        intent.putExtra("tab_position", tab_position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_promotion_new);
        ButterKnife.bind(this);

        // initView must run first, because setTab calls dataFragment.setType and reads
        // mTab_position, both assigned there.
        initView();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("每周精选");
        ivBtnMore.setVisibility(View.VISIBLE);
        msgBadge = new MsgBadge(this, ivBtnMore);
        dataFragment = ItemDataFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, dataFragment).commit();
        mTab_position = getIntent().getIntExtra("tab_position", 0);
    }

    private void initData() {
        setTab();
        //判断是否展示
        if (MsgManger.getInstance().isShowPromotion())
            return;
        // Setting the flag before the request means a second opening while this one is pending
        // does not fetch again.
        MsgManger.getInstance().setShowPromotion(true);
        CommonApi
                .buildPromotionAreaCouponApi()
                .submit(new RequestBack<ResponseData<List<CouponItem>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<CouponItem>> data) {
                        // A non-success code clears the flag for a retry later; success with an
                        // empty or null list keeps it set and shows no dialog.
                        if (!data.getCode().equals("000000")) {
                            MsgManger.getInstance().setShowPromotion(false);
                        } else if (data.getContent() != null && !data.getContent().isEmpty()) {
                            showCouponDialog(data.getContent());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        MsgManger.getInstance().setShowPromotion(false);
                    }
                });
    }

    public void showCouponDialog(List<CouponItem> couponItems) {
        new CouponDialog(this).show(couponItems);
    }

    /**
     * Clears old tabs, adds one tab per label tagged with its index, then gives each a
     * tab_item_text custom view styled through TabView.
     */
    private void setTab() {
        List<String> mList = new ArrayList<>();
        prom_tab.removeAllTabs();
        mList.add("西药");
        mList.add("换购");
        for (int i = 0; i < mList.size(); i++) {
            TabLayout.Tab tab = prom_tab.newTab();
            tab.setTag(i);
            tab.setText(mList.get(i));
            prom_tab.addTab(tab);
        }
        for (int i = 0; i < mList.size(); i++) {
            TabLayout.Tab tabAt = prom_tab.getTabAt(i);
            tabAt.setCustomView(R.layout.tab_item_text);
            TabView tabView1 = new TabView(Objects.requireNonNull(tabAt.getCustomView()));
            tabView1.setText(mList.get(i));
            tabView1.setTextSize(14);
            // The first tab is styled and loaded with type 1 here because the selection listener
            // is only added afterwards, so adding tabs gives it no callback.
            if (i == 0) {
                tabView1.setSelectedOrBold(true, true);
                tabView1.setTextSize(15);
                dataFragment.setType(1);
            }
        }
        ColorUtil.getInstance().setTabLayoutColor(prom_tab);

        prom_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabView tabView = new TabView(tab.getCustomView());
                tabView.setSelectedOrBold(true, true);
                tabView.setTextSize(15);
                // Types are chosen by tab text, not position, so renaming a label needs a matching
                // case; the two tabs built above map to 1 and 5.
                switch (tab.getText().toString()) {
                    case "全部":
                        dataFragment.setType(0);
                        break;
                    case "西药":
                        dataFragment.setType(1);
                        break;
                    case "中药":
                        dataFragment.setType(2);
                        break;
                    case "器械":
                        dataFragment.setType(4);
                        break;
                    case "保健品":
                        dataFragment.setType(3);
                        break;
                    case "换购":
                        dataFragment.setType(5);
                        break;
                    case "买赠":
                        dataFragment.setType(6);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Returns the tab to normal weight and size 14, the inverse of onTabSelected.
                TabView tabView = new TabView(tab.getCustomView());
                tabView.setSelectedOrBold(false, false);
                tabView.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // With index 1 the listener fires and calls setType(5) after the earlier setType(1), and
        // the fragment drops the late type-1 answer; with index 0 the tab is already selected, so
        // only onTabReselected runs and no second load starts.
        if (mTab_position >= 0 && prom_tab.getTabCount() > mTab_position) {
            prom_tab.getTabAt(mTab_position).select();//设置当前tab被选中
        }
    }

    @OnClick({R.id.iv_btn_hunt, R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_hunt:
                HuntActivity.start(PromotionActivity.this, WordsTools.getPromotionArea());
                break;
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The menu is created on first use and reused after that.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
        }
    }
}
