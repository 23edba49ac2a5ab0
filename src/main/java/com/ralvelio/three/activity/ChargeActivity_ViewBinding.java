/*
 * Butter Knife binding for ChargeActivity. It stores the title and amount views in the activity's
 * fields and routes clicks on the confirm button to the activity's onClick. unbind clears the
 * fields and removes that listener, and throws if called twice.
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

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  /**
   * Only the confirm view is kept, since it is the one view whose listener unbind must remove.
   */
  private View confirmView;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.charge_title_back_view, "field 'mBackView'", TitleView.class);
    target.mMoneyEt = Utils.findRequiredViewAsType(source, R.id.charge_money_et, "field 'mMoneyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.charge_confirm_tv, "method 'onClick'");
    confirmView = view;
    // Debouncing drops a repeat click that arrives before the first is handled, so a double tap
    // sends one order request.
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
    ChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mMoneyEt = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
