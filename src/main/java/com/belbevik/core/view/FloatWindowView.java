package com.belbevik.core.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.belbevik.core.R;
import com.lzf.easyfloat.EasyFloat;

/**
 * The small float window (EasyFloat) kept at the side of the screen while a volunteer page is in front.
 */
public class FloatWindowView {
    /** The tag of the window shown last: close() hides it whichever instance showed it. */
    private static String shownTag;
    private final Context context;

    private FloatWindowView(Context context) {
        this.context = context;
    }

    public static FloatWindowView newInstance(Context context) {
        return new FloatWindowView(context);
    }

    public void showCus(String tag) {
        ImageView view = new ImageView(context);
        view.setImageResource(R.drawable.core_float_window);
        EasyFloat.with(context).setTag(tag).setLayout(view)
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL).show();
        shownTag = tag;
    }

    public void close() {
        EasyFloat.hide(shownTag);
    }
}
