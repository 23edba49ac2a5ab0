/*
 * Binds WithdrawActivity's five view fields from its layout and connects the "all" and "confirm"
 * views to its onClick method, each through a debouncing listener. The view references are kept so
 * that unbind can detach the listeners and clear the activity's fields. Calling unbind a second
 * time throws.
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
import com.ralvelio.three.widget.TitleView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View allView;

  private View confirmView;

  /**
   * The one-argument form searches the window's decor view, so the content view must already be
   * set.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout must contain all five views.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.withdraw_title_back_view, "field 'mBackView'", TitleView.class);
    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdraw_total_money_tv, "field 'mTotalMoneyTv'", TextView.class);
    target.mAlipayAccountEt = Utils.findRequiredViewAsType(source, R.id.withdraw_alipay_account_et, "field 'mAlipayAccountEt'", EditText.class);
    target.mAlipayNameEt = Utils.findRequiredViewAsType(source, R.id.withdraw_name_et, "field 'mAlipayNameEt'", EditText.class);
    target.mMoneyEt = Utils.findRequiredViewAsType(source, R.id.withdraw_money_et, "field 'mMoneyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.withdraw_all_tv, "method 'onClick'");
    // The view is kept so that unbind can remove its listener later.
    allView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap on confirm does not start two fee lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_confirm_tv, "method 'onClick'");
    confirmView = view;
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
    WithdrawActivity target = this.target;
    // The target is cleared before its fields are, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mTotalMoneyTv = null;
    target.mAlipayAccountEt = null;
    target.mAlipayNameEt = null;
    target.mMoneyEt = null;

    // Removing the listeners stops the views from calling into the released activity.
    allView.setOnClickListener(null);
    allView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
