/*
 * Finds the title_bar view and stores it in WebFrgAty.titleBar, failing if the view is missing or
 * of the wrong type. When no root view is given, it searches the activity's decor view. unbind
 * clears the field.
 */
package com.belbevik.component_volunteer.web;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.component_volunteer.R;
import com.belbevik.core.view.TitleBar;

public class WebFrgAty_ViewBinding implements Unbinder {
  private WebFrgAty target;

  @UiThread
  public WebFrgAty_ViewBinding(WebFrgAty target) {
    // The one-argument form searches the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebFrgAty_ViewBinding(WebFrgAty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFrgAty target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
