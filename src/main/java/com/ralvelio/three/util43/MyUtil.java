/*
 * Static helpers shared across screens. Login state lives in SharedPreferencesUtil under two keys:
 * the token, whose presence means logged in, and the user info stored as JSON. logout removes both
 * and posts a LogoutEvent on the default EventBus. The other helpers read package version data,
 * compare dotted versions, format money, times and phone numbers, build image and article URLs,
 * and drive the verification-code countdown on MyCountDownView. Several helpers read
 * MyApplication.appContext, so it must be set before they run.
 */
package com.ralvelio.three.util43;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.text.HtmlCompat;

import com.ralvelio.three.MyApplication;
import com.ralvelio.three.R;
import com.ralvelio.three.activity.LoginMobileActivity;
import com.ralvelio.three.activity.WebViewActivity;
import com.ralvelio.three.bean.ConfiguresBean;
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.constant.MyConstants;
import com.ralvelio.three.event.LogoutEvent;
import com.ralvelio.three.widget.MyCountDownView;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具：登录状态、版本、格式化、常用页面跳转
 */
public class MyUtil {

    /**
     * Changing either key leaves values already saved on a device unread.
     */
    private static final String KEY_TOKEN = "token_key";
    private static final String KEY_ACCOUNT = "account_info";
    /** 获取验证码的倒计时秒数 */
    private static final int COUNT_SECONDS = 60;

    /**
     * Kept as long: 30 * DAY is 2,592,000,000 ms, beyond the int range.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    // ---------------- 登录状态 ----------------

    public static String getToken_key() {
        return SharedPreferencesUtil.getInstance(MyApplication.appContext).getInfo(KEY_TOKEN);
    }

    /**
     * 本地存有 token 即为已登录
     */
    public static boolean isLogin(Context context) {
        // A missing key reads as an empty string, which counts as logged out.
        return !TextUtils.isEmpty(SharedPreferencesUtil.getInstance(context).getInfo(KEY_TOKEN));
    }

    /**
     * 本地保存的用户信息，未保存时为 null
     */
    public static LoginBean.UserinfoBean getUserInfo(Context context) {
        return SharedPreferencesUtil.getInstance(context).getInfo(KEY_ACCOUNT, LoginBean.UserinfoBean.class);
    }

    /**
     * 当前用户 id，未登录时为空字符串
     */
    public static String getUserId(Context context) {
        LoginBean.UserinfoBean userInfo = getUserInfo(context);
        return userInfo == null ? "" : String.valueOf(userInfo.getId());
    }

    public static void startLogin(Context context) {
        context.startActivity(new Intent(context, LoginMobileActivity.class));
    }

