/*
 * Top-of-home image carousel built on the Banner widget. The view starts hidden, and iniView sizes
 * the banner to the screen width and adds a circle indicator. setAdvDatas fills it from HomeBanner
 * items: it shows each item's img and keeps the items so a tap passes the matching one to
 * SkipTools.newSkipAdv. onTouchEvent keeps drag gestures from being taken by a parent.
 */
package com.bradeza.yjd.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.bradeza.yjd.R;
import com.bradeza.yjd.app.Const;
import com.bradeza.yjd.main.new_home.adapter.HomeImageAdapter;
import com.bradeza.yjd.main.new_home.bean.HomeBanner;
import com.bradeza.yjd.tools.ColorUtil;
import com.bradeza.yjd.tools.DisplayUtil;
import com.bradeza.yjd.tools.SkipTools;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部大图切换
 */

public class HomeBannerView extends BaseXViewGroup {

    private List<HomeBanner> itemList;
    private Banner banner;
    private List<String> imgList;
    private HomeImageAdapter imageAdapter;

    public HomeBannerView(Context context) {
        super(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        banner = findViewById(R.id.v_banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height follows the screen width at the ratio HOME_banner_height to HOME_banner_width.
        // Multiplying before the integer divide keeps precision; for example, 1080 px wide at a
        // height-to-width ratio of 1 to 2 gives 1080 * 1 / 2 = 540 px.
        layoutParams.height = dm.widthPixels * Const.HOME_banner_height / Const.HOME_banner_width;
        banner.setLayoutParams(layoutParams);
        banner.setIndicator(new CircleIndicator(getContext()));
    }

    /**
     * 设置广告数据
     */
    public void setAdvDatas(List<HomeBanner> list) {
        setVisibility(VISIBLE);
        itemList.clear();
        // Both lists are cleared and refilled in step, so index i in imgList and in itemList
        // refers to the same banner and a click position maps back to its HomeBanner.
        imgList.clear();
        itemList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            imgList.add(list.get(i).img);
        }
        imageAdapter = new HomeImageAdapter(imgList);
        // The context must be a LifecycleOwner; any other context makes this cast throw
        // ClassCastException.
        banner.setAdapter(imageAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });
        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(ColorUtil.getInstance().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv_top;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // On a drag, the parent is told not to intercept further events, so swipes reach the
            // banner instead of scrolling the page.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }
}
