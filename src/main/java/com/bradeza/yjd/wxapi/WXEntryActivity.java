/*
 * Callback screen for the WeChat SDK. onCreate hands the launching intent to the SDK, which calls
 * onReq or onResp on this activity. A successful auth response sends its code to the login API.
 * The result then logs the user in, opens the bind screen with the WeChat profile, or shows the
 * server's message. Requests, failed or non-auth responses and network errors only close the
 * screen.
 */
package com.bradeza.yjd.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.base.UserData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.module.login.LoginActivity;
import com.bradeza.yjd.ui.activits.LoginBindActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：微信把登录授权的结果交给这里。拿到 code 请求微信登录，已绑定账号的微信直接登录，
 * 未绑定的带上微信用户信息去绑定页；拒绝、取消授权只关闭本页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the SDK does not recognise the intent, neither callback will arrive, so the screen
        // closes at once.
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Errors, cancels, denials and responses of any other type all end in the else branch.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void login(String code) {
        CommonApi.buildLoginWxApi(code).submit(new RequestBack<ResponseData<UserData>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<UserData> result) {
                UserData userData = result.getContent();
                // Any other result code, or a missing body, shows the server's message and closes
                // the screen.
                if (!"000000".equals(result.getCode()) || userData == null) {
                    CmToast.showLong(WXEntryActivity.this, result.getMessage());
                    finish();
                } else if (userData.token != null) {
                    LoginActivity.loginSuccess(WXEntryActivity.this, userData);
                } else {
                    // With no token the account is unbound, so its WeChat profile is passed to the
                    // bind screen.
                    LoginBindActivity.start(WXEntryActivity.this, userData.wxInfo);
                    finish();
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(WXEntryActivity.this, "网络错误,请检查网络是否通畅");
                finish();
            }
        });
    }
}
