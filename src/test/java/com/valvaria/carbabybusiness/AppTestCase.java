package com.valvaria.carbabybusiness;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvaria.carbabybusiness.activity.LoginActivity;
import com.valvaria.carbabybusiness.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.CbbServer;

/**
 * Runs each test against the stand-in server at the address of the cbb.root_url setting, its data
 * loaded afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc123";
    /**
     * One server serves the whole run. Later tests only reload its data, so each test starts from
     * the same orders.
     */
    protected static CbbServer server;

    @Before
    public void loadServer() throws Exception {
        if (server == null) {
            // cbb.root_url holds a %s. Filling it with an empty string gives a URL whose port the
            // server listens on.
            server = new CbbServer(new URL(String.format(System.getProperty("cbb.root_url"), "")).getPort());
        } else {
            server.load();
        }
    }

    /** Runs what other threads post to the main thread until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Idling the main looper runs the replies Volley posts there, which a plain wait would
        // leave queued.
        sleepUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return condition.getAsBoolean();
        });
    }

    /** Waits without running the main thread, so what other threads post to it stays queued. */
    public static void sleepUntil(BooleanSupplier condition) {
        // Polls every 20 ms and fails after ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the action with every request sent to the stand-in's picture, a reply that is not JSON. */
    public static void answeredWithPicture(Runnable action) {
        String root = System.getProperty("cbb.root_url");
        System.setProperty("cbb.root_url", String.format(root, "img/2.png?%s"));
        // The setting is restored in finally, so a failing action still leaves later tests the
        // normal root.
        try {
            action.run();
        } finally {
            System.setProperty("cbb.root_url", root);
        }
    }

    /** Counts Volley's events of one kind, e.g. requests queued or replies posted to the main thread. */
    public static AtomicInteger countVolley(int event) {
        AtomicInteger count = new AtomicInteger();
        // The listener stays on the app's queue afterwards and counts the event for every request
        // from then on.
        App.getInstance().getRequestQueue().addRequestEventListener((request, e) -> {
            if (e == event) {
                count.incrementAndGet();
            }
        });
        return count;
    }

    public static LoginActivity launch() {
        // Built like the launcher's intent, so LoginActivity behaves as on a real start.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.valvaria.carbabybusiness", LoginActivity.class.getName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Logs in through the login screen; returns the started main screen. */
    public static MainActivity loginToMain(String password) {
        return mainController(password).get();
    }

    public static ActivityController<MainActivity> mainController(String password) {
        LoginActivity login = launch();
        ((TextView) login.findViewById(R.id.et_login_account)).setText(PHONE);
        ((TextView) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // peek leaves the started intent in place for getNextStartedActivity below to take.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    /** The root view of the main screen's tab fragment that was opened index-th. */
    public static View tab(MainActivity main, int index) {
        // Tab fragments sit in the container in the order they were opened: home at 0, the bill
        // after it.
        return ((ViewGroup) main.findViewById(R.id.layout_home_fgtcontent)).getChildAt(index);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
