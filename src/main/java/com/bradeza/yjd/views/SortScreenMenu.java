/*
 * Builds a bar of equal-width tabs with a drop-down area underneath, and keeps track of one active
 * sort tab and one open drop-down. The constructors build only the bar and its underline.
 * setTabMenuViewButtom then adds the mask, the popup container and one tab per TabMenu. Each tab's
 * TextView carries its TabMenu as a tag, and updateTabShow draws the tab by type: 0 is a plain tab
 * with an optional icon, 1 a sort tab that is on or off, 2 a sort tab with up and down arrows, and
 * 3 a drop-down tab. Taps go through TabOnClickListener, which updates the TabMenu order, redraws
 * the tabs and reports to the MenuOnClickListener. updateScreen lets outside code write a picked
 * value into the open tab and close it.
 */
package com.bradeza.yjd.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.xbase.R;
import com.lornelio.xbase.sort.IScreen;
import com.lornelio.xbase.sort.MenuOnClickListener;
import com.lornelio.xbase.sort.model.TabMenu;

import java.util.List;

public class SortScreenMenu extends RelativeLayout implements IScreen {
    private LinearLayout tabMenuViewButtom;
    private FrameLayout popupMenuViews;
    private View maskView;
    /**
     * The tab whose popup is showing, or null when no popup is open; closeMenu and the type 3
     * click branch read and reset it.
     */
    private TextView openTab;
    /**
     * The TextView of the tab that holds the current sort, so that a new sort tab can reset the
     * old one's order to 0.
     */
    private TextView orderTab;
    private MenuOnClickListener menuOnClickListener;

    private int underlineColor;
    private int dividerColor;
    private int textUnselectedColor;
    private int textselectedColor;
    private int maskColor = Color.parseColor("#60000000");
    private int menuTextSize = 14;
    /**
     * Up icon for an open drop-down tab; menuUnselectedIcon is the down icon for a closed one.
     */
    private Drawable menuSelectedIcon;
    private Drawable menuUnselectedIcon;
    /**
     * Arrow bitmaps for type 2 tabs: both arrows plain, up arrow coloured, down arrow coloured.
     * They are built once, on the first updateTabShow call.
     */
    private Drawable unIcon;
    private Drawable upIcon;
    private Drawable dowmIcon;


    /**
     * Built in code: init takes the default height, colors and text size.
     */
    public SortScreenMenu(Context context) {
        super(context);
        init(context, null);
    }

