/*
 * Keeps one progress dialog per process in a static field, built from the toast layout with the
 * image hidden and the spinner shown. getInstance(context, title) builds it or retitles it through
 * the static title view, and JsDialogUtils shows and hides it.
 */
package com.belbevik.xtjs_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbevik.xtjs_android.R;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressDialog extends Dialog {
    private static ProgressDialog instance;
    /**
     * Static and overwritten by every createDialog, so setTitle always targets the most recently
     * built dialog.
     */
    static TextView titleTv;
    static Context context;

    /**
     * The first caller's context builds the dialog. Later calls from the same context only
     * change the title; a call from another context builds the dialog again.
     */
    public static ProgressDialog getInstance(Context context, String title) {
        if (instance == null || ProgressDialog.context != context) {
            ProgressDialog.context = context;
            instance = createDialog(context, title);
        } else {
            setTitle(title);
        }
        return instance;
    }

    /**
     * Returns the last built dialog, or null before the first build or after DestoryDialog.
     */
    public static ProgressDialog getInstance() {
        if (instance != null) {
            return instance;
        }
        return null;
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);

    }

    public ProgressDialog(Context context) {
        this(context, 0);
    }

    /**
     * Clearing the static field makes the next getInstance(context, title) build a fresh dialog.
     */
    public void DestoryDialog() {
        if (null != this.instance) {
            this.instance.dismiss();
            instance = null;
        }
    }

    public static ProgressDialog createDialog(Context context, String title) {
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.progress_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);
        titleTv = (TextView) view.findViewById(R.id.title);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // The toast layout is shared, so the status image is hidden here and the spinner is shown
        // in its place.
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        titleTv.setText(title);

        progressDialog.setContentView(view);
        return progressDialog;
    }

    private static void setTitle(String title) {
        titleTv.setText(title);
    }

    private static void startTimerControl(final ProgressDialog dialog) {
        Timer ti = new Timer();
        ti.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 5000);
    }
}
