package com.lorsatix.cardplus.tw.view.uiutils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. From Android 13 on an app is no longer granted the shared-storage
 * permissions (documents come through the system pickers), so those are not asked for there.
 */
public class PermissionUtil {
    /** True when every permission is granted; otherwise the fragment asks for the missing ones. */
    public static boolean checkPermissions(Fragment fragment, String[] permissions, int requestCode) {
        String[] missing = missing(fragment.requireContext(), permissions);
        if (missing.length > 0) {
            fragment.requestPermissions(missing, requestCode);
        }
        return missing.length == 0;
    }

    public static boolean isGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    private static String[] missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            boolean storage = Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission);
            if (!(storage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }
}
