/*
 * Renders home-page recommendation sections, each with a title, an optional image carousel and a
 * tabbed three-column goods grid. convert shows the carousel only when faddishCarousel has
 * entries, and the tabs and grid only when faddishList has entries. It selects tab 0 and fills the
 * grid with that tab's goods. setTab's listener later calls setList with the same view holder, so
 * a tab switch rebuilds the grid adapter but not the whole row. Taps on carousel pages and grid
 * cells look up their entries in the same lists that built those views.
 */
package com.bradeza.yjd.main.yjd_home.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.ui.other.CmToast;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.main.new_home.bean.HomeBanner;
import com.bradeza.yjd.main.new_home.bean.YhRecoBean;
import com.bradeza.yjd.main.new_home.bean.YhRecoList;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.ColorUtil;
import com.bradeza.yjd.tools.DisplayUtil;
import com.bradeza.yjd.tools.SkipTools;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class YhRecoAdapter extends BaseQuickAdapter<YhRecoBean, BaseViewHolder> {

    public YhRecoAdapter(List<YhRecoBean> data) {
        super(R.layout.view_yh_reco_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YhRecoBean item) {
        helper.setText(R.id.yh_reco_title, item.title);
        if (!ListUtils.isEmpty(item.faddishCarousel)) {
            setBanner(helper, item.faddishCarousel);
            helper.setGone(R.id.yh_reco_banner, true);
        } else {
            helper.setGone(R.id.yh_reco_banner, false);
        }
        if (!ListUtils.isEmpty(item.faddishList)) {
            setTab(helper, item.faddishList);
            // setTab selects tab 0, so the grid starts with the first tab's goods to match it.
            setList(helper, item.faddishList.get(0).item);
            helper.setGone(R.id.yh_reco_re, true);
        } else {
            helper.setGone(R.id.yh_reco_re, false);
        }
        // The title background is read again from ColorUtil's home colour on every bind.
        helper.setBackgroundColor(R.id.yh_reco_title, ColorUtil.getInstance().getHomeColor());
    }

    private void setBanner(BaseViewHolder helper, List<HomeBanner> item) {
        Banner banner = helper.getView(R.id.yh_reco_banner);
        if (ListUtils.isEmpty(item)) {
            banner.setVisibility(View.GONE);
            return;
        } else {
            banner.setVisibility(View.VISIBLE);
        }
        //左右留白
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Height is 0.55 of the screen width less DisplayUtil.dip2px(mContext, 20). For example,
        // with widthPixels 1080 and that call returning 60, height is (1080 - 60) * 0.55 = 561
        // pixels.
        params.height = (int) ((dm.widthPixels - DisplayUtil.dip2px(mContext, 20)) * 0.55);
        banner.setLayoutParams(params);
        banner.setIndicator(new CircleIndicator(mContext));
        //图片轮播，单位毫秒
        banner.setLoopTime(5 * 1000);
        // img_l holds only the image strings, in the same order as item, so a page's position also
        // indexes its HomeBanner.
        List<String> img_l = new ArrayList<>();
        for (int i = 0; i < item.size(); i++) {
            img_l.add(item.get(i).img);
        }
        // mContext must be a LifecycleOwner or this cast throws ClassCastException. The observer is
        // added on the banner's first bind only (no adapter yet), so rebinds don't pile them up.
        if (banner.getAdapter() == null) banner.addBannerLifecycleObserver((LifecycleOwner) mContext);
        // Each bind builds a fresh YhBannerAdapter from the current list, which replaces the one a
        // recycled row held.
        banner.setAdapter(new YhBannerAdapter(img_l));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position is the page index within item, so the tapped HomeBanner is what gets
                // passed to SkipTools.newSkipAdv.
                SkipTools.newSkipAdv(mContext, item.get(position));
            }
        });
        banner.setIndicatorWidth(
                DisplayUtil.dip2px(mContext, 8), DisplayUtil.dip2px(mContext, 10));
        banner.setIndicatorSelectedColor(ColorUtil.getInstance().getColor(R.color.C1));
        banner.setIndicatorSpace(DisplayUtil.dip2px(mContext, 6));
    }

    /**
     * A new adapter replaces the previous one on every call; an empty list empties the grid, so it
     * shows none of the goods bound before.
     */
    private void setList(BaseViewHolder helper, List<HomeItem> item) {
        if (ListUtils.isEmpty(item)) {
            ((RecyclerView) helper.getView(R.id.yh_reco_re)).setAdapter(null);
            return;
        }
        RecyclerView re = helper.getView(R.id.yh_reco_re);
        YhRecoItemAdapter adapter = new YhRecoItemAdapter(item);
        re.setAdapter(adapter);
        // The grid uses three columns and gets a new GridLayoutManager every time its list is
        // swapped.
        re.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Nested scrolling is turned off for the inner grid, so the enclosing list handles the
        // scroll.
        re.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cells are read from the list the grid adapter was built from; an id of 0 shows a
                // toast instead of opening GoodsDetailActivity.
                if (item.get(position).id == 0) {
                    CmToast.showLong(mContext, "未查询到商品信息");
                    return;
                }
                GoodsDetailActivity.start(mContext, item.get(position).id);
            }
        });
    }

    //设置tab
    private void setTab(BaseViewHolder helper, List<YhRecoList> item) {
        // convert calls this only with a non-empty list.
        if (ListUtils.isEmpty(item)) {
            return;
        }
        final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        final ArrayList<String> stringList = new ArrayList<>();
        // Each YhRecoList gives one title from its mod_name, so tab index i matches item index i,
        // and onTabSelect relies on that match.
        for (int i = 0; i < item.size(); i++) {
            stringList.add(item.get(i).mod_name);
        }
        for (int i = 0; i < stringList.size(); i++) {
            int finalI = i;
            // Each entity returns icon id 0 for both the selected and unselected state, so no icon
            // resources are supplied.
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return stringList.get(finalI);
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        CommonTabLayout yh_common_tab = helper.getView(R.id.yh_common_tab);
        yh_common_tab.setTabData(tabEntities);
        yh_common_tab.setCurrentTab(0);
        yh_common_tab.setIndicatorColor(ColorUtil.getInstance().getHomeColor());
        yh_common_tab.setTextSelectColor(ColorUtil.getInstance().getHomeColor());
        yh_common_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Swaps only the grid's contents, through the captured holder; the title and
                // carousel stay as they were bound.
                setList(helper, item.get(position).item);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
