/*
 * Resolves the backend base URL once, during static initialization, and derives every service and
 * page address from it. The first use of any constant therefore needs BaseApp's context ready when
 * no system property is set. A failure there surfaces as an initialization error of this class.
 */
package com.belbevik.core.net;

import com.belbevik.core.base.BaseApp;

import java.io.InputStream;
import java.util.Properties;

/**
 * Every host of the app comes from one setting, backend.url: the system property when set, else
 * assets/backend.properties.
 */
public class ApiConstance {
    /**
     * BASE must stay declared above the fields that append to it, because static fields initialize
     * in order of declaration.
     */
    public static final String BASE = backendUrl();
    public static final String API_CORE = BASE;
    public static final String API_WMSJ_URL = BASE;
    public static final String API_LOGIN = BASE;
    public static final String API_SEARCH_URL = BASE + "search/index.html";
    //H5页面默认地址
    public static final String API_H5_URL = BASE + "h5/index.html#";

    private static String backendUrl() {
        String url = System.getProperty("backend.url");
        if (url == null) {
            Properties properties = new Properties();
            try (InputStream in = BaseApp.getAppContext().getAssets().open("backend.properties")) {
                properties.load(in);
            } catch (Exception e) {
                // A missing or unreadable asset stops startup, with the asset path in the message,
                // instead of carrying on with no host.
                throw new IllegalStateException("assets/backend.properties", e);
            }
            url = properties.getProperty("backend.url");
        }
        // Retrofit requires a base URL that ends in a slash; e.g. "host/api" becomes "host/api/",
        // so the relative paths append cleanly.
        return url.endsWith("/") ? url : url + "/";
    }
}
