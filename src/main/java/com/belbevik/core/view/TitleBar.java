/*
 * Serves as a RelativeLayout that can be declared in layout XML through the (Context,
 * AttributeSet) constructor; it adds no behaviour of its own.
 */
package com.belbevik.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

//标题栏
public class TitleBar extends RelativeLayout {
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
