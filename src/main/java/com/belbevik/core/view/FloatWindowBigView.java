package com.belbevik.core.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.belbevik.core.R;
import com.lzf.easyfloat.EasyFloat;
import com.tencent.mmkv.MMKV;

/**
 * The big float window (EasyFloat) shown on a first visit; a tap hides it. Whether the visit is the first is
 * kept in MMKV.
 */
public class FloatWindowBigView {
    private static final String FIRST = "float_big_first";
    private final Context context;

    private FloatWindowBigView(Context context) {
        this.context = context;
    }

    public static FloatWindowBigView newInstance(Context context) {
        return new FloatWindowBigView(context);
    }

    public void showCus(String tag) {
        ImageView view = new ImageView(context);
        view.setImageResource(R.drawable.core_float_window_big);
        view.setOnClickListener(v -> EasyFloat.hide(tag));
        EasyFloat.with(context).setTag(tag).setLayout(view).setGravity(Gravity.BOTTOM | Gravity.END).show();
    }

    public boolean isFirst() {
        return MMKV.defaultMMKV().decodeBool(FIRST, true);
    }

    public void setFirst(boolean first) {
        MMKV.defaultMMKV().encode(FIRST, first);
    }
}
