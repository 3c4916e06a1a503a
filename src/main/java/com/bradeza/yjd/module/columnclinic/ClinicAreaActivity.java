/*
 * Lists the items of the clinicArea entry from the clinic area response and opens each item's own
 * target on tap. AreaListActivity supplies the list and adapter; this class names the screen,
 * fetches the data, binds a row and handles the click.
 */
package com.bradeza.yjd.module.columnclinic;

import android.content.Context;
import android.content.Intent;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.bean.common.HomeUnit;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.module.activits.AreaListActivity;
import com.bradeza.yjd.tools.SkipTools;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;

import java.util.HashMap;

/** 诊所专区：诊所专区广告位（clinicArea）的入口，点一项按它的跳转打开 */
public class ClinicAreaActivity extends AreaListActivity<HomeItem> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ClinicAreaActivity.class));
    }

    @Override
    protected String getTitleName() {
        return "诊所专区";
    }

    @Override
    protected void initListener() {
        // this.adapter is needed because the lambda's first parameter, also named adapter, hides
        // the field.
        adapter.setOnItemClickListener((adapter, view, position) -> SkipTools.skipAdv(this, this.adapter.getData().get(position)));
    }

    @Override
    protected void requestData() {
        CommonApi.buildClinicAreaApi().submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                // A missing content map and a map without the clinicArea key both pass a null list
                // on.
                HomeUnit unit = data.getContent() == null ? null : data.getContent().get("clinicArea");
                setRequestData(data, unit == null ? null : unit.getItems());
            }

            @Override
            public void onFailed(ERR err) {
                // Failure passes null for both the response and the list.
                setRequestData(null, null);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        ImgDown.load(helper.getView(R.id.iv_img), item.img);
        // A null title shows as empty text; the name is set as it is.
        helper.setText(R.id.tv_name, item.name).setText(R.id.tv_desc, item.title == null ? "" : item.title);
    }
}
