/*
 * Shows a centered confirm dialog whose title, message, button labels and colors, single-button
 * mode and optional text field come from chained setters that only store values. Nothing touches
 * the views until the first show(). At that point Dialog runs onCreate, which inflates the layout,
 * looks up the views, applies the stored values and wires the buttons. show() then applies the
 * values again, so setters called between shows take effect on the next show(). Button taps and
 * dismissal are reported through OnClickBottomListener, and the positive handler has to dismiss
 * the dialog itself.
 */
package com.belbevik.xtjs_android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevik.xtjs_android.R;

public class CommonDialog extends Dialog {
        private TextView negtiveBn;
        /**
         * Public so callers can read the typed text; it stays null until onCreate has run, so read
         * it only after show().
         */
        public EditText editText;
        TextView positiveBn;
        private TextView messageTv;
        private TextView titleTv;
        private View columnLineView;
        private String message;
        private String messageHtml;
        private String title;
        private String positive;
        private String negtive;
        private String placeholderText;
        Context context;
        public OnClickBottomListener onClickBottomListener;
        /**
         * Zero means "not set": refreshView applies a color only when it is non-zero, so a fully
         * transparent 0x00000000 cannot be chosen and the layout's color stays.
         */
        private int negtiveColor = 0;
        private int positionColor = 0;
        private boolean isSingle = false;
        private boolean editable=false;
        /**
         * Kept so onCreate can reapply the outside-touch rule; it defaults to false, so outside
         * taps do not close the dialog unless setCancle(true) was called.
         */
        private boolean cancle=false;

        /**
         * The context must be an Activity, because initView casts it to read the display width and
         * would throw ClassCastException otherwise.
         */
        public CommonDialog(Context context) {
            super(context, R.style.dialog_custom);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().setGravity(Gravity.CENTER);
            // The layout has to be set before initView, since findViewById returns null until
            // then; refreshView and initEvent in turn need the views that initView found.
            setContentView(R.layout.dialog_common_layout);
            setCanceledOnTouchOutside(cancle);

            initView();
            refreshView();
            initEvent();
        }

