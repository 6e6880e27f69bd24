/*
 * Reports the user as not logged in when BaseApp's instance holds no user entity.
 */
package com.belbevik.core.util;

import com.belbevik.core.base.BaseApp;

public class AppUtils {
    public static boolean isNotLogin() {
        return BaseApp.getInstance().getUserEntity() == null;
    }
}
