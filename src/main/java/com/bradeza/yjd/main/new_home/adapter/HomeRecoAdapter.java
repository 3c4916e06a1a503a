/*
 * Builds recommendation sections, each row holding a title, an optional image banner, a
 * three-column goods grid and a "more" link. convert fills the row through setBanner and then
 * setList, and both create a fresh inner adapter on every bind. All inner grids get the
 * RecycledViewPool passed to setPool, which should be set before rows bind. mContext is cast to
 * LifecycleOwner for the banner, so the host must be one.
 */
package com.bradeza.yjd.main.new_home.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.app.Const;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.main.new_home.bean.HomeBanner;
import com.bradeza.yjd.main.new_home.bean.HomeRecoBean;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.ColorUtil;
import com.bradeza.yjd.tools.DisplayUtil;
import com.bradeza.yjd.tools.SkipTools;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeRecoAdapter extends BaseQuickAdapter<HomeRecoBean, BaseViewHolder> {

    // 设置回收池
    RecyclerView.RecycledViewPool pool;
    /**
     * Stores the pool handed to every inner grid in setList; if this is never called, null is
     * passed on.
     */
    public void setPool(RecyclerView.RecycledViewPool recycledViewPool){
        pool=recycledViewPool;
    }

    public HomeRecoAdapter(List<HomeRecoBean> data) {
        super(R.layout.view_yh_reco, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecoBean item) {

        helper.setText(R.id.reco_title, item.name);
        helper.setText(R.id.re_home_tagt, item.title);

        setBanner(helper, item.banner);
        setList(helper, item.list);
        LinearLayout reco_more = helper.getView(R.id.reco_more);
        // A new listener replaces the old one on each bind, so the tap always uses this row's
        // targetType and url.
        reco_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipNotif(mContext,item.targetType,item.url);
            }
        });
    }


    private void setBanner(BaseViewHolder helper, List<HomeBanner> item) {
        Banner view = helper.getView(R.id.reco_banner);
        // A null or empty banner list hides the banner and skips all of its setup.
        if (ListUtils.isEmpty(item)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        //高度计算
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        int widthPixels = displayMetrics.widthPixels;
        // Keeps the HOME_lc_height to HOME_lc_width ratio over the full screen width; multiplying
        // before the integer division keeps precision, e.g. a 1:3 ratio on a 1080px screen gives
        // 360px.
        layoutParams.height = widthPixels * Const.HOME_lc_height/Const.HOME_lc_width;
        view.setLayoutParams(layoutParams);
        view.setIndicator(new CircleIndicator(mContext));

        List<String> strings = new ArrayList<>();
        // Addresses are collected in list order, so a banner page index maps back to the same
        // HomeBanner in the click handler.
        for (int i = 0; i < item.size(); i++) {
            strings.add(item.get(i).img);
        }
        // mContext must be a LifecycleOwner or the cast throws. The observer ties the banner to
        // the host lifecycle; it is added on the banner's first bind only (no adapter yet), so
        // rebinds don't pile them up.
        if (view.getAdapter() == null) view.addBannerLifecycleObserver((LifecycleOwner) mContext);
        view.setAdapter(new HomeImageAdapter(strings));

        view.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                SkipTools.newSkipAdv(mContext, item.get(position));
            }
        });
        // Indicator dots are 8dp wide normally and 10dp when selected, and sit 6dp apart.
        view.setIndicatorWidth(DisplayUtil.dip2px(mContext, 8), DisplayUtil.dip2px(mContext, 10));
        view.setIndicatorSelectedColor(ColorUtil.getInstance().getColor(R.color.C1));

        view.setIndicatorSpace(DisplayUtil.dip2px(mContext, 6));
    }

    private void setList(BaseViewHolder helper, List<HomeItem> item) {
        // A null or empty list empties reco_re, so it shows none of the goods bound before.
        if (ListUtils.isEmpty(item)) {
            ((RecyclerView) helper.getView(R.id.reco_re)).setAdapter(null);
            return;
        }
        RecyclerView view = helper.getView(R.id.reco_re);
        HomeRecoItemAdapter homeRecoItemAdapter = new HomeRecoItemAdapter(item);
        view.setAdapter(homeRecoItemAdapter);


        // Three columns; nested scrolling is off so the outer list does the scrolling.
        view.setLayoutManager(new GridLayoutManager(mContext, 3));
        view.setNestedScrollingEnabled(false);
        view.setRecycledViewPool(pool);

        homeRecoItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // An id of 0 has no goods to open, so a "not found" toast is shown instead of the
                // detail page.
                if (item.get(position).id == 0) {
                    CmToast.showLong(mContext, "未查询到商品信息");
                } else {
                    GoodsDetailActivity.start(mContext, item.get(position).id);
                }
            }
        });
    }
}
