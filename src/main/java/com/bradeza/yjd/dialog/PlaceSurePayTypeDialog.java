/*
 * Bottom popup offering two payment-type choices and a cancel button. Each choice reports a
 * numeric code through the listener returned by getListener, then hides the popup.
 */
package com.bradeza.yjd.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXPopup;

public class PlaceSurePayTypeDialog extends BaseXPopup {

    private TextView tv_type_zx;
    private TextView tv_type_zz;
    private TextView tv_bnt;

    public PlaceSurePayTypeDialog(Context context) {
        super(context, STYLE_BOTTOM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_placesure_paytype;
    }

    @Override
    protected void initView() {
        // The superclass setup runs first, before the three views are looked up.
        super.initView();
        tv_type_zx = findViewById(R.id.tv_type_zx);
        tv_type_zz = findViewById(R.id.tv_type_zz);
        tv_bnt = findViewById(R.id.tv_bnt);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // tv_type_zx reports 1 and tv_type_zz reports 0 to the listener, which receives only this
        // code.
        tv_type_zx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(1);
                hide();
            }
        });
        tv_type_zz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(0);
                hide();
            }
        });
        // tv_bnt hides the popup without calling the listener, so no choice is reported.
        tv_bnt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

}
