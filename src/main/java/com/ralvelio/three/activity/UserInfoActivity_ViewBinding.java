/*
 * Binds an activity's views and click handling to its layout and later releases them. The
 * constructor copies five views into the activity's fields and gives five row views a debouncing
 * click listener that forwards to the activity's onClick. It keeps those row views in fields so
 * that unbind can detach their listeners. Binding needs the layout to be in place already, and
 * unbind can run only once.
 */
package com.ralvelio.three.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvelio.three.R;
import com.ralvelio.three.widget.TitleView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View headLlView;

  private View nicknameLlView;

  private View mobileLlView;

  private View pwdLlView;

  private View logoutLlView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error message.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.my_user_info_title_back_view, "field 'mBackView'", TitleView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.my_user_info_head_img, "field 'mHeadImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.my_user_info_name_tv, "field 'mNameTv'", TextView.class);
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.my_user_info_mobile_tv, "field 'mMobileTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.my_user_info_version_tv, "field 'mVersionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_user_info_head_ll, "method 'onClick'");
    headLlView = view;
    // A debouncing listener ignores further clicks until the main thread re-enables it, so a fast
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five rows call the same onClick, which must tell them apart by the clicked view's
        // id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user_info_nickname_ll, "method 'onClick'");
    nicknameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user_info_mobile_ll, "method 'onClick'");
    mobileLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user_info_pwd_ll, "method 'onClick'");
    pwdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user_info_logout_ll, "method 'onClick'");
    logoutLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // target also acts as the bound flag; null means unbind has already run, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mHeadImg = null;
    target.mNameTv = null;
    target.mMobileTv = null;
    target.mVersionTv = null;

    // Removing each listener stops the anonymous listener, which holds the activity, from being
    // kept alive by the row view.
    headLlView.setOnClickListener(null);
    headLlView = null;
    nicknameLlView.setOnClickListener(null);
    nicknameLlView = null;
    mobileLlView.setOnClickListener(null);
    mobileLlView = null;
    pwdLlView.setOnClickListener(null);
    pwdLlView = null;
    logoutLlView.setOnClickListener(null);
    logoutLlView = null;
  }
}
