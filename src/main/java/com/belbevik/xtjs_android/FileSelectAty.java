/*
 * Opens the system document picker for the MIME types in the fileType extra and turns each picked
 * Uri into a path with JsUriToPathUtils. It then hands the list to the static FilePickerConfig
 * listener and closes itself.
 */
package com.belbevik.xtjs_android;

import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.belbevik.xtjs_android.picker.FilePickerConfig;
import com.belbevik.xtjs_android.utils.JsUriToPathUtils;

import java.util.ArrayList;

public class FileSelectAty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] fileTypes = getIntent().getStringArrayExtra("fileType");

        // registerForActivityResult has to be called in onCreate, before the activity starts, for
        // the result to reach this callback.
        ActivityResultLauncher<String[]> launcher = registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), uris -> {
            // A cancelled or empty pick closes the screen without calling the listener, so the
            // listener hears nothing.
            if (uris == null  || uris.size() == 0) {
                finish();
                return;
            }
            //存储选中文件路径
            ArrayList<String> filePaths = new ArrayList<>();
            for (int i = 0; i < uris.size(); i++) {
                String realPathFromUri = JsUriToPathUtils.getFileAbsolutePath(this, uris.get(i));
                Log.e("qwh", "realPathFromUri:" + realPathFromUri);
                filePaths.add(realPathFromUri);

            }
            //返回数据回调
            if (FilePickerConfig.mFilePickerResultListener != null) {
                // The listener is static and may be unset, in which case the collected paths are
                // dropped.
                FilePickerConfig.mFilePickerResultListener.onResult(filePaths);
            }
            finish();
        });
        // After a recreate the picker is still open and its result comes to the launcher above.
        if (savedInstanceState == null) {
            launcher.launch(fileTypes);
        }

    }
}
