/*
 * Checks whether the app holds a permission and turns a permission constant into a display name.
 */
package com.quateto.seller.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.quateto.seller.activity.UserApplication;

public class PermissionUtil {
    //是否已获得权限
    public static boolean hasPermission(String permission){
        // Below API 23 permissions are granted at install time, so this returns true without
        // checking.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            int permissionContacts = ContextCompat.checkSelfPermission(UserApplication.context(),permission );
            if (permissionContacts != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only CAMERA and WRITE_EXTERNAL_STORAGE are mapped; any other string comes back unchanged.
     */
    public static String getPermission(String permission){
        switch (permission) {
            case Manifest.permission.CAMERA:
                permission="相机";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permission="存储";
            default:
                break;
        }
        return permission;
    }
}
