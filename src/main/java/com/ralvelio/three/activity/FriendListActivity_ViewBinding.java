/*
 * Finds FriendListActivity's four views by id and stores them in its fields, and unbind sets them
 * back to null. The one-argument constructor searches the whole window through its decor view, so
 * the layout must already be set.
 */
package com.ralvelio.three.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelio.three.R;
import com.ralvelio.three.widget.TitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FriendListActivity_ViewBinding implements Unbinder {
  private FriendListActivity target;

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.friend_list_title_back_view, "field 'mBackView'", TitleView.class);
    target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.friend_list_search_tv, "field 'mSearchTv'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.friend_list_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.friend_list_viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mSearchTv = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
