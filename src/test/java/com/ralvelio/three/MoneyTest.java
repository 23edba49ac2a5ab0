/*
 * Robolectric tests drive the charge, withdraw and account-detail screens against the backend that
 * Host.backend() sets up before each test. Each test logs in through Host, then taps an entry on
 * the Mine tab or launches the screen directly, and types and taps through Host helpers. Loads
 * finish asynchronously, so the tests wait with Host.idleUntil or awaitToast before they assert on
 * view text, toasts, row counts and text colors. The expected numbers come from the backend's data
 * for Host.PHONE (balance 128.50) and for other phones, one of which has no history.
 */
package com.ralvelio.three;

import static com.ralvelio.three.Host.awaitToast;
import static com.ralvelio.three.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvelio.three.activity.AccountDetailActivity;
import com.ralvelio.three.activity.ChargeRecordActivity;
import com.ralvelio.three.activity.MainActivity;
import com.ralvelio.three.activity.WithdrawActivity;
import com.ralvelio.three.activity.WithdrawRecordActivity;
import com.ralvelio.three.util43.MyUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.FormBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Charge (billing answers unpaid) and its records, withdraw and its records, account details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp") // tall enough that every row of a page is laid out
public class MoneyTest {
    /**
     * The Robolectric application, used to build intents and, through its shadow, to read started
     * activities and popup windows.
     */
    private Application app;

