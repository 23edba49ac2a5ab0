package com.ralvelio.three.adapter;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Base of the single-layout list adapters: one row layout, plus string and colour look-ups for
 * convert().
 */
public abstract class CZBaseQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CZBaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    protected String getMyString(@StringRes int resId) {
        return mContext.getString(resId);
    }

    protected int getMyColor(@ColorRes int resId) {
        return ContextCompat.getColor(mContext, resId);
    }
}
