package com.ralvelio.three;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.ralvelio.three.activity.LoginMobileActivity;
import com.ralvelio.three.constant.MyConstants;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part under Robolectric: starts the backend stand-in once and aims the app at it,
 * launches the activities the app starts, and runs the main looper until a state holds.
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

    /** Opens the login screen, types the phone and password and taps login. */
    public static Activity submitLogin(String phone, String password) {
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginMobileActivity.class));
        ((EditText) login.findViewById(R.id.login_mobile_input_mobile_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_mobile_input_pwd_et)).setText(password);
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
