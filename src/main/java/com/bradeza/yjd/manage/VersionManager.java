/*
 * Lazily created singleton that fetches the latest version with CommonApi.buildVersionApi, marks
 * whether it is newer than the installed app and keeps it for needShow. checkVersion stores the
 * result and reports through CallBack; needShow then decides whether to prompt, using showTime,
 * which callers set when the user dismisses the prompt. A manual check clears showTime, so the
 * next needShow ignores the one-day wait.
 */
package com.bradeza.yjd.manage;

import android.content.pm.PackageInfo;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.dao.CommonApi;

/**
 * 版本更新管理：向服务器取最新版本，和本App的 versionCode/versionName 比较，决定是否弹出更新提示
 */
public class VersionManager {
    /**
     * 非强制更新时，用户取消后多久再提示一次
     */
    private static final long SHOW_INTERVAL = 24 * 60 * 60 * 1000L;
    private static VersionManager versionManager;
    private AppVersion appVersion;
    /**
     * 0 means never dismissed, which lets needShow prompt right away.
     */
    private long showTime;//用户取消的时间

    public static VersionManager getInstance() {
        if (versionManager == null) {
            synchronized (VersionManager.class) {
                if (versionManager == null) {
                    versionManager = new VersionManager();
                }
            }
        }
        return versionManager;
    }

    /**
     * 检查更新
     * @param type 1:自动检查（页面显示时），用户取消过的非强制更新在间隔内不再提示；其它:手动检查，总是提示
     */
    public void checkVersion(int type, CallBack callBack) {
        CommonApi.buildVersionApi().submit(new RequestBack<ResponseData<AppVersion>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<AppVersion> data) {
                if (data == null || !"000000".equals(data.getCode()) || data.getContent() == null) {
                    callBack.onFail(data == null ? "" : data.getMessage());
                    return;
                }
                AppVersion version = data.getContent();
                // update is computed here on the client and overwrites any value in the response.
                version.update = isNewer(version);
                appVersion = version;
                // Only automatic checks keep the dismissal time; a manual check clears it so
                // needShow prompts for any newer version.
                if (type != 1) {
                    showTime = 0;
                }
                callBack.onBack(version);
            }

            @Override
            public void onFailed(ERR err) {
                callBack.onFail(err.msg);
            }
        });
    }

    /**
     * 服务器的版本是否比本App新：先比 versionCode，服务器没给时比 versionName（如 1.2.10 > 1.2.9）
     */
    private boolean isNewer(AppVersion version) {
        // Any exception, such as a non-numeric part or a null latestVersion, ends in returning
        // false.
        try {
            PackageInfo info = MyApp.getInstance().getPackageManager().getPackageInfo(MyApp.getInstance().getPackageName(), 0);
            // A positive versionCode from the server decides alone; versionName is compared only
            // when it is 0 or below.
            if (version.versionCode > 0) {
                return version.versionCode > info.versionCode;
            }
            String[] news = version.latestVersion.split("\\.");
            String[] olds = info.versionName.split("\\.");
            // Parts compare as numbers and a missing part counts as 0: "1.2.10" beats "1.2.9",
            // while "1.2" equals "1.2.0", so the loop ends and false is returned.
            for (int i = 0; i < Math.max(news.length, olds.length); i++) {
                int n = i < news.length ? Integer.parseInt(news[i].trim()) : 0;
                int o = i < olds.length ? Integer.parseInt(olds[i].trim()) : 0;
                if (n != o) {
                    return n > o;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否需要弹出更新提示：有新版本，且是强制更新或不在用户取消后的间隔内
     */
    public boolean needShow() {
        if (appVersion == null || !appVersion.update) {
            return false;
        }
        // With showTime one hour ago a non-forced update stays hidden; after more than 24 hours,
        // or with showTime 0, it shows, and a forced update ignores showTime.
        return appVersion.forced || System.currentTimeMillis() - showTime > SHOW_INTERVAL;
    }

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    /**
     * 清空版本信息，下次重新检查
     */
    public void reset() {
        appVersion = null;
        showTime = 0;
    }

    public interface CallBack {
        void onBack(AppVersion version);

        void onFail(String error);
    }

    /**
     * 服务器返回的最新版本
     */
    public static class AppVersion {
        public String latestVersion;//最新版本名
        public int versionCode;//最新版本号
        public boolean forced;//是否强制更新
        public String hint;//更新说明
        public String downurl;//安装包地址
        public boolean update;//是否比本App新（本地比较后写入）
    }
}
