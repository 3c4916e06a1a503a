/*
 * Four-tab bottom navigation bar that inflates its own layout, gives each tab icon a
 * selected/unselected drawable pair, and sends taps on the four tab containers through one click
 * handler. Each tap calls refreshState, which moves the selected flag from the previous icon and
 * label to the tapped pair. Only when that pair was not already selected does it post a MyEvent
 * with code 333333 and the tapped container's id. selIcon and selTV hold the current selection
 * between taps, and setDefSelection uses the same click path to pick a starting tab.
 */
package com.bradeza.yjd.main.new_home.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.tools.ColorUtil;
import com.bradeza.yjd.tools.xx_tool.event.MyEvent;
import com.noober.background.drawable.DrawableCreator;

/**
 * 底部导航条
 */

public class BottomBar extends LinearLayout implements View.OnClickListener {
    View home_icon,cate_icon,cart_icon,mine_icon;
    TextView home_tv,cate_tv,cart_tv,mine_tv;

    public BottomBar(Context context) {
        super(context);
        init();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化界面
     */
    private void init() {
        // Passing this as root attaches the inflated children to the bar itself, which is why
        // initViews can find them with findViewById right after.
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottombar, this);
        initViews();
    }

    private void initViews(){
        home_icon = findViewById(R.id.view_bottombar_home_icon);
        cate_icon = findViewById(R.id.view_bottombar_cate_icon);
        cart_icon = findViewById(R.id.view_bottombar_cart_icon);
        mine_icon = findViewById(R.id.view_bottombar_mine_icon);
        changeColor(home_icon,R.drawable.icon_main_home,R.drawable.icon_main_home_c);
        changeColor(cate_icon,R.drawable.icon_main_cate,R.drawable.icon_main_cate_c);
        changeColor(cart_icon,R.drawable.icon_main_cart,R.drawable.icon_main_cart_c);
        changeColor(mine_icon,R.drawable.icon_main_about,R.drawable.icon_main_about_c);
        home_tv = findViewById(R.id.view_bottombar_home_tv);
        cate_tv = findViewById(R.id.view_bottombar_cate_tv);
        cart_tv = findViewById(R.id.view_bottombar_cart_tv);
        mine_tv = findViewById(R.id.view_bottombar_mine_tv);
        findViewById(R.id.view_bottombar_home).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cate).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cart).setOnClickListener(this);
        findViewById(R.id.view_bottombar_mine).setOnClickListener(this);
    }

    /**
     * Builds a selector background. The drawable from res is tinted with the theme color using
     * SRC_IN, which keeps the icon's shape but replaces its color, and is shown while the view is
     * selected. The drawable from resid is used as is otherwise. The view passed as mine_icon may
     * be any of the four icons.
     */
    private void changeColor(View mine_icon, int res, int resid) {
        Drawable drawable = ContextCompat.getDrawable(MyApp.getInstance(), res);
        drawable.setColorFilter(ColorUtil.getInstance().getThemeColor(),
                PorterDuff.Mode.SRC_IN);// 需要改变的颜色
        Drawable drawable_c = ContextCompat.getDrawable(MyApp.getInstance(), resid);
        mine_icon.setBackground(new DrawableCreator.Builder()
                // 选中时的图标（主题色）
                .setSelectedDrawable(drawable)
                // 未选中时的图标
                .setUnSelectedDrawable(drawable_c).build());
    }

    /**
     * Runs the view's click listener, so a default tab sends the same event a user tap would. res
     * should be one of the four container ids, since only those get this class's listener.
     */
    public void setDefSelection(int res){
        findViewById(res).performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_bottombar_home:
                if(refreshState(home_icon,home_tv)){
                    MyEvent.sendEvent(333333, R.id.view_bottombar_home);
                }
                break;
            case R.id.view_bottombar_cate:
                if(refreshState(cate_icon,cate_tv)){
                    MyEvent.sendEvent(333333, R.id.view_bottombar_cate);
                }
                break;
            case R.id.view_bottombar_cart:
                if(refreshState(cart_icon,cart_tv)){
                    MyEvent.sendEvent(333333, R.id.view_bottombar_cart);
                }
                break;
            case R.id.view_bottombar_mine:
                if(refreshState(mine_icon,mine_tv)){
                    MyEvent.sendEvent(333333, R.id.view_bottombar_mine);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The icon and label currently marked selected; both stay null until the first tab is chosen.
     */
    View selIcon;
    TextView selTV;

    /**
     * 标识切换
     * @param icon 当前对象
     * @param tv   当前对象
     */
    private boolean refreshState(View icon,TextView tv){
        // Returns true only when the tapped pair is not yet fully selected. A repeat tap on the
        // current tab returns false, so onClick sends no event. The null check lets the very first
        // selection skip clearing an old pair.
        if(!icon.isSelected() || !tv.isSelected()){
            if(selTV != null && selIcon != null){
                selIcon.setSelected(false);
                selTV.setSelected(false);
            }
            selIcon = icon;
            selTV = tv;
            selIcon.setSelected(true);
            selTV.setSelected(true);
            return true;
        }else{
            return false;
        }
    }
}
