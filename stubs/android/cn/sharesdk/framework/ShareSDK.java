/*
 * Stand-in for ShareSDK (cn.sharesdk), a share service that Maven Central does not serve. There is no
 * share app here: every Platform reports a share as failed (see Platform.share).
 */
package cn.sharesdk.framework;

public final class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
