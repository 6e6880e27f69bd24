/*
 * Binds VerticalLiveListFragment's list and refresh layout fields to views under a given root and
 * clears them on unbind. It has only the constructor that takes the root, because a fragment
 * supplies its own inflated view.
 */
package com.belbevik.component_live.vertical_live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.component_live.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VerticalLiveListFragment_ViewBinding implements Unbinder {
  private VerticalLiveListFragment target;

  @UiThread
  public VerticalLiveListFragment_ViewBinding(VerticalLiveListFragment target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.live_recycle, "field 'mRecycle'", RecyclerView.class);
    target.mSmart = Utils.findRequiredViewAsType(source, R.id.live_smart, "field 'mSmart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalLiveListFragment target = this.target;
    // Throws on a second call; the first call nulls the fragment's fields so it holds no views of
    // a destroyed hierarchy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mSmart = null;
  }
}
