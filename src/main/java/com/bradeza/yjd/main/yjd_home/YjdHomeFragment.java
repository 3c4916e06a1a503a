/*
 * Builds the home screen from one home-index request that fills the banner, marquee, shortcut,
 * flash-sale, recommendation, ranking and bottom-ad sections, then starts a paged goods-list
 * request and a popup-ad request. Pull-to-refresh resets the page to 1 and reloads everything,
 * while load-more advances the page and fetches only the goods list. The shared page field and the
 * refresh layout's finish and enable-load-more state tie these requests together, and hideLoeading
 * closes whichever indicator is open. Scrolling slides a floating view partly aside and back. The
 * listeners and callbacks use the views looked up in initView, so they rely on it having run
 * first.
 */
package com.bradeza.yjd.main.yjd_home;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.main.new_home.HPBean;
import com.bradeza.yjd.main.new_home.HomeAdvertisementPop;
import com.bradeza.yjd.main.new_home.bean.NewHomeItem;
import com.bradeza.yjd.main.new_home.bean.PageList;
import com.bradeza.yjd.main.new_home.view.HomeFCView;
import com.bradeza.yjd.main.new_home.view.HomeListTopView;
import com.bradeza.yjd.main.new_home.view.HomeListView;
import com.bradeza.yjd.main.yjd_home.view.YhAdvView;
import com.bradeza.yjd.main.yjd_home.view.YhBannerView;
import com.bradeza.yjd.main.yjd_home.view.YhMsView;
import com.bradeza.yjd.main.yjd_home.view.YhQueeView;
import com.bradeza.yjd.main.yjd_home.view.YhRankingView;
import com.bradeza.yjd.main.yjd_home.view.YhRecoDiscountView;
import com.bradeza.yjd.main.yjd_home.view.YhRecoView;
import com.bradeza.yjd.main.yjd_home.view.YhShortcutView;
import com.bradeza.yjd.module.hunt.HuntActivity;
import com.bradeza.yjd.module.msg.MsgActivity;
import com.bradeza.yjd.tools.ColorUtil;
import com.bradeza.yjd.tools.CustomScrollView;
import com.bradeza.yjd.tools.DisplayUtil;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXFragment;
import com.bradeza.yjd.views.MsgBadge;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Overrides the BaseXFragment hooks: initView looks up views, initEvery sets the status bar,
 * initListener wires gestures, initData starts the first load, and getLayoutId names the layout to
 * inflate.
 */
public class YjdHomeFragment extends BaseXFragment {

    private LinearLayout btn_msg;
    private LinearLayout ll_btn_search;
    private MsgBadge msgBadge;

    /**
     * yh_loading covers the screen until a home request settles; yh_nodata appears when the home
     * request fails or returns a non-success code, and tapping it retries.
     */
    private View yh_loading;
    private View yh_nodata;
    private SmartRefreshLayout yh_refresh;
    private YhBannerView yh_banner_view;
    private YhQueeView yh_quee_view;
    private YhShortcutView yh_short_view;
    /**
     * Two flash-sale sections share the YhMsView type: this one is fed IndexFlashSale and the next
     * IndexFlashSaleTt, and each is set to GONE when its data or its list is missing or empty.
     */
    private YhMsView yh_ms_view;
    private YhMsView yh_ms_tt_view;
    private YhRecoDiscountView yh_reco_dis_view;
    private YhRecoView yh_reco_view;
    private YhRankingView yh_rank_view;
    private YhAdvView yh_adv_view;

    private CustomScrollView yh_scroll;
    /**
     * Floating view that the scroll listener slides sideways by 100dp; it is ignored entirely
     * while GONE.
     */
    private HomeFCView yh_fc_view;
    private HomeListTopView yh_list_top_view;
    private HomeListView yh_list_view;
    /**
     * The next goods-list page to request, starting at 1. getButHttp overwrites it with the
     * pageNumber the server returns, and steps it back when the request fails.
     */
    private int page = 1;

