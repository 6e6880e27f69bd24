package com.belbevik.xtjs_android.picker;

import java.util.ArrayList;

/** Where FileSelectAty hands the paths of the chosen files. */
public class FilePickerConfig {
    public static FilePickerResultListener mFilePickerResultListener;

    public interface FilePickerResultListener {
        void onResult(ArrayList<String> filePaths);
    }
}
