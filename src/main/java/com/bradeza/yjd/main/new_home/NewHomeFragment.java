/*
 * Builds a home screen as one scrolling goods list topped by eleven header views, with
 * pull-to-refresh and paged load-more. A parent NewBaseFragment supplies header data through
 * setHomeData, which fills or hides each header and then requests the current page of recommended
 * goods and a popup advert. Pull-to-refresh does not fetch by itself: it resets the page and asks
 * that parent to reload. The page field is shared by the load-more listener, getButHttp and its
 * callbacks, which keep it in step with the server. While the list scrolls, home_fc_view slides
 * sideways by 100dp and slides back when scrolling stops.
 */
package com.bradeza.yjd.main.new_home;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.main.new_home.bean.NewHomeItem;
import com.bradeza.yjd.main.new_home.bean.PageList;
import com.bradeza.yjd.main.new_home.view.HomeAdvView;
import com.bradeza.yjd.main.new_home.view.HomeBannerView;
import com.bradeza.yjd.main.new_home.view.HomeBrandView;
import com.bradeza.yjd.main.new_home.view.HomeCouponsView;
import com.bradeza.yjd.main.new_home.view.HomeFCView;
import com.bradeza.yjd.main.new_home.view.HomeListTopView;
import com.bradeza.yjd.main.new_home.view.HomeListView;
import com.bradeza.yjd.main.new_home.view.HomeMsView;
import com.bradeza.yjd.main.new_home.view.HomeRecoView;
import com.bradeza.yjd.main.new_home.view.HomeRedemptionAreaView;
import com.bradeza.yjd.main.new_home.view.HomeShortcutView;
import com.bradeza.yjd.main.new_home.view.HomeTodaySaleView;
import com.bradeza.yjd.main.new_home.view.HomeWeekView;
import com.bradeza.yjd.manage.VersionManager;
import com.bradeza.yjd.tools.DisplayUtil;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXFragment;
import com.bradeza.yjd.ui.activits.DiaLogActivtiy;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class NewHomeFragment extends BaseXFragment {

    private HomeBannerView home_banner_view;
    private HomeShortcutView home_short_view;
    private HomeTodaySaleView home_today_sale_view;
    private HomeMsView home_ms_view;
    private HomeRedemptionAreaView home_redemption_area_view;
    private HomeCouponsView home_coup_view;
    private HomeWeekView home_week_view;
    private HomeAdvView home_adv_view;
    private HomeBrandView home_brand_view;
    private HomeRecoView home_reco_view;
    private HomeListTopView home_ltop_view;
    private HomeFCView home_fc_view;
    private HomeListView home_but_view;
    private RecyclerView.RecycledViewPool pool;

    /**
     * Set only by setHomeData, so until the first data arrives a pull-to-refresh resets page but
     * starts no request.
     */
    private NewBaseFragment baseFragment;
    private SmartRefreshLayout home_new_refresh;
    /**
     * The page number is 1-based. Every successful list response overwrites it with the server's
     * pageNumber, so the local increment only picks which page to request; a failed request steps
     * it back.
     */
    private int page = 1;

    public static NewHomeFragment newInstance() {
        Bundle args = new Bundle();
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initCreate(View contentView) {
        super.initCreate(contentView);
        // Version info is requested once at creation. DiaLogActivtiy starts only when the callback
        // arrives, needShow is true and the fragment still has a context. A failure is ignored.
        VersionManager.getInstance().checkVersion(1, new VersionManager.CallBack() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onBack(VersionManager.AppVersion version) {
                if (VersionManager.getInstance().needShow() && getContext() != null) {
                    DiaLogActivtiy.start(getContext());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_new;
    }


    @Override
    protected void initView() {
        super.initView();
        home_new_refresh = findViewById(R.id.home_new_refresh);
        // Load-more fires automatically at the bottom, but not while the content is shorter than
        // the screen, so a short first page does not chain further requests.
        home_new_refresh.setEnableAutoLoadMore(true);
        home_new_refresh.setEnableLoadMoreWhenContentNotFull(false);
        home_but_view = findViewById(R.id.home_but_view);
        home_fc_view = findViewById(R.id.home_fc_view);
        // Must run after home_but_view is found, because setHomeView adds the headers to its
        // adapter.
        setHomeView();
    }


    @Override
    protected void initListener() {
        super.initListener();

        home_new_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to the first page, so the next getButHttp response replaces the list
                // instead of appending to it.
                page = 1;
                if(baseFragment!=null){
                    baseFragment.getHome();
                }
            }
        });
        home_new_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increment first so getButHttp requests the next page. A failed request steps it
                // back, so the next load-more asks for the same page again.
                page++;
                getButHttp();
            }
        });


        // The list's scroll state drives the slide of home_fc_view. isYidong records whether it is
        // slid out, so repeated DRAGGING or SETTLING events start only one animation, and IDLE
        // reverses it once.
        home_but_view.getRe().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While home_fc_view is hidden, isYidong and the view's translation are left as
                // they are.
                if (home_fc_view.getVisibility() == View.GONE) {
                    return;
                }
                switch (newState) {
                    //移动结束
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (isYidong) {
                            // Slide back: with scrollX 0 and 100dp equal to 300px, translationX
                            // animates from 300 to 0.
                            float startX = home_fc_view.getScrollX() + DisplayUtil.dip2px(requireContext(), 100.0F);
                            float endX = home_fc_view.getScrollX();
                            LogUtils.e(startX + "," + endX);
                            setYidong(startX, endX);
                            isYidong = false;
                        }
                        break;
                    //移动开始
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (!isYidong) {
                            float startX = home_fc_view.getScrollX();
                            float endX = home_fc_view.getScrollX() + DisplayUtil.dip2px(requireContext(), 100.0F);
                            setYidong(startX, endX);
                            isYidong = true;
                        }
                        break;
                }
            }
        });
    }

    /**
     * True while home_fc_view is slid out. Starts false.
     */
    boolean isYidong;

    /**
     * Each call builds its own 360 ms animator on the translationX property, going from start to
     * end.
     */
    public void setYidong(float start, float end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(home_fc_view, "TranslationX", start, end);
        animator.setDuration(360);
        animator.start();
    }

    //添加列表头部视图
    private void setHomeView() {
        // Each header is built only while its field is null, so an instance from an earlier call
        // is reused.
        if (home_banner_view == null) {
            home_banner_view = new HomeBannerView(requireContext());
        }
        if (home_short_view == null) {
            home_short_view = new HomeShortcutView(requireContext());
        }
        if (home_today_sale_view == null) {
            home_today_sale_view = new HomeTodaySaleView(requireContext());
        }
        if (home_ms_view == null) {
            home_ms_view = new HomeMsView(requireContext());
        }
        if (home_redemption_area_view == null) {
            home_redemption_area_view = new HomeRedemptionAreaView(requireContext());
        }
        if (home_coup_view == null) {
            home_coup_view = new HomeCouponsView(requireContext());
        }
        if (home_week_view == null) {
            home_week_view = new HomeWeekView(requireContext());
        }
        if (home_adv_view == null) {
            home_adv_view = new HomeAdvView(requireContext());
        }
        if (home_brand_view == null) {
            home_brand_view = new HomeBrandView(requireContext());
        }
        if (home_reco_view == null) {
            home_reco_view = new HomeRecoView(requireContext());
        }
        if (home_ltop_view == null) {
            home_ltop_view = new HomeListTopView(requireContext());
        }

        // The index fixes each header's slot above the goods, so this order is the on-screen order
        // from banner down to the list-top header.
        home_but_view.getAdapter().addHeaderView(home_banner_view, 0);
        home_but_view.getAdapter().addHeaderView(home_short_view, 1);
        home_but_view.getAdapter().addHeaderView(home_today_sale_view, 2);
        home_but_view.getAdapter().addHeaderView(home_ms_view, 3);
        home_but_view.getAdapter().addHeaderView(home_redemption_area_view, 4);
        home_but_view.getAdapter().addHeaderView(home_coup_view, 5);
        home_but_view.getAdapter().addHeaderView(home_week_view, 6);
        home_but_view.getAdapter().addHeaderView(home_adv_view, 7);
        home_but_view.getAdapter().addHeaderView(home_brand_view, 8);
        home_but_view.getAdapter().addHeaderView(home_reco_view, 9);
        home_but_view.getAdapter().addHeaderView(home_ltop_view,10);
    }


    public void setHomeData(NewBaseFragment baseFragment, NewHomeItem item) {
        // Returns before setHomeView has built the headers, and in that case baseFragment is not
        // stored either.
        if (home_banner_view == null) {
            return;
        }
        this.baseFragment=baseFragment;
        // A header whose data is empty keeps its previous content. Only the today-sale, flash-sale
        // and redemption headers are hidden when their data is missing.
        if (!ListUtils.isEmpty(item.banner)) {
            home_banner_view.setAdvDatas(item.banner);
        }
        if (!ListUtils.isEmpty(item.appEntry)) {
            home_short_view.setData(item.appEntry,item.getAppEntryNum());
        }
        if (item.dailyDeals != null && !ListUtils.isEmpty(item.dailyDeals.items)) {
            home_today_sale_view.setData(item.dailyDeals);
        }else {
            home_today_sale_view.setVisibility(View.GONE);
        }
        if (item.IndexFlashSale != null && !ListUtils.isEmpty(item.IndexFlashSale.list)) {
            home_ms_view.setData(item.IndexFlashSale);
        }else {
            home_ms_view.setVisibility(View.GONE);
        }
        if (item.hg != null && !ListUtils.isEmpty(item.hg.items)) {
            home_redemption_area_view.setData(item.hg);
        }else {
            home_redemption_area_view.setVisibility(View.GONE);
        }
        if (!ListUtils.isEmpty(item.appCoupon)) {
            home_coup_view.setData(item.appCoupon);
        }
        // Here only selection and its data object are checked, not whether that data holds any
        // entries.
        if (item.selection != null && item.selection.data != null) {
            home_week_view.setData(item.selection);
        }
        if (!ListUtils.isEmpty(item.hotEntry)) {
            home_adv_view.setData(item.hotEntry);
        }
        if (!ListUtils.isEmpty(item.brand)) {
            home_brand_view.setData(item.brand);
        }
        if (!ListUtils.isEmpty(item.customize)) {
            home_reco_view.setData(item.customize);
        }

        // The goods list, at the current value of page, and the advert popup are requested
        // independently of each other.
        getButHttp();
        getHomeAdv();
    }




    /**
     * A popup is shown only when STATUS is 1. Glide first preloads the image into its cache, and
     * onResourceReady then opens HomeAdvertisementPop, so a failed image load shows nothing. A
     * start or failure of the request itself is ignored.
     */
    private void getHomeAdv() {
        CommonApi.BuildIndexButApi().submit(new RequestBack<ResponseData<HPBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HPBean> data) {
                // Nothing is shown once the user has left the screen (no context).
                if (data.getContent() != null && getContext() != null) {
                    if (data.getContent().STATUS == 1) {
                        HPBean item = data.getContent();
                        Glide.with(getContext()).load(item.img)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The image loads asynchronously, so the context is checked again
                                // before opening the popup.
                                if (getContext() != null) new   HomeAdvertisementPop(getContext(), item).show();
                                // Returning false lets Glide carry on with its own handling of the
                                // loaded image.
                                return false;
                            }
                        }).preload();
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * Requests the page held in page. A successful response replaces the list when the page is 1
     * or lower, and appends to it otherwise. Load-more stays enabled only while the returned page
     * is below totalPage. For example, pageNumber 3 with totalPage 3 turns it off.
     */
    public void getButHttp() {
        CommonApi.newBuildIndexButApi("indexRecommendFor", page).submit(new RequestBack<ResponseData<PageList<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> data) {
                // Only load-more is finished here. The refresh header is closed through
                // hideLoeading.
                hideButLoeading();
                // "000000" is the success code. Any other code shows the server's message, the
                // list stays unchanged and the page steps back. getContext is null once the user
                // has left the screen, and CmToast then shows nothing.
                if (data.getCode().equals("000000")) {
                    page = data.getContent().pageNumber;
                    // page <= 1 also covers a server pageNumber of 0. The list-top header is shown
                    // only when this first page has goods.
                    if (page <= 1) {
                        if(ListUtils.isEmpty(data.getContent().list)){
                            home_ltop_view.setVisibility(View.GONE);
                        }else {
                            home_ltop_view.setVisibility(View.VISIBLE);
                        }
                        home_but_view.setList(data.getContent().list);
                    } else {
                        home_but_view.addList(data.getContent().list);
                    }
                    if (page >= data.getContent().totalPage) {
                        home_new_refresh.setEnableLoadMore(false);
                    } else {
                        home_new_refresh.setEnableLoadMore(true);
                    }
                } else {
                    page--;
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideButLoeading();
                // A failed first page leaves page at 0, so the next load-more requests page 1
                // again.
                page--;
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Finishes both load-more and refresh, while hideButLoeading finishes load-more only. Both do
     * nothing before initView has found the refresh layout.
     */
    public void hideLoeading() {
        if (home_new_refresh == null) {
            return;
        }
        home_new_refresh.finishLoadMore();
        home_new_refresh.finishRefresh();
    }

    public void hideButLoeading() {
        if (home_new_refresh == null) {
            return;
        }
        home_new_refresh.finishLoadMore();
    }
}
