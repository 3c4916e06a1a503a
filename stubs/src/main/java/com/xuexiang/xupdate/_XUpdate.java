// Stand-in for XUpdate (com.xuexiang.xupdate), written for this project: only the members the app calls.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public final class _XUpdate {

    /**
     * Hands the APK to the system installer. The file is shared through the app's FileProvider
     * (authority: package name + ".fileprovider") if the manifest declares one, else as a file uri.
     * False if no installer could be started.
     */
    public static boolean startInstallApk(Context context, File apkFile) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(apkFile);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.e("XUpdate", "can't start the installer", e);
            return false;
        }
    }
}
