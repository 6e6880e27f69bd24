/*
 * A callback for handing key presses on to a fragment, which returns whether it handled them.
 */
package com.belbevik.component_volunteer.web;

import android.view.KeyEvent;

public interface FragmentOnKeyListener {
    /**
     * 回调方法
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
