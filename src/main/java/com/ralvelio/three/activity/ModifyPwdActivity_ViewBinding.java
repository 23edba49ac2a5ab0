/*
 * Binds ModifyPwdActivity's title bar, password field, code field and count-down view into its
 * fields. It also sends confirm-button clicks to the activity's onClick through a debouncing
 * listener. Lookups are required and throw if a view is absent or has the wrong type. unbind()
 * nulls those fields, detaches the listener and refuses a second call.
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

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Holds the confirm view only so that unbind() can remove its listener.
   */
  private View mConfirmTv;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.modify_pwd_title_back_view, "field 'mBackView'", TitleView.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.modify_pwd_input_pwd_et, "field 'mPwdEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.modify_pwd_input_code_et, "field 'mCodeEt'", EditText.class);
    target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.modify_pwd_get_code_tv, "field 'mGetCodeTv'", MyCountDownView.class);
    View view;
    // This view is not assigned to any activity field. It is used only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.modify_pwd_confirm_tv, "method 'onClick'");
    mConfirmTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A repeated unbind() throws because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mPwdEt = null;
    target.mCodeEt = null;
    target.mGetCodeTv = null;

    // Detaching the listener releases the anonymous listener's hold on the activity.
    mConfirmTv.setOnClickListener(null);
    mConfirmTv = null;
  }
}
