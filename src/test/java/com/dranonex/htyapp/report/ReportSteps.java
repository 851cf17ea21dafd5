package com.dranonex.htyapp.report;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.dranonex.htyapp.utils.PreferencesUtils;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.ApiServer;
import stubs.server.HealthRoutes;

import static org.robolectric.Shadows.shadowOf;

/** Steps the report tests share: reports the server holds, the started app and its tabs. */
final class ReportSteps {
    static final long DAY = 86400000L;

    /** A report of phone's own (or, if not own, of a relative) measured at time, as an upload leaves it. */
    static Map<String, Object> report(String phone, String no, String index, long time, boolean own) {
        ApiServer s = TestSupport.server();
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("share_url", "http://127.0.0.1/report/" + no + ".html");
        p.put("packageNo", no);
        p.put("bodySynthesisIndex", index);
        p.put("markSymbol", 0);
        p.put("reportCreateTime", time);
        p.put("riskNumber", 2);
        p.put("customerName", own ? "张三" : "李四");
        p.put("customerGender", "男");
        p.put("customerAge", 30);
        p.put("customerId", own ? s.account(phone).get("id") : 7);
        p.put("checkItem", "基础检测");
        p.put("code", "1");
        p.put("mobile", phone);
        p.put("customerRelCertificate", "null");
        HealthRoutes.reports.add(p);
        return p;
    }

    /** Runs the main looper with its clock going until the condition holds (the screens wait on timers). */
    static void until(BooleanSupplier done) {
        TestSupport.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.getAsBoolean();
        });
    }

    /** The app started by a logged-in phone, once its profile came in. */
    static MainActivity main(String phone) {
        TestSupport.login(phone);
        MainActivity main = TestSupport.open(MainActivity.class);
        until(() -> phone.equals(PreferencesUtils.getString(App.mContext, "userPhone")));
        return main;
    }

    /** The Report tab, reached by the Home shortcut. */
    static View reportTab(MainActivity main) {
        TestSupport.click(main, R.id.home_ll_icon_report);
        return tab(main, 1);
    }

    static View tab(MainActivity main, int i) {
        until(() -> main.getSupportFragmentManager().getFragments().size() > i);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.getClass().getSimpleName().equals(i == 0 ? "HomeFragment" : "ReportFragment")) return f.getView();
        throw new AssertionError("no tab " + i);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    /** Drags a finger up (load more) or down (refresh) over the refresh layout, the list scrolled to that end. */
    static void pull(View root, boolean up) {
        RecyclerView rv = list(root);
        rv.scrollToPosition(up ? rv.getAdapter().getItemCount() - 1 : 0);
        TestSupport.idle();
        View l = root.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        float from = up ? 400 : 10, to = up ? 10 : 400;
        for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            l.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 50, a == MotionEvent.ACTION_DOWN ? from : to, 0));
        TestSupport.idle();
    }
}
