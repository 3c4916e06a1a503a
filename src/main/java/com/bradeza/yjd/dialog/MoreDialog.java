/*
 * Bottom-anchored popup with two choice items and a cancel button. Picking the first or second
 * item passes 0 or 1 to the listener from getListener and then hides the popup. Cancel only hides
 * it.
 */
package com.bradeza.yjd.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXPopup;

public class MoreDialog extends BaseXPopup {
    private TextView tv_type_0;
    private TextView tv_type_1;
    private TextView tv_bnt;

    public MoreDialog(Context context) {
        super(context,STYLE_BOTTOM);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_type_0 = findViewById(R.id.tv_type_0);
        tv_type_1 = findViewById(R.id.tv_type_1);
        tv_bnt = findViewById(R.id.tv_bnt);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_type_0.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The callback runs before hide, so the caller gets the choice while the popup is
                // still up.
                getListener().onCallback(0);
                hide();
            }
        });

        tv_type_1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(1);
                hide();
            }
        });

        tv_bnt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_more;
    }
}
