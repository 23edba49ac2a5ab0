/*
 * Fills RegisterActivity's title bar and input fields from its layout, routes clicks on the
 * register button to the activity's onClick, and undoes both on unbind. Each required lookup
 * throws if the id is missing or, for typed lookups, if the view has a different type. The button
 * is kept in goView because the activity has no field for it, and unbind needs it to remove the
 * listener.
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
import com.ralvelio.three.widget.MyCountDownView;
import com.ralvelio.three.widget.TitleView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View goView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.register_title_back_view, "field 'mBackView'", TitleView.class);
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.register_input_mobile_et, "field 'mMobileEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.register_input_code_et, "field 'mCodeEt'", EditText.class);
    target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.register_get_code_tv, "field 'mGetCodeTv'", MyCountDownView.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.register_input_pwd_et, "field 'mPwdEt'", EditText.class);
    target.mConfirmPwdEt = Utils.findRequiredViewAsType(source, R.id.register_confirm_pwd_et, "field 'mConfirmPwdEt'", EditText.class);
    target.mInviteEt = Utils.findRequiredViewAsType(source, R.id.register_invite_code_et, "field 'mInviteEt'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.register_go_tv, "method 'onClick'");
    goView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its re-enable step
    // has run, so a rapid double tap reaches onClick once.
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mBackView = null;
    target.mMobileEt = null;
    target.mCodeEt = null;
    target.mGetCodeTv = null;
    target.mPwdEt = null;
    target.mConfirmPwdEt = null;
    target.mInviteEt = null;

    // Removing the listener drops its reference to the activity along with the button reference.
    goView.setOnClickListener(null);
    goView = null;
  }
}
