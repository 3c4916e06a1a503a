// Stand-in for XXPermissions (com.hjq.permissions), written for this project: only the members the app calls.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Asks Android for permissions and calls back granted or denied. Permissions already held are
 * granted at once; otherwise a headless fragment asks (Android's request dialog, or for
 * all-files access on API 30+ the system settings page) and reports the answer.
 */
public class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Unlike XXPermissions, which in debug builds throws when the permission list is empty or
     * names a permission not declared in the manifest, this stub checks neither. An empty list
     * passes isGranted and is reported at once as granted, with all set to true.
     */
    public void request(OnPermissionCallback callback) {
        if (isGranted(activity, permissions)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    private static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return granted(context, permission) || isExternalStorageManager();
            }
            return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE) && granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return granted(context, permission);
    }

    /** What the settings page for all-files access grants (false where the system can't say). */
    private static boolean isExternalStorageManager() {
        try {
            return Environment.isExternalStorageManager();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The permissions to put in Android's request dialog (all-files access below API 30 is storage). */
    private static List<String> toRequest(List<String> permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if (!Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                list.add(permission);
            }
        }
        return list;
    }

    /** Headless fragment that receives the answer of Android's dialog or of the settings page. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5150;
        List<String> permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Re-created by the system without its request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            List<String> request = toRequest(permissions);
            boolean manage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                    && !isGranted(getActivity(), Permission.MANAGE_EXTERNAL_STORAGE);
            if (manage) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + getActivity().getPackageName()));
                try {
                    startActivityForResult(intent, REQUEST_CODE);
                } catch (Exception e) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), REQUEST_CODE);
                }
            } else if (!request.isEmpty()) {
                requestPermissions(request.toArray(new String[0]), REQUEST_CODE);
            } else {
                answer();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> request = toRequest(permissions);
            if (!request.isEmpty() && !XXPermissions.isGranted(getActivity(), request)) {
                requestPermissions(request.toArray(new String[0]), REQUEST_CODE);
            } else {
                answer();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_CODE) {
                answer();
            }
        }

        /** Reports the state Android now holds: granted ones, then denied ones. */
        private void answer() {
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions) {
                if (isGranted(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    for (String p : toRequest(Collections.singletonList(permission))) {
                        never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
                    }
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }
    }
}
