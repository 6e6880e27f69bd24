/*
 * Binds VerticalLiveListAty's view fields to views in its layout and clears them again, as
 * ButterKnife's Unbinder. The constructor looks up each view by resource id under the given root
 * and casts it to the field's type. unbind nulls every field and forgets the target, so it may run
 * only once.
 */
package com.belbevik.component_live.vertical_live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.component_live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VerticalLiveListAty_ViewBinding implements Unbinder {
  private VerticalLiveListAty target;

  @UiThread
  public VerticalLiveListAty_ViewBinding(VerticalLiveListAty target) {
    // Uses the window's decor view as root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerticalLiveListAty_ViewBinding(VerticalLiveListAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mLiveBack = Utils.findRequiredViewAsType(source, R.id.live_back, "field 'mLiveBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'mTitle'", TextView.class);
    target.mLiveSearch = Utils.findRequiredViewAsType(source, R.id.live_search, "field 'mLiveSearch'", ImageView.class);
    target.mLiveViewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'mLiveViewpager'", ViewPager2.class);
    target.mLiveIndicator = Utils.findRequiredViewAsType(source, R.id.live_indicator, "field 'mLiveIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalLiveListAty target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveBack = null;
    target.mTitle = null;
    target.mLiveSearch = null;
    target.mLiveViewpager = null;
    target.mLiveIndicator = null;
  }
}
