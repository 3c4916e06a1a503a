/*
 * Displays an auto-rotating image carousel of home banners with a circle indicator, hidden until
 * data arrives. iniView sizes the carousel from the screen width and sets its timing.
 * setBannerData fills two parallel lists in the same order: itemList with the HomeBanner objects
 * and imgList with their image URLs. It then builds a fresh adapter over the URLs. A click on
 * slide n opens itemList.get(n) through SkipTools.newSkipAdv, so both lists must keep matching
 * indices.
 */
package com.bradeza.yjd.main.yjd_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.bradeza.yjd.R;
import com.bradeza.yjd.main.new_home.bean.HomeBanner;
import com.bradeza.yjd.main.yjd_home.adapter.YhBannerAdapter;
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
 * 轮播图
 */
public class YhBannerView extends BaseXViewGroup {
    private Banner banner;
    private YhBannerAdapter imageAdapter;
    private List<String> imgList;
    private List<HomeBanner> itemList;

    public YhBannerView(Context context) {
        super(context);
    }

    public YhBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YhBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YhBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public void iniCreate(Context context) {
        // Does not call super.iniCreate; both lists are created here so that setBannerData can
        // clear them on its first call.
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        banner = findViewById(R.id.yh_banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Height is 55% of the screen width in pixels: on a 1080 px wide screen the carousel is
        // 594 px tall.
        params.height = (int) (dm.widthPixels * 0.55);
        banner.setLayoutParams(params);
        banner.setIndicator(new CircleIndicator(getContext()));
        // Slides advance every 6000 ms.
        banner.setLoopTime(6000);
    }

    public void setBannerData(List<HomeBanner> list) {
        // Made visible even for an empty list; a null list throws at itemList.addAll below.
        setVisibility(VISIBLE);
        // Both lists are cleared before refilling, so repeated calls replace the slides rather
        // than append to them.
        itemList.clear();
        imgList.clear();
        itemList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            imgList.add(list.get(i).img);
        }

        // A new adapter is built on each call. The cast below requires the view's Context to be a
        // LifecycleOwner, such as an AndroidX activity, or a ClassCastException is thrown.
        imageAdapter = new YhBannerAdapter(imgList);
        banner.setAdapter(imageAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }

        });
        // Indicator dot widths of 8 dp and 10 dp, converted to pixels for the current screen
        // density.
        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8),
                DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(ColorUtil.getInstance().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_yh_banner;
    }
}
