/*
 * Stand-in for LoadSir (com.kingja.loadsir), which Maven Central does not serve: replaces the target
 * view in its parent with a FrameLayout holding the target and the callback views, and shows one of
 * them at a time.
 */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {

    private final FrameLayout layout;
    private final View target;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener listener;
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener listener) {
        this.target = target;
        this.callbacks = callbacks;
        this.listener = listener;
        layout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(layout, index, params);
        }
        layout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * This switches views on the calling thread, whereas LoadSir itself posts the switch to the
     * main thread when it is called from another thread.
     */
    public void showCallback(Class<? extends Callback> callbackClass) {
        View view = views.get(callbackClass);
        if (view == null) {
            Callback callback = null;
            for (Callback c : callbacks) {
                if (c.getClass() == callbackClass) {
                    callback = c;
                }
            }
            if (callback == null) {
                throw new IllegalArgumentException(callbackClass.getName() + " was not added to LoadSir");
            }
            view = callback.createView(layout, listener);
            layout.addView(view);
            views.put(callbackClass, view);
        }
        show(view);
    }

    public void showSuccess() {
        show(target);
    }

    private void show(View shown) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }
}
