/*
 * Builds a horizontal bar of tabs from TabMenu items, each handled by its type: 0 is a plain label
 * with an optional icon, 1 is a sort tab shown only by text color, 2 is a sort tab with a drawn
 * up/down arrow, and 3 opens a dropdown popup over a shaded mask. The constructors draw the bar
 * and underline, and setTabMenuViewButtom then adds the mask, the popup container and one tab per
 * item, so it must run before tabs exist. Two fields hold the shared state: orderTab is the one
 * active sort tab and openTab is the tab whose popup is showing. Taps go through
 * TabOnClickListener, which updates that state and reports to the listener set with
 * setMenuOnClickListener; that listener must be set before the first tap because it is called
 * unchecked. Popup content reports a pick through updateScreen, which retitles the open tab and
 * closes it.
 */
package com.lornelio.xbase.sort;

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
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.xbase.R;
import com.lornelio.xbase.sort.model.TabMenu;

import java.util.List;

/**
 * Implements IScreen so that popup content can hand a picked value back to this view.
 */
public class SortScreenMenu extends RelativeLayout implements IScreen {
    //整个布局的下划线颜色
    private int underlineColor;
    //分割线颜色
    private int dividerColor;
    //标签文字未选中的颜色
    private int textUnselectedColor;
    //标签文字选中的颜色
    private int textselectedColor;
    //标签选中时的图标
    private Drawable menuSelectedIcon;
    //标签未选中时的图标
    private Drawable menuUnselectedIcon;
    //标签文字大小
    private int menuTextSize = 14;
    /**
     * Arrow bitmaps built once by drawDraw for orders 0, 1 and 2, used only by type-2 tabs.
     */
    private Drawable unIcon;
    private Drawable upIcon;
    private Drawable dowmIcon;
    //遮罩层
    private View maskView;
    /**
     * Semi-transparent black shade laid over the content below the bar while a popup is open.
     */
    private int maskColor =Color.parseColor("#60000000");
    //标签的容器
    private LinearLayout tabMenuViewButtom;
    //弹出View
    private FrameLayout popupMenuViews;
    private MenuOnClickListener menuOnClickListener;

    /**
     * Type-3 tab whose popup is shown, or null when none is open; only tabs that have a popup view
     * are ever stored here, which closeMenu relies on.
     */
    private TextView openTab;

    /**
     * The single sort tab (type 1 or 2) that currently has a non-zero order; activating another
     * sort tab resets this one's order to 0.
     */
    private TextView orderTab;

    public SortScreenMenu(Context context) {
        super(context);
        init(context,null);
    }

    public SortScreenMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public SortScreenMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Reads the styled attributes first, because drawDraw colors the arrows from textselectedColor
     * and textUnselectedColor; drawing them before these are set would give the wrong colors.
     */
    private void init(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SortMenu);
        //获取整个布局的高度
        int viewHeight = typedArray.getDimensionPixelSize(R.styleable.SortMenu_tabHeight,60);
        //整个布局的下划线颜色
        underlineColor = typedArray.getColor(R.styleable.SortMenu_underlineColor, Color.parseColor("#e0e0e0"));
        //分割线颜色
        dividerColor = typedArray.getColor(R.styleable.SortMenu_dividerColor, Color.parseColor("#e0e0e0"));
        //标签文字未选中的颜色
        textUnselectedColor = typedArray.getColor(R.styleable.SortMenu_textUnselectedColor, Color.parseColor("#454545"));
        //标签文字选中的颜色
        textselectedColor = typedArray.getColor(R.styleable.SortMenu_textselectedColor, Color.parseColor("#03ce97"));
        //标签文字大小
        menuTextSize = typedArray.getDimensionPixelSize(R.styleable.SortMenu_tabTextSize,14);
        typedArray.recycle();
        int titleIconW = dip2px(15);
        int titleIconH = dip2px(20);
        //未排序图标
        unIcon = drawDraw(titleIconW,titleIconH,0);
        //升序
        upIcon = drawDraw(titleIconW,titleIconH,1);
        //降序
        dowmIcon = drawDraw(titleIconW,titleIconH,2);

        //标签选中时的图标
        menuSelectedIcon =getResources().getDrawable(R.drawable.ic_screen_up);
        //标签未选中时的图标
        menuUnselectedIcon = getResources().getDrawable(R.drawable.ic_screen_down);


