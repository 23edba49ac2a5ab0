/*
 * Binds a SearchFriendActivity to its layout. Six views are found by ID, checked against their
 * field types and written into the activity's fields. The back, begin and clear views get click
 * listeners that all call the activity's onClick, which tells them apart by view ID. Any missing
 * or mistyped view throws during construction. unbind nulls those fields and removes the
 * listeners, and a second call fails.
 */
package com.ralvelio.three.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvelio.three.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; the null check at the top of unbind relies on it.
   */
  private SearchFriendActivity target;

  /**
   * Stored only so unbind can remove this view's listener; beginView and clearView are kept for
   * the same reason.
   */
  private View backView;

  private View beginView;

  private View clearView;

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    // Lookups run against the decor view, which holds the content view only after it has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    View view;
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.public_empty_parent_rl, "field 'mEmptyView'", RelativeLayout.class);
    target.mSearchInputEt = Utils.findRequiredViewAsType(source, R.id.search_friend_input_et, "field 'mSearchInputEt'", EditText.class);
    target.mSearchBeginTv = Utils.findRequiredViewAsType(source, R.id.search_friend_begin_tv, "field 'mSearchBeginTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.search_friend_result_total_tv, "field 'mTotalTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_friend_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.search_friend_recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_friend_back_ll, "method 'onClick'");
    backView = view;
    // Taps arriving while a previous tap is still being handled are ignored by the debouncing
    // listener, so one quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_friend_begin_ll, "method 'onClick'");
    beginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_friend_clear_ll, "method 'onClick'");
    clearView = view;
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
    SearchFriendActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mSearchInputEt = null;
    target.mSearchBeginTv = null;
    target.mTotalTv = null;
    target.mSmartRefreshLayout = null;
    target.mRecycler = null;

    // The anonymous listeners reference the activity, so they are cleared from the views before
    // the views themselves are dropped.
    backView.setOnClickListener(null);
    backView = null;
    beginView.setOnClickListener(null);
    beginView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
