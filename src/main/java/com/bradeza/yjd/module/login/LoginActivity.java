/*
 * Signs the user in either with account and password through the login API or by handing off to
 * WeChat authorization. Button clicks go through onClick to login or wxLogin. A successful account
 * login ends in the shared static loginSuccess, which stores the session and replaces this screen
 * with the home page.
 */
package com.bradeza.yjd.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.base.UserData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.main.MainActivity;
import com.bradeza.yjd.manage.MsgManger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 账号密码登录：账号或密码为空时只提示，不请求；登录成功保存 token 进首页，失败提示后台的信息。
 * 微信登录：拉起微信授权，结果由微信交给 wxapi.WXEntryActivity
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText etAccount;
    private EditText etPsd;
    /**
     * Created on the first login attempt and reused after that; it is shown in onStart and
     * dismissed in both result callbacks.
     */
    private LoadDialog loadDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        etAccount = findViewById(R.id.et_account);
        etPsd = findViewById(R.id.et_psd);
        findViewById(R.id.tv_btn_login).setOnClickListener(this);
        findViewById(R.id.tv_btn_wx_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_btn_login) {
            login();
        } else if (v.getId() == R.id.tv_btn_wx_login) {
            wxLogin();
        }
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        // Both fields are trimmed, so input of only spaces counts as empty and no request is sent.
        String psd = etPsd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            CmToast.showLong(this, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            CmToast.showLong(this, "请输入密码");
            return;
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        CommonApi.buildLoginApi(account, psd).submit(new RequestBack<ResponseData<UserData>>() {
            @Override
            public void onStart() {
                loadDialog.show();
            }

            @Override
            public void onSuccess(ResponseData<UserData> result) {
                loadDialog.dismiss();
                // A reply counts as success only with code "000000" and non-null user data;
                // otherwise the server message is shown and the user stays on this screen.
                if ("000000".equals(result.getCode()) && result.getContent() != null) {
                    loginSuccess(LoginActivity.this, result.getContent());
                } else {
                    CmToast.showLong(LoginActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(LoginActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
    }

    /**
     * 微信登录：没有安装微信时只提示
     */
    private void wxLogin() {
        // A new API object is created on each tap; if WeChat is not installed, the user only gets
        // a toast and no request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            CmToast.showLong(this, "未安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    /**
     * 登录成功（账号登录、微信绑定登录）：保存 token 和加盟标记，进首页
     */
    public static void loginSuccess(Activity activity, UserData userData) {
        MyApp.getInstance().setToken(userData.token);
        // Copies the join flag into the user data held by MsgManger, so checks that read it there
        // see the new login's value; that user data object must already exist.
        MsgManger.getInstance().getUserData().join = userData.join;
        MainActivity.start(activity, 0);
        // Finishing the calling activity takes it off the back stack, so Back from the home page
        // does not return to it.
        activity.finish();
    }
}
