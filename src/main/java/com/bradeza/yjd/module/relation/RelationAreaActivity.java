/*
 * Fills the shared area-list screen with bundle entries from buildRelationAreaApi. Tapping an
 * entry opens RelationDetailActivity with that entry's id and name. Both the reply and a failure
 * go to AreaListActivity through setRequestData.
 */
package com.bradeza.yjd.module.relation;

import android.content.Context;
import android.content.Intent;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.module.activits.AreaListActivity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;

import java.util.List;

/** 组合购买专区：组合（id、名称、图、说明）的列表，点一项进组合详情 */
public class RelationAreaActivity extends AreaListActivity<HomeItem> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RelationAreaActivity.class));
    }

    @Override
    protected String getTitleName() {
        return "组合购买";
    }

    @Override
    protected void initListener() {
        // The lambda's adapter parameter hides the field, so the field is read through
        // this.adapter, with position indexing its data.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            HomeItem item = this.adapter.getData().get(position);
            // The numeric id is turned into a string because the detail page reads it as a string
            // extra.
            RelationDetailActivity.start(this, item.id + "", item.name);
        });
    }

    @Override
    protected void requestData() {
        CommonApi.buildRelationAreaApi().submit(new RequestBack<ResponseData<List<HomeItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<HomeItem>> data) {
                setRequestData(data, data.getContent());
            }

            @Override
            public void onFailed(ERR err) {
                // A failure hands nulls to setRequestData, the same entry point a successful reply
                // uses.
                setRequestData(null, null);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        ImgDown.loadGoods(helper.getView(R.id.iv_img), item.img);
        // A null title is shown as empty text.
        helper.setText(R.id.tv_name, item.name).setText(R.id.tv_desc, item.title == null ? "" : item.title);
    }
}
