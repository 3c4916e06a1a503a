/*
 * Binds one cell of the sub category grid: the name, the item's count in brackets, and its icon
 * loaded through ImgDown.
 */
package com.bradeza.yjd.main.category.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.CateBean;
import com.bradeza.yjd.dao.ImgDown;

import java.util.List;

public class CateRightAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {

    public CateRightAdapter(@Nullable List<CateBean> data) {
        super(R.layout.item_cate_content_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {

        // A count of 12 renders as "(12种)".
        helper
                .setText(R.id.tv_name,item.name)
                .setText(R.id.tv_num,"("+item.count+"种)");
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        ImgDown.load(iv_pic,item.icon);
    }
}
