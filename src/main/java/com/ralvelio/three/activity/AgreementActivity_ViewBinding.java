/*
 * Butter Knife binding that fills AgreementActivity's title view and its two text views from the
 * activity's decor view and clears them again in unbind. No click listeners are bound here.
 */
package com.ralvelio.three.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelio.three.R;
import com.ralvelio.three.widget.TitleView;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or belongs to another view type.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.agreement_title_back_view, "field 'mBackView'", TitleView.class);
    target.mAgreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_agreement_content_tv, "field 'mAgreementTv'", TextView.class);
    target.mPrivacyTv = Utils.findRequiredViewAsType(source, R.id.agreement_privacy_content_tv, "field 'mPrivacyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // Calling unbind after the bindings are cleared throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mAgreementTv = null;
    target.mPrivacyTv = null;
  }
}
