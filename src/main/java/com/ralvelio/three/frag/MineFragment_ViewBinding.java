/*
 * Connects MineFragment to its layout. The constructor looks up four display views and assigns
 * them to the fragment's fields. It then finds eight clickable views and gives each a
 * DebouncingOnClickListener that passes the clicked View to target.onClick, where the view's id
 * tells the entries apart. The clickable views are kept in fields so that unbind can take their
 * listeners off again. The constructor runs on the UI thread after the layout is inflated, and
 * unbind may follow only once.
 */
package com.ralvelio.three.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvelio.three.R;

/**
 * Binds the Mine tab's user views and wires the header and every entry to MineFragment.onClick
 * through debouncing listeners, which drop rapid repeat clicks.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MineFragment target;

  /**
   * These eight references exist only so unbind can reach the same views to remove their
   * listeners; nothing else reads them.
   */
  private View userLlView;
  private View chargeTvView;
  private View withdrawTvView;
  private View accountDetailTvView;
  private View friendTvView;
  private View publishTvView;
  private View commentTvView;
  private View storeTvView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type; the quoted text names the field in that error.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.frag_mine_head_img, "field 'mHeadImg'", ImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_nickname_tv, "field 'mNicknameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_balance_tv, "field 'mBalanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_mine_user_ll, "method 'onClick'");
    userLlView = view;
    // Each anonymous listener captures target, so the view keeps a path to the fragment until
    // unbind replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_charge_tv, "method 'onClick'");
    chargeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_withdraw_tv, "method 'onClick'");
    withdrawTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_account_detail_tv, "method 'onClick'");
    accountDetailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_friend_tv, "method 'onClick'");
    friendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_publish_tv, "method 'onClick'");
    publishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_comment_tv, "method 'onClick'");
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_store_tv, "method 'onClick'");
    storeTvView = view;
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
    MineFragment target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the fragment's view fields lets the old views be collected while the fragment
    // itself lives on.
    target.mHeadImg = null;
    target.mNicknameTv = null;
    target.mPhoneTv = null;
    target.mBalanceTv = null;

    // Removing each listener drops the captured fragment from the view; the field is cleared only
    // afterwards because this call needs it.
    userLlView.setOnClickListener(null);
    userLlView = null;
    chargeTvView.setOnClickListener(null);
    chargeTvView = null;
    withdrawTvView.setOnClickListener(null);
    withdrawTvView = null;
    accountDetailTvView.setOnClickListener(null);
    accountDetailTvView = null;
    friendTvView.setOnClickListener(null);
    friendTvView = null;
    publishTvView.setOnClickListener(null);
    publishTvView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    storeTvView.setOnClickListener(null);
    storeTvView = null;
  }
}
