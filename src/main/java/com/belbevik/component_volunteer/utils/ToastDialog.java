package com.belbevik.component_volunteer.utils;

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
import com.belbevik.component_volunteer.R;

/**
 * 用于显示单例toast的 Dialog
 */
public class ToastDialog extends Dialog {
    /**
     * One shared dialog. The static views and context come from the last createDialog and are
     * reused by every later call with the same context.
     */
    private static ToastDialog instance;
    static TextView titleTv;
    static ImageView imageView;
    static int SHOW_CODE = 1;
    static int DISS_CODE = 2;
    /**
     * Show and dismiss go through the main looper, so they run on the UI thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_CODE) {
                // 未指定条件时按 failed 显示
                switch (msg.obj == null ? "" : (String) msg.obj) {
                    case "success":
                        Glide.with(context).load(R.drawable.success).into(imageView);
                        break;
                    case "failed":
                    default:
                        Glide.with(context).load(R.drawable.failed).into(imageView);
                        break;
                }
                // When posted from the main thread, this message is handled only after getInstance
                // has assigned instance. The check also covers DestoryDialog running first.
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
    static Context context;

    /**
     * 设置 toast 信息的 实例化方法
     *
     * @param context
     * @param content
     * @param method  填写图片显示的条件（success、failed）
     * @param showTime 显示时长（毫秒），大于0时到时自动关闭
     */
    public static ToastDialog getInstance(Context context, String content, String method, int showTime) {
        // The first call, and any call with another context, stores context and builds the dialog;
        // later calls with the same context reuse it.
        if (instance == null || ToastDialog.context != context) {
            ToastDialog.context = context;
            instance = createDialog(context, content, method, showTime);
        } else {
            setConent(content, method, showTime);
        }
        return instance;
    }

    /**
     * Null before the first four-argument getInstance and after DestoryDialog.
     */
    public static ToastDialog getInstance() {
        if (instance != null) {
            return instance;
        }
        return null;
    }

    public ToastDialog(Context context) {
        this(context, 0);
    }

    public ToastDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void DestoryDialog() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public static ToastDialog createDialog(Context context, String content, String method, int showTime) {
        ToastDialog toastDialog = new ToastDialog(context, R.style.dialog_toast_custom);
        toastDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);
        titleTv = view.findViewById(R.id.title);
        imageView = view.findViewById(R.id.img);
        toastDialog.setContentView(view);
        setConent(content, method, showTime);
        return toastDialog;
    }

    private static void setConent(String content, String method, int showTime) {
        titleTv.setText(content);
        Message message = Message.obtain();
        // A null or empty method leaves obj null, which shows the failed image.
        if (null != method && method.length() > 0) {
            message.obj = method;
        }
        message.what = SHOW_CODE;
        handler.sendMessage(message);
        // With 0 or less the dialog stays until an outside tap or DestoryDialog; 2000 dismisses it
        // about two seconds later. An earlier toast's pending dismiss is dropped.
        handler.removeMessages(DISS_CODE);
        if (showTime > 0) {
            handler.sendEmptyMessageDelayed(DISS_CODE, showTime);
        }
    }
}
