/*
 * Shows contract fields from buildContractInfoApi in the shared area-list screen, with one name
 * and value per row. Both results and failures go to AreaListActivity through setRequestData.
 */
package com.bradeza.yjd.module.zqht;

import android.content.Context;
import android.content.Intent;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.NameVal;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.module.activits.AreaListActivity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;

import java.util.List;

/** 账期合同：合同信息，一行一项（名称-值） */
public class PeriodAgreementActivity extends AreaListActivity<NameVal> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PeriodAgreementActivity.class));
    }

    @Override
    protected String getTitleName() {
        return "账期合同";
    }

    @Override
    protected void requestData() {
        CommonApi.buildContractInfoApi().submit(new RequestBack<ResponseData<List<NameVal>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<NameVal>> data) {
                setRequestData(data, data.getContent());
            }

            @Override
            public void onFailed(ERR err) {
                // A failure passes nulls, the same way RelationAreaActivity does.
                setRequestData(null, null);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, NameVal item) {
        // Rows reuse the area item layout, which has an image; setGone with false hides that image
        // view.
        helper.setGone(R.id.iv_img, false);
        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_desc, item.getValue());
    }
}
