/*
 * A bottom popup that lists text rows. Tapping a row sends WHAT_SELECT with the row text and index
 * to the listener, then hides the popup; cancel only hides it. The listener is taken from the
 * context when the context implements OnViewChangeListener, so a host page that implements it
 * needs no extra wiring.
 */
package com.bradeza.yjd.ui.activits.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.xx_tool.OnAppListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXPopup;

/**
 * 底部文字列表弹窗: 选中一行后回调 12121 (文字, 行号) 给实现了 OnViewChangeListener 的页面
 */
public class XXListPopup extends BaseXPopup {
    public static final int WHAT_SELECT = 12121;
    private LinearLayout llList;

    public XXListPopup(Context context) {
        super(context, STYLE_BOTTOM);
        if (context instanceof OnAppListener.OnViewChangeListener) {
            setOnViewChangeListener((OnAppListener.OnViewChangeListener) context);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_xx_list;
    }

    @Override
    protected void initView() {
        llList = findViewById(R.id.ll_list);
        findViewById(R.id.tv_btn_cancel).setOnClickListener(v -> hide());
    }

    /**
     * Every call clears the existing rows first, so calling it again replaces the list rather than
     * appending to it.
     */
    public void setStringList(String... items) {
        llList.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_pop_xx_list, llList, false);
            row.setText(items[i]);
            // Copied to a final local because the lambda cannot capture the changing loop variable
            // i.
            final int position = i;
            row.setOnClickListener(v -> {
                // With no listener, the tap still hides the popup.
                if (getListener() != null) {
                    getListener().onCallback(WHAT_SELECT, items[position], position);
                }
                hide();
            });
            llList.addView(row);
        }
    }
}
