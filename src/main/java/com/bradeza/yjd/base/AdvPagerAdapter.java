/*
 * Supplies banner pages to a looping ViewPager. Each page inflates an image view, loads the
 * HomeItem picture into it, tags the view with that item and sends taps to one shared click
 * handler. The list is kept by reference, so the owner changes its contents and then notifies the
 * adapter, as BaseAdvView does.
 */
package com.bradeza.yjd.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornelio.xbase.common.LoopPagerAdapter;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.tools.SkipTools;

import java.util.List;

public class AdvPagerAdapter extends LoopPagerAdapter implements View.OnClickListener {
    private List<HomeItem> advBeans;
    private Context context;

    public AdvPagerAdapter(Context context, List<HomeItem> advBeans) {
        this.context = context;
        this.advBeans = advBeans;
    }

    @Override
    public int getSize() {
        return advBeans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_viewpage_base_adv, container, false);
        ImageView iv_img = rootView.findViewById(R.id.iv_img);

        // Maps the pager position to a list index through the LoopPagerAdapter helper. For a
        // negative index no view is added and null is returned.
        int index = getCount(position);
        if (index >= 0) {
            HomeItem item = advBeans.get(index);
            ImgDown.load(iv_img, item.getImg(), R.drawable.icon_adv_default, R.drawable.icon_adv_default);
            // The tag carries the item so that onClick can tell which banner was tapped.
            iv_img.setTag(item);
            iv_img.setOnClickListener(this);
            container.addView(rootView);
            return rootView;
        }
        return null;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    long clickTime = 0;

    @Override
    public void onClick(View v) {
        // Taps closer than 2000 ms to the last accepted tap are dropped. For example, taps at T
        // and T+1500 open one banner, and a third tap at T+2500 opens another.
        if (System.currentTimeMillis() - clickTime > 2000) {
            clickTime = System.currentTimeMillis();
            try {
                SkipTools.skipAdv(context, (HomeItem) v.getTag());
            } catch (Exception e) {
            }
        }
    }
}
