package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * 本项目替身后端（stand-in backend）的 App 区：最新版本信息、主题色（都不用登录）。
 */
public final class AppRoutes {

    private AppRoutes() {
    }

    public static void register(StubServer s) {
        s.open("/api/appInfo/getAndroidAppInfo", r -> {
            JSONObject latest = s.data.getJSONObject("appVersion");
            JSONObject v = new JSONObject(true);
            v.put("latestVersion", latest.getString("versionName"));
            v.put("versionCode", latest.getIntValue("versionCode"));
            v.put("forced", latest.getBooleanValue("forced"));
            v.put("hint", latest.getString("hint"));
            v.put("downurl", latest.getString("downurl"));
            // App 带上自己的 versionCode 时才知道要不要更新
            v.put("update", r.num("versionCode", latest.getIntValue("versionCode")) < latest.getIntValue("versionCode"));
            return v;
        });
        s.open("/api/goods/news/indexColor", r -> s.data.getJSONObject("home").getJSONObject("themeColors").getString(r.str("type")));
    }
}
