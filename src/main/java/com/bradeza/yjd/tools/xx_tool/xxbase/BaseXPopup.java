/*
 * Base full-screen popup window: a mask layout fills the screen, and the subclass layout is added
 * to it at the bottom or in the centre. The constructor passes its extra arguments to
 * iniCreateData before inflating, then builds the window and runs the view hooks. show anchors it
 * to the activity's decor view, so the context passed in must be an Activity. Subclasses report
 * results through the listener that getListener returns.
 */
package com.bradeza.yjd.tools.xx_tool.xxbase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.xx_tool.OnAppListener;

/**
 * 弹窗基类：全屏半透明遮罩，getLayoutId 的内容按 style 放在底部（1）或居中（其他）。
 * 构造时依次调用 iniCreateData(objects) → initView → initListener → initData；点遮罩关闭（setAutoHide(false) 时不关）。
 */
public abstract class BaseXPopup extends PopupWindow {
    public static final int STYLE_BOTTOM = 1;
    protected Context context;
    private View rootView;
    private boolean autoHide = true;
    private OnAppListener.OnViewChangeListener listener;

    public BaseXPopup(Context context, int style, Object... objects) {
        super(context);
        this.context = context;
        // Runs inside the superclass constructor, before subclass field initializers. Values
        // stored here in subclass fields that also have initializers are overwritten afterwards;
        // getLayoutId may already use the others.
        iniCreateData(objects);
        FrameLayout mask = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_base_x_popup, null);
        View content = LayoutInflater.from(context).inflate(getLayoutId(), mask, false);
        // These are the parameters that inflating with the mask as parent produced, so the content
        // keeps the width and height declared in its own layout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.gravity = style == STYLE_BOTTOM ? Gravity.BOTTOM : Gravity.CENTER;
        // Clickable, so taps on the popup itself do not reach the mask.
        content.setClickable(true);
        mask.addView(content, lp);
        mask.setOnClickListener(v -> {
            if (autoHide) hide();
        });
        rootView = mask;
        setContentView(mask);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Transparent, so only the mask layout's own look appears behind the content.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so its inputs get the keyboard and back closes it.
        setFocusable(true);
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    /**
     * 构造参数里的数据，在加载布局之前调用
     */
    public void iniCreateData(Object... objects) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public void show() {
        // NO_GRAVITY with offsets 0, 0 places the full-screen window at the top-left; the cast
        // requires the context to be an Activity.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    public void hide() {
        dismiss();
    }

    /**
     * 弹出软键盘时，窗口缩小让出键盘的位置（内容在底部的弹窗随之上移）
     */
    protected void setKeyBoard() {
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 点击遮罩是否关闭
     */
    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener listener) {
        this.listener = listener;
    }

    public OnAppListener.OnViewChangeListener getListener() {
        return listener;
    }
}
