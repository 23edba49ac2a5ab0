package com.ralvelio.three;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.ralvelio.three.activity.LoginMobileActivity;
import com.ralvelio.three.activity.MainActivity;
import com.ralvelio.three.constant.MyConstants;
import com.ralvelio.three.widget.bottombar.BottomBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part under Robolectric: starts the backend stand-in once and aims the app at it,
 * launches the activities the app starts, and runs the main looper until a state holds; also the
 * steps the tests share (taps, texts, toasts, posts to the stand-in).
 */
public final class Host {
    private static BackendServer sBackend;

    private Host() {
    }

    /** The seeded user's login. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    /**
     * A new stand-in from the seed, on a free port, with the app's settings pointed at it; the
     * one a test before started is stopped.
     */
    public static BackendServer backend() {
        if (sBackend != null) {
            sBackend.stop();
        }
        sBackend = BackendServer.start(0);
        aim("127.0.0.1:" + sBackend.getPort());
        return sBackend;
    }

    /** Points the app's server settings at host:port. */
    public static void aim(String hostPort) {
        MyConstants.BASE_URL = "http://" + hostPort + "/";
        MyConstants.UPLOAD_HOST = hostPort;
        MyConstants.IMG_HOST = "http://" + hostPort + "/files/";
    }

    /** The intent Android starts the app with: the launcher activity's. */
    public static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Creates, starts and resumes the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the app starts an activity, and launches that one. */
    public static <T extends Activity> T awaitNext() throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return launch(next[0]);
    }

    /** Runs the main looper until the app starts an activity of the class, passing over others; gives its intent. */
    public static Intent awaitStarted(Class<?> cls) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Launches the main screen and waits until its home tab has loaded. */
    public static MainActivity openHome() throws InterruptedException {
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idleUntil(() -> homeLoaded(main));
        return main;
    }

    /** Launches the main screen and switches it to the Mine tab. */
    public static MainActivity openMine() {
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomBarLayout) main.findViewById(R.id.bottomBar)).setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the view with the main looper run before and after: ButterKnife takes one tap per round. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the activity's field. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the activity's TextView. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The non-empty texts of the shown views under v, each followed by sep. */
    public static String texts(View v, String sep) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() + sep : "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i), sep));
        }
        return sb.toString();
    }

    /** The number of rows in the list. */
    public static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Scrolls the list to the row and gives its view once laid out. */
    public static View itemView(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Loads more while the stand-in is off the network, as on a lost connection, and waits for the
     * failure; then brings the stand-in back with its state, loads more again and waits for it.
     */
    public static void loadMoreAfterLostConnection(SmartRefreshLayout refresh) throws InterruptedException {
        sBackend.stop();
        assertTrue(refresh.autoLoadMore());
        idleUntil(() -> refresh.getState() == RefreshState.None);
        sBackend = sBackend.restart();
        assertTrue(refresh.autoLoadMore());
        idleUntil(() -> refresh.getState() == RefreshState.None);
    }

    /**
     * Waits for the screen's full first page, then loads more across a lost connection: the page
     * that failed arrives, its first row showing the text.
     */
    public static void assertLoadMoreRetried(Activity screen, int listId, int refreshId, int pageSize, String firstOfPage2)
            throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        idleUntil(() -> count(list) == pageSize);
        loadMoreAfterLostConnection(screen.findViewById(refreshId));
        assertEquals(pageSize + 1, count(list));
        assertTrue(texts(itemView(list, pageSize), " ").contains(firstOfPage2));
    }

    /** Runs the main looper until the latest toast shows the text. */
    public static void awaitToast(String text) throws InterruptedException {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Posts a form to the stand-in with the token, as the app does, and returns the answer. */
    public static String post(String path, String token, FormBody.Builder form) throws Exception {
        Request request = new Request.Builder().url(MyConstants.BASE_URL + path).header("Authorization", "bearer " + token)
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Opens the login screen, types the phone and password and taps login. */
    public static Activity submitLogin(String phone, String password) {
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginMobileActivity.class));
        type(login, R.id.login_mobile_input_mobile_et, phone);
        type(login, R.id.login_mobile_input_pwd_et, password);
        login.findViewById(R.id.login_mobile_login_tv).performClick();
        return login;
    }

    /** Logs in through the login screen, as a user does. */
    public static void login(String phone, String password) throws InterruptedException {
        idleUntil(submitLogin(phone, password)::isFinishing);
    }

    /** The home tab shows the catalogs as tabs and the articles of the list. */
    public static boolean homeLoaded(Activity main) {
        ViewPager tabs = main.findViewById(R.id.frag_home_vp);
        RecyclerView list = main.findViewById(R.id.frag_home_article_recycler);
        return tabs != null && tabs.getAdapter() != null && tabs.getAdapter().getCount() > 0
                && list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    /**
     * Runs the main looper, moving its clock on by 20 ms a round and sleeping as long for answers
     * from other threads, until the condition holds.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            Thread.sleep(20);
        }
    }
}
