/*
 * Fades a root view's background from transparent to opaque as an EgScrollView scrolls, over a
 * band of scroll offsets derived from the screen width in the constructor. register turns off the
 * dark status bar font and routes every scroll offset into setScrollPostion.
 */
package com.bradeza.yjd.main.home.pr;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import com.lornelio.xbase.tools.DensityUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.bradeza.yjd.base.IPresenter;
import com.bradeza.yjd.views.EgScrollView;

/**
 * 颜色渐变颜色
 */

public class ScrollPresenter implements IPresenter {

    private Activity context;

    private EgScrollView scrollView;

    private int bgH, gH, sH;

    private View rootView;

    private int newColor = Color.parseColor("#3cbc2b");
    private int oldColor = Color.parseColor("#3cbc2b");

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setColorTitle(int newColor) {
        this.newColor = newColor;
    }

    public ScrollPresenter(Activity context, EgScrollView scrollView) {
        this.context = context;
        this.scrollView = scrollView;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For a screen 750 px wide: bgH is 520 plus dp2px(-83), gH is 312, and the fade band runs
        // from sH = bgH - 312 up to bgH.
        bgH = 520 * dm.widthPixels / 750 + DensityUtil.dp2px(context, -83.0F);
        gH = 520 * dm.widthPixels * 6 / 750 / 10;
        sH = bgH - gH;
    }

    @Override
    public void register() {


        ImmersionBar.with(context).statusBarDarkFont(false).init();

        scrollView.setOnScrollListener(this::setScrollPostion);
    }

    @Override
    public void unregister() {


    }

    /**
     * setRootView must be called before the first scroll or setLucentTitle. Inside the band alpha
     * rises linearly, so scrollY = sH + 156 gives 127 on that screen; newColor is used and copied
     * into oldColor, and past bgH the opaque background keeps oldColor, so a new title color shows
     * only once the offset drops back to bgH or below.
     */
    private void setScrollPostion(int scrollY) {
        if (scrollY > bgH) {
            rootView.setBackgroundColor(Color.argb(255, (oldColor & 0xff0000) >> 16, (oldColor & 0xff00) >> 8, (oldColor & 0xff)));

        } else if (scrollY < sH) {
            oldColor = newColor;
            rootView.setBackgroundColor(
                    Color.argb(0, (newColor & 0xff0000) >> 16, (newColor & 0xff00) >> 8, (newColor & 0xff)));

        } else {
            oldColor = newColor;
            int size = scrollY - sH;
            int alpha = (255 * size) / gH;
            rootView.setBackgroundColor(
                    Color.argb(alpha, (newColor & 0xff0000) >> 16, (newColor & 0xff00) >> 8, (newColor & 0xff)));
        }
    }

    public void setLucentTitle() {
        setScrollPostion(0);
    }

}
