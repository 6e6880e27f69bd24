/*
 * Shows a bottom-sheet action sheet with a title button, a cancel button and a RecyclerView of
 * string items, kept as one static instance. Building or updating the content posts a show message
 * to a main-looper handler. Every tap reports to DialogResultConfig.actionSheetResultListener and
 * then posts a dismiss message: an item tap sends true with its position, and cancel sends false
 * with 0. The static views always belong to the last sheet built.
 */
package com.belbevik.xtjs_android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belbevik.xtjs_android.R;

import java.util.ArrayList;

public class SelectDialog extends BottomSheetDialog {
    private static SelectDialog instance;
    static Button titleBt, cancleBt;
    static RecyclerView rv;
    static Context context;
    static int SHOW_CODE = 1;
    static int DISS_CODE = 2;
    /**
     * Bound to the main looper, so show and dismiss run on the main thread whatever thread sent
     * the message. Each case checks the current state, so duplicate messages do nothing.
     */
    static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_CODE) {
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
     * The context is stored when the sheet is built. Later calls from the same context reuse the
     * existing sheet and replace its title and items; a call from another context builds it again.
     */
    public static SelectDialog getInstance(Context context, String title, String color, ArrayList<String> list) {
        if (instance == null || SelectDialog.context != context) {
            SelectDialog.context=context;
            instance = createDialog(context, title, color, list);
        } else {
            setConent(context, title, color, list);
        }
        return instance;
    }

    public static SelectDialog getInstance() {
        if (instance != null) {
            return instance;
        }
        return null;
    }

    public SelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public SelectDialog(Context context) {
        this(context, 0);
    }

    public void DestoryDialog() {
        if (null != this.instance) {
            this.instance.dismiss();
            instance = null;
        }
    }

    public static SelectDialog createDialog(Context context, String title, String color, ArrayList<String> list) {
        SelectDialog selectDialog = new SelectDialog(context, R.style.progress_dialog);
        // Outside taps do not close the sheet, so results normally come from the item or cancel
        // buttons.
        selectDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select, null);
        titleBt = (Button) view.findViewById(R.id.bt_title);
        cancleBt = (Button) view.findViewById(R.id.bt_cancel);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        selectDialog.setContentView(view);
        // setConent posts the show message instead of showing directly. When called on the main
        // thread, the message runs only after getInstance has stored the new sheet in instance,
        // which is the field the handler reads.
        setConent(context, title, color, list);
        cancleBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DialogResultConfig.actionSheetResultListener != null) {
                    // Cancel reports index 0, the same as the first item, so receivers must check
                    // the boolean first.
                    DialogResultConfig.actionSheetResultListener.onResult(false, 0);
                }
                handler.sendEmptyMessage(DISS_CODE);
            }
        });
        return selectDialog;
    }

    private static void setConent(Context context, String title, String color, ArrayList<String> list) {

        titleBt.setText(title);

        // A new adapter replaces the old one on each call, and the adapter keeps the list by
        // reference, not as a copy.
        SelectAdapter selectAdapter = new SelectAdapter(list, color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(selectAdapter);

        handler.sendEmptyMessage(SHOW_CODE);
    }


    /**
     * Posts the dismiss to the handler, so it can be called from any thread.
     */
    public void hideToast() {
        handler.sendEmptyMessage(DISS_CODE);
    }


    private static class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {
        private ArrayList<String> itemList;
        private String color;

        public SelectAdapter(ArrayList<String> itemList, String color) {
            this.itemList = itemList;
            this.color=color;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_select_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            String content = itemList.get(position);
            holder.name.setText(content);
            // An empty color keeps the layout's text color; otherwise the color is parsed on every
            // bind, e.g. "#FF0000" for red.
            if (!color.isEmpty()){
                holder.name.setTextColor(Color.parseColor(color));
            }
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (null != DialogResultConfig.actionSheetResultListener) {
                        DialogResultConfig.actionSheetResultListener.onResult(true, position);
                    }
                    handler.sendEmptyMessage(DISS_CODE);


                }
            });
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            Button name;

            public ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.bt_name);
            }
        }
    }
}
