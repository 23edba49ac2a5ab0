/*
 * Lets any child be dragged vertically only, through a ViewDragHelper, and reports the drag to a
 * Callback. onPullStart fires on capture, and onPull gives the signed fraction of the layout
 * height on each move. On release comes either onPullComplete, which leaves the child where it was
 * dropped, or onPullCancel with an animated return to the origin. The origin fields are written on
 * capture and read by the clamps, the progress and the release check.
 */
package com.ralvelio.three.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 下拉（或上拉）返回的布局：竖直拖动内容，进度通过 Callback 回调；松手时拖过高度的 1/6 或甩得够快
 * 则 onPullComplete，否则回弹并 onPullCancel。
 */
public class PullBackLayout extends FrameLayout {

    private final ViewDragHelper mDragHelper;
    private final int mMinFlingVelocity;
    private Callback mCallback;
    /**
     * 被拖动的子 View 拖动前的位置，取消时回弹到这里
     */
    private int mOriginLeft, mOriginTop;

    public PullBackLayout(Context context) {
        this(context, null);
    }

    public PullBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1/8 makes the helper wait for a move eight times the normal touch slop
        // before it starts a drag.
        mDragHelper = ViewDragHelper.create(this, 1f / 8f, new DragCallback());
        // 1000 dp/s in pixels, for example 3000 px/s at density 3. A release must beat this speed
        // to count as a fling.
        mMinFlingVelocity = (int) (1000 * getResources().getDisplayMetrics().density);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout once the helper has
        // taken it.
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            // Schedules the next frame only while the settle animation still has distance to
            // cover.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return mOriginLeft;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Keeps the child within one layout height above or below its origin, which bounds
            // onPull progress to -1..1.
            return Math.max(mOriginTop - getHeight(), Math.min(mOriginTop + getHeight(), top));
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A range above zero is what lets the helper count vertical movement past the slop as
            // a drag.
            return getHeight();
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            // Caught again while springing back: keep the position from before the first drag.
            if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                mOriginLeft = capturedChild.getLeft();
                mOriginTop = capturedChild.getTop();
            }
            if (mCallback != null) {
                // Also fires when a child is caught again mid-return.
                mCallback.onPullStart();
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (mCallback != null && getHeight() > 0) {
                // With height 1200 and the child 300 px below its origin, the progress is 0.25.
                // The height check keeps the division from dividing by zero.
                mCallback.onPull((float) (top - mOriginTop) / getHeight());
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int offset = releasedChild.getTop() - mOriginTop;
            // Integer division: with height 1200, the child must end more than 200 px from its
            // origin.
            boolean pulledFar = Math.abs(offset) > getHeight() / 6;
            // A fast release only counts when it heads the way the child already moved. With no
            // offset, signum gives 0, so a fling never counts.
            boolean flung = Math.abs(yvel) > mMinFlingVelocity && Math.signum(yvel) == Math.signum(offset);
            if (pulledFar || flung) {
                if (mCallback != null) {
                    mCallback.onPullComplete();
                }
            } else {
                if (mCallback != null) {
                    mCallback.onPullCancel();
                }
                mDragHelper.settleCapturedViewAt(mOriginLeft, mOriginTop);
                // invalidate leads to computeScroll, which keeps the settle running frame by
                // frame.
                invalidate();
            }
        }
    }

    public interface Callback {

        void onPullStart();

        /**
         * @param progress 拖动距离占布局高度的比例，向上拖为负
         */
        void onPull(float progress);

        void onPullCancel();

        void onPullComplete();
    }
}
