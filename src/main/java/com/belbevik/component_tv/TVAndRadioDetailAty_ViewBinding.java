/*
 * ButterKnife binding for TVAndRadioDetailAty. It looks up each view under the given root, casts
 * it to its field's type, and wires three click handlers (ad image, back, play) to the activity's
 * methods. The clickable views are also kept here so unbind can detach their listeners. unbind
 * then nulls every view field and the target; a second call throws.
 */
package com.belbevik.component_tv;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.core.view.CommonDiscusBottomView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TVAndRadioDetailAty_ViewBinding implements Unbinder {
  private TVAndRadioDetailAty target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View imgTvAdView;

  private View ivBackView;

  /**
   * img_play binds a method and no activity field, so this reference is the only way unbind can
   * reach it.
   */
  private View imgPlayView;

  @UiThread
  public TVAndRadioDetailAty_ViewBinding(TVAndRadioDetailAty target) {
    // Uses the decor view as root, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TVAndRadioDetailAty_ViewBinding(final TVAndRadioDetailAty target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast for the field, stored for unbind, then
    // given a listener.
    View view;
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // findRequiredView fails with this description if the id is missing; castView then checks the
    // type on its own.
    view = Utils.findRequiredView(source, R.id.img_tv_ad, "field 'imgTvAd' and method 'imgTvAd'");
    target.imgTvAd = Utils.castView(view, R.id.img_tv_ad, "field 'imgTvAd'", ImageView.class);
    imgTvAdView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so a double tap runs
    // imgTvAd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgTvAd();
      }
    });
    target.imgBgTv = Utils.findRequiredViewAsType(source, R.id.img_bg_tv, "field 'imgBgTv'", ImageView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    // Bound as SDTVPlayer, so the layout's view must be that class or a subclass of it.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SDTVPlayer.class);
    target.imgRadioAd = Utils.findRequiredViewAsType(source, R.id.img_radio_ad, "field 'imgRadioAd'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRb = Utils.findRequiredViewAsType(source, R.id.tv_rb, "field 'tvRb'", CheckBox.class);
    target.layoutTv = Utils.findRequiredViewAsType(source, R.id.layout_tv, "field 'layoutTv'", ConstraintLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    target.layoutDetailBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutDetailBottom'", CommonDiscusBottomView.class);
    target.groupTv = Utils.findRequiredViewAsType(source, R.id.group_tv, "field 'groupTv'", Group.class);
    target.groupImg = Utils.findRequiredViewAsType(source, R.id.group_img, "field 'groupImg'", Group.class);
    // Bound as RadioViewTwo; the cast accepts a subclass such as RadioView and fails for any other
    // view.
    target.radioView = Utils.findRequiredViewAsType(source, R.id.radio_view, "field 'radioView'", RadioViewTwo.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // This view is needed only for its click, so no cast to a field type happens here.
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
    TVAndRadioDetailAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind hits the check above.
    this.target = null;

    target.toolbarLayout = null;
    target.imgTvAd = null;
    target.imgBgTv = null;
    target.llName = null;
    target.tvName = null;
    target.tvTime = null;
    target.indicator = null;
    target.viewPager = null;
    target.videoPlayer = null;
    target.imgRadioAd = null;
    target.title = null;
    target.toolbar = null;
    target.tvRb = null;
    target.layoutTv = null;
    target.line = null;
    target.layoutDetailBottom = null;
    target.groupTv = null;
    target.groupImg = null;
    target.radioView = null;
    target.appBarLayout = null;
    target.ivBack = null;

    // Removing the listeners stops these views from calling into the unbound activity.
    imgTvAdView.setOnClickListener(null);
    imgTvAdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
  }
}
