package com.dranonex.htyapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.utils.PreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the API stand-in, a logged-in user, screens opened and closed, waiting for replies. */
public final class TestSupport {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public static ApiServer server() {
        try {
            return ApiServer.shared();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A user with a complete profile, logged in as the app stores it. */
    public static String login(String phone) {
        ApiServer s = server();
        s.account(phone).put("name", "张三");
        s.account(phone).put("certificate", "110101199001011234");
        s.account(phone).put("birthday", "1990-01-01");
        String token = s.newToken(phone);
        Constants.setToken(token);
        PreferencesUtils.putBoolean(App.mContext, "pirvate", true);
        return token;
    }

    /** The server offers a version newer than the installed 1.0.0 until closeAll. */
    public static void newerVersion() {
        server().seed.addProperty("version", "1.0.1");
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(App.mContext, type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        server();
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** Opens the screen that `from` started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) fail("started " + intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Waits for `from` to start a `type` screen (after a network reply), then opens it. */
    public static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        idleUntil(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName());
        });
        return next(from, type);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        idle();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (network replies come from other threads). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Destroys every screen the test opened (their EventBus subscriptions would reach later tests). */
    public static void closeAll() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished itself
            }
        }
        opened.clear();
        server().seed.addProperty("version", "1.0.0");
        Constants.setToken("");
        idle();
    }
}
