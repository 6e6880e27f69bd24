/*
 * Opens this app's page in the system settings, and tells whether the activity at the top of the
 * app's stack has a given class name.
 */
package com.belbevik.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.ActivityUtils;

public class DeviceUtil {
    //打开本应用的设置页
    public static void toSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    //className的页面是否在最前
    public static boolean isForeground(Context context, String className) {
        Activity top = ActivityUtils.getTopActivity();
        // No top activity counts as not in front; the name compared is the full one from getName,
        // package included, so a simple name such as "MainAty" never matches.
        return top != null && top.getClass().getName().equals(className);
    }
}
