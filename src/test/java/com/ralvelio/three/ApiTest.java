package com.ralvelio.three;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.ralvelio.three.activity.LoginMobileActivity;
import com.ralvelio.three.activity.MainActivity;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.SharedPreferencesUtil;

import java.net.ServerSocket;

import okhttp3.FormBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void mineTabShowsTheServersCopyOfTheLoggedInUser() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        // The nickname changes elsewhere, as from another device with the same login.
        Host.post("api/changeNick", MyUtil.getToken_key(), new FormBody.Builder().add("nick", "新昵称"));
        MainActivity main = Host.openMine();
        Host.idleUntil(() -> "新昵称".equals(Host.text(main, R.id.frag_mine_nickname_tv)));
    }

    @Test
    public void refusalShowsTheServersMessage() throws Exception {
        Activity login = Host.submitLogin(Host.PHONE, "wrong-password");
        Host.awaitToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(MyUtil.isLogin(app));
    }

    @Test
    public void tokenTheServerDoesNotKnowSendsToLogin() throws Exception {
        SharedPreferencesUtil.getInstance(app).saveInfo("token_key", "stale");
        Host.openMine();
        Host.awaitStarted(LoginMobileActivity.class);
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Host.aim("127.0.0.1:" + closedPort);
        Host.submitLogin(Host.PHONE, Host.PASSWORD);
        Host.awaitToast("网络异常，请检查网络");
    }
}
