/*
 * Robolectric tests that drive the account screens through their views against a BackendServer
 * taken from Host. Each test launches activities, types into fields and taps. It then runs the
 * main looper until a toast, a started activity, a finishing screen or a backend value appears.
 * The private helpers bundle these steps. clickToToast and opens clear the started-activity queue
 * first, so only the result of their own tap is seen. code reads the SMS code the backend issued,
 * and openUserInfo logs in before opening the profile.
 */
package com.ralvelio.three;

import static com.ralvelio.three.Host.text;
import static com.ralvelio.three.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.ralvelio.three.activity.AccountDetailActivity;
import com.ralvelio.three.activity.AgreementActivity;
import com.ralvelio.three.activity.ChargeActivity;
import com.ralvelio.three.activity.ForgetPwdActivity;
import com.ralvelio.three.activity.FriendListActivity;
import com.ralvelio.three.activity.LoginMobileActivity;
import com.ralvelio.three.activity.MainActivity;
import com.ralvelio.three.activity.ModifyNicknameActivity;
import com.ralvelio.three.activity.ModifyPhoneActivity;
import com.ralvelio.three.activity.ModifyPwdActivity;
import com.ralvelio.three.activity.MyCommentActivity;
import com.ralvelio.three.activity.MyPublishActivity;
import com.ralvelio.three.activity.MyStoreActivity;
import com.ralvelio.three.activity.RegisterActivity;
import com.ralvelio.three.activity.UserInfoActivity;
import com.ralvelio.three.activity.WithdrawActivity;
import com.ralvelio.three.cropper.CropImageActivity;
import com.ralvelio.three.frag.HomeFragment;
import com.ralvelio.three.util43.MyUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import okhttp3.FormBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens: login and its checks, the agreement pages, register, the forgotten
 * password, the Mine tab, the profile edits and the avatar change.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The phone a new account registers with, or an existing account moves to.
     */
    private static final String NEW_PHONE = "13900000009";
    /**
     * Eight characters, inside the 7–16 range the screens require, unlike the six-character abc123
     * the tests show being refused.
     */
    private static final String NEW_PWD = "newpass1";
    private Application app;
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = Host.backend();
        // Robolectric gives each test its own application, so it is fetched again in every setUp.
        app = RuntimeEnvironment.getApplication();
    }

    /** Clicks the view and runs the looper until the toast shows. */
    private void clickToToast(Activity a, int id, String toast) throws InterruptedException {
        shadowOf(app).clearNextStartedActivities();
        // Resetting the toasts means the awaited text must come from this tap alone.
        ShadowToast.reset();
        Host.tap(a.findViewById(id));
        Host.awaitToast(toast);
    }

    /** Clicks the view and returns the intent of the cls screen it opened. */
    private Intent opens(Activity a, int id, Class<?> cls) throws InterruptedException {
        shadowOf(app).clearNextStartedActivities();
        Host.tap(a.findViewById(id));
        // Returns the intent without launching it; callers pass it to Host.launch when they need
        // the screen.
        return Host.awaitStarted(cls);
    }

    /** Clicks "get code" and waits until the stand-in issued one to the phone. */
    private String code(Activity a, int id, String phone) throws InterruptedException {
        Host.tap(a.findViewById(id));
        // Polls the backend until it holds a code for the phone, so the returned value is never
        // null.
        Host.idleUntil(() -> backend.getSmsCode(phone) != null);
        return backend.getSmsCode(phone);
    }

    private Activity openUserInfo() throws InterruptedException {
        Host.login(Host.PHONE, Host.PASSWORD);
        return Host.launch(new Intent(app, UserInfoActivity.class));
    }

    @Test
    public void loginChecksTheFieldsInOrderThenLogsIn() throws Exception {
        Activity login = Host.launch(new Intent(app, LoginMobileActivity.class));
        // The first tap, with both fields empty, reports the phone, so the phone is checked before
        // the password.
        clickToToast(login, R.id.login_mobile_login_tv, "请输入手机号");
        // Ten digits fail the phone format check.
        type(login, R.id.login_mobile_input_mobile_et, "1380000000");
        clickToToast(login, R.id.login_mobile_login_tv, "请输入正确的手机号");
        type(login, R.id.login_mobile_input_mobile_et, Host.PHONE);
        clickToToast(login, R.id.login_mobile_login_tv, "请输入密码");
        type(login, R.id.login_mobile_input_pwd_et, Host.PASSWORD);
        // A plain click here, because a successful login awaits no toast; the screen finishing
        // marks the login done.
        login.findViewById(R.id.login_mobile_login_tv).performClick();
        Host.idleUntil(login::isFinishing);
        // A successful login stores the user locally, so MyUtil reports the login and the saved
        // phone.
        assertTrue(MyUtil.isLogin(app));
        assertEquals(Host.PHONE, MyUtil.getUserInfo(app).getPhone());
    }

    @Test
    public void loginScreenOpensTheAgreementAndThePrivacyPage() throws Exception {
        Activity login = Host.launch(new Intent(app, LoginMobileActivity.class));
        // true checks the agreement link and false the privacy link; one AgreementActivity serves
        // both.
        for (boolean agreement : new boolean[]{true, false}) {
            Activity page = Host.launch(opens(login, agreement ? R.id.login_mobile_agreement_tv : R.id.login_mobile_privacy_tv, AgreementActivity.class));
            assertEquals(agreement ? "用户协议" : "隐私政策", text(page, R.id.public_title_tv));
            // For the agreement, its text is visible and the privacy text is gone. For privacy,
            // the agreement text is not visible and the privacy text is not gone.
            assertEquals(agreement, page.findViewById(R.id.agreement_agreement_content_tv).getVisibility() == View.VISIBLE);
            assertEquals(agreement, page.findViewById(R.id.agreement_privacy_content_tv).getVisibility() == View.GONE);
        }
    }

    @Test
    public void registerWithCodeAndInviteLogsInAndReturnsHome() throws Exception {
        MainActivity main = Host.openMine();
        // Tapping the user row while logged out leads to login, and register is opened from there,
        // so the test can check that login closes too.
        Activity login = Host.launch(opens(main, R.id.frag_mine_user_ll, LoginMobileActivity.class));
        Activity reg = Host.launch(opens(login, R.id.login_mobile_register_tv, RegisterActivity.class));
        type(reg, R.id.register_input_mobile_et, NEW_PHONE);
        String code = code(reg, R.id.register_get_code_tv, NEW_PHONE);
        TextView getCode = reg.findViewById(R.id.register_get_code_tv);
        // Once a code is issued, the button is disabled and shows a countdown.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        // Idling the main looper through 61 s of simulated time lets the countdown end, after
        // which the button is enabled again with the re-fetch text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取", getCode.getText().toString());
        type(reg, R.id.register_input_code_et, code);
        type(reg, R.id.register_input_pwd_et, NEW_PWD);
        type(reg, R.id.register_confirm_pwd_et, NEW_PWD);
        // The invite code that the final assertion ties to the Host.PHONE account.
        type(reg, R.id.register_invite_code_et, "AAA111");
        reg.findViewById(R.id.register_go_tv).performClick();
        Host.idleUntil(reg::isFinishing);
        // Registering also closes the login screen beneath it.
        assertTrue(login.isFinishing());
        assertEquals(NEW_PHONE, MyUtil.getUserInfo(app).getPhone());
        // Main returns to the home tab: the visible fragment is HomeFragment, and the first bottom
        // bar child is selected.
        Fragment shown = main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().get();
        assertTrue(shown instanceof HomeFragment);
        assertTrue(((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(0).isSelected());
        // The inviter's one-level friends now hold the new user.
        Host.login(Host.PHONE, Host.PASSWORD);
        // The raw API post uses the token stored by the login just above, and the response text
        // must contain the new phone.
        assertTrue(Host.post("api/getOneLevelFriends", MyUtil.getToken_key(), new FormBody.Builder()).contains(NEW_PHONE));
    }

    @Test
    public void registerRefusesBadInput() throws Exception {
        Activity reg = Host.launch(new Intent(app, RegisterActivity.class));
        // Ten digits again. Both the code button and the submit button check the phone first.
        type(reg, R.id.register_input_mobile_et, "1390000000");
        clickToToast(reg, R.id.register_get_code_tv, "请输入正确的手机号");
        clickToToast(reg, R.id.register_go_tv, "请输入正确的手机号");
        type(reg, R.id.register_input_mobile_et, NEW_PHONE);
        // The checks run in a fixed order: phone, 6-digit code, 7–16 character password, then
        // matching confirmation. Each toast appears only once the fields before it pass.
        type(reg, R.id.register_input_code_et, "12345");
        clickToToast(reg, R.id.register_go_tv, "请输入6位验证码");
        type(reg, R.id.register_input_code_et, "123456");
        // abc123 is six characters, one below the minimum.
        type(reg, R.id.register_input_pwd_et, "abc123");
        clickToToast(reg, R.id.register_go_tv, "请输入7-16位密码");
        type(reg, R.id.register_input_pwd_et, NEW_PWD);
        type(reg, R.id.register_confirm_pwd_et, NEW_PWD + "x");
        clickToToast(reg, R.id.register_go_tv, "两次输入的密码不一致");
        // No code was issued to the phone: the stand-in refuses and the screen stays.
        type(reg, R.id.register_confirm_pwd_et, NEW_PWD);
        clickToToast(reg, R.id.register_go_tv, "验证码错误");
        assertFalse(reg.isFinishing());
        // A refused registration leaves nobody logged in.
        assertFalse(MyUtil.isLogin(app));
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheSmsCode() throws Exception {
        Activity login = Host.launch(new Intent(app, LoginMobileActivity.class));
        Activity forget = Host.launch(opens(login, R.id.login_mobile_forget_tv, ForgetPwdActivity.class));
        type(forget, R.id.forget_pwd_input_mobile_et, Host.PHONE);
        // The code is fetched and typed in one step, after the phone is in place for the code
        // button to use.
        type(forget, R.id.forget_pwd_input_code_et, code(forget, R.id.forget_pwd_get_code_tv, Host.PHONE));
        type(forget, R.id.forget_pwd_input_pwd_et, NEW_PWD);
        // The confirmation differs from the new password, so this submit is refused before the
        // final one.
        type(forget, R.id.forget_pwd_confirm_pwd_et, Host.PASSWORD + "7");
        clickToToast(forget, R.id.forget_pwd_go_tv, "两次输入的密码不一致");
        type(forget, R.id.forget_pwd_confirm_pwd_et, NEW_PWD);
        forget.findViewById(R.id.forget_pwd_go_tv).performClick();
        Host.idleUntil(forget::isFinishing);
        // Logging in with NEW_PWD checks that the reset took effect.
        Host.login(Host.PHONE, NEW_PWD);
        assertTrue(MyUtil.isLogin(app));
    }

    @Test
    public void mineTabPromptsLoginShowsTheUserOpensEachEntryAndLogoutRestoresThePrompt() throws Exception {
        // entries and screens pair by index: each Mine row and the screen it opens once the user
        // is logged in.
        int[] entries = {R.id.frag_mine_user_ll, R.id.frag_mine_charge_tv, R.id.frag_mine_withdraw_tv, R.id.frag_mine_account_detail_tv,
                R.id.frag_mine_friend_tv, R.id.frag_mine_publish_tv, R.id.frag_mine_comment_tv, R.id.frag_mine_store_tv};
        Class<?>[] screens = {UserInfoActivity.class, ChargeActivity.class, WithdrawActivity.class, AccountDetailActivity.class,
                FriendListActivity.class, MyPublishActivity.class, MyCommentActivity.class, MyStoreActivity.class};
        MainActivity main = Host.openMine();
        assertEquals("登录/注册", text(main, R.id.frag_mine_nickname_tv));
        assertEquals(View.GONE, main.findViewById(R.id.frag_mine_phone_tv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.frag_mine_balance_tv).getVisibility());
        // While logged out, every entry leads to the login screen instead.
        for (int entry : entries) {
            opens(main, entry, LoginMobileActivity.class);
        }
        Host.login(Host.PHONE, Host.PASSWORD);
        // The tab updates asynchronously after login, so the test waits for the nickname before
        // reading the other fields.
        Host.idleUntil(() -> "三号用户".equals(text(main, R.id.frag_mine_nickname_tv)));
        // The phone is masked to its first 3 and last 4 digits.
        assertEquals("138****0001", text(main, R.id.frag_mine_phone_tv));
        assertEquals("余额：128.50", text(main, R.id.frag_mine_balance_tv));
        for (int i = 0; i < entries.length; i++) {
            opens(main, entries[i], screens[i]);
        }
        // Logging out on the profile screen brings the prompt back.
        Activity info = Host.launch(new Intent(app, UserInfoActivity.class));
        info.findViewById(R.id.my_user_info_logout_ll).performClick();
        // Logout closes the profile screen at once, without running the looper.
        assertTrue(info.isFinishing());
        assertFalse(MyUtil.isLogin(app));
        // The Mine tab picks up the logout by itself and restores the prompt.
        Host.idleUntil(() -> "登录/注册".equals(text(main, R.id.frag_mine_nickname_tv)));
        assertEquals(View.GONE, main.findViewById(R.id.frag_mine_phone_tv).getVisibility());
    }

    @Test
    public void nicknameChangesOnlyOnce() throws Exception {
        Activity info = openUserInfo();
        assertEquals("三号用户", text(info, R.id.my_user_info_name_tv));
        Activity nick = Host.launch(opens(info, R.id.my_user_info_nickname_ll, ModifyNicknameActivity.class));
        // An empty nickname is refused with a toast.
        type(nick, R.id.modify_nickname_new_nickname_et, "");
        clickToToast(nick, R.id.modify_nickname_confirm_tv, "请输入新昵称");
        type(nick, R.id.modify_nickname_new_nickname_et, "新名字");
        nick.findViewById(R.id.modify_nickname_confirm_tv).performClick();
        Host.idleUntil(nick::isFinishing);
        // The profile screen, still open beneath, shows the new name once the edit screen closes.
        assertEquals("新名字", text(info, R.id.my_user_info_name_tv));
        // The stand-in refuses a second change ...
        nick = Host.launch(opens(info, R.id.my_user_info_nickname_ll, ModifyNicknameActivity.class));
        type(nick, R.id.modify_nickname_new_nickname_et, "再改一次");
        clickToToast(nick, R.id.modify_nickname_confirm_tv, "每个用户只有一次机会，你已经修改过昵称了");
        assertFalse(nick.isFinishing());
        // ... and once the stored user says so, the profile screen refuses before opening it.
        info = openUserInfo();
        clickToToast(info, R.id.my_user_info_nickname_ll, "每个用户只有一次机会，你已经修改过昵称了");
        // null shows that the refusal happened in place and no screen was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void phoneChangesWithTheCodeSentToTheOldPhone() throws Exception {
        Activity info = openUserInfo();
        Activity phone = Host.launch(opens(info, R.id.my_user_info_mobile_ll, ModifyPhoneActivity.class));
        // The old phone is shown masked, as on the Mine tab.
        assertEquals("138****0001", text(phone, R.id.modify_phone_old_mobile_tv));
        type(phone, R.id.modify_phone_input_code_et, code(phone, R.id.modify_phone_get_code_tv, Host.PHONE));
        type(phone, R.id.modify_phone_new_phone_et, NEW_PHONE);
        // A confirmation that differs in the last digit is refused.
        type(phone, R.id.modify_phone_new_phone_confirm_et, "13900000008");
        clickToToast(phone, R.id.modify_phone_confirm_tv, "两次输入的手机号不一致");
        // A phone the backend already has registered, so the change is refused.
        type(phone, R.id.modify_phone_new_phone_et, "13800000002");
        type(phone, R.id.modify_phone_new_phone_confirm_et, "13800000002");
        clickToToast(phone, R.id.modify_phone_confirm_tv, "该手机号已注册");
        type(phone, R.id.modify_phone_new_phone_et, NEW_PHONE);
        type(phone, R.id.modify_phone_new_phone_confirm_et, NEW_PHONE);
        phone.findViewById(R.id.modify_phone_confirm_tv).performClick();
        Host.idleUntil(phone::isFinishing);
        // The profile shows the new phone, masked.
        assertEquals("139****0009", text(info, R.id.my_user_info_mobile_tv));
        // Logging in with the new phone and the old password confirms that only the phone changed.
        Host.login(NEW_PHONE, Host.PASSWORD);
    }

    @Test
    public void passwordChangeLogsOutAndTheNewPasswordLogsIn() throws Exception {
        Activity info = openUserInfo();
        Activity pwd = Host.launch(opens(info, R.id.my_user_info_pwd_ll, ModifyPwdActivity.class));
        type(pwd, R.id.modify_pwd_input_code_et, code(pwd, R.id.modify_pwd_get_code_tv, Host.PHONE));
        // abc123 is one character short of the 7-character minimum.
        type(pwd, R.id.modify_pwd_input_pwd_et, "abc123");
        clickToToast(pwd, R.id.modify_pwd_confirm_tv, "请输入7-16位密码");
        type(pwd, R.id.modify_pwd_input_pwd_et, NEW_PWD);
        pwd.findViewById(R.id.modify_pwd_confirm_tv).performClick();
        Host.idleUntil(pwd::isFinishing);
        // A password change logs the user out and closes the profile screen beneath as well.
        assertTrue(info.isFinishing());
        assertFalse(MyUtil.isLogin(app));
        // The new password works for the next login.
        Host.login(Host.PHONE, NEW_PWD);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedCroppedUploaded() throws Exception {
        // Granted before the tap, so the app's permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity info = openUserInfo();
        shadowOf(app).clearNextStartedActivities();
        info.findViewById(R.id.my_user_info_head_ll).performClick();
        // The tap starts a chooser intent, which the test then answers itself.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File png = new File(app.getCacheDir(), "picked.png");
        // A real 60 x 40 red PNG, so the crop screen has an image file to decode; NATIVE graphics
        // mode makes Bitmap encode and decode real pixels.
        Bitmap picked = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file URI as the chooser result, and the profile screen answers by starting
        // the crop screen.
        shadowOf(info).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent cropIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        Activity crop = Host.launch(cropIntent);
        crop.findViewById(R.id.crop_image_ok_tv).performClick();
        // Confirming the crop finishes that screen right away, with its result already set.
        assertTrue(crop.isFinishing());
        // Reset here so that the awaited success toast can only come from the handling of this
        // crop result.
        ShadowToast.reset();
        shadowOf(info).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // While the cropped image loads, the head shows the default avatar.
        ImageView head = info.findViewById(R.id.my_user_info_head_img);
        // Compares the resource id Robolectric records for the drawable it created.
        assertEquals(R.mipmap.morentouxiang, shadowOf(head.getDrawable()).getCreatedFromResId());
        // The upload ends with the success toast.
        Host.awaitToast("头像修改成功");
    }
}
