package com.ralvelio.three.adapter;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Base of the multi-layout list adapters: subclasses map each item type to a layout with
 * addItemType(); string and colour look-ups for convert().
 */
public abstract class CZBaseMultiItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public CZBaseMultiItemAdapter(List<T> data) {
        super(data);
    }

    protected String getMyString(@StringRes int resId) {
        return mContext.getString(resId);
    }

    protected int getMyColor(@ColorRes int resId) {
        return ContextCompat.getColor(mContext, resId);
    }
}
