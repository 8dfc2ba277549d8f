/*
 * Reads the app's own version name from the package manager, logging and returning an empty string
 * if the lookup fails.
 */
package com.valvaria.carbabybusiness.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class FileUtil {

    /**
     * 应用的版本名
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e.toString());
            return "";
        }
    }
}
