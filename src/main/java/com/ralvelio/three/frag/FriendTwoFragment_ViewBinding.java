/*
 * Fills FriendTwoFragment's empty view, refresh layout and list, using the frag_friend_one ids
 * that its shared layout provides, and clears them again in unbind. findRequiredViewAsType fails
 * when a view is missing or has a different type, so any layout change must keep these ids and
 * classes.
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

public class FriendTwoFragment_ViewBinding implements Unbinder {
  private FriendTwoFragment target;

  @UiThread
  public FriendTwoFragment_ViewBinding(FriendTwoFragment target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.public_empty_parent_rl, "field 'mEmptyView'", RelativeLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_friend_one_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.frag_friend_one_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any fragment code that reads these fields after unbind finds them null.
    target.mEmptyView = null;
    target.mSmartRefreshLayout = null;
    target.mRecycler = null;
  }
}
