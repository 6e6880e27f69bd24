/*
 * Opens the release build of a WeChat mini program, chosen by its user name and page path, through
 * the WeChat open SDK.
 */
package com.belbevik.core.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppCallUtil {
    //打开微信小程序
    public static void JumpToWX(Context context, String userName, String path) {
        // The API is created with a null app id; the bridge's navigateToMiniProgram passes
        // params.appId instead.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // Without WeChat installed the call just returns, and the caller gets no sign that nothing
        // opened.
        if (!api.isWXAppInstalled()) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
