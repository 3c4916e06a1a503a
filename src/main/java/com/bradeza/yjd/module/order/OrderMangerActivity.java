/*
 * Hosts a five-tab order list in which each tab swaps one of five OrderGroupFragment instances,
 * created once with indices 0 to 4, into the fragment_content container. onCreateUI binds the
 * views and then builds the tabs and fragments in initView. After that it attaches the listeners
 * and selects the tab given by the "icount" extra. A query typed in the search box goes to all
 * five fragments at once, and searchStr remembers the last query sent so that submitting the same
 * text again does nothing. The back and more buttons reach onViewClicked through the binding
 * class.
 */
package com.bradeza.yjd.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.bradeza.yjd.R;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.dialog.ShortcutMenu;
import com.bradeza.yjd.module.order.fragment.OrderGroupFragment;
import com.bradeza.yjd.tools.ColorUtil;
import com.bradeza.yjd.tools.KeyBoardUtils;
import com.bradeza.yjd.tools.xx_tool.ClearEditText;
import com.bradeza.yjd.tools.xx_tool.TabView;
import com.bradeza.yjd.views.MsgBadge;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrderMangerActivity extends BaseActivity {


    /**
     * Stores pos under "icount"; onCreateUI selects a tab only for 0 to 3 and closes the activity
     * for any other value.
     */
    public static void start(Context context, int pos) {
        Intent intent = new Intent(context, OrderMangerActivity.class);
        intent.putExtra("icount", pos);
        context.startActivity(intent);

    }

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    @BindView(R.id.order_list_tab)
    TabLayout order_list_tab;
    /**
     * Each tab keeps one fragment instance for the activity's life, so show() reuses it and
     * search() reaches fragments that are not on screen.
     */
    private OrderGroupFragment fragment1;
    private OrderGroupFragment fragment2;
    private OrderGroupFragment fragment3;
    private OrderGroupFragment fragment4;
    private OrderGroupFragment fragment5;
    @BindView(R.id.et_search)
    ClearEditText editTextSearch;
    @BindView(R.id.tv_search)
    TextView textViewSearch;
    /**
     * Last query sent to the fragments; it starts empty, so clearing an already empty box or
     * submitting blank text triggers no search.
     */
    private String searchStr = "";
    private ShortcutMenu shortcutMenu;

    @Override
    protected void onCreateUI(Bundle b) {
        setContentView(R.layout.activity_order_manger);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // -1 is the fallback when the intent or extra is missing, and it leads into the finish()
        // branch below.
        int pos = -1;
        if (intent != null) {
            pos = intent.getIntExtra("icount", -1);
        }
        // initView must run before initListener: setTab adds the tabs while no listener is
        // attached, which is why it styles the first tab and shows fragment1 by hand.
        initView();
        initListener();
        // Tab 0 was already selected by the first addTab, so selecting it here only fires the
        // empty onTabReselected and fragment1 stays; positions 1 to 3 fire onTabSelected, which
        // restyles the tabs and swaps the fragment.
        if (pos > -1 && pos < 4) {
            order_list_tab.getTabAt(pos).select();
        } else {
            finish();
        }
    }

    private void initView() {
        tvTitleCenter.setText("我的订单");
        ivBtnMore.setVisibility(View.VISIBLE);
        fragment1 = OrderGroupFragment.newInstance(0);
        fragment2 = OrderGroupFragment.newInstance(1);
        fragment3 = OrderGroupFragment.newInstance(2);
        fragment4 = OrderGroupFragment.newInstance(3);
        fragment5 = OrderGroupFragment.newInstance(4);
        // The badge is attached to the more button and unregistered in onDestroy.
        msgBadge = new MsgBadge(this, ivBtnMore);
        setTab();

        editTextSearch.requestFocus();

    }

    private void initListener() {
        order_list_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // TabView wraps the custom view set in setTab; a selected tab gets bold, selected
                // state and size 15, and an unselected one goes back to 14.
                TabView tabView = new TabView(tab.getCustomView());
                tabView.setSelectedOrBold(true, true);
                tabView.setTextSize(15);
                // Positions map one to one onto fragment1 to fragment5, matching the title order
                // in setTab.
                switch (tab.getPosition()) {
                    case 0:
                        show(fragment1);
                        break;
                    case 1:
                        show(fragment2);
                        break;
                    case 2:
                        show(fragment3);
                        break;
                    case 3:
                        show(fragment4);
                        break;
                    case 4:
                        show(fragment5);
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabView tabView = new TabView(tab.getCustomView());
                tabView.setSelectedOrBold(false, false);
                tabView.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Hides the keyboard, trims the input and searches only when the result differs from
        // searchStr; e.g. "abc " after "abc" trims to "abc" and does nothing.
        textViewSearch.setOnClickListener(v -> {
            KeyBoardUtils.hideInput(OrderMangerActivity.this);
            String search = editTextSearch.getText().toString().trim();
            if (!searchStr.equals(search)) {
                searchStr = search;
                search(searchStr);
            }
        });
        // The clear button resets the query to empty and refreshes the fragments only if a
        // non-empty query was active.
        editTextSearch.setOnEditTextClearListener(new ClearEditText.OnEditTextClearListener() {
            @Override
            public void onEditTextClear(ClearEditText editText) {
                if (!searchStr.equals("")) {
                    searchStr = "";
                    search(searchStr);
                }
            }
        });
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a non-null Enter key event is handled, and other actions return false for
                // default handling; if Enter arrives more than once, the searchStr comparison
                // stops a second search.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                    KeyBoardUtils.hideInput(OrderMangerActivity.this);
                    String search = editTextSearch.getText().toString().trim();
                    if (!searchStr.equals(search)) {
                        searchStr = search;
                        search(searchStr);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Sends the same query to every tab's fragment, so all five lists filter by it.
     */
    private void search(String s) {
        fragment1.search(s);
        fragment2.search(s);
        fragment3.search(s);
        fragment4.search(s);
        fragment5.search(s);

    }


    /**
     * Commits a fresh replace transaction, so whatever fragment occupies fragment_content is
     * swapped for the given one.
     */
    public void show(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit();
    }

    private void setTab() {
        List<String> titles = new ArrayList<>();
        // Title order must match the fragment indices 0 to 4 used in initView and onTabSelected.
        order_list_tab.removeAllTabs();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待完成");
        titles.add("已完成");
        titles.add("已取消");
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = order_list_tab.newTab();
            tab.setTag(i);
            tab.setText(titles.get(i));
            order_list_tab.addTab(tab);
        }
        // Custom views are set in a second pass once every tab exists; tab 0 is styled as selected
        // here because addTab selected it before any listener existed.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = order_list_tab.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_text);
            TabView tabView = new TabView(Objects.requireNonNull(tab.getCustomView()));
            tabView.setText(titles.get(i));
            tabView.setTextSize(14);
            if (i == 0) {
                tabView.setSelectedOrBold(true, true);
                tabView.setTextSize(15);
                show(fragment1);
            }
        }
        // Tab colours are applied last, after every tab has its custom view.
        ColorUtil.getInstance().setTabLayoutColor(order_list_tab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgBadge != null)
            msgBadge.unRegister();
    }

    /**
     * The shortcut menu is created on first use and reused on later clicks.
     */
    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;

        }
    }
}
