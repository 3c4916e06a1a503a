/*
 * Holds the app's theme and home colors as hex strings and applies them to views. A LayoutInflater
 * factory, installed per activity, replaces backgrounds and text colors declared with the C1 color
 * or certain drawable resources with theme-colored drawables built at inflation time. One shared
 * instance, created eagerly with the application context, keeps the colors, so setThemeColor must
 * run before a layout is inflated for its views to pick up the new color. getColor returns the
 * theme color for C1, so colors fetched by resource id match the inflated views.
 */
package com.bradeza.yjd.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.LayoutInflaterCompat;

import com.google.android.material.tabs.TabLayout;
import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.main.new_home.SlidingTabLayout;
import com.bradeza.yjd.views.SortScreenMenu;
import com.noober.background.drawable.DrawableCreator;

public class ColorUtil {

    private final static ColorUtil instance = new ColorUtil();
    private final boolean isReskin = true;
    //主题颜色
    private String themeColor = "#0CCCBD";
    //首页颜色
    private String hColor;
    private Context mContext;

    public ColorUtil() {
        mContext = MyApp.getInstance();
    }

    public static ColorUtil getInstance() {
        return instance;
    }

    /**
     * Null or empty arguments are ignored and the previous value stays, in both setters.
     */
    public void setHomeColor(String hColor) {
        if (hColor != null && !hColor.isEmpty()) {
            this.hColor = hColor;
        }
    }

    public void setThemeColor(String themeColor) {
        if (themeColor != null && !themeColor.isEmpty()) {
            this.themeColor = themeColor;
        }
    }

    /**
     * Until a non-empty home color has been set, a fixed default color is returned.
     */
    public int getHomeColor() {
        if (hColor == null || hColor.isEmpty()) {
            return Color.parseColor("#B22132");
        } else {
            return Color.parseColor(hColor);
        }
    }

    /**
     * The result is a 1 dp outline in the home color, built without a fill.
     */
    public Drawable getHomeFrame() {
        return new DrawableCreator.Builder()
                .setStrokeColor(getHomeColor())
                .setStrokeWidth(DisplayUtil.dip2px(mContext, 1))
                .build();
    }

