/*
 * Reports whether any of the given runtime permissions is denied.
 */
package com.solneto.xbqcore.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionsChecker {

    /** 是否缺少其中任一权限 */
    public static boolean lacksPermissions(Context context, String... permissions) {
        // Returns true at the first denied permission; an empty list returns false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
