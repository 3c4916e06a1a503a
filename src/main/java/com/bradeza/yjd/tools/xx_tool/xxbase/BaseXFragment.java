/*
 * Base fragment that wraps the subclass layout in a frame with a loading overlay. It runs the init
 * hooks from onCreateView and undoes the optional EventBus registration in onDestroy. initEvery is
 * the hook for work that must repeat each time the fragment is shown, whether by resuming or by
 * being unhidden in a show/hide transaction.
 */
package com.bradeza.yjd.tools.xx_tool.xxbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.xx_tool.event.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：getLayoutId 的内容 + 加载中遮罩。
 * 创建顺序 initCreate → initView → initListener → initData；每次显示（可见时的 onResume、从隐藏变为显示）调用 initEvery。
 */
public abstract class BaseXFragment extends Fragment {
    private View rootView;
    private View baseLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_base_x_fragment, container, false);
        // The subclass layout goes into base_xf_content. The findViewById below searches from
        // rootView, so hooks can look views up once onCreateView has set it.
        inflater.inflate(getLayoutId(), (ViewGroup) rootView.findViewById(R.id.base_xf_content), true);
        baseLoading = rootView.findViewById(R.id.base_xf_loading);
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initCreate(rootView);
        initView();
        initListener();
        initData();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected void initCreate(View view) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * 每次显示
     */
    protected void initEvery() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips hidden fragments, which resume along with their activity but are not on screen.
        if (!isHidden()) {
            initEvery();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Requires the resumed state, so a show before onResume does not call initEvery twice;
        // onResume covers that case.
        if (!hidden && isResumed()) {
            initEvery();
        }
    }

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MsgEvent msgEvent) {
    }

    public void showLoadingView() {
        if (baseLoading != null) baseLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        if (baseLoading != null) baseLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Registration happens in onCreateView but is undone only here. A fragment whose view is
        // recreated stays registered, and the isRegistered check there keeps it from registering
        // twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
