package com.belbevik.core.bigdata;

import android.util.Log;

/**
 * Stand-in for the big-data (statistics) binding: the user message is only logged.
 */
public class BigDataCoreUtil {
    public static void bindUserMessage(String param) {
        Log.i("BigDataCoreUtil", "bindUserMessage: " + param);
    }
}
