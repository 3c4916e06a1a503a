/*
 * Lists the user's licences as name and value rows, with an empty hint when there are none and a
 * button that opens QualificationActivity. The list reaches the activity as a Serializable intent
 * extra: start writes it and initView reads it back.
 */
package com.bradeza.yjd.main.about;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.NameVal;
import com.bradeza.yjd.module.qualification.QualificationActivity;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的资质: 各证照和有效期, 底部去上传/更新资质
 */
public class QualActivity extends BaseXActivity {

    public static void start(Context context, List<NameVal> licences) {
        Intent intent = new Intent(context, QualActivity.class);
        // Copying into an ArrayList gives putExtra a Serializable whatever List type was passed. A
        // null list becomes an empty one, so initView shows the empty hint.
        intent.putExtra("licences", (Serializable) (licences == null ? new ArrayList<NameVal>() : new ArrayList<>(licences)));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        super.initView();
        isTopVisible(true);
        setTitleText("我的资质");
        LinearLayout llList = findViewById(R.id.ll_list);
        List<NameVal> licences = (List<NameVal>) getIntent().getSerializableExtra("licences");
        for (NameVal licence : licences) {
            // Inflating without attaching gives the row llList's layout params, and addView then
            // attaches it.
            View row = LayoutInflater.from(this).inflate(R.layout.item_qual, llList, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(licence.getName());
            ((TextView) row.findViewById(R.id.tv_value)).setText(licence.getValue());
            llList.addView(row);
        }
        findViewById(R.id.tv_empty).setVisibility(licences.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_btn_up).setOnClickListener(v -> QualificationActivity.start(this));
    }
}