    @Override
    protected void initView() {
        super.initView();

        btn_msg = findViewById(R.id.btn_msg);
        ll_btn_search = findViewById(R.id.ll_btn_search);

        // The badge is attached to the message button here and unregistered in onDestroy.
        msgBadge = new MsgBadge(getContext(), btn_msg);

        yh_loading = findViewById(R.id.yh_loading);
        yh_nodata = findViewById(R.id.yh_nodata);
        yh_refresh = findViewById(R.id.yh_refresh);
        yh_banner_view = findViewById(R.id.yh_banner_view);
        yh_quee_view = findViewById(R.id.yh_quee_view);
        yh_short_view = findViewById(R.id.yh_short_view);
        yh_ms_view = findViewById(R.id.yh_ms_view);
        yh_ms_tt_view = findViewById(R.id.yh_ms_tt_view);
        yh_reco_dis_view =findViewById(R.id.yh_reco_dis_view);
        yh_reco_view = findViewById(R.id.yh_reco_view);
        yh_rank_view = findViewById(R.id.yh_rank_view);
        yh_adv_view = findViewById(R.id.yh_adv_view);
        yh_scroll = findViewById(R.id.yh_scroll);
        yh_fc_view = findViewById(R.id.yh_fc_view);
        yh_list_top_view = findViewById(R.id.yh_list_top_view);
        yh_list_view = findViewById(R.id.yh_list_view);

    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // statusBarDarkFont(false) gives the status bar light text and icons for this screen.
        ImmersionBar.with(this).statusBarDarkFont(false).init();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The badge only exists once initView has run, hence the null check before unregistering.
        if(msgBadge!=null)msgBadge.unRegister();
    }

