/*
 * Settings screen with a single switch for personalised recommendations, stored through SPUtils
 * under the key "dxts". initView loads the stored flag into the switch and only then attaches the
 * listener. The listener writes the new value and shows a loading view for 900 ms.
 */
package com.bradeza.yjd.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lornelio.xbase.tools.SPUtils;
import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

public class DxtsActivity extends BaseXActivity {
    private TextView dxts_msg;
    private SwitchCompat dxts_switch;

    public static void start(Context context) {
        Intent intent = new Intent(context, DxtsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("推送设置");
    }

    @Override
    protected void initView() {
        super.initView();
        dxts_msg = findViewById(R.id.dxts_msg);
        dxts_switch = findViewById(R.id.dxts_switch);
        dxts_msg.setText("关闭后，" + getString(R.string.app_name) + "将不再根据您的个人偏好来推荐内容");
        // A stored 0 means on and is also the default, so a missing key shows the switch checked;
        // any other value unchecks it.
        int personalpush = (Integer) SPUtils.get(this, "dxts", 0);
        if (personalpush == 0) {
            dxts_switch.setChecked(true);
        } else {
            dxts_switch.setChecked(false);
        }
        // The listener is attached after setChecked, so loading the stored state neither writes it
        // back nor shows the loading view.
        dxts_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtils.put(DxtsActivity.this, "dxts", 0);
                } else {
                    SPUtils.put(DxtsActivity.this, "dxts", 1);
                }
                showLoadingView();
                // The loading view is only a fixed 900 ms pause; the value is already written
                // before it starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingView();
                    }
                }, 900);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dxts;
    }
}