    /**
     * 退出登录：清除 token 和用户信息，并发出退出登录事件
     */
    public static void logout(Context context) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context);
        sp.remove(KEY_TOKEN);
        sp.remove(KEY_ACCOUNT);
        // The event is posted after both keys are removed, so subscribers already see the
        // logged-out state.
        EventBus.getDefault().post(new LogoutEvent());
    }

    // ---------------- 版本 ----------------

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // PackageInfoCompat returns versionCode and versionCodeMajor combined in one long, given
        // here as text; "0" when the package lookup fails.
        return info == null ? "0" : String.valueOf(PackageInfoCompat.getLongVersionCode(info));
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 比较两个版本号（按 "." 分段逐段比较数字）
     *
     * @return 1：version1 较新；-1：version2 较新；0：相同
     */
    public static int compareVersion(String version1, String version2) {
        // A null or empty version has no segments, so it compares as if every segment were 0.
        String[] parts1 = TextUtils.isEmpty(version1) ? new String[0] : version1.trim().split("\\.");
        String[] parts2 = TextUtils.isEmpty(version2) ? new String[0] : version2.trim().split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            // Missing and non-numeric segments read as 0, so "1.0" equals "1", and "1.10" beats
            // "1.9" because 10 > 9 numerically.
            long v1 = i < parts1.length ? parseLong(parts1[i]) : 0;
            long v2 = i < parts2.length ? parseLong(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 > v2 ? 1 : -1;
            }
        }
        return 0;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------- 配置 ----------------

    /**
     * 按 key 取后台配置的值，没有时为 null
     */
    public static String getConfigures(List<ConfiguresBean> list, String key) {
        if (list == null) {
            return null;
        }
        for (ConfiguresBean bean : list) {
            // The first match wins when a key repeats; null entries are skipped, and key must be
            // non-null.
            if (bean != null && key.equals(bean.getKey())) {
                return bean.getValue();
            }
        }
        return null;
    }

    // ---------------- 格式化 ----------------

    public static String getMyString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 金额保留两位小数，如 "12.5" 为 "12.50"；空值为 "0.00"，不是数字的原样返回
     */
    public static String getMoneyStr(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        try {
            // RoundingMode.DOWN truncates toward zero, so "12.349" gives "12.34" and "-1.239"
            // gives "-1.23".
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /**
     * 把 "yyyy-MM-dd HH:mm:ss" 转为距现在的时间：刚刚、N分钟前、N小时前、N天前，
     * 超过 30 天显示日期；无法解析的原样返回
     */
    public static String getStandardDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long millis;
        try {
            // Parsed in the device's default time zone; text that does not start with this pattern
            // comes back unchanged.
            millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return time;
        }
        Context context = MyApplication.appContext;
        // A time in the future makes diff negative, which falls into the first branch like a
        // moment just past.
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return context.getString(R.string.date_1);
        } else if (diff < HOUR) {
            // Units are floored: 45 minutes 30 seconds gives date_2 with 45, and 150 minutes gives
            // date_3 with 2.
            return context.getString(R.string.date_2, (int) (diff / MINUTE));
        } else if (diff < DAY) {
            return context.getString(R.string.date_3, (int) (diff / HOUR));
        } else if (diff < 30 * DAY) {
            return context.getString(R.string.date_4, (int) (diff / DAY));
        }
        // From 30 days on, only the calendar date is shown.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 手机号中间四位打码，如 "12345678901" 为 "123****8901"
     */
    public static String setPhoneSecret(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Input longer than 11 characters keeps everything from index 7, so only characters 4 to 7
        // are masked; shorter or null input comes back unchanged.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 把当前用户打码后的手机号显示到 textView
     */
    public static void setPhoneSecret(Context context, TextView textView) {
        LoginBean.UserinfoBean userInfo = getUserInfo(context);
        if (userInfo != null) {
            textView.setText(setPhoneSecret(userInfo.getPhone()));
        }
    }

    public static void setHtmlText(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setText("");
            return;
        }
        textView.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * 图片地址：以 http 开头的原样返回，否则拼上图片服务器地址
     */
    public static String getRealImgHttpUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        // "https" also starts with "http", so both schemes pass through. Otherwise one leading
        // slash is dropped before joining, so "/a.png" and "a.png" give the same URL.
        return MyConstants.IMG_HOST + (path.startsWith("/") ? path.substring(1) : path);
    }

    // ---------------- 界面 ----------------

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view supplies a window token, so the call can still
            // close the keyboard.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示或隐藏空页面（布局 public_empty_view）
     */
    public static void showEmptyView(RelativeLayout parent, boolean show, int imgRes, String text) {
        if (parent == null) {
            return;
        }
        if (show) {
            // parent must contain public_empty_img and public_empty_tv; only the shown state
            // touches them.
            ImageView img = parent.findViewById(R.id.public_empty_img);
            img.setImageResource(imgRes);
            TextView tv = parent.findViewById(R.id.public_empty_tv);
            tv.setText(text);
            parent.setVisibility(View.VISIBLE);
        } else {
            parent.setVisibility(View.GONE);
        }
    }

    /**
     * 打开文章详情页
     */
    public static void openArticle(Context context, String title, String id) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("key_web_title", title);
        // The id is appended as given, without URL encoding.
        intent.putExtra("key_web_url", MyConstants.BASE_URL + "article?id=" + id);
        context.startActivity(intent);
    }

    // ---------------- 获取验证码倒计时 ----------------

    /**
     * 开始倒计时，计时中按钮不可点
     */
    public static void startCount(MyCountDownView view) {
        // Within this class, only the onFinish from setCountListener enables the view again.
        view.setEnabled(false);
        view.startCountDown(COUNT_SECONDS);
    }

    /**
     * 倒计时中显示剩余秒数，结束后恢复可点并显示“重新获取”
     */
    public static void setCountListener(Context context, MyCountDownView view) {
        view.setOnCountDownListener(new MyCountDownView.OnCountDownListener() {
            @Override
            public void onTick(int seconds) {
                // seconds is the remaining count passed by MyCountDownView, formatted into
                // count_down_1.
                view.setText(context.getString(R.string.count_down_1, seconds));
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText(context.getString(R.string.count_down_2));
            }
        });
    }
}
