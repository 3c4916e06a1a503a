/*
 * Shows a wrapping row of coloured label chips for a goods item. Callers pass a list of string
 * codes to setTabs, which clears the FlexboxLayout found in iniView and adds one inflated chip per
 * code. getView maps each known code to a caption, a text colour and a background of the same
 * colour at lower opacity. iniView must run before setTabs, because setTabs uses the cached
 * container field directly.
 */
package com.bradeza.yjd.main.new_home.currency;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class GoodsTabsView extends BaseXViewGroup {
    public GoodsTabsView(Context context) {
        super(context);
    }

    public GoodsTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTabsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        // The inflated layout must contain a FlexboxLayout with id view_tabs_lyout, which iniView
        // looks up.
        return R.layout.view_tabs;
    }

    /**
     * Holds the chips, and stays null until iniView runs.
     */
    private FlexboxLayout view_tabs_lyout;

    @Override
    public void iniView() {
        super.iniView();
        // The container is looked up once here, so each setTabs call reuses it instead of
        // searching again.
        view_tabs_lyout = findViewById(R.id.view_tabs_lyout);
    }

    public void setTabs(List<String> tabs) {
        // Clearing happens before the empty check, so an empty list leaves no chips from an
        // earlier call.
        view_tabs_lyout.removeAllViews();
        if (ListUtils.isEmpty(tabs)) return;
        // Chips follow list order, and a repeated code produces a second identical chip.
        for (int i = 0; i < tabs.size(); i++) {
            view_tabs_lyout.addView(getView(tabs.get(i)));
        }
    }

    private View getView(String key) {
        // Inflating with a null parent returns the layout root unattached, so the addView call in
        // setTabs gives it FlexboxLayout's default layout parameters.
        View view = inflate(getContext(), R.layout.re_tabs, null);
        TextView view_text = view.findViewById(R.id.tabs_text);
        // A code with no matching case keeps the text and colours defined in re_tabs, so unknown
        // codes still produce a chip.
        switch (key) {
            case "2": {
                view_text.setText("优惠");
                view_text.setTextColor(Color.parseColor("#3A9B6D"));
                // The background uses the text's RGB with alpha 0x33 (about 20% opacity) in
                // Color.parseColor's #AARRGGBB form, so #3A9B6D becomes #333A9B6D.
                view_text.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            }
            // Codes 2, 3 and 5 share one green colour pair and differ only in caption.
            case "3": {
                view_text.setText("效期");
                view_text.setTextColor(Color.parseColor("#3A9B6D"));
                view_text.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            }
            case "4": {
                view_text.setText("买赠");
                view_text.setTextColor(Color.parseColor("#9382FA"));
                view_text.setBackgroundColor(Color.parseColor("#339382FA"));
                break;
            }
            case "5": {
                view_text.setText("阶梯");
                view_text.setTextColor(Color.parseColor("#3A9B6D"));
                view_text.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            }
            case "14": {
                view_text.setText("拼团");
                view_text.setTextColor(Color.parseColor("#FECA07"));
                view_text.setBackgroundColor(Color.parseColor("#33FECA07"));
                break;
            }
            case "10": {
                view_text.setText("特价");
                view_text.setTextColor(Color.parseColor("#FF8933"));
                view_text.setBackgroundColor(Color.parseColor("#33FF8933"));
                break;
            }
            case "17": {
                view_text.setText("换购");
                view_text.setTextColor(Color.parseColor("#2BBBA1"));
                view_text.setBackgroundColor(Color.parseColor("#332BBBA1"));
                break;
            }
            case "6": {
                view_text.setText("精品");
                view_text.setTextColor(Color.parseColor("#72A0FF"));
                view_text.setBackgroundColor(Color.parseColor("#3372A0FF"));
                break;
            }
            case "11": {
                view_text.setText("秒杀");
                view_text.setTextColor(Color.parseColor("#FF5259"));
                view_text.setBackgroundColor(Color.parseColor("#33FF5259"));
                break;
            }
            case "16": {
                view_text.setText("爆品");
                view_text.setTextColor(Color.parseColor("#FF574B"));
                view_text.setBackgroundColor(Color.parseColor("#33FF574B"));
                break;
            }
        }
        return view;
    }
}
