/*
 * Wraps both of ViewPager's touch entry points and turns an IllegalArgumentException thrown by
 * either into a plain false, instead of letting it leave touch dispatch.
 */
package com.ralvelio.three.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片浏览用的 ViewPager。PhotoView 缩放时多指抬起会让 ViewPager 取到无效的手指序号并抛出
 * IllegalArgumentException，这里吞掉该次事件。
 */
public class ImagePager extends ViewPager {

    public ImagePager(Context context) {
        super(context);
    }

    public ImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false does not intercept, so this event stays with the child views.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false reports the event as not consumed.
            return false;
        }
    }
}
