/*
 * Shows brand logos as same-sized image tiles: each bind first sizes iv_brand from the screen
 * width, then loads the brand image into it.
 */
package com.bradeza.yjd.main.new_home.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.main.new_home.bean.Brand;
import com.bradeza.yjd.tools.DisplayUtil;

import java.util.List;

public class HomeBrandAdapter extends BaseQuickAdapter<Brand, BaseViewHolder> {

    public HomeBrandAdapter(List<Brand> data) {
        super(R.layout.item_view_home_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Brand brand) {
        ImageView view = helper.getView(R.id.iv_brand);

        // Four tiles share the screen width less 35dp, e.g. a 1080px screen at density 3 gives
        // (1080 - 105) / 4 = 243px wide and (int)(243 * 0.7) = 170px tall; mContext must be an
        // Activity or the cast throws.
        int width = (DisplayUtil.getWindowsWidth((Activity) mContext) - DisplayUtil.dip2px(mContext, 35)) / 4;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 0.7);
        view.setLayoutParams(layoutParams);


        ImgDown.load(helper.getView(R.id.iv_brand), brand.img);
    }
}
