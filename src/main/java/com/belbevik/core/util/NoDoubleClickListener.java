/*
 * Passes a click on to onNoDoubleClick only when NoDoubleClickUtils does not count it as a double
 * click. Its last-click time is static, so a counted tap on any view using such a listener blocks
 * taps on all of them for the next second.
 */
package com.belbevik.core.util;

import android.view.View;

//防重复点击
public abstract class NoDoubleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
