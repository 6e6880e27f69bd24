/*
 * Binds the fragment's nine view fields to the inflated layout and clears them again. The
 * constructor runs once per inflated view, looking up each view by id and casting it. unbind must
 * come after it and at most once, because it nulls the stored target and a second call finds it
 * null.
 */
package com.belbevik.component_volunteer.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.component_volunteer.R;
import com.belbevik.component_volunteer.view.VolunEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VolunteerNewsFragment_ViewBinding implements Unbinder {
  private VolunteerNewsFragment target;

  public VolunteerNewsFragment_ViewBinding(VolunteerNewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, naming the field in the message, so layout ids and field types must change together.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.news_layout = Utils.findRequiredViewAsType(source, R.id.news_layout, "field 'news_layout'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.news_headlayout, "field 'radioGroup'", RadioGroup.class);
    target.btn_quanshi = Utils.findRequiredViewAsType(source, R.id.news_head_quanshi, "field 'btn_quanshi'", RadioButton.class);
    target.btn_20 = Utils.findRequiredViewAsType(source, R.id.news_head_20, "field 'btn_20'", RadioButton.class);
    target.btn_10 = Utils.findRequiredViewAsType(source, R.id.news_head_10, "field 'btn_10'", RadioButton.class);
    target.btn_5 = Utils.findRequiredViewAsType(source, R.id.news_head_5, "field 'btn_5'", RadioButton.class);
    target.commonEmptyView = Utils.findRequiredViewAsType(source, R.id.news_commonemptyview, "field 'commonEmptyView'", VolunEmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VolunteerNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail at the check above,
    // instead of nulling the fields a second time.
    this.target = null;

    // Dropping these references lets the views be collected after the fragment's view is
    // destroyed, while the fragment object itself may live on.
    target.recyclerView = null;
    target.news_layout = null;
    target.radioGroup = null;
    target.btn_quanshi = null;
    target.btn_20 = null;
    target.btn_10 = null;
    target.btn_5 = null;
    target.commonEmptyView = null;
    target.refreshLayout = null;
  }
}
