/*
 * Connects the three earn entries in EarnMoneyFragment's layout to its onClick and removes that
 * wiring in unbind. The constructor looks up each view by id, keeps it in a field and sets a
 * DebouncingOnClickListener that forwards clicks to target.onClick. unbind must be called once;
 * after it runs, the views no longer hold listeners that point at the fragment.
 */
package com.ralvelio.three.frag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvelio.three.R;

public class EarnMoneyFragment_ViewBinding implements Unbinder {
  private EarnMoneyFragment target;

  private View gameLlView;
  private View taskLlView;
  private View publishLlView;

  @UiThread
  public EarnMoneyFragment_ViewBinding(final EarnMoneyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, so the layout must contain all
    // three entries.
    view = Utils.findRequiredView(source, R.id.frag_earn_game_ll, "method 'onClick'");
    gameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_earn_task_ll, "method 'onClick'");
    taskLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_earn_publish_ll, "method 'onClick'");
    publishLlView = view;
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    gameLlView.setOnClickListener(null);
    gameLlView = null;
    taskLlView.setOnClickListener(null);
    taskLlView = null;
    publishLlView.setOnClickListener(null);
    publishLlView = null;
  }
}
