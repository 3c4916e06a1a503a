/*
 * Sets up the app process: the single instance goes in a static field, the saved login token is
 * read back from the private "app" preferences, and getToken is registered with CommonModel. It
 * also installs a default list footer, pre-initialises Umeng statistics and builds a Picasso
 * singleton whose request URIs go through CommonModel.mapUrl. setToken writes through to the same
 * preferences key, so the token restored in onCreate is the last one set before the process ended.
 */
package com.bradeza.yjd.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.widget.TextView;

import com.lornelio.xbase.qk.model.CommonModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.squareup.picasso.Picasso;
import com.umeng.commonsdk.UMConfigure;

/**
 * The application: its instance, the app status and the user's token.
 */
public class MyApp extends Application {
    /**
     * Set in onCreate; getInstance returns null if called before the Application has been created.
     */
    private static MyApp instance;
    /**
     * -1 未经启动页（进程重建后需从 SplashActivity 重新进入），2 正常运行（由 SplashActivity 设置）
     */
    private int appStatus = -1;
    private String token;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Yields null when no token was ever saved or after setToken(null) removed the key.
        token = getSharedPreferences("app", Context.MODE_PRIVATE).getString("token", null);
        //每个请求带上当前 token
        CommonModel.setTokenProvider(this::getToken);
        //列表的“加载更多”脚：SmartRefreshLayout 没有脚就不加载下一页，布局里没写脚的用这个
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // Padding values are raw pixels, 40 above and 40 below the text.
            TextView footer = new TextView(context);
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 40, 0, 40);
            footer.setText("加载更多…");
            footer.setTextColor(0xFF999999);
            return new RefreshFooterWrapper(footer);
        });
        //统计（预初始化）
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "official");
        //视频封面（Picasso）同接口一样按 shop.backend 换主机；同一进程里只能设一次
        try {
            // Requests without a URI pass through unchanged; the rest are rebuilt with the URI
            // string mapped by CommonModel.mapUrl.
            Picasso.setSingletonInstance(new Picasso.Builder(this).requestTransformer(r -> r.uri == null ? r
                    : r.buildUpon().setUri(Uri.parse(CommonModel.mapUrl(r.uri.toString()))).build()).build());
        } catch (IllegalStateException alreadySet) {
        }
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    /**
     * 登录令牌，null 为未登录；重启后仍保留
     */
    public String getToken() {
        return token;
    }

    /**
     * null 清除（退出登录）
     */
    public void setToken(String token) {
        // The field changes first, so getToken returns the new value at once even though apply
        // writes to disk in the background.
        this.token = token;
        SharedPreferences.Editor editor = getSharedPreferences("app", Context.MODE_PRIVATE).edit();
        if (token == null) {
            editor.remove("token");
        } else {
            editor.putString("token", token);
        }
        editor.apply();
    }
}
