package com.dranonex.htyapp.measure;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.ble.service.BLEHandler;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.project.HealthCheckProjectActivity;
import com.dranonex.htyapp.app.ui.fragment.home.project.HealthCheckingActivity;
import com.dranonex.htyapp.app.ui.fragment.home.scan.HealthScanCheckActivity;
import com.dranonex.htyapp.app.ui.fragment.home.wait.WaitUpDataActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.ApiServer;
import stubs.server.HealthRoutes;
import stubs.server.MeasuringDevice;

import static org.robolectric.Shadows.shadowOf;

/** Steps the measuring tests share: a user with a device in reach, and the check flow from the home screen. */
final class Bench {
    /** Drops the check and link state an earlier test left in the app's BLE singletons and brings the upload service back. */
    static void reset() {
        BleDataHolder.cleanAllNew();
        ReflectionHelpers.setStaticField(BLEHandler.class, "INSTANCE", null);
        HealthRoutes.uploadDown = false;
    }

    static ApiService api() {
        return RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
    }

    /** Logs phone in; device n of the seed is switched on and, if bind, bound to the account with an SMS code. */
    static MeasuringDevice user(String phone, int n, boolean bind) {
        String token = TestSupport.login(phone);
        ApiServer s = TestSupport.server();
        s.account(phone).put("gender", "1");
        s.account(phone).put("age", 36);
        if (bind) {
            api().createVerCode(ApiConstants.getCurrentLanguage(), token, ApiConstants.type).blockingFirst();
            api().createBindDev(ApiConstants.getCurrentLanguage(), token, code(n), s.lastSmsCode(phone)).blockingFirst();
        }
        return new MeasuringDevice(device(n).get("bluetooh").getAsString());
    }

    static JsonObject device(int n) {
        return TestSupport.server().seed.getAsJsonArray("devices").get(n - 1).getAsJsonObject();
    }

    static String code(int n) {
        return device(n).get("code").getAsString();
    }

    /** Runs the main looper with its clock going until the condition holds (the app waits on timers). */
    static void until(BooleanSupplier done) {
        TestSupport.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.getAsBoolean();
        });
    }

    /** Waits for `from` to start a `type` screen and opens it; screens started by the way (the update prompt) are passed over. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        until(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            boolean it = i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName());
            if (i != null && !it) shadowOf(from).getNextStartedActivity();
            return it;
        });
        return TestSupport.next(from, type);
    }

    /** Home, once the profile came in and the version check (2 s after the start) went out. */
    static MainActivity main(String phone) {
        MainActivity main = TestSupport.open(MainActivity.class);
        until(() -> phone.equals(PreferencesUtils.getString(App.mContext, "userPhone")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    /** Home, then "check". */
    static HealthScanCheckActivity scan(String phone) {
        return scan(main(phone));
    }

    static HealthScanCheckActivity scan(MainActivity main) {
        TestSupport.click(main, R.id.home_ll_icon_check);
        return next(main, HealthScanCheckActivity.class);
    }

    /** The check item screen the scan screen opens once the device is connected. */
    static HealthCheckProjectActivity project(HealthScanCheckActivity scan) {
        return next(scan, HealthCheckProjectActivity.class);
    }

    /** Picks check group i and starts the measurement. */
    static HealthCheckingActivity check(HealthCheckProjectActivity p, int i) {
        RecyclerView groups = p.findViewById(R.id.recyclerView);
        until(() -> groups.getChildCount() > i && groups.getChildAt(i).findViewById(R.id.tv_check_name) != null);
        ((ViewGroup) groups.getChildAt(i)).getChildAt(0).performClick();
        TestSupport.click(p, R.id.tv_commit);
        return next(p, HealthCheckingActivity.class);
    }

    /** Waits for 100 % and the upload screen that follows. */
    static WaitUpDataActivity measure(HealthCheckingActivity c) {
        return next(c, WaitUpDataActivity.class);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the confirm dialog shown last, or "" when none shows. */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.dialog_confirm_title) != null ? text(d.getWindow().getDecorView(), R.id.dialog_confirm_title) : "";
    }

    static void answer(boolean sure) {
        ShadowDialog.getLatestDialog().findViewById(sure ? R.id.dialog_confirm_sure : R.id.dialog_confirm_cancle).performClick();
        TestSupport.idle();
    }
}
