/*
 * Connects ImageDetailsActivity's annotated view fields to views found under a root view and sends
 * clicks on the save button to onViewClicked through Butterknife's debouncing listener, which
 * ignores rapid repeat clicks; unbind reverses all of this and may be called only once.
 */
package com.ralvelio.three.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvelio.three.R;
import com.ralvelio.three.widget.ImagePager;

public class ImageDetailsActivity_ViewBinding implements Unbinder {
  private ImageDetailsActivity target;

  private View saveView;

  @UiThread
  public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailsActivity_ViewBinding(final ImageDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ImagePager.class);
    target.mPageText = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'mPageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    // Kept so unbind can detach the click listener.
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailsActivity target = this.target;
    // A second unbind fails here, after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageText = null;
    target.mTvSave = null;
    target.mTvRemind = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
