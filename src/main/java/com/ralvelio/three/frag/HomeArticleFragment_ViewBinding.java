/*
 * Binds the four @BindView fields of HomeArticleFragment to views found by id in the given root
 * view, and clears them again on unbind. The constructor fails if a required view is missing or
 * has the wrong type, naming the field in the error. unbind works only once: the target reference
 * is cleared first, so a second call throws IllegalStateException.
 */
package com.ralvelio.three.frag;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelio.three.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeArticleFragment_ViewBinding implements Unbinder {
  private HomeArticleFragment target;

  @UiThread
  public HomeArticleFragment_ViewBinding(HomeArticleFragment target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.public_empty_parent_rl, "field 'mEmptyView'", RelativeLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_home_article_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTopRecycler = Utils.findRequiredViewAsType(source, R.id.frag_home_article_top_recycler, "field 'mTopRecycler'", RecyclerView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.frag_home_article_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mSmartRefreshLayout = null;
    target.mTopRecycler = null;
    target.mRecycler = null;
  }
}
