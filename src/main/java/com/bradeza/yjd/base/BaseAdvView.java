/*
 * A self-contained banner carousel. Every constructor inflates the layout, wires a ViewPager to an
 * AdvPagerAdapter and a StripSlide indicator, and sizes the pager by screen width. The adapter and
 * this view share the same advs list, so setDatas edits that list in place, and updateAdvView
 * notifies the adapter and resyncs the indicator. AutoSlidePresenter handles auto-scrolling;
 * startSlide registers it, and stopSlide or detaching from the window unregisters it.
 */
package com.bradeza.yjd.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.common.LoopPagerAdapter;
import com.lornelio.xbase.view.StripSlide;
import com.bradeza.yjd.R;
import com.bradeza.yjd.app.Const;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.main.home.pr.AutoSlidePresenter;

import java.util.ArrayList;
import java.util.List;

public class BaseAdvView extends RelativeLayout {
    private ViewPager viewPager;
    private StripSlide stripSlide;
    //滚动配置
    private AutoSlidePresenter autoSlidePresenter;
    //viewpager 适配器
    private AdvPagerAdapter bannerPagerAdapter;

    //滚动集合
    private List<HomeItem> advs = new ArrayList<>();

    //构造
    public BaseAdvView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        //填充布局
        inflate(getContext(), R.layout.layout_base_view_adv,this);
        initView();
        initListener();
    }

    public BaseAdvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseAdvView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void initView() {
        viewPager = findViewById(R.id.viewpage);
        stripSlide = findViewById(R.id.v_ss);
        //banner适配器
        bannerPagerAdapter = new AdvPagerAdapter(getContext(),advs);
        viewPager.setAdapter(bannerPagerAdapter);
        //自动滚动
        autoSlidePresenter = new AutoSlidePresenter(viewPager);
        // Screen width in pixels drives the banner height computed below.
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // 按屏幕宽度和banner比例设置高度
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // Height follows screen width at the banner ratio; with a ratio of 750 by 280, a 1080 px
        // wide screen gives 1080 * 280 / 750 = 403 px. Multiplying first keeps integer division
        // from losing precision.
        int bannerHeight = dm.widthPixels * Const.Activit_banner_height / Const.Activit_banner_width;
        params.height = bannerHeight;
        viewPager.setLayoutParams(params);
    }
    /**
     * 初始化滚动事件
     */
    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                //滚到选中
                stripSlide.setIcount(advs.size());
                // Turns the raw looping position into an index within the list size, so the
                // highlighted dot matches the banner on screen.
                stripSlide.setOffset(LoopPagerAdapter.getCount(position, advs.size()));
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setDatas(List<HomeItem> adsBeans) {
        if (adsBeans!= null){
            // True when the new list has the same size. The pager then stays where it is, and it
            // jumps to the middle only when the size changed. For example, 3 items replaced by 3
            // keep the current page, while 3 replaced by 5 recentre.
            boolean needRest = adsBeans.size() == advs.size();
            // Cleared and refilled in place because the adapter holds this same list object.
            advs.clear();
            advs.addAll(adsBeans);
            updateAdvView(!needRest);
        }else{
            // A null list empties the banner without moving the pager.
            advs.clear();
            updateAdvView(false);
        }
    }
    /**
     * 刷新页面数据
     */
    private void updateAdvView(boolean needReset) {
        if (getContext() == null){
            return;
        }
        // The adapter is notified before setCurrentItem, so the jump to the middle uses the new
        // item count.
        bannerPagerAdapter.notifyDataSetChanged();
        if (needReset){
            //刷新的时候回到中间位置
            viewPager.setCurrentItem(bannerPagerAdapter.getMiddle());
        }
        //滚到选中
        stripSlide.setIcount(advs.size());
        // The indicator is refreshed on every update, including the null case, where the count
        // drops to zero without a page change.
        stripSlide.setOffset(AdvPagerAdapter.getCount(viewPager.getCurrentItem(), advs.size()));
    }



    public void startSlide(){
        if (autoSlidePresenter!= null){
            autoSlidePresenter.register();
        }
    }
    public void stopSlide(){
        if (autoSlidePresenter!= null){
            autoSlidePresenter.unregister();
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //生命注销 滚动关闭
        if (autoSlidePresenter!= null){
            // Unregistering on detach stops auto-scroll even if stopSlide was never called.
            autoSlidePresenter.unregister();
        }
    }
}
