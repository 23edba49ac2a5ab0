/*
 * Runs at most one CountDownTimer at a time and passes each tick, as whole seconds left, and the
 * finish on to the listener. The view never changes its own text. mTimer doubles as the running
 * flag: it is cleared both when the timer finishes and by pauseCountDown, which lets a later
 * startCountDown begin again.
 */
package com.ralvelio.three.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 获取验证码的倒计时按钮，每秒通过 {@link OnCountDownListener} 告知剩余秒数
 */
public class MyCountDownView extends TextView {

    private CountDownTimer mTimer;
    private OnCountDownListener mListener;

    public interface OnCountDownListener {
        /** 每秒回调，seconds 为剩余秒数 */
        void onTick(int seconds);

        void onFinish();
    }

    public MyCountDownView(Context context) {
        this(context, null);
    }

    public MyCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.mListener = listener;
    }

    /**
     * 开始倒计时，正在计时中则不重新开始
     */
    public void startCountDown(int seconds) {
        if (mTimer != null) {
            return;
        }
        // The long literal keeps seconds * 1000 from overflowing int. With zero or fewer seconds,
        // start() calls onFinish at once.
        mTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mListener != null) {
                    // Rounds up because ticks arrive a few ms late: 59987 ms left gives 60, where
                    // integer division would give 59.
                    mListener.onTick((int) Math.ceil(millisUntilFinished / 1000.0));
                }
            }

            @Override
            public void onFinish() {
                mTimer = null;
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    /**
     * 停止倒计时（页面销毁时调用）
     */
    public void pauseCountDown() {
        if (mTimer != null) {
            // cancel() does not run onFinish, so the listener hears nothing when the timer is
            // stopped this way.
            mTimer.cancel();
            mTimer = null;
        }
    }
}
