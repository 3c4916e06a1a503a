// Stand-in for XXPermissions (com.hjq.permissions), written for this project: only the members the app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every permission asked for is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: the user chose not to be asked again (Android shows no request dialog any more). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
