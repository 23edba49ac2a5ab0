/*
 * Connects ForgetPwdActivity's fields to its layout's views by id and routes taps on
 * forget_pwd_go_tv to the activity's onClick. The one-argument constructor searches the activity's
 * whole window through its decor view. unbind undoes both steps and may run only once per binding.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept so that unbind can detach the click listener, since the activity holds no field for this
   * view.
   */
  private View goView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.forget_pwd_title_back_view, "field 'mBackView'", TitleView.class);
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_input_mobile_et, "field 'mMobileEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_input_code_et, "field 'mCodeEt'", EditText.class);
    target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_get_code_tv, "field 'mGetCodeTv'", MyCountDownView.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_input_pwd_et, "field 'mPwdEt'", EditText.class);
    target.mConfirmPwdEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_confirm_pwd_et, "field 'mConfirmPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd_go_tv, "method 'onClick'");
    goView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap normally calls onClick only once.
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
    ForgetPwdActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mMobileEt = null;
    target.mCodeEt = null;
    target.mGetCodeTv = null;
    target.mPwdEt = null;
    target.mConfirmPwdEt = null;

    // Removing the listener drops its hold on the activity it captured as target.
    goView.setOnClickListener(null);
    goView = null;
  }
}
