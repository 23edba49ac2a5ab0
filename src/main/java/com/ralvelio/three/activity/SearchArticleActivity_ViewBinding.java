/*
 * Connects a SearchArticleActivity to its layout. The constructor looks up six views by ID, casts
 * each to its field's type and stores it in the activity. It then attaches click listeners to the
 * back, begin and clear views, and all three forward to the activity's single onClick. A lookup
 * throws if a view is absent or of the wrong type. unbind reverses this by dropping the activity's
 * view fields and detaching the three listeners, and it can succeed only once per binding.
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

public class SearchArticleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and its being null is what marks the binding as already cleared.
   */
  private SearchArticleActivity target;

  /**
   * Kept only so unbind can detach the listener later; beginView and clearView serve the same
   * purpose.
   */
  private View backView;

  private View beginView;

  private View clearView;

  @UiThread
  public SearchArticleActivity_ViewBinding(SearchArticleActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchArticleActivity_ViewBinding(final SearchArticleActivity target, View source) {
    this.target = target;

    View view;
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.public_empty_parent_rl, "field 'mEmptyView'", RelativeLayout.class);
    target.mSearchInputEt = Utils.findRequiredViewAsType(source, R.id.search_input_et, "field 'mSearchInputEt'", EditText.class);
    target.mSearchBeginTv = Utils.findRequiredViewAsType(source, R.id.search_begin_tv, "field 'mSearchBeginTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.search_result_total_tv, "field 'mTotalTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_back_ll, "method 'onClick'");
    backView = view;
    // The debouncing listener drops a tap that arrives before the previous tap's handling has
    // finished, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_begin_ll, "method 'onClick'");
    beginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_clear_ll, "method 'onClick'");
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
    SearchArticleActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mSearchInputEt = null;
    target.mSearchBeginTv = null;
    target.mTotalTv = null;
    target.mSmartRefreshLayout = null;
    target.mRecycler = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    beginView.setOnClickListener(null);
    beginView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
