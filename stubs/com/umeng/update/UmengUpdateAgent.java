/*
 * Stand-in for the Umeng update SDK. The update server is the system property
 * "umeng.update.versionCode" (the newest versionCode, optionally with "umeng.update.versionName"):
 * a check compares it with the installed versionCode and gives the listener 0 with the newer
 * version, 1 when it is not newer, or 3 when the property is not set (no server reached).
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        forceUpdate(context);
    }

    public static void forceUpdate(Context context) {
        String newest = System.getProperty("umeng.update.versionCode");
        final int status;
        final UpdateResponse response;
        if (newest == null) {
            status = 3;
            response = null;
        } else if (Integer.parseInt(newest) > installedVersionCode(context)) {
            status = 0;
            response = new UpdateResponse(System.getProperty("umeng.update.versionName", newest));
        } else {
            status = 1;
            response = null;
        }
        // The answer arrives later on the main thread, as a server's would.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(status, response);
                }
            }
        });
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("V " + response.version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static int installedVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
