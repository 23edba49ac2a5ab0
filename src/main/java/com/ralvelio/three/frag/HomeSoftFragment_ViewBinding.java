/*
 * Looks up the four views HomeSoftFragment uses by id and writes them into its fields, failing if
 * any view is absent or has the wrong type. unbind sets those fields back to null and throws on a
 * second call. No listeners are attached, so unbind only has to clear fields.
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

public class HomeSoftFragment_ViewBinding implements Unbinder {
  private HomeSoftFragment target;

  @UiThread
  public HomeSoftFragment_ViewBinding(HomeSoftFragment target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.public_empty_parent_rl, "field 'mEmptyView'", RelativeLayout.class);
    target.mRecommendRecycler = Utils.findRequiredViewAsType(source, R.id.frag_home_soft_recommend_recycler, "field 'mRecommendRecycler'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_home_soft_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.frag_home_soft_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSoftFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no references to these views.
    target.mEmptyView = null;
    target.mRecommendRecycler = null;
    target.mSmartRefreshLayout = null;
    target.mRecycler = null;
  }
}
