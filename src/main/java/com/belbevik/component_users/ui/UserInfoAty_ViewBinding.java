/*
 * Connects a UserInfoAty to its layout through ButterKnife. The constructor searches the source
 * view tree for each required id, casts and assigns the activity's view fields, and attaches
 * debouncing click listeners that call the matching activity methods. Every view with a listener
 * is also kept in a field of this class, so unbind can later detach all of the listeners and clear
 * the activity's fields. unbind works once; a second call throws IllegalStateException.
 */
package com.belbevik.component_users.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import com.belbevik.core.view.TitleBar;

public class UserInfoAty_ViewBinding implements Unbinder {
  private UserInfoAty target;

  private View txtNicknameView;

  private View txtSexView;

  private View txtBirthdayView;

  private View txtSignView;

  private View txtRightView;

  private View layoutHeaderView;

  private View btLogoutView;

  private View txtForeverLogoutView;

  /**
   * Uses the activity's window decor view as the search root, so the content view must already be
   * set or every required lookup below fails.
   */
  public UserInfoAty_ViewBinding(UserInfoAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoAty_ViewBinding(final UserInfoAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TitleBar; the quoted
    // description is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and kept in txtNicknameView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.txt_nickname, "field 'txtNickname' and method 'txtNickname'");
    target.txtNickname = Utils.castView(view, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    txtNicknameView = view;
    // ButterKnife's DebouncingOnClickListener keeps quick repeated taps from each calling the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sex, "field 'txtSex' and method 'txtSex'");
    target.txtSex = Utils.castView(view, R.id.txt_sex, "field 'txtSex'", TextView.class);
    txtSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_birthday, "field 'txtBirthday' and method 'txtBirthday'");
    target.txtBirthday = Utils.castView(view, R.id.txt_birthday, "field 'txtBirthday'", TextView.class);
    txtBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sign, "field 'txtSign' and method 'txtSign'");
    target.txtSign = Utils.castView(view, R.id.txt_sign, "field 'txtSign'", TextView.class);
    txtSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtSign();
      }
    });
    // imgHeader is only a field with no click handler, so no reference to its view is kept here.
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    // From here on the views are click targets only: the activity gets no field for them, but each
    // view is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'txtRight'");
    txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_header, "method 'layoutHeader'");
    layoutHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutHeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'btLogout'");
    btLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forever_logout, "method 'txtForeverLogout'");
    txtForeverLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtForeverLogout();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before anything else is what makes a second
    // call reach the exception instead of repeating the cleanup.
    UserInfoAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txtNickname = null;
    target.txtSex = null;
    target.txtBirthday = null;
    target.txtSign = null;
    target.imgHeader = null;

    // Each listener is an anonymous class holding the final target, so clearing them stops the
    // views from keeping the activity reachable.
    txtNicknameView.setOnClickListener(null);
    txtNicknameView = null;
    txtSexView.setOnClickListener(null);
    txtSexView = null;
    txtBirthdayView.setOnClickListener(null);
    txtBirthdayView = null;
    txtSignView.setOnClickListener(null);
    txtSignView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
    layoutHeaderView.setOnClickListener(null);
    layoutHeaderView = null;
    btLogoutView.setOnClickListener(null);
    btLogoutView = null;
    txtForeverLogoutView.setOnClickListener(null);
    txtForeverLogoutView = null;
  }
}
