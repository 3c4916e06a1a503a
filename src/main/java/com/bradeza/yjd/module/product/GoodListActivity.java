/*
 * Shows a goods list under a bar of sort tabs and filter popups. All conditions live in one
 * GoodsWords object, decoded from the intent's JSON. Sort taps and filter picks change that object
 * in place, then reload swaps in a new GoodsFragment, which reads the conditions back through
 * getWords. Opening the company or dosage-form popup fetches its choices using the current
 * conditions. A leading "全部" entry then lets position 0 clear that filter.
 */
package com.bradeza.yjd.module.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.sort.MenuOnClickListener;
import com.lornelio.xbase.sort.model.TabMenu;
import com.lornelio.xbase.sort.view.ItemClickListener;
import com.lornelio.xbase.sort.view.ListScreenView;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.GoodsWords;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.module.product.goods.GoodsFragment;
import com.bradeza.yjd.module.product.screen.imp.IScreenUI;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;
import com.bradeza.yjd.views.SortScreenMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品列表: 排序/筛选栏 + GoodsFragment. 条件变了就换一个新的 GoodsFragment, 它从 getWords 取条件
 */
public class GoodListActivity extends BaseXActivity implements IScreenUI {

    /**
     * words is sent as a JSON string, and a null title becomes "" so setTitleText never gets null
     * from the intent.
     */
    public static void start(Context context, String title, GoodsWords words) {
        Intent starter = new Intent(context, GoodListActivity.class);
        starter.putExtra("title", title == null ? "" : title);
        starter.putExtra("words", JSON.toJSONString(words));
        context.startActivity(starter);
    }

    /**
     * The single live set of conditions. The listeners change its fields directly, and
     * GoodsFragment sees those changes through getWords.
     */
    private GoodsWords words;
    private SortScreenMenu sort_menu;
    /*筛选: 厂家, 剂型*/
    private ListScreenView companyView;
    private ListScreenView formView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText(getIntent().getStringExtra("title"));
        words = JSONObject.parseObject(getIntent().getStringExtra("words"), GoodsWords.class);
        // If parsing yields null, an empty GoodsWords is used so the tabs and requests still have
        // an object to read.
        if (words == null) {
            words = new GoodsWords();
        }
    }

    @Override
    public GoodsWords getWords() {
        return words;
    }

    @Override
    protected void initView() {
        super.initView();
        this.sort_menu = findViewById(R.id.sort_menu);
        // Both popups start with only "全部" until loadScreen replaces the entries when the tab is
        // opened.
        companyView = new ListScreenView(this, 0, Arrays.asList("全部"));
        formView = new ListScreenView(this, 0, Arrays.asList("全部"));
        // tab 的位置 0 综合, 1 销量, 2 价格 就是 sortType
        List<TabMenu> tabMenus = new ArrayList<>();
        // Each tab is preselected from the incoming sortType. For example, sortType 2 starts with
        // 价格 selected.
        tabMenus.add(TabMenu.bulidSingleOrderTab("综合", words.sortType == 0));
        tabMenus.add(TabMenu.bulidDoubleOrderTab("销量", false, words.sortType == 1));
        tabMenus.add(TabMenu.bulidDoubleOrderTab("价格", true, words.sortType == 2));
        tabMenus.add(TabMenu.bulidPopupView("厂家", companyView.getView()));
        tabMenus.add(TabMenu.bulidPopupView("剂型", formView.getView()));
        sort_menu.setTabMenuViewButtom(tabMenus);
        // The first load runs after the tabs exist, using the conditions that came in through the
        // intent.
        reload();
    }

    @Override
    protected void initListener() {
        super.initListener();
        sort_menu.setMenuOnClickListener(new MenuOnClickListener() {
            @Override
            public void onclick(TextView textView, int position) {
                // 打开筛选时按当前条件取可选项
                if (position == 3) {
                    // Positions 3 and 4 are the 厂家 and 剂型 popups, in the order tabMenus were
                    // added. Their choices are fetched with the current words, so they reflect the
                    // other active conditions.
                    loadScreen(CommonApi.buildScreenCompany(words), companyView);
                } else if (position == 4) {
                    loadScreen(CommonApi.buildScreenJXApi(words), formView);
                }
            }

            @Override
            public void onMenuOnclick(TextView textView, int position, int menuState) {
                // menuState: 1 升序, 2 降序; 综合不分升降
                words.sortType = position;
                // Example: tapping 价格 with menuState 2 gives sortType 2 and sortOrder 2, while
                // tapping 综合 always gives sortType 0 and sortOrder 0.
                words.sortOrder = position == 0 ? 0 : menuState;
                reload();
            }
        });
        companyView.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int id, int position, String value) {
                // 第 0 行 "全部" 取消该项筛选
                words.manufacturer = position == 0 ? null : value;
                // Choosing row 0 clears manufacturer and puts the tab label back to 厂家; any other
                // row shows the chosen value as the label.
                sort_menu.updateScreen(position == 0 ? "厂家" : value);
                reload();
            }
        });
        formView.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int id, int position, String value) {
                words.dosageForm = position == 0 ? null : value;
                // Same rule as the company filter: row 0 clears dosageForm and resets the label to
                // 剂型.
                sort_menu.updateScreen(position == 0 ? "剂型" : value);
                reload();
            }
        });
    }

    /**
     * Prepends "全部" so row 0 always means no filter, matching the item listeners. An error code, a
     * null body or a failure leaves the current choices unchanged.
     */
    private void loadScreen(NetApi api, final ListScreenView view) {
        api.submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    List<String> list = new ArrayList<>();
                    list.add("全部");
                    list.addAll(data.getContent());
                    view.updateData(list);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * 条件变了: 换一个新的列表, 从第 0 页按新条件取
     */
    private void reload() {
        // A new GoodsFragment replaces the old one on each change. commitAllowingStateLoss keeps a
        // listener that fires after state is saved from throwing, though that transaction may then
        // be lost.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_goods, GoodsFragment.newInstance()).commitAllowingStateLoss();
    }
}