    @Before
    public void setUp() {
        Host.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /** Logs in, opens the Mine tab and taps the entry; returns the screen it starts. */
    private Activity fromMine(String phone, int entry) throws Exception {
        Host.login(phone, Host.PASSWORD);
        MainActivity main = Host.openMine();
        // Clears Robolectric's queue of started activities, so the next one recorded is the screen
        // started by this tap and not one started while logging in or opening the tab.
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(entry).performClick();
        return Host.awaitNext();
    }

    /**
     * Logs in and starts the screen straight from an intent, skipping the Mine tab.
     */
    private Activity open(String phone, Class<? extends Activity> screen) throws Exception {
        Host.login(phone, Host.PASSWORD);
        return Host.launch(new Intent(app, screen));
    }

    /**
     * An empty or zero amount is refused with the same toast, and 10 reaches the payment step,
     * which reports a cancel code. The screen stays open, and its records show only the amounts
     * already there.
     */
    @Test
    public void chargeFromMineIsNotPaidAndCreditsNothing() throws Exception {
        Activity charge = fromMine(Host.PHONE, R.id.frag_mine_charge_tv);
        Host.tap(charge.findViewById(R.id.charge_confirm_tv));
        // The check of an empty field runs at once, so the latest toast is read without waiting.
        assertEquals("金额的输入格式不正确", ShadowToast.getTextOfLatestToast());
        Host.type(charge, R.id.charge_money_et, "0");
        // Resetting is needed because the next toast has the same text as the last one; otherwise
        // awaitToast could match the old toast.
        ShadowToast.reset();
        Host.tap(charge.findViewById(R.id.charge_confirm_tv));
        awaitToast("金额的输入格式不正确");

        Host.type(charge, R.id.charge_money_et, "10");
        Host.tap(charge.findViewById(R.id.charge_confirm_tv));
        awaitToast("code = 6001,用户取消支付");
        assertFalse(charge.isFinishing());

        Host.tap(charge.findViewById(R.id.public_more_ll));
        Activity records = Host.awaitNext();
        assertTrue(records instanceof ChargeRecordActivity);
        // Both the total and the row count are awaited because they arrive with the load; 150.00
        // is the sum of the two rows, 100.00 + 50.00.
        Host.idleUntil(() -> "150.00".equals(text(records, R.id.charge_record_total_tv))
                && Host.count(records.findViewById(R.id.charge_record_recycler)) == 2);
        // Rows come newest first; startsWith leaves room for texts after the two rows.
        assertTrue(Host.texts(records.findViewById(R.id.charge_record_recycler), "|")
                .startsWith("充值|2024-02-15 10:00:00|100.00|充值|2024-02-01 10:00:00|50.00|"));
    }

    @Test
    public void listsOfAUserWithNoMoneyHistoryShowTheEmptyView() throws Exception {
        Host.login("13800000006", Host.PASSWORD);
        // All three screens use the shared empty view ids, so one loop checks them.
        Class<?>[] screens = {ChargeRecordActivity.class, WithdrawRecordActivity.class, AccountDetailActivity.class};
        for (Class<?> screen : screens) {
            Activity a = Host.launch(new Intent(app, screen));
            // Each iteration's activity is captured by its own lambda, so the wait reads the
            // screen just launched.
            Host.idleUntil(() -> a.findViewById(R.id.public_empty_parent_rl).getVisibility() == View.VISIBLE);
            assertEquals("暂无数据", text(a, R.id.public_empty_tv));
        }
    }

    /**
     * A withdraw of 20 from 128.50 leaves 108.50, and the screen then opens the records with the
     * new application on top.
     */
    @Test
    public void withdrawFromMineReducesTheBalanceAndListsTheApplication() throws Exception {
        Activity w = fromMine(Host.PHONE, R.id.frag_mine_withdraw_tv);
        // The account and name fields are filled from the loaded account, so the test waits for
        // them before typing.
        Host.idleUntil(() -> "13800000001".equals(text(w, R.id.withdraw_alipay_account_et)));
        assertEquals("张三", text(w, R.id.withdraw_name_et));
        assertEquals("128.50", text(w, R.id.withdraw_total_money_tv));
        Host.type(w, R.id.withdraw_money_et, "20");
        Host.tap(w.findViewById(R.id.withdraw_confirm_tv));
        awaitToast("提现申请已提交，我们会在12小时内处理");
        assertEquals("108.50", text(w, R.id.withdraw_total_money_tv));

        // After the success toast, the withdraw screen starts the records screen by itself.
        Activity records = Host.awaitNext();
        assertTrue(records instanceof WithdrawRecordActivity);
        // The total is 50.00: the seeded records add up to 30.00 (see
        // withdrawRecordsShowEachStatusAndPage), plus the new 20.
        assertEquals("50.00", text(records, R.id.withdraw_record_total_tv));
        // The 3 seeded records plus the new one make 4.
        Host.idleUntil(() -> Host.count(records.findViewById(R.id.withdraw_record_recycler)) == 4);
        // The amount is shown in two views, whole part with its point and then cents, so 20.00
        // reads as "20.|00".
        assertTrue(Host.texts(records.findViewById(R.id.withdraw_record_recycler), "|").startsWith("13800000001|20.|00|"));
    }

    /**
     * The fields are checked in order (account, name, amount), then the balance; clearing one
     * field at a time brings up each message in turn.
     */
    @Test
    public void withdrawChecksItsFieldsAndTheBalance() throws Exception {
        Activity w = open(Host.PHONE, WithdrawActivity.class);
        Host.idleUntil(() -> "张三".equals(text(w, R.id.withdraw_name_et)));
        EditText account = w.findViewById(R.id.withdraw_alipay_account_et);
        EditText name = w.findViewById(R.id.withdraw_name_et);
        EditText money = w.findViewById(R.id.withdraw_money_et);
        account.setText("");
        Host.tap(w.findViewById(R.id.withdraw_confirm_tv));
        // These field checks toast at once, so the latest toast is asserted directly, while the
        // balance check below is awaited.
        assertEquals("请填写真实的支付宝账号", ShadowToast.getTextOfLatestToast());
        account.setText("13800000001");
        name.setText("");
        Host.tap(w.findViewById(R.id.withdraw_confirm_tv));
        assertEquals("请填写账号对应的认证姓名", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        Host.tap(w.findViewById(R.id.withdraw_confirm_tv));
        assertEquals("请填写提现金额", ShadowToast.getTextOfLatestToast());

        // 128.51 is one cent over the balance of 128.50.
        money.setText("128.51");
        Host.tap(w.findViewById(R.id.withdraw_confirm_tv));
        awaitToast("余额不足");
        // Withdraw-all copies the whole balance into the amount field.
        Host.tap(w.findViewById(R.id.withdraw_all_tv));
        assertEquals("128.50", money.getText().toString());
        Host.tap(w.findViewById(R.id.withdraw_confirm_tv));
        awaitToast("提现申请已提交，我们会在12小时内处理");
        // 128.50 − 128.50 = 0.00.
        assertEquals("0.00", text(w, R.id.withdraw_total_money_tv));
    }

    @Test
    public void firstWithdrawBelowHundredAsksToConfirmTheFee() throws Exception {
        // This phone has a balance of 12.00 and no saved account, so the account field starts
        // empty.
        Activity w = open("13800000002", WithdrawActivity.class);
        Host.idleUntil(() -> "12.00".equals(text(w, R.id.withdraw_total_money_tv)));
        assertEquals("", text(w, R.id.withdraw_alipay_account_et));
        Host.type(w, R.id.withdraw_alipay_account_et, "xiaoming@example.com");
        Host.type(w, R.id.withdraw_name_et, "小明");
        Host.type(w, R.id.withdraw_money_et, "5");
        Host.tap(w.findViewById(R.id.withdraw_confirm_tv));
        // An amount under a hundred makes the screen show a confirm popup before anything is sent,
        // so the balance stays 12.00 until OK is tapped.
        Host.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(w.getString(R.string.common_dialog_6), ((TextView) pop.findViewById(R.id.pop_common_content_tv)).getText());
        assertEquals("12.00", text(w, R.id.withdraw_total_money_tv));
        pop.findViewById(R.id.pop_common_ok_tv).performClick();
        awaitToast("提现申请已提交，我们会在12小时内处理");
        // 12.00 − 5 = 7.00 once the confirmed application succeeds.
        assertEquals("7.00", text(w, R.id.withdraw_total_money_tv));
    }

    @Test
    public void withdrawRecordsShowEachStatusAndPage() throws Exception {
        Activity r = open(Host.PHONE, WithdrawRecordActivity.class);
        // The three seeded applications, newest first.
        Host.idleUntil(() -> Host.count(r.findViewById(R.id.withdraw_record_recycler)) == 3);
        assertEquals("30.00", text(r, R.id.withdraw_record_total_tv));
        // A processing row ends at its status, a failed row adds the reason, and a successful row
        // adds the time it was paid.
        assertEquals("13800000001|10.|00|2024-03-10 10:00|处理中|"
                        + "13800000001|10.|00|2024-02-25 10:00|提现失败|支付宝账号与姓名不符|"
                        + "13800000001|20.|00|2024-02-20 10:00|提现成功|2024-02-20 16:30|",
                Host.texts(r.findViewById(R.id.withdraw_record_recycler), "|"));

        // 13 more applications elsewhere make 16: a pull refreshes to a full page, then one more.
        for (int i = 0; i < 13; i++) {
            // Posted straight to the api with the logged-in token, so the open screen learns of
            // them only when it refreshes.
            Host.post("api/withdraw/apply", MyUtil.getToken_key(), new FormBody.Builder().add("money", "1").add("alipay_name", "张三")
                    .add("alipay_account", "13800000001"));
        }
        SmartRefreshLayout refresh = r.findViewById(R.id.withdraw_record_smartRefreshLayout);
        // autoRefresh returns true when a refresh starts; the new total is 30.00 + 13 × 1.00 =
        // 43.00, and 16 rows fill a first page of 15.
        assertTrue(refresh.autoRefresh());
        Host.idleUntil(() -> Host.count(r.findViewById(R.id.withdraw_record_recycler)) == 15 && "43.00".equals(text(r, R.id.withdraw_record_total_tv)));
        assertTrue(refresh.autoLoadMore());
        Host.idleUntil(() -> Host.count(r.findViewById(R.id.withdraw_record_recycler)) == 16);
        // The second page held a single row, fewer than 15, so paging ends and autoLoadMore
        // returns false.
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void recordsLoadThePageThatFailedOfflineOnTheNextLoadMore() throws Exception {
        // Sixteen applications give this user a second page of one row; the arguments give each
        // screen's list and refresh layout, the page size of 15, and the text of the 16th and
        // oldest row.
        Host.login("13800000007", Host.PASSWORD);
        for (int i = 1; i <= 16; i++) {
            Host.post("api/withdraw/apply", MyUtil.getToken_key(), new FormBody.Builder().add("money", "1").add("alipay_name", "阿七")
                    .add("alipay_account", "qi" + i + "@example.com"));
        }
        Host.assertLoadMoreRetried(Host.launch(new Intent(app, ChargeRecordActivity.class)), R.id.charge_record_recycler,
                R.id.charge_record_smartRefreshLayout, 15, "2024-01-01 10:00:00");
        // Applications are posted in order 1 to 16 and listed newest first, so the one numbered 1
        // is the row on the second page.
        Host.assertLoadMoreRetried(Host.launch(new Intent(app, WithdrawRecordActivity.class)), R.id.withdraw_record_recycler,
                R.id.withdraw_record_smartRefreshLayout, 15, "qi1@example.com");
    }

    /**
     * Account details page with last and next buttons, eight rows a page here. The button that can
     * move is red and the one that can't is grey, and a blocked move only toasts.
     */
    @Test
    public void accountDetailsPageBackAndForth() throws Exception {
        Activity a = fromMine(Host.PHONE, R.id.frag_mine_account_detail_tv);
        int red = ContextCompat.getColor(a, R.color.c_f9292b);
        int grey = ContextCompat.getColor(a, R.color.c_2d2d33);
        TextView last = a.findViewById(R.id.account_detail_last_tv);
        TextView next = a.findViewById(R.id.account_detail_next_tv);
        Host.idleUntil(() -> Host.count(a.findViewById(R.id.account_detail_recycler)) == 8);
        String page1 = Host.texts(a.findViewById(R.id.account_detail_recycler), "|");
        assertTrue(page1, page1.startsWith("申请提现|2024-03-10 10:00:00|-|10.|00|元|"
                + "观看付费视频|2024-03-09 10:00:00|-|0.|50|元|"
                + "观看视频奖励|2024-03-08 10:00:00|+|0.|50|元|"
                + "文章审核通过奖励|2024-03-06 10:00:00|+|2.|50|元|"
                + "提现失败退回|2024-02-25 18:00:00|+|10.|00|元|"));
        // On the first page, last is grey and next is red.
        assertEquals(grey, last.getCurrentTextColor());
        assertEquals(red, next.getCurrentTextColor());
        Host.tap(a.findViewById(R.id.account_detail_last_tv));
        // Nothing loads, so the toast is there at once.
        assertEquals("当前已是第一页", ShadowToast.getTextOfLatestToast());

        Host.tap(a.findViewById(R.id.account_detail_next_tv));
        // The second page holds the one remaining entry.
        Host.idleUntil(() -> Host.count(a.findViewById(R.id.account_detail_recycler)) == 1);
        assertEquals("充值成功|2024-02-01 10:00:00|+|50.|00|元|", Host.texts(a.findViewById(R.id.account_detail_recycler), "|"));
        // On the last page the colors swap: last is red, next is grey.
        assertEquals(red, last.getCurrentTextColor());
        assertEquals(grey, next.getCurrentTextColor());
        Host.tap(a.findViewById(R.id.account_detail_next_tv));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        Host.tap(a.findViewById(R.id.account_detail_last_tv));
        Host.idleUntil(() -> Host.count(a.findViewById(R.id.account_detail_recycler)) == 8);
        // Going back reloads exactly the first page's rows.
        assertEquals(page1, Host.texts(a.findViewById(R.id.account_detail_recycler), "|"));
    }
}
