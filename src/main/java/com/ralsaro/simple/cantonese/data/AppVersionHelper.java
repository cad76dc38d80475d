package com.ralsaro.simple.cantonese.data;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionHelper {
    /**
     * The installed package's versionName, or an empty string if the package is not found.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
