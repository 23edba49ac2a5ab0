package com.ralvelio.three;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.ralvelio.three.activity.LoginMobileActivity;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.SharedPreferencesUtil;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The client: refusals reach the view with the stand-in's code and message, a token the server
 * does not know drops the login, and a server that can't be reached is a network error.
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
        assertFalse(MyUtil.isLogin(app));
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
