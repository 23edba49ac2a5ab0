/*
 * Stores HomeFragment_new's recycler in its field and sends clicks on the search and publish views
 * to its onClick. unbind reverses both steps and throws if it has already run.
 */
package com.ralvelio.three.frag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvelio.three.R;

public class HomeFragment_new_ViewBinding implements Unbinder {
  private HomeFragment_new target;

  /**
   * Kept only so unbind can take the listener off this view.
   */
  private View searchTvView;

  private View earnSoftLlView;

  @UiThread
  public HomeFragment_new_ViewBinding(final HomeFragment_new target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.frag_home_tabs_recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frag_home_search_tv, "method 'onClick'");
    searchTvView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_home_earn_soft_ll, "method 'onClick'");
    earnSoftLlView = view;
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
    HomeFragment_new target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes.
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    earnSoftLlView.setOnClickListener(null);
    earnSoftLlView = null;
  }
}
