/*
 * Binds the views of ModifyPhoneActivity's layout into the activity's fields and routes clicks on
 * the confirm button to the activity's onClick. The two-argument constructor does all the lookups.
 * Each lookup is required, so Butter Knife's Utils throws if an id is missing or the view has the
 * wrong type. unbind() reverses the work. It clears the target's fields and detaches the click
 * listener. It can run only once per binding.
 */
package com.ralvelio.three.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvelio.three.R;
import com.ralvelio.three.widget.MyCountDownView;
import com.ralvelio.three.widget.TitleView;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  /**
   * Kept here, not on the activity, so that unbind() can later detach the listener it installs.
   */
  private View mConfirmTv;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Searches the whole window's decor view, so it must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.modify_phone_title_back_view, "field 'mBackView'", TitleView.class);
    target.mOldPhoneTv = Utils.findRequiredViewAsType(source, R.id.modify_phone_old_mobile_tv, "field 'mOldPhoneTv'", TextView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.modify_phone_input_code_et, "field 'mCodeEt'", EditText.class);
    target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.modify_phone_get_code_tv, "field 'mGetCodeTv'", MyCountDownView.class);
    target.mNewPhoneEt = Utils.findRequiredViewAsType(source, R.id.modify_phone_new_phone_et, "field 'mNewPhoneEt'", EditText.class);
    target.mConfirmNewPhoneEt = Utils.findRequiredViewAsType(source, R.id.modify_phone_new_phone_confirm_et, "field 'mConfirmNewPhoneEt'", EditText.class);
    View view;
    // The description string is used only in the exception message when the confirm view cannot be
    // found.
    view = Utils.findRequiredView(source, R.id.modify_phone_confirm_tv, "method 'onClick'");
    mConfirmTv = view;
    // The debouncing base class collapses rapid repeat taps, so the activity sees one onClick
    // instead of several.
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
    ModifyPhoneActivity target = this.target;
    // Clearing this.target before the fields makes a second unbind() fail fast with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mOldPhoneTv = null;
    target.mCodeEt = null;
    target.mGetCodeTv = null;
    target.mNewPhoneEt = null;
    target.mConfirmNewPhoneEt = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    mConfirmTv.setOnClickListener(null);
    mConfirmTv = null;
  }
}