    @Override
    protected void initListener() {
        super.initListener();
        yh_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 matters because getHome's success path calls getButHttp with this
                // page, which makes the goods list be replaced through setList instead of
                // appended.
                page=1;
                getHome();
            }
        });
        yh_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request. The server's pageNumber then becomes the value
                // kept; a failed request steps it back, so the next load-more asks for it again.
                page++;
                getButHttp();
            }
        });
        yh_nodata.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The loading cover is shown again for the retry; both outcomes of getHome hide
                // it.
                yh_loading.setVisibility(View.VISIBLE);
                getHome();
            }
        });
        btn_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgActivity.start(getContext());
            }
        });
        ll_btn_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                HuntActivity.start(getContext());
            }
        });
        yh_scroll.setListener(new CustomScrollView.onScrollOverListener() {
            @Override
            public void scrollOver(boolean isBottom) {
                if(yh_fc_view.getVisibility()==View.GONE) return;
                // isYidong records whether the floating view is currently shifted, so each
                // direction animates once instead of on every scroll event. Example at density 3
                // with scrollX 0: leaving the bottom animates TranslationX from 0 to 300 px, and
                // reaching the bottom animates it from 300 back to 0.
                if(isBottom){
                    if(isYidong){
                        float startX = yh_fc_view.getScrollX() + DisplayUtil.dip2px(requireContext(), 100);
                        float endX = yh_fc_view.getScrollX();
                        LogUtils.e(startX+","+endX);
                        setYidong(startX,endX);
                        isYidong=false;
                    }
                }else{
                    if(!isYidong){
                        float startX =  yh_fc_view.getScrollX();
                        float endX = yh_fc_view.getScrollX() + DisplayUtil.dip2px(requireContext(), 100);
                        setYidong(startX,endX);
                        isYidong=true;
                    }

                }
            }
        });
    }

    /**
     * False at start, meaning the floating view sits in its laid-out position; true while it is
     * shifted 100dp along x.
     */
    boolean isYidong;
    public void setYidong(float start, float end){
        // Animates the view's translationX property between the two values over 360 ms; it does
        // not change the view's scroll position.
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(yh_fc_view, "TranslationX", start,end);
        transAnim.setDuration(360);
        transAnim.start();
    }

    @Override
    protected void initData() {
        super.initData();
        // First load of the screen; later loads come from pull-to-refresh or the no-data retry.
        getHome();
    }
    public void getHome(){
        CommonApi.newBuildIndexApi().submit(new RequestBack<ResponseData<NewHomeItem>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<NewHomeItem> data) {
                // Called on every outcome so a pull-to-refresh indicator never stays open.
                hideLoeading();
                // "000000" is the success code; any other code shows the no-data view instead of
                // the sections.
                if(data.getCode().equals("000000")){
                    if(!TextUtils.isEmpty(data.getContent().alert)){
                        // Handler() binds to the calling thread's looper, and the hint appears 300
                        // ms later; both of its buttons only dismiss it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The user may have left the home screen within the 300 ms.
                                if (getActivity() == null) return;
                                DialogUI.createHint(getActivity(), "温馨提示", data.getContent().alert,"取消", "确定", new DialogUI.OnClickBack() {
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
                        },300);
                    }
                    NewHomeItem newHomeItem = data.getContent();
                    ColorUtil.getInstance().setHomeColor(newHomeItem.color);
                    // Sections whose list is empty are not hidden and keep whatever they showed
                    // before; only the two flash-sale views are set to GONE.
                    if(!ListUtils.isEmpty(newHomeItem.banner)) yh_banner_view.setBannerData(newHomeItem.banner);
                    // order_list is passed without an empty check, unlike the other sections.
                    yh_quee_view.setText(newHomeItem.order_list);
                    if(!ListUtils.isEmpty(newHomeItem.appEntry)) yh_short_view.setShortData(newHomeItem.appEntry,newHomeItem.getAppEntryNum());
                    if(newHomeItem.IndexFlashSale!=null && !ListUtils.isEmpty(newHomeItem.IndexFlashSale.list)) yh_ms_view.setData(newHomeItem.IndexFlashSale);
                    else yh_ms_view.setVisibility(View.GONE);
                    if(newHomeItem.IndexFlashSaleTt!=null && !ListUtils.isEmpty(newHomeItem.IndexFlashSaleTt.list)) yh_ms_tt_view.setData(newHomeItem.IndexFlashSaleTt);
                    else yh_ms_tt_view.setVisibility(View.GONE);
                    if(!ListUtils.isEmpty(newHomeItem.getYhRecoDisList())) yh_reco_dis_view.setData(newHomeItem.getYhRecoDisList());
                    if(!ListUtils.isEmpty(newHomeItem.getYhRecoList())) yh_reco_view.setData(newHomeItem.getYhRecoList());
                    if(!ListUtils.isEmpty(newHomeItem.salesRanking)) yh_rank_view.setData(newHomeItem.salesRanking);
                    if(!ListUtils.isEmpty(newHomeItem.bottomAd)) yh_adv_view.setData(newHomeItem.bottomAd);
                    //init action
                    getButHttp();
                    getHomeAdv();

                    yh_nodata.setVisibility(View.GONE);
                    yh_loading.setVisibility(View.GONE);
                }else{
                    yh_nodata.setVisibility(View.VISIBLE);
                    yh_loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoeading();
                yh_nodata.setVisibility(View.VISIBLE);
                yh_loading.setVisibility(View.GONE);
            }
        });
    }
    public void getButHttp(){
        // Requests one page of goods for the "indexRecommendFor" list, using the page value at the
        // time of the call.
        CommonApi.newBuildIndexButApi("indexRecommendFor",page).submit(new RequestBack<ResponseData<PageList<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> data) {
                hideLoeading();
                if(data.getCode().equals("000000")){
                    // The server's page number replaces the requested one. Page 1 or below
                    // replaces the list, and the header shows only when that first page has items;
                    // any later page is appended.
                    page = data.getContent().pageNumber;
                    if(page<=1){
                        if(ListUtils.isEmpty(data.getContent().list)){
                            yh_list_top_view.setVisibility(View.GONE);
                        }else{
                            yh_list_top_view.setVisibility(View.VISIBLE);
                        }
                        yh_list_view.setList(data.getContent().list);
                    }else yh_list_view.addList(data.getContent().list);

                    // Load-more is disabled once the last page is reached. Example: pageNumber 3
                    // with totalPage 3 disables it, while pageNumber 2 with totalPage 5 keeps it
                    // on.
                    if(page>=data.getContent().totalPage) yh_refresh.setEnableLoadMore(false);
                    else yh_refresh.setEnableLoadMore(true);
                }else{
                    // A non-success code hides the list header and shows the server message. The
                    // current list entries are kept. getContext is null once the user has left
                    // the home screen, and CmToast then shows nothing.
                    page--;
                    yh_list_top_view.setVisibility(View.GONE);
                    CmToast.showLong(getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoeading();
                // Undoes the increment made by load-more. Example: page goes from 2 to 3 on
                // load-more, the request fails, and page returns to 2 so the next attempt asks for
                // 3 again.
                page--;
                CmToast.showLong(getContext(),"查询失败,请检查网络是否通畅");
            }
        });
    }
    private void getHomeAdv(){
        // Requests the home popup advertisement; a failure is silently ignored.
        CommonApi.BuildIndexButApi().submit(new RequestBack<ResponseData<HPBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HPBean> data) {
                // The popup is considered only when content is present and STATUS is 1. A failed
                // request shows nothing, and so does an answer after the user has left the home
                // screen.
                if(getContext()!=null && data.getContent()!=null && data.getContent().STATUS==1 ){
                    HPBean item = data.getContent();
                    // preload fetches the image with no view target, and the popup is created in
                    // onResourceReady, so it appears only after the image has loaded and never if
                    // loading fails. Both callbacks return false so Glide carries on with its
                    // normal handling.
                    Glide.with(requireContext()).load(item.img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if(getContext()!=null) new HomeAdvertisementPop(getContext(),item).show();
                            return false;
                        }
                    }).preload();
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }
    /**
     * Finishes both indicators because the callers do not track which gesture started the request;
     * the null check covers calls made before initView has found the layout.
     */
    public void hideLoeading(){
        if(yh_refresh==null) return;
        yh_refresh.finishLoadMore();
        yh_refresh.finishRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_yjd;
    }
}
