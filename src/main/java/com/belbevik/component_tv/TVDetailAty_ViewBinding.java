/*
 * Binds the views of a TV detail activity's layout to that activity's fields with ButterKnife, and
 * sends clicks on four of the views to the activity's handler methods. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any root view it
 * is given. Every lookup is required, so a missing id or a view of the wrong type fails during
 * construction with a message that names the field or method. The four clickable views are also
 * held here so that unbind can detach their listeners. unbind may run only once after binding, and
 * a second call throws.
 */
package com.belbevik.component_tv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belbevik.core.view.CommonDiscusBottomView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TVDetailAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it as the marker that the bindings were already
   * cleared.
   */
  private TVDetailAty target;

  /**
   * Held only so unbind can remove the click listener. imgTvAd is also stored on the target as a
   * field.
   */
  private View imgTvAdView;

  private View txtSubscribeView;

  /**
   * The past-date and play views have no field on the target. This class keeps the only reference
   * to them, just to remove their listeners later.
   */
  private View txtPastDateView;

  private View imgPlayView;

  @UiThread
  public TVDetailAty_ViewBinding(TVDetailAty target) {
    // The decor view is the root of the whole window, so the activity must already have set its
    // content view, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TVDetailAty_ViewBinding(final TVDetailAty target, View source) {
    this.target = target;

    // Reused as a scratch reference for each view that needs both a field and a click listener.
    View view;
    target.layoutTv = Utils.findRequiredViewAsType(source, R.id.layout_tv, "field 'layoutTv'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.groupImg = Utils.findRequiredViewAsType(source, R.id.group_img, "field 'groupImg'", Group.class);
    target.groupTv = Utils.findRequiredViewAsType(source, R.id.group_tv, "field 'groupTv'", Group.class);
    target.imgBgTv = Utils.findRequiredViewAsType(source, R.id.img_bg_tv, "field 'imgBgTv'", ImageView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SDTVPlayer.class);
    target.radioView = Utils.findRequiredViewAsType(source, R.id.radioView, "field 'radioView'", RadioView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // the id.
    view = Utils.findRequiredView(source, R.id.img_tv_ad, "field 'imgTvAd' and method 'imgTvAd'");
    target.imgTvAd = Utils.castView(view, R.id.img_tv_ad, "field 'imgTvAd'", ImageView.class);
    imgTvAdView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls imgTvAd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgTvAd();
      }
    });
    target.dateRecyclerView = Utils.findRequiredViewAsType(source, R.id.date_recyclerView, "field 'dateRecyclerView'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgChannel = Utils.findRequiredViewAsType(source, R.id.img_channel, "field 'imgChannel'", ImageView.class);
    target.txtCateName = Utils.findRequiredViewAsType(source, R.id.txt_cate_name, "field 'txtCateName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtLiveTime = Utils.findRequiredViewAsType(source, R.id.txt_live_time, "field 'txtLiveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_subscribe, "field 'txtSubscribe' and method 'txtSubscribe'");
    target.txtSubscribe = Utils.castView(view, R.id.txt_subscribe, "field 'txtSubscribe'", TextView.class);
    txtSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtSubscribe();
      }
    });
    target.layoutDetailBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutDetailBottom'", CommonDiscusBottomView.class);
    // Looked up without a cast because only a click handler is attached and no typed field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.txt_past_date, "method 'txtPastDate'");
    txtPastDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtPastDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "method 'imgPlay'");
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgPlay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TVDetailAty target = this.target;
    // A second unbind, or an unbind after a failed construction that never stored the target, ends
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the object counts as unbound even if a later step fails.
    this.target = null;

    target.layoutTv = null;
    target.appBarLayout = null;
    target.toolbarLayout = null;
    target.groupImg = null;
    target.groupTv = null;
    target.imgBgTv = null;
    target.videoPlayer = null;
    target.radioView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.imgTvAd = null;
    target.dateRecyclerView = null;
    target.txtTitle = null;
    target.imgChannel = null;
    target.txtCateName = null;
    target.txtDate = null;
    target.txtLiveTime = null;
    target.txtSubscribe = null;
    target.layoutDetailBottom = null;

    // The anonymous listeners capture the target activity. Removing them stops the views from
    // keeping the activity reachable after unbind.
    imgTvAdView.setOnClickListener(null);
    imgTvAdView = null;
    txtSubscribeView.setOnClickListener(null);
    txtSubscribeView = null;
    txtPastDateView.setOnClickListener(null);
    txtPastDateView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
  }
}
