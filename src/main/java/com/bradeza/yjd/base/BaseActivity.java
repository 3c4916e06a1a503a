/*
 * Common base for the app's screens. onCreate locks portrait, applies ColorUtil before
 * super.onCreate, registers the activity with MyActivitys and makes the status bar transparent
 * with dark text. It then either restarts through SplashActivity or builds the subclass UI,
 * depending on the app status. Each resume reports analytics, refreshes the unread message count
 * and checks for a new version. Destroy unregisters the message badge and removes the activity
 * from MyActivitys. getResources cancels system font scaling by forcing fontScale to 1.
 */
package com.bradeza.yjd.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.manage.MsgManger;
import com.bradeza.yjd.manage.MyActivitys;
import com.bradeza.yjd.manage.VersionManager;
import com.bradeza.yjd.tools.ColorUtil;
import com.bradeza.yjd.ui.activits.DiaLogActivtiy;
import com.bradeza.yjd.ui.activits.start.SplashActivity;
import com.bradeza.yjd.views.MsgBadge;
import com.luck.picture.lib.tools.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 每个页面的创建
     * @param savedInstanceState
     */
    protected abstract void onCreateUI(@Nullable Bundle savedInstanceState);
    /**
     * Set by subclasses that show an unread badge; onDestroy unregisters it when it is non-null.
     */
    public MsgBadge msgBadge;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //不让系统改变颜色
        ColorUtil.getInstance().setFactory2(this);
        //放在 super.onCreate(savedInstanceState); 之前
        super.onCreate(savedInstanceState);

        MyActivitys.addActivity(this);

        ImmersionBar.with(this)
                .statusBarColor("#00ffffff")//状态栏颜色值
                //  状态栏字体设置
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)//使用该属性必须指定状态栏颜色!
                .init();
        //判断App是否运行正常
        int appStatus = MyApp.getInstance().getAppStatus();
        // Status -1 restarts and status 2 builds the UI. For any other value neither branch runs,
        // so onCreateUI is not called and the screen stays empty.
        if (appStatus == -1){
            restartApp();
        }else if (appStatus == 2){
            onCreateUI(savedInstanceState);
            View v_status_bar = findViewById(R.id.v_status_bar);
            // A layout may hold a spacer view with this id. fitsSystemWindows is off, so content
            // draws under the status bar, and the spacer is sized to the status bar height to push
            // content below it.
            if (v_status_bar != null){
                //修改状态栏的高度
                ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
                layoutParams.height = ScreenUtils.getStatusBarHeight(this);
                v_status_bar.setLayoutParams(layoutParams);
            }
        }
    }
    /**
     * 重启App
     */
    protected void restartApp(){
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        // Finishing after starting the splash screen keeps this activity off the back stack.
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        //统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计
        MobclickAgent.onResume(this);
        //更新未读消息
        MsgManger.getInstance().updateMsgCount(false);
        //检查更新
        VersionManager.getInstance().checkVersion(1, new VersionManager.CallBack() {
            // Comes from the version check that runs on every resume, so returning to any screen
            // can raise the update dialog whenever needShow says so. A failed check is ignored and
            // the screen carries on.
            @Override
            public void onBack(VersionManager.AppVersion version) {
                //1.需要更新提示
                if (VersionManager.getInstance().needShow()){
                    // 版本更新前置弹窗提示
                    DiaLogActivtiy.start(BaseActivity.this);
                }
            }
            @Override
            public void onFail(String error) {
                //请求失败
            }
        });
    }

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish, while the focused view's window token is
        // still valid.
        hideSoftKeyboard(this);
        super.finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //不被回收导致内存泄漏
        if(msgBadge != null){
            msgBadge.unRegister();
        }
        // The content view is swapped for an empty layout after the badge is unregistered, and
        // only then is the activity dropped from MyActivitys.
        setContentView(R.layout.activity_empty);
        MyActivitys.removeActivity(this);
    }


    /**
     * 键盘隐藏的方法
     */
    public void hideSoftKeyboard(Activity activity) {
        // 获取当前Activity的焦点(通常为EditText)
        View currentFocus = activity.getCurrentFocus();
        // 如果不为空则隐藏软键盘
        if (currentFocus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
             inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                 InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
    /**
     * 重写此方法，不让fontScale重置，则界面不会受系统字体大小影响
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Calls getResources before the framework handles the new configuration, so the fontScale
        // override is applied again.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }
    /**
     * 重写此方法，，不让fontScale重置，则界面不会受系统字体大小影响
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        // For example, a system font scale of 1.3 is reset to 1 and pushed back with
        // updateConfiguration, so sp text keeps its default size. At a scale of 1 nothing is
        // changed.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }
}
