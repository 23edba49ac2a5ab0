package com.ralvelio.three;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ralvelio.three.activity.LoginMobileActivity;
import com.ralvelio.three.activity.MainActivity;
import com.ralvelio.three.constant.MyConstants;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.SharedPreferencesUtil;
import com.ralvelio.three.widget.bottombar.BottomBarLayout;

import java.net.ServerSocket;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The client: requests carry the stored token, refusals reach the view with the stand-in's code
 * and message, and a server that can't be reached is a network error.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private Application app;

    @Before
    public void setUp() {
        Host.backend();
        app = RuntimeEnvironment.getApplication();
    }

    private MainActivity openMineTab() {
        MainActivity main = Host.launch(new Intent(app, MainActivity.class));
        ((BottomBarLayout) main.findViewById(R.id.bottomBar)).setCurrentItem(4);
        return main;
    }

    @Test
    public void mineTabShowsTheServersCopyOfTheLoggedInUser() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        // The nickname changes elsewhere, as from another device with the same login.
        new OkHttpClient().newCall(new Request.Builder().url(MyConstants.BASE_URL + "api/changeNick")
                .header("Authorization", "bearer " + MyUtil.getToken_key())
                .post(new FormBody.Builder().add("nick", "新昵称").build()).build()).execute().close();
        MainActivity main = openMineTab();
        Host.idleUntil(() -> {
            TextView nick = main.findViewById(R.id.frag_mine_nickname_tv);
            return nick != null && "新昵称".contentEquals(nick.getText());
        });
    }

    @Test
    public void refusalShowsTheServersMessage() throws Exception {
        Activity login = Host.submitLogin(Host.PHONE, "wrong-password");
        Host.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(MyUtil.isLogin(app));
    }

    @Test
    public void tokenTheServerDoesNotKnowSendsToLogin() throws Exception {
        SharedPreferencesUtil.getInstance(app).saveInfo("token_key", "stale");
        openMineTab();
        Host.idleUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && LoginMobileActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Host.aim("127.0.0.1:" + closedPort);
        Host.submitLogin(Host.PHONE, Host.PASSWORD);
        Host.idleUntil(() -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }
}
