/*
 * Checks the home tab's report summary, the weekly report screen and the home shortcuts, with
 * reports seeded directly into the stub server through ReportSteps.report. The first test seeds
 * three reports of one phone and one of another. It expects the newest to be summarised and the
 * phone's three values to be charted, then posts the check-finished event to make the tab reload.
 * The second test derives the expected week title and date from LocalDate and compares them with
 * what the weekly screen shows and loads. The third follows the help, hotline and scan shortcuts
 * through the intents they start.
 */
package com.dranonex.htyapp.report;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.ui.fragment.home.interprete.InterpreReportActivity;
import com.dranonex.htyapp.app.ui.fragment.home.interprete.InterpreReportReadActivity;
import com.dranonex.htyapp.app.ui.fragment.home.scan.HealthScanCheckActivity;
import com.dranonex.htyapp.app.ui.login.agree.AgreementWevViewActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.dranonex.htyapp.modle.event.EventCheckFinishNotice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.dranonex.htyapp.report.ReportSteps.DAY;
import static com.dranonex.htyapp.report.ReportSteps.report;
import static com.dranonex.htyapp.report.ReportSteps.text;
import static com.dranonex.htyapp.report.ReportSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeReportTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void healthTabShowsLastWeekAndTheNewestReportAndFollowsChecks() {
        // lastWeek is exactly seven days before now; the first report sits one minute earlier than
        // it.
        long now = System.currentTimeMillis(), lastWeek = now - 7 * DAY;
        report("13500000001", "500101", "98.0", lastWeek - 60000, true);
        report("13500000001", "500102", "99.0", lastWeek, true);
        // Belongs to another phone, so it must not appear among this phone's three charted values.
        report("13500000002", "500103", "99.5", lastWeek, true);
        report("13500000001", "500104", "70.5", now, true);
        View home = ReportSteps.tab(ReportSteps.main("13500000001"), 0);
        until(() -> "70.5".equals(text(home, R.id.tv_value)));
        assertEquals("张三", text(home, R.id.tv_name));
        // The newest value, 70.5, is below the previous 99.0, so the trend shows the "less"
        // string.
        assertEquals(home.getContext().getString(R.string.less), text(home, R.id.tv_trend));
        assertEquals("2", text(home, R.id.tv_riskCount));
        // The newest report was taken now, hence 0 days since the last check.
        assertEquals("距上次检测已过0天", text(home, R.id.tv_mon_time));
        // The chart's private data field lists this phone's values oldest first: 98.0, 99.0, then
        // 70.5.
        assertEquals(Arrays.asList("98.0", "99.0", "70.5"), ReflectionHelpers.getField(home.findViewById(R.id.chartView), "data"));
        // 98.5 is the mean of the two last-week values 98.0 and 99.0, and the count of 2 matches
        // those two reports.
        until(() -> "98.5".equals(hint(home, R.id.home_circlePro_score)));
        assertEquals("2", hint(home, R.id.home_circlePro_count));
        assertEquals("2", hint(home, R.id.home_circlePro_ranking));
        report("13500000001", "500105", "75.0", now + 1000, true);
        // The event under this tag makes the home tab fetch again, and the report one second
        // newer, with 75.0, becomes the summary.
        EventBus.getDefault().post(new EventCheckFinishNotice(), "event_checking_finish_notice");
        until(() -> "75.0".equals(text(home, R.id.tv_value)));
    }

    @Test
    public void weeklyReportListsTheMeasuredWeeksAndReloadsThePickedOne() throws Exception {
        long now = System.currentTimeMillis();
        // The reports are 14 and 21 days old; the week list is expected to hold three entries, and
        // position 2 is the week of the 21-day-old report, as the title check shows.
        report("13500000003", "500201", "81.0", now - 14 * DAY, true);
        report("13500000003", "500202", "82.0", now - 21 * DAY, true);
        MainActivity main = ReportSteps.main("13500000003");
        TestSupport.click(main, R.id.cardview_pro);
        InterpreReportActivity weekly = TestSupport.next(main, InterpreReportActivity.class);
        RecyclerView weeks = weekly.findViewById(R.id.navigationview).findViewById(R.id.recyclerView);
        until(() -> weeks.getAdapter().getItemCount() == 3 && weeks.findViewHolderForAdapterPosition(2) != null);
        weeks.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The week starts on the Monday on or before the day 21 days back.
        LocalDate start = LocalDate.now().minusDays(21).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        // substring(5) drops "yyyy-" and the dashes become dots, giving "MM.dd-MM.dd" for Monday
        // to Sunday, followed by the fixed suffix.
        String title = start.toString().substring(5).replace("-", ".") + "-" + start.plusDays(6).toString().substring(5).replace("-", ".") + "健康周报";
        assertEquals(title, text(weekly.getWindow().getDecorView(), R.id.tv_title));
        // The picked week must be loaded with the Tuesday of that week at 10:00 local time, in
        // milliseconds, as the URL's date parameter.
        long date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start.plusDays(1) + " 10:00:00").getTime();
        until(() -> ReflectionHelpers.<String>getField(weekly, "url").endsWith("&date=" + date));
        TestSupport.click(main, R.id.cardview_pro);
        // Builds a second weekly screen from the intent just started and destroys it at once.
        Robolectric.buildActivity(InterpreReportActivity.class, shadowOf(main).getNextStartedActivity()).setup().pause().stop().destroy();
        // Then runs the main looper one more second, so timers still pending from that screen fire
        // after its destroy.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void readingHelpAndHotlineOpenFromHomeAndScan() {
        MainActivity main = ReportSteps.main("13500000005");
        TestSupport.click(main, R.id.home_ll_icon_analys);
        // The analysis shortcut opens the web-view screen with the title extra "解读报告".
        assertEquals("解读报告", TestSupport.next(main, AgreementWevViewActivity.class).getIntent().getStringExtra("title"));
        TestSupport.click(main, R.id.tv_callPhone);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The hotline opens the dialer with the number rather than placing a call.
        assertEquals("tel:010-00000000", dial.getDataString());
        // Reports BLE support and an enabled adapter, so the check shortcut goes through to the
        // scan screen.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TestSupport.click(main, R.id.home_ll_icon_check);
        HealthScanCheckActivity scan = TestSupport.next(main, HealthScanCheckActivity.class);
        TestSupport.click(scan, R.id.tv_check_report);
        assertTrue(TestSupport.next(scan, InterpreReportReadActivity.class).getIntent().getStringExtra("type").equals("DetectionAssistance"));
    }

    private static String hint(View root, int id) {
        // hint is a private field of the circle progress view, so it is read by reflection.
        return ReflectionHelpers.getField(root.findViewById(id), "hint");
    }
}
