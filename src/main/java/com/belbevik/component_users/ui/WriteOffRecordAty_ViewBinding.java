/*
 * Connects a WriteOffRecordAty to its layout through ButterKnife: it assigns the activity's view
 * fields by id and routes clicks on the month hint and back views to the activity's methods
 * through debouncing listeners. Both clicked views are kept here so unbind can detach their
 * listeners and clear the activity's fields; unbind works only once.
 */
package com.belbevik.component_users.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WriteOffRecordAty_ViewBinding implements Unbinder {
  private WriteOffRecordAty target;

  private View txtMonthRecordHintView;

  private View imgBackView;

  public WriteOffRecordAty_ViewBinding(WriteOffRecordAty target) {
    // Searches the window decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public WriteOffRecordAty_ViewBinding(final WriteOffRecordAty target, View source) {
    this.target = target;

    target.txtRecordNum = Utils.findRequiredViewAsType(source, R.id.txt_record_num, "field 'txtRecordNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The month hint is both a field and a click target, so one lookup serves the cast field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.txt_month_record_hint, "field 'txtMonthRecordHint' and method 'txtMonthRecordHint'");
    target.txtMonthRecordHint = Utils.castView(view, R.id.txt_month_record_hint, "field 'txtMonthRecordHint'", TextView.class);
    txtMonthRecordHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtMonthRecordHint();
      }
    });
    // img_back only has a click handler; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'imgBack'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
  }

  @Override
  public void unbind() {
    WriteOffRecordAty target = this.target;
    // The target is nulled first, so a second unbind throws rather than touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRecordNum = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.txtMonthRecordHint = null;

    txtMonthRecordHintView.setOnClickListener(null);
    txtMonthRecordHintView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