    public SortScreenMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SortScreenMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The defaults are raw pixels, for example a 60 px height and 14 px text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SortMenu);
        //菜單高度
        int menuHeight = ta.getDimensionPixelSize(R.styleable.SortMenu_tabHeight, 60);
        //分割線顏色
        underlineColor = ta.getColor(R.styleable.SortMenu_underlineColor, Color.parseColor("#e0e0e0"));
        dividerColor = ta.getColor(R.styleable.SortMenu_dividerColor, Color.parseColor("#e0e0e0"));
        //字體未選中顏色 目前只是控制字體顏色
        textUnselectedColor = ta.getColor(R.styleable.SortMenu_textUnselectedColor, Color.parseColor("#454545"));
        //字體選中顏色  主要是控制字體 所有關於選中的 字體 圖標 等等
        textselectedColor = ta.getColor(R.styleable.SortMenu_textselectedColor, Color.parseColor("#03ce97"));
        //字體大小
        menuTextSize = ta.getDimensionPixelSize(R.styleable.SortMenu_tabTextSize, 14);
        ta.recycle();
        menuSelectedIcon = getResources().getDrawable(com.bradeza.yjd.R.drawable.ic_screen_up);
        menuUnselectedIcon = getResources().getDrawable(com.bradeza.yjd.R.drawable.ic_screen_down);


        RelativeLayout.LayoutParams menuMenuParams = new
                RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, menuHeight);

        //分割的父佈局
        LinearLayout llDivder = new LinearLayout(context);
        llDivder.setLayoutParams(menuMenuParams);
        llDivder.setOrientation(LinearLayout.VERTICAL);
        llDivder.setId(com.bradeza.yjd.R.id.dropDownMenu_underLine);
        // Index 0 puts the bar first among the children. Its id is the anchor for the BELOW rule
        // in setTabMenuViewButtom, so the mask and popups start under the bar.
        addView(llDivder, 0);

        //放tab的父佈局
        tabMenuViewButtom = new LinearLayout(context);
        // A height of 0 with weight 1 gives the tab row the bar height minus the underline: with
        // menuHeight 60, the row gets 59 px and the underline 1 px.
        LinearLayout.LayoutParams buttomMenuParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        //自動充滿 均分
        buttomMenuParams.weight = 1;
        tabMenuViewButtom.setLayoutParams(buttomMenuParams);
        tabMenuViewButtom.setOrientation(LinearLayout.HORIZONTAL);
        llDivder.addView(tabMenuViewButtom);
        //菜單底部橫線  default #e0e0e0
        View buttomUnderLine = new View(getContext());
        LinearLayout.LayoutParams menuBottomeLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        buttomUnderLine.setLayoutParams(menuBottomeLineParams);
        buttomUnderLine.setBackgroundColor(underlineColor);
        llDivder.addView(buttomUnderLine);
    }

    /**
     * 除去展開狀態圖標控制字體所有顏色
     *
     * @param textSelectedColor color
     */
    public void setTextSelectedColor(int textSelectedColor) {
        // Arrow icons take their colours when first drawn, which happens while the first tab is
        // added, so call this before setTabMenuViewButtom for the arrows to change too.
        this.textselectedColor = textSelectedColor;
    }

    public int getTextSelectedColor() {
        return textselectedColor;
    }

    public int dip2px(float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.0, 15 dp gives
        // 30.5 and then 30, and 0.5 dp gives 1.5 and then 1.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setTabMenuViewButtom(List<TabMenu> tabMenus) {
        RelativeLayout.LayoutParams popupMenuParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // One params object is shared by the mask and the popup container, so both fill the space
        // below the bar.
        popupMenuParams.addRule(RelativeLayout.BELOW, com.bradeza.yjd.R.id.dropDownMenu_underLine);

        maskView = new View(getContext());
        //創建遮罩
        maskView.setLayoutParams(new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        //做背景點擊事件收縮菜單
        maskView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        maskView.setLayoutParams(popupMenuParams);
        // The mask is added before the popup container, so the container draws above it, and a tap
        // outside the popup content dims nothing new but closes the menu.
        addView(maskView);

        //創建菜單點開時彈出內容的容器view
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        popupMenuViews.setLayoutParams(popupMenuParams);
        addView(popupMenuViews);
        //設置tab 所有設置的菜單tab顯示
        for (int i = 0; i < tabMenus.size(); i++) {
            addTab(tabMenus.get(i), i, tabMenus.size());
            // Only type 3 tabs that have a popup view get it placed in the container. It starts
            // hidden and is shown by a tab tap.
            if (tabMenus.get(i).getType() == 3) {
                if (tabMenus.get(i).getPopupView() != null) {
                    FrameLayout.LayoutParams popupItemParams = new FrameLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tabMenus.get(i).getPopupView().setLayoutParams(popupItemParams);
                    popupMenuViews.addView(tabMenus.get(i).getPopupView());
                    tabMenus.get(i).getPopupView().setVisibility(GONE);
                }
            }
        }
    }

    private void addTab(TabMenu tab, int position, int size) {
        // Container for one tab: weight 1 on a width of 0 splits the row evenly, so 4 tabs each
        // get a quarter.
        LinearLayout menuViewChildhood = new LinearLayout(getContext());
        LinearLayout.LayoutParams menuViewChildhoodParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        //自動充滿 均分
        menuViewChildhoodParams.weight = 1;
        menuViewChildhood.setLayoutParams(menuViewChildhoodParams);
        menuViewChildhood.setGravity(Gravity.CENTER);
        menuViewChildhood.setOrientation(LinearLayout.HORIZONTAL);
        //tab字體
        TextView chileTabTextView = new TextView(getContext());
        chileTabTextView.setSingleLine();
        chileTabTextView.setEllipsize(TextUtils.TruncateAt.END);
        chileTabTextView.setGravity(Gravity.CENTER);
        chileTabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        chileTabTextView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        );
        chileTabTextView.setText(tab.getName());
        chileTabTextView.setPadding(dpTpPx(8), dpTpPx(8), dpTpPx(8), dpTpPx(8));
        // The tag links the view to its model; updateTabShow, closeMenu and the click listener all
        // read the TabMenu back from it.
        chileTabTextView.setTag(tab);
        //設置狀態
        updateTabShow(chileTabTextView, true);
        //放文字
        menuViewChildhood.addView(chileTabTextView, 0);
        menuViewChildhood.setOnClickListener(new TabOnClickListener(position));
        //菜單內容子View 的父view
        tabMenuViewButtom.addView(menuViewChildhood);
        // Dividers go only between tabs: 3 tabs get 2 dividers, none after the last.
        if (position < size - 1) {
            View view = new View(getContext());
            LinearLayout.LayoutParams menuSelectParams = new LinearLayout.LayoutParams(dpTpPx(0.5f), LayoutParams.MATCH_PARENT);
            menuSelectParams.topMargin = dpTpPx(4);
            menuSelectParams.bottomMargin = dpTpPx(4);
            view.setLayoutParams(menuSelectParams);
            view.setBackgroundColor(dividerColor);
            tabMenuViewButtom.addView(view);
        }

    }
    private void updateTabShow(TextView tabTextView, boolean isDelOrderTab) {
        // Assumes the view's tag is a TabMenu; only TextViews built by addTab are passed here.
        TabMenu tabMenu = (TabMenu) tabTextView.getTag();
        // The icons are cached after the first call, so their colours stay those in force at that
        // moment.
        if (upIcon == null || dowmIcon == null || unIcon == null) {
            int width = dip2px(15);
            int height = dip2px(20);
            unIcon = drawDraw(width, height, 0);
            upIcon = drawDraw(width, height, 1);
            dowmIcon = drawDraw(width, height, 2);
        }
        switch (tabMenu.getType()) {
            case 0:
                tabTextView.setTextColor(textUnselectedColor);
                if (tabMenu.getImgId() > 0) {
                    // 圖標位置 1左 2上 3右 4下
                    switch (tabMenu.getPos()) {
                        case 1:
                            tabTextView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(tabMenu.getImgId()), null, null,
                                        null);
                            break;
                        case 2:
                            tabTextView.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(tabMenu.getImgId()), null,
                                        null);
                            break;
                        case 3:
                            tabTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(tabMenu.getImgId()),
                                        null);
                            break;
                        case 4:
                            tabTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                                        getContext().getResources().getDrawable(tabMenu.getImgId()));
                            break;
                    }
                }

                break;
            case 1:
                //當前tab 未被選中 全都顯示字體未選中的顏色
                if (tabMenu.getOrder() == 0) {
                    tabTextView.setTextColor(textUnselectedColor);
                } else {
                    tabTextView.setTextColor(textselectedColor);
                    // The old sort tab is redrawn with false, and since its order is now 0 it
                    // neither clears anything else nor claims orderTab, which ends the recursion.
                    if (orderTab != null && isDelOrderTab) {//去掉數據中的 排序標示Id 並刷新顯示
                        ((TabMenu) orderTab.getTag()).setOrder(0);
                        updateTabShow(orderTab, false);
                    }
                    orderTab = tabTextView;//當前排序標示Id 的TabTextView 改變
                }
                break;
            case 2:
                // Order 1 shows the up arrow, order 2 the down arrow, and any other value the
                // plain pair in the unselected colour.
                switch (tabMenu.getOrder()) {
                    case 1:
                        tabTextView.setTextColor(textselectedColor);
                        tabTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, upIcon, null);
                        break;
                    case 2:
                        tabTextView.setTextColor(textselectedColor);
                        tabTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, dowmIcon, null);
                        break;
                    default:
                        tabTextView.setTextColor(textUnselectedColor);
                        tabTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, unIcon, null);
                        break;
                }
                if (tabMenu.getOrder() > 0) {
                    if (orderTab != null && isDelOrderTab) {//去掉數據中的 排序標示Id 並刷新顯示
                        ((TabMenu) orderTab.getTag()).setOrder(0);
                        updateTabShow(orderTab, false);
                    }
                    orderTab = tabTextView;//當前排序標示Id 的TabTextView 改變
                }
                break;
            case 3:
                tabTextView.setTextColor(textUnselectedColor);
                tabTextView.setCompoundDrawablePadding(dpTpPx(1));
                tabTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, menuUnselectedIcon, null);
                break;
            default:
                break;
        }
    }

    /**
     * 關閉菜單
     */
    public void closeMenu() {
        // Does nothing when no popup is open, so the mask tap and updateScreen may call it at any
        // time.
        if (openTab != null) {
            openTab.setTextColor(textUnselectedColor);
            openTab.setCompoundDrawablesWithIntrinsicBounds(null, null, menuUnselectedIcon, null);
            TabMenu currentTabMenu = (TabMenu) openTab.getTag();
            // A tab is only ever made openTab when its popup view is non-null, so this call has a
            // view to act on.
            currentTabMenu.getPopupView().setVisibility(GONE);
            currentTabMenu.getPopupView().setAnimation(AnimationUtils.loadAnimation(getContext(), com.bradeza.yjd.R.anim.dd_menu_out));
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), com.bradeza.yjd.R.anim.dd_mask_out));
            openTab = null;
        }
    }

    @Override
    public void updateScreen(String param) {
        // Only the open drop-down tab is renamed. With none open, the text stays and closeMenu
        // changes nothing.
        if (openTab != null)
            openTab.setText(param);
        closeMenu();
    }

    public void setMenuOnClickListener(MenuOnClickListener menuOnClickListener) {
        this.menuOnClickListener = menuOnClickListener;
    }

    /**
     * Attached to each tab's container, holding the list index given at creation.
     */
    class TabOnClickListener implements OnClickListener {
        private int postion;

        public TabOnClickListener(int postion) {
            this.postion = postion;
        }

        @Override
        public void onClick(View v) {
            LinearLayout viewParent = (LinearLayout) v;
            TextView clickTextView = (TextView) viewParent.getChildAt(0);
            TabMenu tabMenu = (TabMenu) clickTextView.getTag();
            if (tabMenu == null) {
                return;
            }
            // Called first on every tab tap, so a MenuOnClickListener must be set before the user
            // can tap a tab.
            menuOnClickListener.onclick(clickTextView, postion);
            switch (tabMenu.getType()) {
                case 0:
                    // Type 0 tabs report onMenuOnclick only when they have no popup view; one with
                    // a popup reports just the general onclick.
                    if (tabMenu.getPopupView() == null) {
                        menuOnClickListener.onMenuOnclick(clickTextView, postion, tabMenu.getOrder());
                    }
                    break;
                case 1:
                case 2:
                    //如有展開的彈出菜單先關閉
                    if (openTab != null) {
                        // Tapping a sort tab first closes any open drop-down, with its out
                        // animation.
                        closeMenu();
                    }
                    //判断是否是当前已选中的排序Tab
                    if (clickTextView.equals(orderTab)) {
                        if (tabMenu.getType() == 2) {
                            // Repeat taps flip a type 2 tab: order 2 becomes 1, and 1 or 0 becomes
                            // 2. Starting from 1, taps give 2, 1, 2. A repeat tap on a type 1 tab
                            // changes nothing.
                            if (tabMenu.getOrder() == 2) {
                                tabMenu.setOrder(1);
                            } else {
                                tabMenu.setOrder(2);
                            }
                            updateTabShow(clickTextView, false);
                            menuOnClickListener.onMenuOnclick(clickTextView, postion, tabMenu.getOrder());
                        }
                    } else {
                        // The previous sort tab's model is reset first, so only one tab keeps a
                        // nonzero order.
                        if (orderTab != null) {
                            ((TabMenu) orderTab.getTag()).setOrder(0);
                            updateTabShow(orderTab, false);
                        }
                        //如果是重新点击一个新的Tab赋值为其默认排序
                        tabMenu.setOrder(tabMenu.getdOrder());
                        updateTabShow(clickTextView, false);
                        orderTab = clickTextView;
                        menuOnClickListener.onMenuOnclick(clickTextView, postion, tabMenu.getOrder());
                    }
                    break;
                case 3:
                    // Tapping the open drop-down tab again closes it.
                    if (clickTextView.equals(openTab)) {
                        //直接关闭当前所展示的view
                        closeMenu();
                    } else {
                        // A type 3 tab given no popup view has nothing to open.
                        if (tabMenu.getPopupView() == null) {
                            // A type 3 tab with no popup view leaves openTab and the tab's look
                            // unchanged.
                            break;
                        }
                        // Only the first opening animates the popup and the mask. Switching
                        // between drop-down tabs swaps popups directly and keeps the mask showing.
                        if (openTab == null) {
                            popupMenuViews.setVisibility(VISIBLE);
                            tabMenu.getPopupView().setVisibility(VISIBLE);
                            tabMenu.getPopupView().setAnimation(
                                    AnimationUtils.loadAnimation(getContext(), com.bradeza.yjd.R.anim.dd_menu_in));
                            maskView.setVisibility(VISIBLE);
                            maskView.setAnimation(
                                    AnimationUtils.loadAnimation(getContext(), com.bradeza.yjd.R.anim.dd_mask_in));
                        } else {
                            openTab.setTextColor(textUnselectedColor);
                            openTab.setCompoundDrawablesWithIntrinsicBounds(null, null, menuUnselectedIcon, null);
                            TabMenu currentTabMenu = (TabMenu) openTab.getTag();
                            if (currentTabMenu != null) {
                                //如果当前有显示的则隐藏掉
                                currentTabMenu.getPopupView().setVisibility(GONE);
                            }
                            tabMenu.getPopupView().setVisibility(VISIBLE);
                        }
                        // The tapped tab becomes the open one and shows the selected colour with
                        // the up icon until closeMenu resets it.
                        openTab = clickTextView;
                        openTab.setTextColor(textselectedColor);
                        openTab.setCompoundDrawablesWithIntrinsicBounds(null, null, menuSelectedIcon, null);
                    }
                    break;
            }
        }
    }

    private int dpTpPx(float dp) {
        // Same rounding as dip2px: at density 3.0, 4 dp gives 12 px.
        return dip2px(dp);
    }

    private Drawable drawDraw(int widthPx, int heightPx, int type) {
        // Draws two stacked triangles on a transparent bitmap: one pointing up and one pointing
        // down, each spanning 20% to 80% of the width.
        Bitmap icon = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint paint = new Paint();
        // Type 1 colours only the upper triangle and type 2 only the lower one, with any other
        // type leaving both plain. This matches order 1 for up and order 2 for down in
        // updateTabShow.
        paint.setColor(type == 1 ? textselectedColor : textUnselectedColor);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // top
        Path path = new Path();
        // At 30 by 40 px (15 by 20 dp at density 2.0), the upper apex is at (15, 10) and its base
        // runs from x 6 to 24 at y 18.
        path.moveTo(widthPx * 0.5f, heightPx * 0.25f);
        path.lineTo(widthPx * 0.2f, heightPx * 0.45f);
        path.lineTo(widthPx * 0.8f, heightPx * 0.45f);
        path.close();
        canvas.drawPath(path, paint);
        // bottom
        paint.setColor(type == 2 ? textselectedColor : textUnselectedColor);
        Path path2 = new Path();
        // Mirrors the upper triangle: the apex is at 75% of the height and the base at 55%,
        // leaving a gap between 45% and 55%.
        path2.moveTo(widthPx * 0.5f, heightPx * 0.75f);
        path2.lineTo(widthPx * 0.2f, heightPx * 0.55f);
        path2.lineTo(widthPx * 0.8f, heightPx * 0.55f);
        path2.close();
        canvas.drawPath(path2, paint);
        return new BitmapDrawable(getResources(), icon);
    }

}
