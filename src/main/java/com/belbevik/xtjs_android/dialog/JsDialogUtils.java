/*
 * Turns JSON requests into native dialogs: each method parses its fields, builds or reuses a
 * dialog and shows it. Results flow back through static listeners on DialogResultConfig rather
 * than through return values. The toast, progress and list dialogs are process-wide singletons, so
 * the hide methods act on whichever instance was built last. Parsing failures are printed and
 * swallowed, leaving no dialog and no result.
 */
package com.belbevik.xtjs_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* js对话框处理接口
* */

public class JsDialogUtils {

    /**
     * title and icon are required, and a missing key throws JSONException so nothing is shown. A
     * missing duration becomes 0, which shows the toast at once.
     */
    public static void showToastDialog(Context context, JSONObject jsonObject) {
        try {
            String title = jsonObject.getString("title");
            String icon = jsonObject.getString("icon");
            String image = jsonObject.has("image") ? jsonObject.getString("image") :"";
            int duration =jsonObject.has("duration") ? jsonObject.getInt("duration"):0;
            ToastDialog.getInstance(context, title,icon,image,duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void hideToastDialog() {
        ToastDialog toastDialog = ToastDialog.getInstance();
        if (null != toastDialog && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
    }

    /**
     * Expects the fields nested under "params", e.g.
     * {"params":{"title":"T","content":"C","showCancel":false,...}}; every field except
     * placeholderText is required.
     */
    public static void showModal(Context context, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            jsonObject = jsonObject.getJSONObject("params");
            String title = jsonObject.getString("title");
            String content = jsonObject.getString("content");
            boolean showCancel = jsonObject.getBoolean("showCancel");
            String cancelText = jsonObject.getString("cancelText");
            String cancelColor = jsonObject.getString("cancelColor");
            String confirmText = jsonObject.getString("confirmText");
            String confirmColor = jsonObject.getString("confirmColor");
            boolean editable= jsonObject.getBoolean("editable");
            String placeholderText="";
            if (jsonObject.has("placeholderText")){
                placeholderText= jsonObject.getString("placeholderText");
            }
            Log.e("qwh","confirmColor:"+confirmColor);
            Log.e("qwh","cancelColor:"+cancelColor);
            CommonDialog dialog = new CommonDialog(context);
            // Color.parseColor throws IllegalArgumentException for an unparseable color string,
            // which the broad catch below absorbs. showCancel false maps to single mode, which
            // hides the cancel button.
            dialog.setMessage(content).setTitle(title).showEditable(editable).setNegtive(cancelText)
                    .setNegtiveColor(Color.parseColor(cancelColor)).setPositive(confirmText).setPositiveColor(Color.parseColor(confirmColor))
                    .setPlaceholderText(placeholderText).
                    setSingle(!showCancel)
                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        // Results go through the static DialogResultConfig listener: true with the
                        // confirm label (the entered text when editable), or false with the cancel label.
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            if (DialogResultConfig.modleResultListener != null) {
                                // editText exists here because onCreate has already run by the
                                // time a button can be tapped.
                                DialogResultConfig.modleResultListener.onResult(true, editable ? dialog.editText.getText().toString() : confirmText);
                            }
                        }

                        @Override
                        public void onNegativeClick() {
                            dialog.dismiss();
                            if (DialogResultConfig.modleResultListener != null) {
                                DialogResultConfig.modleResultListener.onResult(false, cancelText);
                            }
                        }

                        @Override
                        public void onDialogDismiss() {

                        }
                    }).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each itemList entry is stored with toString(), so numbers and nested objects become their
     * text form. An empty itemColor leaves the item text in the layout's color.
     */
    public static void showListDialog(Context context, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            jsonObject = jsonObject.getJSONObject("params");
            String alertText = jsonObject.getString("alertText");
            String itemColor = jsonObject.getString("itemColor");
            JSONArray jsonArray = jsonObject.getJSONArray("itemList");
            ArrayList<String> itemList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                itemList.add(jsonArray.get(i).toString());
            }
            SelectDialog.getInstance(context, alertText, itemColor, itemList);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Reuses the singleton, retitled if it already exists for this context, and shows it only when
     * hidden, so repeated calls do not stack dialogs. It is returned so the caller can dismiss it
     * directly.
     */
    public static Dialog showProgressDialog(Context context, String title) {
        ProgressDialog progressDialog = ProgressDialog.getInstance(context, title);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        return progressDialog;

    }

    /**
     * Does nothing when no progress dialog was built or when it is already hidden.
     */
    public static void hideProgressDialog() {
        ProgressDialog progressDialog = ProgressDialog.getInstance();
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /*
以系统的默认方式打开
* */
    public static void openBrowser(Context context, String url) {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.setData(Uri.parse(url));
        // Falls back to a short toast when no installed app handles the URL, since startActivity
        // would otherwise throw ActivityNotFoundException.
        if (it.resolveActivity(context.getPackageManager()) != null) {
            it.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(it, "请选择浏览器"));
        } else {
            Toast.makeText(context, "链接错误或无浏览器", Toast.LENGTH_SHORT).show();
        }

    }
}
