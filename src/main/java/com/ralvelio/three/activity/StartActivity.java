/*
 * Splash screen that shows its layout, then opens MainActivity and finishes itself after a short
 * delay. init() first closes a duplicate launcher instance sitting above an existing task, then
 * calls endAni(). endAni() posts mDelayRunnable on mHandler with a 100 ms delay, and onDestroy()
 * removes that runnable so a destroyed screen cannot launch MainActivity. startAni() provides a
 * typewriter effect: a Timer thread builds mTypedText one character per 80 ms tick and sends it to
 * mHandler. handleMessage then renders the text on the main thread through updateUI().
 */
package com.ralvelio.three.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvelio.three.R;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.mvp.presenter.BasePresenter;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends BaseMvpActivity {
    /**
     * 更新UI
     */
    protected static final int UPDATE = 1;

    @BindView(R.id.start_anim_tv)
    TextView mAnimTv;

    private String mText = "梦 想 还 是 要 有 的，万 一 实 现 了 呢？";
    private int count = 0;
    /**
     * Computed once from mText at construction, so reassigning mText later does not change what
     * the timer types.
     */
    private char[] mChars = mText.toCharArray();
    private String mTypedText = "";
    private static final int DELAY_CHECK_TIME = 100;


    private TimerTask timerTask;

    /**
     * Created with the no-argument constructor during field initialisation on the main thread.
     * Messages sent from the timer thread are therefore handled on the main thread, where views
     * may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case UPDATE:
                    updateUI(message);
                    break;
                default:
                    break;
            }

        }
    };

    private Runnable mDelayRunnable = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init() {
        // isTaskRoot() is false when other activities already sit below this one in the task. If
        // the launching intent is also the launcher's MAIN intent, this instance is a duplicate
        // and closes at once.
        if (!isTaskRoot()){
            //判断该Activity是不是任务空间的源Activity，“非”也就是说是被系统重新实例化出来
            //如果你就放在启动页，则需要进行下面的判断
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
        //直接把启动页给finish掉
        //如果你不是放在启动页，则不需要进行上面的判断
        endAni();
    }


    protected void updateUI(Message msg) {
        String content = String.valueOf(msg.obj);
        // Appends an underscore as a cursor while the text is shorter than the full phrase. For
        // example, after the first tick content is "梦" and the view shows "梦_"; once every
        // character is typed, the underscore is dropped.
        if (content.length() < mText.length()) {
            mAnimTv.setText(content + "_");
        } else {
            mAnimTv.setText(content);
        }

    }


    private void startAni() {
        Timer timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // count starts at 0 and each tick appends one character. After mChars.length ticks
                // the next tick calls endAni().
                count = count + 1;
                if (count <= mChars.length) {
                    if (count > 0)
                        mTypedText = mTypedText + mChars[count - 1];
                    Message msg = new Message();
                    msg.what = UPDATE;
                    msg.obj = mTypedText;
                    mHandler.sendMessage(msg);
                } else {
                    endAni();
                }
            }
        };
        // The first tick comes after 1 ms and then every 80 ms, so a phrase of n characters
        // finishes typing after roughly n × 80 ms.
        timer.schedule(timerTask, 1, 80);
    }

    /**
     * Called from init() on the main thread and, in startAni(), from the timer thread; in both
     * cases the delayed launch is queued on mHandler.
     */
    protected void endAni() {
        //跳转主页
        mHandler.postDelayed(mDelayRunnable, DELAY_CHECK_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal, a runnable still queued after destroy would start MainActivity
        // from a finished screen.
        removeRunnable();
    }

    private void removeRunnable(){
        if (mHandler!=null){
            if (mDelayRunnable!=null){
                mHandler.removeCallbacks(mDelayRunnable);
            }
        }
    }


    /**
     * This screen has no presenter, so the base class receives null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
