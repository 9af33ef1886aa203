/*
 * Thin permission helpers: hasPermissions is true only when every given permission is granted, and
 * requestPermissions forwards to the fragment, so the result arrives in its
 * onRequestPermissionsResult.
 */
package com.ralrobex.lib_common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class EasyPermission {

    public static boolean hasPermissions(Context context, String... perms) {
        // With no permissions given, the loop is skipped and the result is true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... perms) {
        fragment.requestPermissions(perms, requestCode);
    }
}
