/*
 * Finds the webView view in the fragment's layout and stores it in myWebView, failing if the view
 * is missing or is not a LoadingX5WebView. unbind clears the field again.
 */
package com.belbevik.component_volunteer.web;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.component_volunteer.R;
import com.belbevik.core.js.LoadingX5WebView;

public class VolunteerUrlFragment_ViewBinding implements Unbinder {
  private VolunteerUrlFragment target;

  @UiThread
  public VolunteerUrlFragment_ViewBinding(VolunteerUrlFragment target, View source) {
    this.target = target;

    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", LoadingX5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerUrlFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
  }
}
