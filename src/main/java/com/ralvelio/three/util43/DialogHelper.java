/*
 * Static helpers that show the app's pop-ups. There is a common confirm pop-up, an update dialog
 * whose refresh button hands its progress views to a listener, and a share pop-up that slides a
 * panel up and down. Both PopupWindow flows go through setPopCenterParams, which creates the
 * window, shows it centred and dims the activity until dismissal. The window is already showing
 * when its views are wired up. The share pop-up dismisses itself only through startAnim once the
 * slide-down animation finishes.
 */
package com.ralvelio.three.util43;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvelio.three.R;
import com.ralvelio.three.interf.InviteHaiBaoListener;
import com.ralvelio.three.interf.PopCommonListener;

public class DialogHelper {
    /**
     * Shared by every update dialog. Returning true consumes back-key events whose repeat count is
     * zero, so the back key does not close the dialog.
     */
    private static DialogInterface.OnKeyListener mOnKeyBackListener = (dialog, keyCode, event) -> {
        // 拦截返回键，对话框不会被返回键关闭
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    };
    /**
     * 显示通用弹窗
     */
    public static void showCommonPop(Activity activity, String title, String content, String leftBtnText,
                                     String rightBtnText, PopCommonListener listener)
    {
        // No parent is given, so the layout's own sizes apply. setPopCenterParams shows the window
        // right away, and the text and clicks below are set on an already visible pop-up.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_common, null);
        PopupWindow popupWindow = setPopCenterParams(activity, contentView);

        TextView titleTv = contentView.findViewById(R.id.pop_common_title_tv);
        // Null or empty arguments keep whatever text the layout defines; this holds for all four
        // labels.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        TextView contentTv = contentView.findViewById(R.id.pop_common_content_tv);
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }

        TextView leftBtnTv = contentView.findViewById(R.id.pop_common_cancel_tv);
        if (!TextUtils.isEmpty(leftBtnText)) {
            leftBtnTv.setText(leftBtnText);
        }
        // The left button only dismisses and never calls the listener. Dismissing fires the
        // listener from setPopCenterParams, which restores the activity's alpha.
        leftBtnTv.setOnClickListener(v -> popupWindow.dismiss());

