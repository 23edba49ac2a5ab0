/*
 * Looks up the charge record screen's views by id and stores them in ChargeRecordActivity's
 * fields, then clears them again in unbind. The one-argument constructor passes the window's decor
 * view to the two-argument one, so the whole window is searched and the activity's layout must
 * already be set when it runs.
 */
package com.ralvelio.three.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelio.three.R;
import com.ralvelio.three.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChargeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ChargeRecordActivity target;

  @UiThread
  public ChargeRecordActivity_ViewBinding(ChargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeRecordActivity_ViewBinding(ChargeRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is not found under source or
    // the view found is not of the given class.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.charge_record_title_back_view, "field 'mBackView'", TitleView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.public_empty_parent_rl, "field 'mEmptyView'", RelativeLayout.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.charge_record_total_tv, "field 'mTotalTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.charge_record_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.charge_record_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mEmptyView = null;
    target.mTotalTv = null;
    target.mSmartRefreshLayout = null;
    target.mRecycler = null;
  }
}
