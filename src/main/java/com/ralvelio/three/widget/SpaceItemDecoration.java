/*
 * Adds a fixed gap before every RecyclerView item except the one at adapter position 0, so items
 * are spaced only between each other. The one-argument constructor leaves the orientation
 * vertical.
 */
package com.ralvelio.three.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @describe 类描述：只关心除第一个item外的其他item的top（横向时为left）
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    /**
     * Defaults to false. When true, the gap goes on the left instead of the top.
     */
    boolean isHorizontal;
    public SpaceItemDecoration(int space) {
        this.space = space;
    }
    public SpaceItemDecoration(int space,boolean isHorizontal) {
        this.space = space;
        this.isHorizontal = isHorizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no offset, so no gap appears before the first item. The outRect sides
        // that are not set stay as RecyclerView passes them in.
        if (parent.getChildPosition(view) != 0) {
            if (isHorizontal){
                outRect.left = space;
            }else {
                outRect.top = space;
            }
        }
    }
}
