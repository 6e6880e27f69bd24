package com.belbevik.xtjs_android.dialog;

/** Where the bridge hears the answer of the dialog it opened (one dialog at a time). */
public class DialogResultConfig {
    public static ModleResultListener modleResultListener;
    public static ActionSheetResultListener actionSheetResultListener;

    public interface ModleResultListener {
        /** confirm: true with the confirm label (the entered text when editable), false with the cancel label. */
        void onResult(boolean confirm, String text);
    }

    public interface ActionSheetResultListener {
        /** tapped: false when cancelled; position: the item's index. */
        void onResult(boolean tapped, int position);
    }
}
