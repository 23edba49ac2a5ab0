/*
 * Drives the main screen's earn entries under Robolectric against a backend server reseeded before
 * every test, and checks where each entry leads. For a logged-in user, taps on bottom-bar tabs 1
 * to 3 and on the matching home entries open the float panel dialog, a task web page or an SDK
 * start. A logged-out user is sent to login instead. The float panel's page is driven by calling
 * its JavaScript bridge through reflection. Toasts, logs, started intents and downloaded files are
 * read back through Robolectric shadows, and Host runs the main looper around every tap and wait.
 */
package com.ralvelio.three;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import backend.BackendServer;

import com.melvilia.task.sdk.floatpanel.FloatPanelDialog;
import com.ralvelio.three.activity.LoginMobileActivity;
import com.ralvelio.three.activity.MainActivity;
import com.ralvelio.three.activity.WebViewActivity;
import com.ralvelio.three.constant.MyConstants;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.widget.bottombar.BottomBarLayout;

import java.io.File;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The earn entries: the bottom bar's games, tasks and TooMee tabs, the home screen's entries to
 * them and to publishing, and the task SDK's float panel with its click report.
 */
@RunWith(RobolectricTestRunner.class)
public class EarnTest {
    /**
     * The Robolectric application, used to query started activities and services, to grant
     * permissions and to find the files directory.
     */
    private Application app;
    /**
     * Each test assigns this after launching the main screen, and tab() reads it, so tab() works
     * only after that assignment.
     */
    private MainActivity main;
    /**
     * Kept so that a test can stop the server partway through and check what still works without
     * it.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Host.backend stops any server left by an earlier test and re-aims MyConstants, so each
        // test starts from the same seeded data.
        backend = Host.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /** The bottom bar's item at the position. */
    private View tab(int position) {
        // Position 0 is the home tab. These tests tap positions 1 to 3, and a position past the
        // last child gives null.
        return ((BottomBarLayout) main.findViewById(R.id.bottomBar)).getChildAt(position);
    }

