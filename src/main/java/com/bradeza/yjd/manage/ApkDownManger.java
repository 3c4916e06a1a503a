/*
 * Downloads an install package with HttpOkhUtils into a ".tmp" file next to its final path and
 * renames it on completion. getState answers in a fixed order: an existing final file means
 * finished, a path in the static downing set means downloading, and otherwise the instance's own
 * last state. The set is static and keyed by the final path, so a second manager built for the
 * same directory and version reports downloading while the first one is still running.
 */
package com.bradeza.yjd.manage;

import android.content.Context;

import com.bradeza.yjd.tools.HttpOkhUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * 安装包下载：先下到 .tmp 文件，完成后改名为 getSavePath()，所以存在该文件即已下载完成
 */
public class ApkDownManger {
    /**
     * 状态 0:未下载 1:下载中 2:下载完成 4:下载失败
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_DOWNING = 1;
    public static final int STATE_FINISH = 2;
    public static final int STATE_FAIL = 4;
    //正在下载的文件（弹窗重新打开时也能知道在下载中）
    private static final Set<String> downing = new HashSet<>();

    private String downUrl;
    private String savePath;
    private int state = STATE_NONE;

    public ApkDownManger(Context context, String downUrl, String saveDir, String version) {
        this.downUrl = downUrl;
        // The final path is saveDir, then the package name and version joined by "_", then ".apk";
        // version "2.1" gives "<saveDir>/<package>_2.1.apk".
        this.savePath = saveDir + File.separator + context.getPackageName() + "_" + version + ".apk";
    }

    public int getState() {
        if (new File(savePath).exists()) {
            return STATE_FINISH;
        }
        if (downing.contains(savePath)) {
            return STATE_DOWNING;
        }
        return state;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * 开始下载，状态和进度通过 downBack 回调（主线程）
     */
    public void startDown(IDownBack downBack) {
        final File tmp = new File(savePath + ".tmp");
        // The path enters the shared set before the request starts, so getState reports
        // downloading at once.
        downing.add(savePath);
        state = STATE_DOWNING;
        downBack.onBack(STATE_DOWNING, 0);
        HttpOkhUtils.getInstance().download(downUrl, tmp.getPath(), new HttpOkhUtils.DownCall() {
            @Override
            public void startLoad() {
                downBack.onBack(STATE_DOWNING, 0);
            }

            @Override
            public void onProgress(int progress, int size) {
                downBack.onBack(STATE_DOWNING, progress);
            }

            @Override
            public void onComplete() {
                downing.remove(savePath);
                // A failed rename reports STATE_FAIL with progress 100, although the transfer
                // itself finished.
                state = tmp.renameTo(new File(savePath)) ? STATE_FINISH : STATE_FAIL;
                downBack.onBack(state, 100);
            }

            @Override
            public void onFail() {
                downing.remove(savePath);
                // The partial file is removed so no ".tmp" file stays behind after a failure.
                tmp.delete();
                state = STATE_FAIL;
                downBack.onBack(state, 0);
            }
        });
    }

    public interface IDownBack {
        /**
         * @param state       0:未下载 1:下载中 2:下载完成 4:下载失败
         * @param downProgess 下载进度 0-100
         */
        void onBack(int state, int downProgess);
    }
}