    /**
     * LayoutInflater accepts a factory only once and throws IllegalStateException on a second one,
     * so this must run before AppCompat installs its own in super.onCreate. AppCompat's view
     * creation is kept by calling the delegate inside the factory.
     */
    public void setFactory2(AppCompatActivity activity) {
        LayoutInflaterCompat.setFactory2(activity.getLayoutInflater(), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
                //步骤一：通过AppCompatDelegate创建View
                //步骤二：AppCompatDelegate未创建的，按名字手动创建
                //步骤三：设置背景颜色和文字颜色
                View view = activity.getDelegate().createView(parent, name, context, attrs);
                // The delegate returns null for names it does not map. The names listed here are
                // built directly so their attributes can be themed below, and any other unmapped
                // name stays null, letting the inflater create it itself.
                if (view == null) {
                    //AppCompatDelegate未创建，按名字手动创建
                    switch (name) {
                        case "RelativeLayout":
                            view = new RelativeLayout(context, attrs);
                            break;
                        case "LinearLayout":
                            view = new LinearLayout(context, attrs);
                            break;
                        case "View":
                            view = new View(context, attrs);
                            break;
                        case "androidx.constraintlayout.widget.ConstraintLayout":
                            view = new ConstraintLayout(context, attrs);
                            break;
                        case "TableLayout":
                            view = new TableLayout(context, attrs);
                            break;
                        case "com.bradeza.yjd.views.SortScreenMenu":
                            view = new SortScreenMenu(context, attrs);
                            break;
                        case "com.bradeza.yjd.main.new_home.SlidingTabLayout":
                            view = new SlidingTabLayout(context, attrs);
                            break;
                    }
                }
                if (view != null) {
                    //根据背景资源设置不同的主题色背景
                    TypedArray backgroundAttrs = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.background});
                    int backgroundColorId = backgroundAttrs.getResourceId(0, 0);
                    if (backgroundColorId == R.color.C1)
                        view.setBackgroundColor(getThemeColor());
                    else if (backgroundColorId == R.drawable.bg_btn_5 || backgroundColorId == R.drawable.bg_btn_5_h) {
                        // The pressed state shows the theme color, and the unpressed state shows a
                        // light grey.
                        view.setBackground(new DrawableCreator.Builder()
                                .setPressedSolidColor(Color.parseColor("#e0e0e0"), getThemeColor())
                                .build());
                    } else if (backgroundColorId == R.drawable.bg_btn_6) {
                        view.setBackground(new DrawableCreator.Builder()
                                .setCornersRadius(DisplayUtil.dip2px(mContext, 4))
                                .setSolidColor(getThemeColor())
                                .build());
                    } else if (backgroundColorId == R.drawable.bg_account_change) {
                        // Enabled views get the theme color and disabled ones a light grey, with 8
                        // dp rounding on two corners.
                        view.setBackground(new DrawableCreator.Builder()
                                .setEnabledSolidColor(getThemeColor(), Color.parseColor("#ececec"))
                                .setCornersRadius(0, DisplayUtil.dip2px(mContext, 8), 0, DisplayUtil.dip2px(mContext, 8))
                                .setSolidColor(getThemeColor())
                                .build());
                    } else if (backgroundColorId == R.drawable.bg_btn_1) {
                        view.setBackground(new DrawableCreator.Builder()
                                .setCornersRadius(DisplayUtil.dip2px(mContext, 22))
                                .setSolidColor(getThemeColor())
                                .build());
                    } else if (backgroundColorId == R.drawable.bg_tag_6) {
                        view.setBackground(new DrawableCreator.Builder()
                                .setCornersRadius(DisplayUtil.dip2px(mContext, 4))
                                .setSolidColor(getThemeColor())
                                .build());
                    } else if (backgroundColorId == R.drawable.bg_cart_coupon_top) {
                        view.setBackground(new DrawableCreator.Builder()
                                .setCornersRadius(DisplayUtil.dip2px(mContext, 13), DisplayUtil.dip2px(mContext, 13), 0, 0)
                                .setSolidColor(getThemeColor())
                                .build());
                    }

                    //判断文字颜色是否是C1，用设置不同的文字颜色
                    if (view instanceof TextView) {
                        TypedArray textAttrs = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, R.attr.tl_indicator_color});
                        int textColorId = textAttrs.getResourceId(0, 0);
                        // A text color of C1 becomes the theme color. The tab_anniu_text_color
                        // selector is rebuilt to use the theme color when selected and C4
                        // otherwise.
                        if (textColorId == R.color.C1) {
                            ((TextView) view).setTextColor(getThemeColor());
                        } else if (textColorId == R.drawable.tab_anniu_text_color) {
                            // A ColorStateList uses the first state set that matches, so the empty
                            // set must come after state_selected to act as the default.
                            int[][] states = new int[][]{
                                    new int[]{android.R.attr.state_selected},
                                    new int[]{},
                            };
                            int colors[] = new int[]{
                                    getThemeColor(),
                                    getColor(R.color.C4)
                            };
                            ColorStateList csl = new ColorStateList(states, colors);
                            ((TextView) view).setTextColor(csl);
                        }
                    } else if (view instanceof SlidingTabLayout) {
                        SlidingTabLayout tabLayout = (SlidingTabLayout) view;
                        int indicatorColor = tabLayout.getIndicatorColor();
                        int textSelectColor = tabLayout.getTextSelectColor();
                        // SlidingTabLayout has already resolved its colors in its constructor, so
                        // they are compared with C1's color value rather than a resource id, and
                        // any color equal to C1 is replaced.
                        if (indicatorColor == mContext.getColor(R.color.C1)) {
                            tabLayout.setIndicatorColor(getThemeColor());
                        }
                        if (textSelectColor == mContext.getColor(R.color.C1)) {
                            tabLayout.setTextSelectColor(getThemeColor());
                        }
                    } else if (view instanceof SortScreenMenu) {
                        SortScreenMenu menu = (SortScreenMenu) view;
                        // SortScreenMenu always gets the theme color for its selected text,
                        // whatever its attributes say.
                        menu.setTextSelectedColor(getThemeColor());
                    }
                }
                return view;
            }

            @Nullable
            @Override
            public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
                // The overload without a parent forwards to the four-argument version with a null
                // parent.
                return onCreateView(null, name, context, attrs);
            }
        });
    }

    /**
     * Selected tabs use the theme color and unselected ones use C2. The recursive walk then gives
     * the same selector to every TextView under the tab layout.
     */
    public void setTabLayoutColor(TabLayout tabLayout) {
        tabLayout.setSelectedTabIndicatorColor(getThemeColor());
        tabLayout.setTabTextColors(getColor(R.color.C2), getThemeColor());
        setChildTextViewsColor(tabLayout, tabLayout.getTabTextColors());
    }

    private void setChildTextViewsColor(ViewGroup viewGroup, ColorStateList colorStateList) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup)
                setChildTextViewsColor((ViewGroup) view, colorStateList);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(colorStateList);
            }
        }
    }

    public int getThemeColor() {
        return Color.parseColor(themeColor);
    }

    /**
     * C1 maps to the theme color. Any other id is resolved from the application context, so an
     * activity's theme does not affect the result.
     */
    public int getColor(int id) {
        if (id == R.color.C1)
            return getThemeColor();
        else
            return mContext.getColor(id);
    }
}
