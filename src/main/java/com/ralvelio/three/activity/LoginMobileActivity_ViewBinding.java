/*
 * Wires LoginMobileActivity's views under a root view. Three fields get typed views looked up by
 * id, and five tappable views get click handlers that all call the activity's single onClick,
 * which tells them apart by the view passed in. Each clickable view is kept so that unbind can
 * detach its listener, and unbind may run only once.
 */
package com.ralvelio.three.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvelio.three.R;
import com.ralvelio.three.widget.TitleView;

public class LoginMobileActivity_ViewBinding implements Unbinder {
  private LoginMobileActivity target;

  private View registerView;

  private View forgetView;

  private View loginView;

  private View agreementView;

  private View privacyView;

  @UiThread
  public LoginMobileActivity_ViewBinding(LoginMobileActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must exist somewhere
    // in the activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMobileActivity_ViewBinding(final LoginMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // the wrong class, so a layout change shows up at bind time rather than as a later null.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.login_mobile_title_back_view, "field 'mBackView'", TitleView.class);
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.login_mobile_input_mobile_et, "field 'mMobileEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.login_mobile_input_pwd_et, "field 'mPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_mobile_forget_tv, "method 'onClick'");
    forgetView = view;
    // The debouncing wrapper can drop a click that arrives right after another, so a double tap on
    // a view such as login reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_mobile_register_tv, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_mobile_login_tv, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_mobile_agreement_tv, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_mobile_privacy_tv, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMobileActivity target = this.target;
    // target doubles as the bound flag: clearing it first makes any later unbind throw instead of
    // touching a stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mMobileEt = null;
    target.mPwdEt = null;

    // Removing each listener also drops the handler's captured reference to the activity.
    forgetView.setOnClickListener(null);
    forgetView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
