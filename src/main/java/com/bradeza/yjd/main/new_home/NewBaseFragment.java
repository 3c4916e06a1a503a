/*
 * Hosts the home screen: a ViewPager of tabs whose first page is NewHomeFragment, plus message,
 * search and retry buttons. initCreate builds the tab lists and the home fragment, initView finds
 * the views, and initData shows the loading view and calls getHome. getHome loads the home
 * content, shows its alert after 300 ms if there is one, rebuilds the tab titles and fragments
 * from the nav entries, and hands the content to newHomeFragment. A failed request or any other
 * response code shows the no-data view, and tapping it retries.
 */
package com.bradeza.yjd.main.new_home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.main.new_home.bean.NewHomeItem;
import com.bradeza.yjd.module.hunt.HuntActivity;
import com.bradeza.yjd.module.msg.MsgActivity;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXFragment;
import com.bradeza.yjd.views.MsgBadge;

import java.util.ArrayList;
import java.util.Iterator;

public class NewBaseFragment extends BaseXFragment {
    private View home_loading, home_nodata;
    private LinearLayout btn_msg;
    private MsgBadge msgBadge;

    private ViewPager pager;
    private SlidingTabLayout simple_sliding_tab;
    private InnerPagerAdapter pagerAdapter;
    /**
     * Tab titles and fragments kept in matching order; after clearList, index 0 holds the fixed
     * first title and newHomeFragment.
     */
    private ArrayList<String> stringList;
    private ArrayList<Fragment> fragmentList;
    private NewHomeFragment newHomeFragment;
    private LinearLayout ll_btn_search;

    /**
     * Arguments are an empty Bundle; no parameters are passed in.
     */
    public static NewBaseFragment newInstance() {
        Bundle bundle = new Bundle();
        NewBaseFragment fragment = new NewBaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_new_base;
    }

    private LinearLayout btn_qr;

    @Override
    protected void initCreate(View mRootView) {
        super.initCreate(mRootView);
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // Created once and kept across reloads, so clearList can keep it as the first page.
        newHomeFragment = NewHomeFragment.newInstance();
    }

    @Override
    protected void initView() {
        super.initView();
        home_loading = findViewById(R.id.home_loading);
        home_nodata = findViewById(R.id.home_nodata);
        btn_msg = findViewById(R.id.btn_msg);
        ll_btn_search = findViewById(R.id.ll_btn_search);
        pager = findViewById(R.id.pager);
        simple_sliding_tab = findViewById(R.id.simple_sliding_tab);
        btn_qr = findViewById(R.id.btn_qr);
        msgBadge = new MsgBadge(getContext(), btn_msg);
    }

    @Override
    protected void initListener() {
        super.initListener();
        btn_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgActivity.start(getContext());
            }
        });
        ll_btn_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HuntActivity.start(getContext());
            }
        });
        // Retrying shows the loading view again while the request runs.
        home_nodata.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                home_loading.setVisibility(View.VISIBLE);
                getHome();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        home_loading.setVisibility(View.VISIBLE);
        getHome();
    }

    public void getHome() {
        CommonApi.newBuildIndexApi().submit(new RequestBack<ResponseData<NewHomeItem>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<NewHomeItem> data) {
                // Called on every success before the code check, and in onFailed too.
                newHomeFragment.hideLoeading();
                // Only this response code fills the tabs; any other code shows the no-data view.
                if (data.getCode().equals("000000")) {
                    if (!TextUtils.isEmpty(data.getContent().alert)) {
                        // The alert waits 300 ms on a Handler, and both of its buttons just
                        // dismiss it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The user may have left the screen within the 300 ms.
                                if (getActivity() == null) return;
                                DialogUI.createHint(getActivity(), "温馨提示", data.getContent().alert, "取消", "确定", new DialogUI.OnClickBack() {
                                    @Override
                                    public void onLeft(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRight(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }, 300);
                    }
                    // Drops the previous load's nav tabs before appending the new ones, so
                    // repeated loads don't stack them.
                    clearList();
                    if (!ListUtils.isEmpty(data.getContent().nav)) {
                        for (int i = 0; i < data.getContent().nav.size(); i++) {
                            stringList.add(data.getContent().nav.get(i).name);
                            // Each nav entry adds a title and its own NewMoreFrgament after the
                            // first tab. Example: nav [A, B] gives titles [first, A, B] and
                            // fragments [home, A page, B page]; a later load with nav [C] leaves
                            // [first, C].
                            fragmentList.add(NewMoreFrgament.newInstance(data.getContent().nav.get(i)));
                        }
                    }
                    // A tab count of 0 marks the first successful load, when the adapter and tab
                    // bindings are created. Later loads hand the adapter the new titles and notify
                    // them.
                    if (simple_sliding_tab.getTabCount() == 0) {
                        // The adapter is built from fragmentList itself and the current titles,
                        // then the tab strip is bound to the pager.
                        pagerAdapter = new InnerPagerAdapter(getChildFragmentManager(), fragmentList, getArr());
                        pager.setAdapter(pagerAdapter);
                        simple_sliding_tab.setViewPager(pager);
                    } else {
                        // On a reload only the titles are passed; the fragment list was changed in
                        // place by clearList and the loop above.
                        pagerAdapter.setTitles(getArr());
                        pagerAdapter.notifyDataSetChanged();
                        simple_sliding_tab.notifyDataSetChanged();
                    }
                    newHomeFragment.setHomeData(NewBaseFragment.this, data.getContent());
                    home_nodata.setVisibility(View.GONE);
                    home_loading.setVisibility(View.GONE);
                } else {
                    home_nodata.setVisibility(View.VISIBLE);
                    home_loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request leaves the current tabs as they are and only swaps the loading
                // view for the no-data view.
                newHomeFragment.hideLoeading();
                home_nodata.setVisibility(View.VISIBLE);
                home_loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (msgBadge != null) {
            msgBadge.unRegister();
        }
    }

    /**
     * 只保留"推荐"标签及首页 Fragment，列表为空时补上
     */
    private void clearList() {
        // Iterator.remove is used because removing through the list while iterating over it would
        // throw ConcurrentModificationException.
        if (!ListUtils.isEmpty(stringList)) {
            Iterator<String> iteratorStr = stringList.iterator();
            while (iteratorStr.hasNext()) {
                String strc = iteratorStr.next();
                if (!strc.equals("推荐")) {
                    iteratorStr.remove();
                }
            }
        } else {
            stringList.add("推荐");
        }

        if (!ListUtils.isEmpty(fragmentList)) {
            Iterator<Fragment> iteratorFragment = fragmentList.iterator();
            while (iteratorFragment.hasNext()) {
                Fragment fragment = iteratorFragment.next();
                if (!(fragment instanceof NewHomeFragment)) {
                    iteratorFragment.remove();
                }
            }
        } else {
            fragmentList.add(newHomeFragment);
        }
    }

    /**
     * Converts the titles for the adapter; an empty list gives a zero-length array, not null.
     */
    private String[] getArr() {
        if (ListUtils.isEmpty(stringList)) {
            return new String[0];
        } else {
            return stringList.toArray(new String[0]);
        }
    }

}