    /** Calls the float panel page's JS bridge, as the page's script does. */
    private static void callBridge(WebView web, String method, String arg) throws Exception {
        // The page's script reaches the app through the object registered under this name.
        // Reflection calls it here the same way.
        Object bridge = shadowOf(web).getJavascriptInterface("dyhelper");
        // A null arg picks the no-argument overload, as for "close". Any other arg picks the
        // single-String overload, as for "download" with its JSON.
        Method m = arg == null ? bridge.getClass().getMethod(method) : bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, arg == null ? new Object[0] : new Object[]{arg});
    }

    @Test
    public void playTabOpensTaskPanelReportsTheClickAndSnapsBack() throws Exception {
        // Logs in first, because a logged-out tap goes to login rather than to the panel.
        Host.login(Host.PHONE, Host.PASSWORD);
        main = Host.openHome();
        // The log is cleared first so that the click-report check below matches only entries
        // written by this tap.
        ShadowLog.clear();
        Host.tap(tab(1));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof FloatPanelDialog && panel.isShowing());
        WebView web = panel.findViewById(R.id.dy_web_view);
        // The panel loads its page with the seeded user's id, 1, in the query.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://h5.ads66.com/ball?"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("user_id=1&"));
        // The click report is sent to the SDK's own host; only its request is observed here.
        assertTrue(ShadowLog.getLogsForTag("dy_task_sdk").stream().anyMatch(l ->
                l.msg.startsWith("url = https://api.ads66.com/index.php/click/log?") && l.msg.contains("user_id=1&")));
        // The tab stays selected right after the tap. With looper time the bar moves back to tab 0
        // by itself, and the home entries show again.
        assertTrue(tab(1).isSelected());
        Host.idleUntil(() -> tab(0).isSelected());
        assertTrue(main.findViewById(R.id.frag_home_tabs_play_tv).isShown());
    }

    @Test
    public void floatPanelLoadsItsPageDownloadsThroughItsBridgeAndCloses() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        main = Host.openHome();
        Host.tap(main.findViewById(R.id.frag_home_tabs_play_tv));
        Dialog panel = ShadowDialog.getLatestDialog();
        WebView web = panel.findViewById(R.id.dy_web_view);
        // The page loads: its last progress report may come after the page-finished one.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // After progress reaches 100 the loading image is gone, even though page-finished was
        // delivered first.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(panel.findViewById(R.id.dy_helper_loading_iv).isShown());

        // The download link points at the local server's files path. The wait ends when the bridge
        // reports progress 100 for id g1, and the saved file must then match the server's bytes.
        callBridge(web, "download", "{\"id\":\"g1\",\"url\":\"" + MyConstants.BASE_URL + "files/pic_red.png\",\"name\":\"g1.png\"}");
        Host.idleUntil(() -> "javascript:onProgress('g1', 100)".equals(shadowOf(web).getLastEvaluatedJavascript()));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/backend/files/pic_red.png")),
                Files.readAllBytes(new File(app.getFilesDir(), "downloads/g1.png").toPath()));

        // A link to a file the server lacks ends in the download-failure toast.
        callBridge(web, "download", "{\"id\":\"g2\",\"url\":\"" + MyConstants.BASE_URL + "files/none.apk\"}");
        Host.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载失败"));
        // A request carrying only an id gets the parse-failure toast at once, before any looper
        // run.
        callBridge(web, "download", "{\"id\":\"g3\"}");
        assertEquals("JSON格式解析失败", ShadowToast.getTextOfLatestToast());

        // The bridge's close dismisses the panel. A reopened panel is also dismissed by a click on
        // its root layout.
        callBridge(web, "close", null);
        assertFalse(panel.isShowing());
        Host.tap(main.findViewById(R.id.frag_home_tabs_play_tv));
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.dy_root_layout).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void earnEntriesSendALoggedOutUserToLogin() throws Exception {
        main = Host.openHome();
        // Tabs 1 to 3 each start login. awaitStarted passes over any other started activity, and
        // the bar returns to tab 0 before the next tap.
        for (int tab = 1; tab <= 3; tab++) {
            Host.tap(tab(tab));
            Host.awaitStarted(LoginMobileActivity.class);
            Host.idleUntil(() -> tab(0).isSelected());
        }
        // The four home entries, publishing included, also send the user to login.
        for (int id : new int[]{R.id.frag_home_tabs_play_tv, R.id.frag_home_tabs_task_tv, R.id.frag_home_tabs_jxw_tv, R.id.frag_home_earn_soft_ll}) {
            Host.tap(main.findViewById(id));
            Host.awaitStarted(LoginMobileActivity.class);
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof FloatPanelDialog);
    }

    @Test
    public void taskTabOpensTheTaskPageWithATokenFetchedOnce() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        // The real address is saved so that it can be restored after the failing half.
        String hostPort = MyConstants.UPLOAD_HOST;
        Host.aim(closedPort());
        // launch is used rather than openHome because the home tab never loads here. The toast
        // from its failed requests is waited for and reset, so the next wait matches only the task
        // tab's toast.
        main = Host.launch(new Intent(app, MainActivity.class));
        // The home tab's own requests fail first.
        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        ShadowToast.reset();
        Host.tap(tab(2));
        Host.awaitToast("网络异常，请检查网络");
        // No token means no page is opened.
        assertNull(shadowOf(app).getNextStartedActivity());

        Host.aim(hostPort);
        main = Host.openHome();
        Host.tap(tab(2));
        Intent page = Host.awaitStarted(WebViewActivity.class);
        String url = page.getStringExtra("key_web_url");
        // The page URL carries a non-empty token from the server.
        assertTrue(url.matches("https://112\\.m\\.molibx\\.com/websdk\\?molibx_api_token=.+"));
        WebViewActivity web = Host.launch(page);
        assertEquals("做任务赚钱", Host.text(web, R.id.public_title_tv));

        // The token is kept: with the server gone, the home entry still opens the page.
        backend.stop();
        // The second open reuses the kept token, so it needs no request.
        Host.tap(main.findViewById(R.id.frag_home_tabs_task_tv));
        assertEquals(url, Host.awaitStarted(WebViewActivity.class).getStringExtra("key_web_url"));
    }

    /**
     * Binding port 0 takes a free port, and closing the socket leaves nothing listening there, so
     * connections to it are refused.
     */
    private static String closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "127.0.0.1:" + socket.getLocalPort();
        }
    }

    @Test
    public void tooMeeStartsWithTheOaidOnlyOnceItsPermissionsAreGranted() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        main = Host.openHome();
        Host.tap(tab(3));
        Activity ask = Host.awaitNext();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // Every requested permission is answered as denied, in an array as long as the request.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        Host.awaitToast("请开启存储，电话权限");
        // No SDK start is logged while permissions are denied. The user is sent to the app's
        // settings page instead.
        assertTrue(ShadowLog.getLogsForTag("TooMee").isEmpty());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Once granted, the home entry starts the SDK. Its log carries userId=1 and a device id.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        Host.tap(main.findViewById(R.id.frag_home_tabs_jxw_tv));
        Host.idleUntil(() -> !ShadowLog.getLogsForTag("TooMee").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("TooMee").get(0).msg.matches("start appId=YOUR_APP_ID, userId=1, device=oaid,.+"));
    }

    @Test
    public void publishEntryOpensThePublishPageUnlessTheUserIsDisabled() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        main = Host.openHome();
        Host.tap(main.findViewById(R.id.frag_home_earn_soft_ll));
        Intent page = Host.awaitStarted(WebViewActivity.class);
        assertEquals("发布任务", page.getStringExtra("key_web_title"));
        // The publish page URL is built from the current login token.
        assertEquals("https://api.app.example/page/43626/fabu.html?token=" + MyUtil.getToken_key(), page.getStringExtra("key_web_url"));

        // Logging in as a second seeded user replaces the token. That user is disabled, so
        // publishing gives a toast and starts nothing.
        Host.login("13800000006", "123456");
        Host.tap(main.findViewById(R.id.frag_home_earn_soft_ll));
        assertEquals("您的账号已被禁用，暂时无法发布任务", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
