/*
 * The address, DxtsActivity and account destruction rows open their pages, and the logout text
 * asks for confirmation before logging out. initData fetches the profile to show the username and
 * keep it for the logout API. Logout ends in toLogin on both success and failure; toLogin clears
 * the token, calls MyActivitys.finishAll and opens the login page.
 */
package com.bradeza.yjd.ui.activits;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.AboutBean;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.manage.MyActivitys;
import com.bradeza.yjd.module.login.LoginActivity;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;

/**
 * 设置：当前账号、收货地址、个性化推荐、账号注销、退出登录
 */
public class SettingActivity extends BaseXActivity {
    private TextView tvAccount;
    //当前账号，退出登录时告诉后台
    private String username = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        isTopVisible(true);
        setTitleText("设置");
        tvAccount = findViewById(R.id.tv_account);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.ll_address).setOnClickListener(v -> AddressActivity.start(this));
        findViewById(R.id.ll_dxts).setOnClickListener(v -> DxtsActivity.start(this));
        findViewById(R.id.ll_destruction).setOnClickListener(v -> startActivity(new Intent(this, AccountDestructionActivity.class)));
        findViewById(R.id.tv_logout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The right button 退出 confirms and runs logout; the left button only closes the
                // dialog.
                DialogUI.createHint(SettingActivity.this, "确定退出当前账号吗?", "退出", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                        logout();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        CommonApi.buildMyInfoApi().submit(new RequestBack<ResponseData<AboutBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<AboutBean> data) {
                // username and its label change only when the code is "000000" and basic info is
                // present; otherwise the label keeps its layout text.
                if (data.getCode().equals("000000") && data.getContent().getPersonalBasicInfo() != null) {
                    username = data.getContent().getPersonalBasicInfo().getUsername();
                    tvAccount.setText(username);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * 后台注销会话；无论结果如何，本地清掉 token 回到登录页
     */
    private void logout() {
        // Nothing hides the loading view later, because both replies go straight to toLogin.
        showLoadingView();
        CommonApi.buildLogoutApi(username).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                toLogin();
            }

            @Override
            public void onFailed(ERR err) {
                toLogin();
            }
        });
    }

    /**
     * Called on both logout outcomes, so a failed server call still clears the local login.
     */
    private void toLogin() {
        // The token is cleared first, so SplashActivity, which checks for a stored token, sends
        // any later restart to the login page.
        MyApp.getInstance().setToken(null);
        MyActivitys.finishAll();
        LoginActivity.start(this);
    }
}