        // Outer vertical box of fixed height holding the tab row and underline; its id lets the
        // mask and popup layers be placed BELOW it.
        LinearLayout linearLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setId(R.id.dropDownMenu_underLine);
        addView(linearLayout,0);

        tabMenuViewButtom = new LinearLayout(context);
        // Zero height with weight 1 makes the tab row take the box height minus the 1 px
        // underline.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        tabParams.weight=1;
        tabMenuViewButtom.setLayoutParams(tabParams);
        tabMenuViewButtom.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(tabMenuViewButtom);

        //下划线
        View underLine =new View(getContext());
        underLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        underLine.setBackgroundColor(underlineColor);
        linearLayout.addView(underLine);

    }
    /**
     * Converts dp to pixels, rounding to nearest: at density 2.75, 15 dp gives 41.25 + 0.5 =
     * 41.75, truncated to 41.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Creates the overlay layers and then the tabs; the mask is added before the popup container
     * so popups are drawn above the shade.
     */
    public void setTabMenuViewButtom(List<TabMenu> tabMenus){
        // Shared params placing both layers under the tab bar and filling the rest of this layout.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.dropDownMenu_underLine);
        //阴影部分
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        // Tapping the shaded area closes whichever popup is open.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(View.GONE);
        maskView.setLayoutParams(layoutParams);
        addView(maskView);
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        popupMenuViews.setLayoutParams(layoutParams);
        addView(popupMenuViews);

        // Passes the item count so addTab knows where to stop adding dividers; each type-3 popup
        // is parked hidden in the container so only the chosen one is shown later.
        for(int i=0;i<tabMenus.size();i++){
            addTab(tabMenus.get(i),i,tabMenus.size());
            if(tabMenus.get(i).getType()==3&&tabMenus.get(i).getPopupView()!=null){
                // Full width but content height, so the shade stays visible beneath a short popup.
                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                tabMenus.get(i).getPopupView().setLayoutParams(p);
                popupMenuViews.addView(tabMenus.get(i).getPopupView());
                tabMenus.get(i).getPopupView().setVisibility(GONE);
            }
        }

    }

    /**
     * Each tab is a weighted wrapper with the TextView at child index 0 and its TabMenu as the
     * tag; the click listener relies on both.
     */
    private void addTab(TabMenu tabMenu,int position,int size){
        LinearLayout tabTitleLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams llTabParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        llTabParams.weight=1;
        tabTitleLayout.setLayoutParams(llTabParams);
        tabTitleLayout.setGravity(Gravity.CENTER);
        tabTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView tabTitle = new TextView(getContext());
        tabTitle.setSingleLine();
        tabTitle.setEllipsize(TextUtils.TruncateAt.END);
        tabTitle.setGravity(Gravity.CENTER);
        // Pixel unit because menuTextSize came from getDimensionPixelSize.
        tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,menuTextSize);
        LinearLayout.LayoutParams tabTitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabTitle.setLayoutParams(tabTitleParams);
        tabTitle.setText(tabMenu.getName());
        tabTitle.setPadding(dpTpPx(8), dpTpPx(8), dpTpPx(8), dpTpPx(8));
        tabTitle.setTag(tabMenu);
        // Passing true lets initial orders resolve to one active sort tab: if items 0 and 2 both
        // start with order 1, adding tab 2 resets tab 0 to order 0 and redraws it.
        updateTabShow(tabTitle,true);
        tabTitleLayout.addView(tabTitle, 0);
        // The listener keeps this tab's position for the callbacks.
        TabOnClickListener onClickListener = new TabOnClickListener(position);
        tabTitleLayout.setOnClickListener(onClickListener);
        tabMenuViewButtom.addView(tabTitleLayout);
        // 添加分割线
        if (position < size - 1) {
            View view = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpTpPx(0.5f), LinearLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = dpTpPx(4);
            params.bottomMargin = dpTpPx(4);
            view.setLayoutParams(params);
            view.setBackgroundColor(dividerColor);
            tabMenuViewButtom.addView(view);
        }
    }

    /**
     * 更新tab的显示状态
     * @param tab
     * @param isResertOther 是否重置之前选中的排序标签
     */
    private void updateTabShow(TextView tab,boolean isResertOther){
        TabMenu tag = (TabMenu) tab.getTag();
        switch (tag.getType()){
            case 0:
                tab.setTextColor(textUnselectedColor);
                //给TextView设置图标
                if(tag.getImgId()>0){
                    switch (tag.getPos()){
                        //图标在左边
                        case 1:
                            tab.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(tag.getImgId()), null, null, null);
                            break;
                        //图标在上面
                        case 2:
                            tab.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(tag.getImgId()), null, null);
                            break;
                        //图标在右边
                        case 3:
                            tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(tag.getImgId()), null);
                            break;
                        //图标在底部
                        case 4:
                            tab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getContext().getResources().getDrawable(tag.getImgId()));
                            break;
                    }
                }
                break;
            //只排序，不显示排序图标
            case 1:
                 // Type 1 shows its state only through the text color.
                 if(tag.getOrder()==0){
                     tab.setTextColor(textUnselectedColor);
                 }else{
                     tab.setTextColor(textselectedColor);
                        if(orderTab !=null && isResertOther){
                            ((TabMenu) orderTab.getTag()).setOrder(0);
                            updateTabShow(orderTab,false);
                        }
                        orderTab = tab;
                 }
                break;
            case 2:
                // Order 1 shows the up arrow highlighted, 2 the down arrow, and any other value
                // the neutral arrow in the unselected color.
                int order = tag.getOrder();
                switch (order){
                    case 1:
                        tab.setTextColor(textselectedColor);
                        tab.setCompoundDrawablesWithIntrinsicBounds(null,null,upIcon,null);
                        break;
                    case 2:
                        tab.setTextColor(textselectedColor);
                        tab.setCompoundDrawablesWithIntrinsicBounds(null,null,dowmIcon,null);
                        break;
                    default:
                        tab.setTextColor(textUnselectedColor);
                        tab.setCompoundDrawablesWithIntrinsicBounds(null,null,unIcon,null);
                        break;
                }
                // Only a tab with a positive order becomes orderTab, so resetting a tab to 0 never
                // makes it active.
                if(tag.getOrder()>0){
                    if(orderTab!=null&&isResertOther){
                        ((TabMenu) orderTab.getTag()).setOrder(0);
                        updateTabShow(orderTab,false);
                    }
                    orderTab = tab;
                }
                break;
            // Dropdown tabs always start unselected with the closed chevron; openTab changes them
            // later.
            case 3:
                tab.setTextColor(textUnselectedColor);
                tab.setCompoundDrawablePadding(dpTpPx(1));
                tab.setCompoundDrawablesWithIntrinsicBounds(null,null,menuUnselectedIcon,null);
                break;
        }
    }

    /**
     * Undoes what a type-3 tap set up: restores the tab's look, hides its popup and the shade with
     * exit animations, and clears openTab; it does nothing when no popup is open.
     */
    public void closeMenu() {
        if (openTab != null) {
            openTab.setTextColor(textUnselectedColor);
            openTab.setCompoundDrawablesWithIntrinsicBounds(null, null, menuUnselectedIcon, null);
            TabMenu tag = (TabMenu) openTab.getTag();
            tag.getPopupView().setVisibility(View.GONE);
            tag.getPopupView().setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            maskView.setVisibility(View.GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            openTab = null;
        }

    }

    @Override
    public void updateScreen(String values) {
        if(openTab!=null){
            openTab.setText(values);
        }
        closeMenu();

    }
    public void setMenuOnClickListener(MenuOnClickListener menuOnClickListener){
        this.menuOnClickListener = menuOnClickListener;
    }



    /**
     * Handles taps on a tab wrapper; the position is fixed when the tab is created.
     */
    class TabOnClickListener implements OnClickListener {
        private int postion;

        public TabOnClickListener(int postion) {
            this.postion = postion;
        }

        @Override
        public void onClick(View v) {
            // The click target is the wrapper, so the title TextView is its first child.
            LinearLayout linearLayout = (LinearLayout) v;
            TextView view = (TextView) linearLayout.getChildAt(0);
            TabMenu tag = (TabMenu) view.getTag();
            if(tag==null){
                return;
            }
            // Reported for every tagged tab before any type-specific handling.
            menuOnClickListener.onclick(view,postion);
            switch (tag.getType()){
                case 0:{
                    // A type-0 tab reports its stored order only when it has no popup view.
                    if(tag.getPopupView()==null){
                        menuOnClickListener.onMenuOnclick(view,postion,tag.getOrder());
                    }
                    break;
                }
                case 1:
                case 2:{
                    // A sort tap closes any open dropdown first.
                    if(openTab!=null){
                        closeMenu();
                    }
                    // Re-tapping the active sort tab flips a type-2 tab between 2 and 1 (1 to 2, 2
                    // to 1) and reports it; re-tapping a type-1 tab does nothing.
                    if(view.equals(orderTab)){
                        if(tag.getType()==2){
                            tag.setOrder(tag.getOrder()==2?1:2);
                            updateTabShow(view,false);
                            menuOnClickListener.onMenuOnclick(view,postion,tag.getOrder());
                        }
                    }else {
                        // Switching sort tabs resets the previous one to 0, starts the new one at
                        // its getdOrder value and reports that order; false is passed because the
                        // reset is already done here.
                        if(orderTab!=null){
                            ((TabMenu)orderTab.getTag()).setOrder(0);
                            updateTabShow(orderTab,false);
                        }
                        tag.setOrder(tag.getdOrder());
                        updateTabShow(view,false);
                        orderTab = view;
                        menuOnClickListener.onMenuOnclick(view,postion,tag.getOrder());
                    }
                    break;

                }
                case 3:{
                    // Tapping the open dropdown tab again closes it.
                    if (view.equals(openTab)) {
                        closeMenu();
                    }else {
                        // A type-3 item given no popup view has nothing to open.
                        if(tag.getPopupView()==null){
                            break;
                        }
                        // On the first open, the container, popup and shade appear with enter
                        // animations; switching between dropdowns only swaps popups while the
                        // shade stays up.
                        if(openTab==null){
                            popupMenuViews.setVisibility(View.VISIBLE);

                            tag.getPopupView().setVisibility(View.VISIBLE);
                            tag.getPopupView().setAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.dd_menu_in));
                            maskView.setVisibility(View.VISIBLE);
                            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.dd_mask_in));
                        }else {
                            openTab.setTextColor(textUnselectedColor);
                            openTab.setCompoundDrawablesWithIntrinsicBounds(null, null, menuUnselectedIcon, null);
                            TabMenu openTag = (TabMenu) openTab.getTag();
                            if (openTag != null) {
                                openTag.getPopupView().setVisibility(View.GONE);
                            }
                            tag.getPopupView().setVisibility(View.VISIBLE);
                        }
                        // The newly opened tab is highlighted with the selected color and the open
                        // chevron.
                        openTab = view;
                        openTab.setTextColor(textselectedColor);
                        openTab.setCompoundDrawablesWithIntrinsicBounds(null, null, menuSelectedIcon, null);
                    }
                    break;
                }
            }
        }
    }
    private int dpTpPx(float dp) {
        return dip2px(dp);
    }

    /**
     * Draws two triangles in a w×h bitmap, an up-pointing one between 25% and 45% of the height
     * and a down-pointing one between 55% and 75%; at w=30, h=40 the top apex is (15,10) over a
     * base at y=18 from x=6 to 24.
     */
    private Drawable drawDraw(int w,int h,int order){
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Order 1 colors the top triangle with the selected color, order 2 the bottom one, and
        // order 0 leaves both in the unselected color.
        paint.setColor(order==1?textselectedColor:textUnselectedColor);
        paint.setAntiAlias(true);
        paint.setDither(true);
        Path path = new Path();
        path.moveTo(w*0.5f,h*0.25f);
        path.lineTo(w*0.2f,h*0.45f);
        path.lineTo(w*0.8f,h*0.45f);
        path.close();
        canvas.drawPath(path,paint);

        paint.setColor(order==2?textselectedColor:textUnselectedColor);
        Path path2 = new Path();
        path2.moveTo(w*0.5f,h*0.75f);
        path2.lineTo(w*0.2f,h*0.55f);
        path2.lineTo(w*0.8f,h*0.55f);
        path2.close();
        canvas.drawPath(path2,paint);
        return new BitmapDrawable(getResources(),bitmap);
    }
}
