/*
 * Butter Knife binding for AccountDetailActivity. The constructor looks up each required view
 * under the activity's decor view, stores it in the activity's fields and wires the previous and
 * next text views to the activity's onClick. unbind reverses this by clearing the fields and
 * detaching the two listeners, and it may be called only once.
 */
package com.ralvelio.three.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvelio.three.R;
import com.ralvelio.three.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  /**
   * The previous and next views are kept here so unbind can remove their click listeners after the
   * activity fields are cleared.
   */
  private View lastView;

  private View nextView;

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change shows up here at bind time.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.account_detail_title_back_view, "field 'mBackView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.account_detail_last_tv, "field 'mLastTv' and method 'onClick'");
    target.mLastTv = Utils.castView(view, R.id.account_detail_last_tv, "field 'mLastTv'", TextView.class);
    lastView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_detail_next_tv, "field 'mNextTv' and method 'onClick'");
    target.mNextTv = Utils.castView(view, R.id.account_detail_next_tv, "field 'mNextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.public_empty_parent_rl, "field 'mEmptyView'", RelativeLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.account_detail_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.account_detail_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mLastTv = null;
    target.mNextTv = null;
    target.mEmptyView = null;
    target.mSmartRefreshLayout = null;
    target.mRecycler = null;

    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
