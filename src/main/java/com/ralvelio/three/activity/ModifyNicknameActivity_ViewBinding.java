/*
 * Binds the back title view and nickname field of ModifyNicknameActivity by id, and routes taps on
 * the confirm view to the activity's onClick through a debouncing listener. The confirm view is
 * kept so unbind can remove its listener. unbind clears the target first, so a second call throws
 * instead of touching a stale activity.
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

public class ModifyNicknameActivity_ViewBinding implements Unbinder {
  private ModifyNicknameActivity target;

  private View confirmView;

  @UiThread
  public ModifyNicknameActivity_ViewBinding(ModifyNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNicknameActivity_ViewBinding(final ModifyNicknameActivity target, View source) {
    this.target = target;

    View view;
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.modify_nickname_title_back_view, "field 'mBackView'", TitleView.class);
    target.mNicknameEt = Utils.findRequiredViewAsType(source, R.id.modify_nickname_new_nickname_et, "field 'mNicknameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_nickname_confirm_tv, "method 'onClick'");
    confirmView = view;
    // This listener is what connects the confirm view to the activity's onClick, which only
    // declares the handler.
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
    ModifyNicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mNicknameEt = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
