/*
 * Exercises the Report tab: paging with a pull-up, switching between own and relatives' reports,
 * deleting a row, and opening a report's detail page and sharing it to WeChat. Reports are seeded
 * into the stub server with ReportSteps.report, and the tab is reached through the home shortcut.
 * The class runs on a 2000dp-tall screen configuration. The row helper returns null while a
 * position has no view holder, which lets the until waits poll it.
 */
package com.dranonex.htyapp.report;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.ui.fragment.monitor.detail.ReportDetailActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.HealthRoutes;
import stubs.server.WeChatApp;

import static com.dranonex.htyapp.report.ReportSteps.DAY;
import static com.dranonex.htyapp.report.ReportSteps.report;
import static com.dranonex.htyapp.report.ReportSteps.text;
import static com.dranonex.htyapp.report.ReportSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReportTabTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void reportTabPagesSwitchesTabsAndDeletes() {
        long now = System.currentTimeMillis();
        // Twelve own reports, one per day going back from now, numbered 500310 to 500321 with
        // index "8" + i % 10, so i = 10 and 11 give 80.0 and 81.0 again; 500310 is the newest.
        for (int i = 0; i < 12; i++) report("13500000006", "5003" + (10 + i), "8" + i % 10 + ".0", now - i * DAY, true);
        // A relative's report, listed only under the relatives switch.
        report("13500000006", "500399", "66.0", now, false);
        View tab = ReportSteps.reportTab(ReportSteps.main("13500000006"));
        RecyclerView rows = ReportSteps.list(tab);
        // The first page holds ten rows; pulling up at the end loads the other two.
        until(() -> rows.getAdapter().getItemCount() == 10);
        ReportSteps.pull(tab, true);
        until(() -> rows.getAdapter().getItemCount() == 12);
        // The counter counts only the twelve own reports.
        assertEquals("累计检测(12次)", text(tab, R.id.tv_mon_check_count));
        tab.findViewById(R.id.tv_mtReleaReport).performClick();
        until(() -> row(rows, 0) != null && "李四".equals(text(row(rows, 0), R.id.tv_name)));
        assertEquals(1, rows.getAdapter().getItemCount());
        tab.findViewById(R.id.tv_myReport).performClick();
        until(() -> rows.getAdapter().getItemCount() == 10 && row(rows, 0) != null);
        // Checks that the row fills the list's width before its delete control is used.
        assertEquals(rows.getWidth(), row(rows, 0).getWidth());
        // Row 0 is the newest report, 500310, which is the one that must be gone from the server
        // afterwards.
        row(rows, 0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        until(() -> rows.getAdapter().getItemCount() == 9);
        // After the delete the counter drops from 12 to 11 and one row leaves the page.
        assertEquals("累计检测(11次)", text(tab, R.id.tv_mon_check_count));
        assertFalse(HealthRoutes.reports.stream().anyMatch(p -> p.get("packageNo").equals("500310")));
    }

    @Test
    public void aTappedReportOpensItsPageAndShares() {
        report("13500000007", "500401", "77.0", System.currentTimeMillis(), true);
        MainActivity main = ReportSteps.main("13500000007");
        RecyclerView rows = ReportSteps.list(ReportSteps.reportTab(main));
        until(() -> row(rows, 0) != null && "77.0".equals(text(row(rows, 0), R.id.tv_value)));
        ((ViewGroup) row(rows, 0)).getChildAt(0).performClick();
        ReportDetailActivity detail = TestSupport.next(main, ReportDetailActivity.class);
        // The id and url extras come from the seeded report's packageNo and share_url.
        assertEquals("500401", detail.getIntent().getStringExtra("id"));
        assertEquals("http://127.0.0.1/report/500401.html", detail.getIntent().getStringExtra("url"));
        // The web view being shown while the empty text stays gone means the page loaded.
        until(() -> detail.findViewById(R.id.webview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_empty).getVisibility());
        WeChatApp.install();
        TestSupport.click(detail, R.id.iv_share);
        // The share sheet is held in the activity's private popupWindow field.
        PopupWindow sheet = ReflectionHelpers.getField(detail, "popupWindow");
        sheet.getContentView().findViewById(R.id.ll_share_wechat).performClick();
        Intent req = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(2, req.getIntExtra("_wxapi_command_type", 0));
        assertEquals("http://127.0.0.1/report/500401.html", req.getStringExtra("_wxwebpageobject_webpageUrl"));
        // Answers the share request so the share flow can complete.
        WeChatApp.answer();
    }

    private static View row(RecyclerView rows, int i) {
        RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }
}
