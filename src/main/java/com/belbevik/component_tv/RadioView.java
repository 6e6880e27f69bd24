/*
 * Adds no behavior to RadioViewTwo; it only passes through the two-argument constructor that
 * layout inflation uses.
 */
package com.belbevik.component_tv;

import android.content.Context;
import android.util.AttributeSet;

//TVDetailAty 的广播播放条，与 RadioViewTwo 是同一个
public class RadioView extends RadioViewTwo {
    public RadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
