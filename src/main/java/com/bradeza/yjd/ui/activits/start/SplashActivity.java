/*
 * Entry screen that sets app status 2. It then opens login when no token is stored, or calls
 * MainActivity.start with 0 otherwise. It finishes itself right away, so back never returns to it.
 */
package com.bradeza.yjd.ui.activits.start;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.main.MainActivity;
import com.bradeza.yjd.module.login.LoginActivity;

/**
 * 启动页：App 的入口（BaseActivity.restartApp 也回到这里）。
 * 不继承 BaseActivity：这里才把 App 状态置为 2（正常运行），之后的页面才会创建界面；
 * 保存着 token 时进首页，否则进登录页。
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().setAppStatus(2);
        if (TextUtils.isEmpty(MyApp.getInstance().getToken())) {
            LoginActivity.start(this);
        } else {
            MainActivity.start(this, 0);
        }
        finish();
    }
}
