/*
 * Is the application object that screens reach through getInstance(). onCreate sets instance
 * first, then starts MMKV, the utility library and LoadSir's three state views. It fills ARouter's
 * route cache before ARouter.init reads it. It also owns the logged-in user: the user is read from
 * the user table on first use, replaced in memory and the table together, and cleared from memory,
 * the table and MMKV on logout. getHomeUrl prefers an address saved in MMKV over the built-in one.
 */
package com.belbevik.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.blankj.utilcode.util.Utils;
import com.kingja.loadsir.core.LoadSir;
import com.belbevik.core.callback.EmptyCallback;
import com.belbevik.core.callback.ErrorCallback;
import com.belbevik.core.callback.LoadingCallback;
import com.belbevik.core.common.Constant;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiConstance;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarFile;

public class BaseApp extends Application {
    private static BaseApp instance;
    public static String orgid = "";
    public Activity mainAty;
    private UserEntity userEntity;

    public static BaseApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before every other step, so code run by the later init calls can already
        // use getInstance.
        instance = this;
        MMKV.initialize(this);
        Utils.init(this);
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .commit();
        // This must run before ARouter.init so that the cached class names are in place when
        // ARouter loads.
        registerRoutes();
        ARouter.init(this);
    }

    /**
     * ARouter finds the route tables by scanning the dex files; with none there (a JVM), it reads their class names
     * from its own cache, which this fills with the tables on the class path.
     */
    private void registerRoutes() {
        Set<String> names = new HashSet<>();
        String pkg = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/');
        try {
            for (Enumeration<URL> e = getClassLoader().getResources(pkg); e.hasMoreElements(); ) {
                URL url = e.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // list() returns null when the path is not a directory, hence the check.
                    String[] files = new File(url.toURI()).list();
                    if (files != null) for (String f : files) addRouteClass(names, f);
                } else if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        // Only entries under the route package are kept. The substring strips
                        // "package/", so addRouteClass sees a bare name such as
                        // ARouter$$Root$$app.class.
                        jar.stream().filter(j -> j.getName().startsWith(pkg + "/"))
                                .forEach(j -> addRouteClass(names, j.getName().substring(pkg.length() + 1)));
                    }
                }
            }
            if (names.isEmpty()) return; // in an APK the tables are in dex, where ARouter finds them itself
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The names are stored with the current version name and code under ARouter's own
            // cache keys. commit writes synchronously, so the set exists before ARouter.init runs.
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, names)
                    .putString(Consts.LAST_VERSION_NAME, pi.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, pi.versionCode)
                    .commit();
        } catch (Exception e) {
            // Any failure leaves the cache as it was, and startup goes on.
            e.printStackTrace();
        }
    }

    private static void addRouteClass(Set<String> names, String file) {
        // Keeps only top-level .class files of the three table kinds; the slash test drops entries
        // nested deeper.
        if (file.endsWith(".class") && !file.contains("/") && (file.startsWith("ARouter$$Root$$")
                || file.startsWith("ARouter$$Providers$$") || file.startsWith("ARouter$$Interceptors$$"))) {
            // Cuts ".class" (6 characters) and prefixes the package; for example,
            // ARouter$$Root$$app.class becomes the route package plus ".ARouter$$Root$$app".
            names.add(Consts.ROUTE_ROOT_PAKCAGE + "." + file.substring(0, file.length() - 6));
        }
    }

    //H5页面地址
    public String getHomeUrl() {
        String homeUrl = MMKV.defaultMMKV().decodeString(Constant.HOME_URL);
        // A null or empty saved value falls back to ApiConstance.API_H5_URL.
        return homeUrl != null && !homeUrl.isEmpty() ? homeUrl : ApiConstance.API_H5_URL;
    }

    public UserEntity getUserEntity() {
        // A null result from the table is not cached, so each call queries the table again until a
        // user exists.
        if (userEntity == null) {
            userEntity = UserDatabase.getInstance().getUserDao().queryUser();
        }
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
        // the table holds the logged-in user alone
        UserDatabase.getInstance().getUserDao().deleteAll();
        UserDatabase.getInstance().getUserDao().insertUsers(userEntity);
    }

    public void clearUserEntity() {
        userEntity = null;
        // Memory, the table and the MMKV copy are all cleared, so no reader finds the old user
        // afterward.
        UserDatabase.getInstance().getUserDao().deleteAll();
        MMKV.defaultMMKV().remove(Constant.USER_INFO);
    }
}
