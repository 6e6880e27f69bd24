/*
 * Turns a URI into a local file path. File URIs pass through unchanged. Any other URI is asked for
 * its display name, and its bytes are copied into the app's cache directory. A failed name lookup
 * only falls back to a generated name, while a failed copy yields null.
 */
package com.belbevik.xtjs_android.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.InputStream;

public class JsUriToPathUtils {

    /** A file: URI's path; any other URI's content copied into the cache under its display name; null when unreadable. */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Used when the provider gives no display name or the query fails: file_ followed by the
        // current epoch milliseconds.
        String name = "file_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return FileIOUtils.writeFileFromIS(file, in) ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
