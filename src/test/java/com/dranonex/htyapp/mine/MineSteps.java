package com.dranonex.htyapp.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.ui.fragment.mine.MineFragment;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.dranonex.htyapp.utils.PreferencesUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the Mine tests share: the Mine tab of a logged-in user, views found by their text, the latest dialog. */
final class MineSteps {
    static MainActivity main;

    /** Logs `phone` in, starts the app, waits for the profile and VIP state the home tab stores, and opens the Mine tab. */
    static MineFragment mineTab(String phone) {
        TestSupport.login(phone);
        main = TestSupport.open(MainActivity.class);
        int vip = ((Number) TestSupport.server().account(phone).get("isVip")).intValue();
        until(() -> phone.equals(PreferencesUtils.getString(App.mContext, "userPhone"))
                && PreferencesUtils.getInt(App.mContext, "vip") == vip);
        click(main.getWindow().getDecorView(), "我的");
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
    }

    /** What another client of the API does: `method` on `path` with `token` and the name-value pairs; fails unless errorCode is 0. Returns the reply. */
    static String api(String token, String method, String path, String... params) {
        try {
            StringBuilder q = new StringBuilder("?token=" + token);
            for (int i = 0; i < params.length; i += 2) q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("htyapp.baseUrl") + path + q).openConnection();
            c.setRequestMethod(method);
            String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(body, body.startsWith("{\"errorCode\":0,"));
            return body;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A second user with a name, logged in on another device: returns its token. */
    static String other(String phone, String name) {
        TestSupport.server().account(phone).put("name", name);
        return TestSupport.server().newToken(phone);
    }

    /** Runs the main looper with its clock going until the condition holds (the screens wait on timers). */
    static void until(BooleanSupplier done) {
        TestSupport.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** Clicks the menu entry `id` of the Mine tab and opens the screen it started. */
    static <T extends Activity> T entry(MineFragment mine, int id, Class<T> type) {
        mine.getView().findViewById(id).performClick();
        TestSupport.idle();
        return TestSupport.next(main, type);
    }

    static View find(View root, Predicate<View> match) {
        if (match.test(root)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), match);
                if (v != null) return v;
            }
        return null;
    }

    static void click(View root, String text) {
        View v = find(root, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString().trim()));
        assertNotNull("no view \"" + text + "\"", v);
        v.performClick();
        TestSupport.idle();
    }

    /** Picks the day in the date picker shown last and confirms it. */
    static void pickDate(int year, int month, int day) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((DatePicker) find(d.getWindow().getDecorView(), DatePicker.class::isInstance)).updateDate(year, month, day);
        d.findViewById(R.id.tv_finish).performClick();
        TestSupport.idle();
    }

    /** Clicks the item `text` of the dialog shown last. */
    static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        click(d.getWindow().getDecorView(), text);
    }
}
