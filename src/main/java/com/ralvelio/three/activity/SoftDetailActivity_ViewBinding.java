/*
 * Binds the views of the software detail screen into SoftDetailActivity fields and wires up its
 * download control. The two-argument constructor looks up each id under source, casts the view to
 * the field's type and assigns it. It then attaches a debounced click listener to the download
 * text view that forwards taps to target.onClick. unbind() reverses this: it nulls every bound
 * field and detaches the listener. It can run only once, because the target reference it clears
 * also serves as its guard.
 */
package com.ralvelio.three.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvelio.three.R;
import com.ralvelio.three.widget.TitleView;
import com.kaelli.niceratingbar.NiceRatingBar;

public class SoftDetailActivity_ViewBinding implements Unbinder {
  private SoftDetailActivity target;

  /**
   * Kept only so that unbind() can remove the click listener from the same view the constructor
   * found.
   */
  private View downloadView;

  @UiThread
  public SoftDetailActivity_ViewBinding(SoftDetailActivity target) {
    // Binds against the window's decor view, so any id in the activity's content hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoftDetailActivity_ViewBinding(final SoftDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class; the quoted description names the field in that error.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.soft_detail_title_back_view, "field 'mBackView'", TitleView.class);
    target.mLogoImg = Utils.findRequiredViewAsType(source, R.id.soft_detail_icon_img, "field 'mLogoImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.item_soft_detail_name_tv, "field 'mNameTv'", TextView.class);
    target.mStarBar = Utils.findRequiredViewAsType(source, R.id.item_soft_detail_star_bar, "field 'mStarBar'", NiceRatingBar.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.soft_detail_money_tv, "field 'mMoneyTv'", TextView.class);
    target.mOsTv = Utils.findRequiredViewAsType(source, R.id.soft_detail_os_tv, "field 'mOsTv'", TextView.class);
    target.mGuiShuTv = Utils.findRequiredViewAsType(source, R.id.soft_detail_guishu_tv, "field 'mGuiShuTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.soft_detail_date_tv, "field 'mDateTv'", TextView.class);
    target.mDownloadNumTv = Utils.findRequiredViewAsType(source, R.id.soft_detail_download_num_tv, "field 'mDownloadNumTv'", TextView.class);
    target.mIntroduceTv = Utils.findRequiredViewAsType(source, R.id.soft_detail_introduce_tv, "field 'mIntroduceTv'", TextView.class);
    target.mShopParentLL = Utils.findRequiredViewAsType(source, R.id.soft_detail_shop_parent_ll, "field 'mShopParentLL'", LinearLayout.class);
    target.mShopViewPage = Utils.findRequiredViewAsType(source, R.id.soft_detail_shop_vp, "field 'mShopViewPage'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.soft_detail_progress, "field 'mProgressBar'", ProgressBar.class);
    // Found untyped first because this one view is both the mProgressTv field and the click
    // source; the cast to TextView happens separately on the next line.
    View view = Utils.findRequiredView(source, R.id.soft_detail_download_tv, "field 'mProgressTv' and method 'onClick'");
    target.mProgressTv = Utils.castView(view, R.id.soft_detail_download_tv, "field 'mProgressTv'", TextView.class);
    downloadView = view;
    // DebouncingOnClickListener ignores taps that arrive too close to the previous one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftDetailActivity target = this.target;
    // Clearing target before anything else makes a second unbind() fail here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mLogoImg = null;
    target.mNameTv = null;
    target.mStarBar = null;
    target.mMoneyTv = null;
    target.mOsTv = null;
    target.mGuiShuTv = null;
    target.mDateTv = null;
    target.mDownloadNumTv = null;
    target.mIntroduceTv = null;
    target.mShopParentLL = null;
    target.mShopViewPage = null;
    target.mProgressBar = null;
    target.mProgressTv = null;

    // Detaching the listener drops the view's hold on the anonymous listener, which refers to the
    // activity.
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