        private void initEvent() {
            // The positive button does not dismiss; the listener decides when to, e.g. after
            // reading editText.
            positiveBn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onClickBottomListener != null) {
                        onClickBottomListener.onPositiveClick();
                    }
                }
            });
            negtiveBn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismissing here also leads to onDialogDismiss through the dismiss listener
                    // registered in initView, so a negative tap yields both callbacks.
                    dismiss();
                    if (onClickBottomListener != null) {
                        onClickBottomListener.onNegativeClick();
                    }
                }
            });

        }

        /**
         * Runs from onCreate and again after every show(), so each branch sets a view state
         * outright rather than adding to it.
         */
        private void refreshView() {
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
                titleTv.setVisibility(View.VISIBLE);
            }else{
                titleTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(message)) {
                messageTv.setText(message);
                messageTv.setVisibility(View.VISIBLE);
            }
            // Runs after the plain message, so when both are set the HTML text replaces it; when
            // neither is set the message view is left as the layout defines it.
            if (!TextUtils.isEmpty(messageHtml)) {
                messageTv.setText(Html.fromHtml(messageHtml));
                messageTv.setVisibility(View.VISIBLE);
            }

            // Null or empty labels fall back to the built-in confirm and cancel words.
            if (!TextUtils.isEmpty(positive)){
                positiveBn.setText(positive);
            }else {
                positiveBn.setText("确定");
            }
            if (!TextUtils.isEmpty(negtive)) {
                negtiveBn.setText(negtive);
            }else {
                negtiveBn.setText("取消");
            }
            if (negtiveColor!=0){
                Log.e("qwh","color:"+negtiveColor);
                negtiveBn.setTextColor(negtiveColor);
            }
            if (positionColor!=0){
                Log.e("qwh","positionColor:"+positionColor);
                positiveBn.setTextColor(positionColor);
            }
            // Single mode hides the cancel button and the divider beside it, leaving only the
            // positive button.
            if (isSingle) {

                columnLineView.setVisibility(View.GONE);
                negtiveBn.setVisibility(View.GONE);
            }else{
                negtiveBn.setVisibility(View.VISIBLE);
                columnLineView.setVisibility(View.VISIBLE);
            }
            if (editable){

                // A null hint keeps the field's current hint, while an empty string clears it.
                if (placeholderText!=null){
                    editText.setHint(placeholderText);
                }

                editText.setVisibility(View.VISIBLE);
            }else {
                editText.setVisibility(View.GONE);
            }
        }
        @Override
        public void show() {
            // super.show() triggers onCreate on the first call, so the views exist before
            // refreshView runs here; on a fresh dialog, calling refreshView before it would hit
            // null views.
            super.show();
            refreshView();

        }

        private void initView() {
            negtiveBn = (TextView) findViewById(R.id.negtive);
            positiveBn = (TextView) findViewById(R.id.positive);
            titleTv = (TextView) findViewById(R.id.title);
            messageTv = (TextView) findViewById(R.id.message);
            editText= (EditText) findViewById(R.id.edit);
            columnLineView = findViewById(R.id.column_line);
            LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

            // Forwards every dismissal, whether from a button, the back key or an outside tap, to
            // onDialogDismiss.
            Dialog.OnDismissListener dismiss=new Dialog.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (onClickBottomListener != null) {
                        onClickBottomListener.onDialogDismiss();
                    }
                }
            };
            setOnDismissListener(dismiss);
            ViewGroup.LayoutParams p = ll_back.getLayoutParams();
            // Integer arithmetic rounds down: a 1080-pixel-wide display gives 1080 * 9 / 10 = 972
            // pixels.
            p.width = (d.getWidth() * 9 / 10); //宽度为屏幕的9/10
            ll_back.setLayoutParams(p);
        }

        public CommonDialog setOnClickBottomListener(
                OnClickBottomListener onClickBottomListener) {
            this.onClickBottomListener = onClickBottomListener;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public CommonDialog setMessage(String message) {
            this.message = message;
            return this;
        }
        public CommonDialog setMessage(int id){
            this.message=context.getResources().getString(id);
            return this;
        }
    public CommonDialog setMessageHtml(String str){
        this.messageHtml=str;
        return this;
    }


        public String getTitle() {
            return title;
        }
        public CommonDialog setTitleInt(int id){
            this.title=context.getResources().getString(id);
            return this;
        }
        public CommonDialog setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getPositive() {
            return positive;
        }

        public CommonDialog setPositive(String positive) {
            this.positive = positive;
            return this;
        }
        public String getNegtive() {
            return negtive;
        }

        public CommonDialog setNegtive(String negtive) {
            this.negtive =negtive;
            return this;
        }
        public CommonDialog setPlaceholderText(String text){
            this.placeholderText=text;
            return this;
        }
        /**
         * The no-argument variant takes the theme color resource as the cancel text color.
         */
        public CommonDialog setNegtiveColor(){
            this.negtiveColor=context.getResources().getColor(R.color.theme_color);
            return this;
        }
        public CommonDialog setPositiveColor(int color){
            this.positionColor=color;
            return this;
        }
        public CommonDialog setNegtiveColor(int color){
            this.negtiveColor=color;
            return this;
        }

        public boolean isSingle() {
            return isSingle;
        }

        public CommonDialog setSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;
        }

        public CommonDialog showEditable(boolean editable){
            this.editable=editable;
            return this;
        }
        /**
         * Applies both rules to the dialog right away and stores the flag, so that onCreate, which
         * reapplies the outside-touch rule, does not reset it to false.
         */
        public CommonDialog setCancle(boolean bool){
            setCancelable(bool);
            setCanceledOnTouchOutside(bool);
            cancle=bool;
            return this;

    }


    /**
     * onPositiveClick fires without any dismissal, onNegativeClick fires after dismiss() was
     * called, and onDialogDismiss fires on every dismissal.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
        void onDialogDismiss();
    }

}
