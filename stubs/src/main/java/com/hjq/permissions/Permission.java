// Stand-in for XXPermissions (com.hjq.permissions), written for this project: only the members the app calls.
package com.hjq.permissions;

public final class Permission {
    /** All-files access (API 30+; below that it stands for read and write external storage). */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
}
