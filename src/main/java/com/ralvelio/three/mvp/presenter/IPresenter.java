package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.mvp.IView;

/**
 * describe this interface mainly defined {@link #attachView(IView)}这个方法
 * and {@link #detachView()} this method
 *
 */
public interface IPresenter<T extends IView> {

  void attachView(T view);

  void detachView();

  /**
   * Success paths check this before delivering results, since responses can outlive the view.
   */
  boolean isViewAttach();
}