        TextView rightBtnTv = contentView.findViewById(R.id.pop_common_ok_tv);
        if (!TextUtils.isEmpty(rightBtnText)) {
            rightBtnTv.setText(rightBtnText);
        }
        // okClick runs before dismiss. Work done in the callback therefore happens while the
        // pop-up and the dimmed background are still visible.
        rightBtnTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.okClick();
            }
            popupWindow.dismiss();
        });
    }

    /**
     * Receives the dialog's own progress bar, percent label and refresh button so the caller can
     * drive the download display. DownloadHelper.downLoadApp takes the same three views.
     */
    public interface OnRefreshListener {
        void onRefreshClick(ProgressBar progressBar, TextView progressTv, TextView refreshTv);
    }

    /**
     * A null context returns without showing anything. The dialog has no close path here: the back
     * key and outside taps are both blocked, and nothing in this code dismisses it.
     */
    public static void showUpdateDialog(Context context, String version, String content, OnRefreshListener refreshListener) {
        if (context == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        // Setting a click listener, even a null one, makes the root view clickable, so taps on its
        // blank areas are consumed by the root.
        view.setOnClickListener(null);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        if(window == null) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int width = MyUtil.getWindowWidth(context);
        // Example: a window width of 1080 gives a dialog 864 px wide; the cast truncates any
        // fraction.
        double sizePer = 0.8;
        layoutParams.width = (int)(width * sizePer);
        window.setAttributes(layoutParams);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(mOnKeyBackListener);
        dialog.show();

        // Lookups go through the dialog after setContentView, so they find views in the inflated
        // update layout.
        TextView titleTv = dialog.findViewById(R.id.dialog_update_title_tv);
        // The version string is put into the format held by that string resource.
        titleTv.setText(String.format(MyUtil.getMyString(context, R.string.update_dialog_6), version));
        TextView contentTv = dialog.findViewById(R.id.dialog_update_content_tv);
        MyUtil.setHtmlText(contentTv, content);
        ProgressBar progressBar = dialog.findViewById(R.id.dialog_update_refresh_progress);
        // The progress views stay hidden until the refresh button is tapped.
        progressBar.setVisibility(View.GONE);
        TextView progressTv = dialog.findViewById(R.id.dialog_update_progress_tv);
        progressTv.setVisibility(View.GONE);
        TextView refreshTv = dialog.findViewById(R.id.dialog_update_refresh_tv);

        refreshTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a null listener the tap does nothing and the refresh button stays visible.
                if (refreshListener != null) {
                    // The views switch to progress mode before the callback, so the callback sees
                    // them visible. If the callback throws synchronously, the display is put back
                    // to the refresh button. Errors raised later, for example during a download,
                    // are not caught here.
                    try {
                        progressBar.setVisibility(View.VISIBLE);
                        progressTv.setVisibility(View.VISIBLE);
                        refreshTv.setVisibility(View.INVISIBLE);
                        refreshListener.onRefreshClick(progressBar, progressTv, refreshTv);
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        progressTv.setVisibility(View.GONE);
                        refreshTv.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 邀请的分享弹窗
     */
    public static void showSharePop(Activity activity, InviteHaiBaoListener listener) {
        // setPopCenterParams already shows and dims the window; the panel then slides in through
        // the final startAnim call.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
        PopupWindow popWindow = setPopCenterParams(activity, view);

        // This bottom panel is the view both animations move; the rest of the layout stays in
        // place.
        LinearLayout parentLl = view.findViewById(R.id.pop_share_bottom_ll);

        TextView haiBaoTv = view.findViewById(R.id.pop_share_haibao_tv);
        // The listener runs immediately, not after the slide-down ends. The pop-up is therefore
        // still visible while onHaiBaoClick runs.
        haiBaoTv.setOnClickListener(v -> {
            startAnim(parentLl, popWindow, false);
            if (listener != null) {
                listener.onHaiBaoClick();
            }
        });

        TextView textCopyTv = view.findViewById(R.id.pop_share_copy_tv);
        textCopyTv.setOnClickListener(v -> {
            startAnim(parentLl, popWindow, false);
            if (listener != null) {
                listener.onCopyClick();
            }
        });

        LinearLayout closeLl = view.findViewById(R.id.pop_share_close_ll);
        closeLl.setOnClickListener(v -> startAnim(parentLl, popWindow, false));

        // Tapping the full-size backdrop closes the pop-up the same way as the close button.
        RelativeLayout parentRl = view.findViewById(R.id.common_parent_rl);
        parentRl.setOnClickListener(v -> startAnim(parentLl, popWindow, false));

        startAnim(parentLl, popWindow, true);
    }

    /**
     * Moves translationY from 800 px to 0 when showing, or from 0 to 800 px when hiding, over 300
     * ms. Only the hide direction dismisses the window, both when the animation ends and when it
     * is cancelled. The listener is added after start(), but it still fires because the end comes
     * on a later frame.
     */
    private static void startAnim(View animView, PopupWindow popWindow, boolean bUp) {
        ObjectAnimator animator = null;
        if (bUp) {
            animator = ObjectAnimator.ofFloat(animView, "translationY", 800, 0);
        } else {
            animator = ObjectAnimator.ofFloat(animView, "translationY", 0, 800);
        }
        animator.setDuration(300);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!bUp) {
                    popWindow.dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (!bUp) {
                    popWindow.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 设置显示在屏幕中间
     */
    private static PopupWindow setPopCenterParams(final Activity activity, View view) {
        //获取屏幕的高的宽
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int mScreenWidth = outSize.x;
        int mScreenHeight = outSize.y;
        //创建弹窗
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With an outside-touchable window, this background lets outside taps dismiss the pop-up.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//必须设置背景,不然点击其他地方papopwindow不退出
        popupWindow.setOutsideTouchable(true);
        //设置屏幕透明度
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Lowering the whole activity window's alpha to 0.6 dims everything behind the pop-up. The
        // dismiss listener below is the only place that sets it back to 1.
        lp.alpha = 0.6f;
        activity.getWindow().setAttributes(lp);
        //设置popupwindow消失的监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        // The window is shown centred on the decor view before being returned, so callers receive
        // a pop-up that is already visible.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return popupWindow;
    }
}
