/*
 * Binds a HomeFragment's layout into its fields and sends clicks from seven views to its onClick,
 * then undoes both in unbind. The constructor looks up each view by id and fails if the view is
 * absent. Where the fragment has a typed field, it also casts the view. Each view that gets a
 * listener is kept in a field of this binding, so unbind can take the listener off again. unbind
 * may run only once, and only after the constructor; a second call throws.
 */
package com.ralvelio.three.frag;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvelio.three.R;
import com.library.tabstrip.PagerSlidingTabStrip;
import com.library.tabstrip.SuperViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null as its "already cleared" marker.
   */
  private HomeFragment target;

  /**
   * These seven fields hold only the views that carry click listeners. Of them, only the study
   * view is also stored on the fragment, as mStudyTv.
   */
  private View studyTvView;

  private View earnSoftLlView;

  private View jxwTvView;

  private View searchTvView;

  private View playTvView;

  private View taskTvView;

  private View iconImgView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.frag_home_tabs_scroll, "field 'mScroll'", HorizontalScrollView.class);
    // The description names both the field and the method, so an error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.frag_home_tabs_study_tv, "field 'mStudyTv' and method 'onClick'");
    target.mStudyTv = Utils.castView(view, R.id.frag_home_tabs_study_tv, "field 'mStudyTv'", TextView.class);
    studyTvView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views only fill fields; they get no listener, so unbind has nothing to detach from
    // them.
    target.mFrameContainer = Utils.findRequiredViewAsType(source, R.id.home_fragment_container, "field 'mFrameContainer'", FrameLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.frag_home_tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_home_vp, "field 'mViewPager'", SuperViewPager.class);
    // The search view gets a listener but has no fragment field; it is kept only in searchTvView.
    view = Utils.findRequiredView(source, R.id.frag_home_search_tv, "method 'onClick'");
    searchTvView = view;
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
    view = Utils.findRequiredView(source, R.id.frag_home_tabs_play_tv, "method 'onClick'");
    playTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_home_tabs_task_tv, "method 'onClick'");
    taskTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_home_tabs_jxw_tv, "method 'onClick'");
    jxwTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_home_tabs_icon_img, "method 'onClick'");
    iconImgView = view;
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
    HomeFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as cleared even if a later
    // step throws.
    this.target = null;

    target.mScroll = null;
    target.mStudyTv = null;
    target.mFrameContainer = null;
    target.mTabs = null;
    target.mViewPager = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the fragment reachable.
    studyTvView.setOnClickListener(null);
    studyTvView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    earnSoftLlView.setOnClickListener(null);
    earnSoftLlView = null;
    playTvView.setOnClickListener(null);
    playTvView = null;
    taskTvView.setOnClickListener(null);
    taskTvView = null;
    jxwTvView.setOnClickListener(null);
    jxwTvView = null;
    iconImgView.setOnClickListener(null);
    iconImgView = null;
  }
}
