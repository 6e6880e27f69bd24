/*
 * Shows a title with a status icon in a dialog that closes on outside taps. Each request sets the
 * title at once and posts a show message, optionally delayed, to a main-looper handler. The
 * handler picks the icon, loads it with Glide and shows the current instance. Nothing dismisses
 * the dialog automatically, so hideToast or JsDialogUtils.hideToastDialog must close it.
 */
package com.belbevik.xtjs_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belbevik.xtjs_android.R;

/**
 * Toast-style dialog with a status icon, shared by the whole process. Its views and context are
 * static and bound to the current instance.
 */
public class ToastDialog extends Dialog {
    private static ToastDialog instance;
    static TextView titleTv;
    static ImageView imageView;
    static Context context;
    static int SHOW_CODE = 1;
    static int DISS_CODE = 2;
    static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The icon comes from the image string carried in msg.obj: exactly "success" picks the
            // success drawable, and any other value, e.g. "error", picks the failed one.
            if (msg.what == SHOW_CODE) {
                String message = (String) msg.obj;
                // no image given: fall through to the failed icon
                if (message == null) {
                    message = "";
                }
                switch (message) {
                    case "success":
                        Glide.with(context).load(R.drawable.success).into(imageView);
                        break;
                    default:
                        Glide.with(context).load(R.drawable.failed).into(imageView);
                        break;
                }
                // The dialog is shown only when hidden, so repeated requests update the icon
                // without stacking show calls.
                if (null != instance) {
                    if (!instance.isShowing()) {
                        instance.show();

                    }
                }

            } else if (msg.what == DISS_CODE) {
                if (null != instance) {
                    if (instance.isShowing()) {
                        instance.dismiss();
                    }
                }

            }

        }
    };

    /**
     * The context is kept when the dialog is built, and a call from another context builds it
     * again. Glide loads icons with that context.
     */
    public static ToastDialog getInstance(Context context, String title, String icon, String image, int duration) {
        if (instance == null || ToastDialog.context != context) {
            ToastDialog.context = context;
            instance = createDialog(context, title, icon, image,duration);
        } else {
            setConent(context, title, icon, image,duration);
        }
        return instance;
    }

    public static ToastDialog getInstance() {
        if (instance != null) {
            return instance;
        }
        return null;
    }

    public ToastDialog(Context context, int theme) {
        super(context, theme);
    }

    public ToastDialog(Context context) {
        this(context, 0);
    }

    public void DestoryDialog() {
        if (null != this.instance) {
            this.instance.dismiss();
            instance = null;
        }
    }

    public static ToastDialog createDialog(Context context, String title, String icon, String image,int duration) {
        ToastDialog toastDialog = new ToastDialog(context, R.style.dialog_custom);
        // Outside taps close the toast, unlike the action sheet.
        toastDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);
        titleTv = (TextView) view.findViewById(R.id.title);
        imageView = (ImageView) view.findViewById(R.id.img);
        toastDialog.setContentView(view);
        setConent(context, title, icon, image,duration);
        return toastDialog;
    }

    private static void setConent(Context context, String title, String icon, String image,int duration) {
        titleTv.setText(title);
        // Message.obtain takes a pooled message, and obj is set only for a non-empty image string.
        Message message=Message.obtain();
        if (image!=null&&image.length()>0){
            message.obj=image;
        }
        message.what=SHOW_CODE;
        // duration delays the appearance, not the hiding: 2000 shows the dialog 2 seconds after
        // the call, while the title has already changed. A duration of 0 or less posts the message
        // immediately.
        if (duration>0) {
            handler.sendMessageDelayed(message, duration);

        }else {
            handler.sendMessage(message);

        }

    }


    /**
     * Posts the dismiss to the main-looper handler, so it can be called off the main thread.
     */
    public void hideToast() {
        handler.sendEmptyMessage(DISS_CODE);
    }

}
