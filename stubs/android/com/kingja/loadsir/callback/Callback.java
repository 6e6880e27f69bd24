/*
 * Stand-in for LoadSir (com.kingja.loadsir), which Maven Central does not serve: a state view
 * (loading, empty, error ...) that a LoadService shows in place of its target.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout id of this state's view. */
    protected abstract int onCreateView();

    /** Called once the view is inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /** Return true to handle a tap here instead of calling the reload listener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Inflates this state's view for parent; a tap on it calls listener unless onReloadEvent takes it. */
    public View createView(ViewGroup parent, OnReloadListener listener) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        onViewCreate(context, view);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(context, v) && listener != null) {
                listener.onReload(v);
            }
        });
        return view;
    }
}
