/*
 * Binds a WeChat login to an existing account. The wxInfo map passed to start is read back in
 * onCreateUI and sent with the typed account and password. Only the login button sends a request:
 * forgot-password and register just show a toast, and close finishes the page. A reply is accepted
 * only when its code is "000000" and it carries user data, which goes to
 * LoginActivity.loginSuccess. Every other outcome stays on this screen with a toast.
 */
package com.bradeza.yjd.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.base.UserData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.module.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信登录后绑定已有账号：输入账号密码，连同微信信息（openid、nickname、profilePicture、unionid）提交，成功即登录
 */
public class LoginBindActivity extends BaseActivity {

    /**
     * HashMap is Serializable, so the map travels as a serializable extra under "wxInfo" and is
     * cast back in onCreateUI.
     */
    public static void start(Context context, HashMap<String, String> wxInfo) {
        Intent intent = new Intent(context, LoginBindActivity.class);
        intent.putExtra("wxInfo", wxInfo);
        context.startActivity(intent);
    }

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_psd)
    EditText etPsd;

    private Map<String, String> wxInfo;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_bind);
        ButterKnife.bind(this);
        // Unchecked cast, suppressed above. If the activity was started without the extra this is
        // null, and it is passed on as is to the bind API.
        wxInfo = (Map<String, String>) getIntent().getSerializableExtra("wxInfo");
    }

    @OnClick({R.id.tv_btn_login, R.id.tv_btn_forgetpsd, R.id.tv_btn_register, R.id.iv_btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_login:
                bind();
                break;
            case R.id.tv_btn_forgetpsd:
            case R.id.tv_btn_register:
                //找回密码、注册由客服办理
                CmToast.showLong(this, "请联系客服");
                break;
            case R.id.iv_btn_close:
                finish();
                break;
            default:
        }
    }

    private void bind() {
        // Both inputs are trimmed, so an all-space entry counts as empty and is stopped before any
        // request.
        String account = etAccount.getText().toString().trim();
        String psd = etPsd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            CmToast.showLong(this, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            CmToast.showLong(this, "请输入密码");
            return;
        }
        CommonApi.buildLoginWxBindApi(account, psd, wxInfo).submit(new RequestBack<ResponseData<UserData>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<UserData> result) {
                // Content is checked along with the code, so loginSuccess never receives null. A
                // "000000" reply with no content falls to the toast branch.
                if ("000000".equals(result.getCode()) && result.getContent() != null) {
                    LoginActivity.loginSuccess(LoginBindActivity.this, result.getContent());
                } else {
                    CmToast.showLong(LoginBindActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failure shows a fixed message; the fields keep their text so the user can tap
                // login again.
                CmToast.showLong(LoginBindActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
    }
}
