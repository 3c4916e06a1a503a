/*
 * Base activity that builds a shared frame around each screen: a status-bar spacer and title bar,
 * a content area into which the subclass layout is inflated, and a loading overlay. onCreateUI
 * fills the frame, optionally registers for EventBus, then runs the four init hooks; onDestroy
 * unregisters. The title-bar and loading methods use views found in onCreateUI, so they work only
 * after it has run.
 */
package com.bradeza.yjd.tools.xx_tool.xxbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradeza.yjd.R;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.tools.xx_tool.event.MsgEvent;
import com.luck.picture.lib.tools.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面基类：可选标题栏 + getLayoutId 的内容 + 加载中遮罩。
 * 创建顺序 initCreate → initView → initListener → initData；isRegisterEventBus() 为 true 时在这些之前注册
 * EventBus，MsgEvent 交给 onEventBusCome。
 */
public abstract class BaseXActivity extends BaseActivity {
    private View baseTop;
    private TextView baseTitle;
    private FrameLayout baseRight;
    private View baseLoading;

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_base_x_activity);
        baseTop = findViewById(R.id.base_x_top);
        baseTitle = findViewById(R.id.base_x_title);
        baseRight = findViewById(R.id.base_x_right);
        baseLoading = findViewById(R.id.base_x_loading);
        View status = findViewById(R.id.base_x_status);
        ViewGroup.LayoutParams lp = status.getLayoutParams();
        // The spacer is resized to the status bar height read at creation, so the title bar sits
        // just below it.
        lp.height = ScreenUtils.getStatusBarHeight(this);
        status.setLayoutParams(lp);
        // The back button goes through onBackPressed, so a subclass that overrides it handles this
        // button too.
        findViewById(R.id.base_x_back).setOnClickListener(v -> onBackPressed());
        // Inflated into base_x_content and attached, so the subclass layout's views can be found
        // through the activity's findViewById from initView onward.
        LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_x_content), true);
        // Registered before the hooks, so events posted while the screen is built (MainActivity's
        // first tab) already arrive.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initCreate(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * 是否接收 EventBus 消息
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Runs on the main thread for each posted MsgEvent once the activity is registered; subclasses
     * override it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MsgEvent msgEvent) {
    }

    /**
     * 标题栏（含状态栏占位）是否显示，默认不显示
     */
    protected void isTopVisible(boolean visible) {
        baseTop.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 标题文字是否显示
     */
    protected void isTitleVisible(boolean visible) {
        baseTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setTitleText(String title) {
        baseTitle.setText(title);
    }

    /**
     * 标题栏右侧的控件
     */
    protected void setToolbarRightView(View view) {
        baseRight.removeAllViews();
        baseRight.addView(view);
    }

    public void showLoadingView() {
        baseLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        baseLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Checks first because only activities returning true from isRegisterEventBus were
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
