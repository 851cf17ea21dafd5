/*
 * Tests the path from a finished measurement to its upload, using the `Bench` flow scan → project
 * → check → measure against the stub `HealthRoutes` server. A successful upload must open the
 * report screen with the new package number and share URL. That report must carry the customer's
 * data, and its share page must serve HTML with the same figures. Scanning again afterwards must
 * not start another screen. A failed upload must raise a dialog pointing to the offline centre,
 * list the kept record there, and let it be deleted from both the list and the local DAO.
 */
package com.dranonex.htyapp.measure;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.ui.fragment.home.scan.HealthScanCheckActivity;
import com.dranonex.htyapp.app.ui.fragment.home.wait.WaitUpDataActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.online.MineOffOnlineActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.detail.ReportDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.server.HealthRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    @Before
    public void setUp() {
        Bench.reset();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void theUploadedPackageBecomesAReportThatOpens() throws Exception {
        Bench.user("13400000008", 8, true);
        // Check item 1 is chosen here. The stub records it as '心血管检测', asserted below.
        WaitUpDataActivity wait = Bench.measure(Bench.check(Bench.project(Bench.scan("13400000008")), 1));
        // The package number is read right after measuring. Both the report screen's `id` extra
        // and the stored report's `packageNo` must match it.
        String pkg = BleDataHolder.getPkgNo();
        Intent intent = Bench.next(wait, ReportDetailActivity.class).getIntent();
        // The last report in the stub's list is taken as the one this upload created.
        Map<String, Object> report = HealthRoutes.reports.get(HealthRoutes.reports.size() - 1);
        assertEquals(pkg, intent.getStringExtra("id"));
        assertEquals(report.get("share_url"), intent.getStringExtra("url"));
        assertEquals(pkg, report.get("packageNo"));
        assertEquals("心血管检测", report.get("checkItem"));
        assertEquals("张三", report.get("customerName"));
        assertEquals("男", report.get("customerGender"));
        // The share URL is fetched over a real connection, so the stub must serve the page itself.
        // The page's content type and body are then checked.
        URLConnection page = new URL(intent.getStringExtra("url")).openConnection();
        assertEquals("text/html; charset=utf-8", page.getContentType());
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The page must show name, gender and age ('张三 男 36岁'), the check item, the report's
        // `bodySynthesisIndex` and the fixed `HTYXX0000003` text.
        assertTrue(html.contains("张三 男 36岁") && html.contains("心血管检测") && html.contains(String.valueOf(report.get("bodySynthesisIndex"))) && html.contains("HTYXX0000003"));
        HealthScanCheckActivity again = Bench.scan("13400000008");
        Bench.project(again);
        // Five seconds of main-looper time pass, so any delayed start from the second scan would
        // already have fired before the assertion.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aFailedUploadIsKeptForTheOfflineCentre() {
        Bench.user("13400000010", 10, true);
        // Set before measuring so the upload itself fails and the record stays local.
        HealthRoutes.uploadDown = true;
        // Check item 0 is chosen this time. It shows as '基础检测' in the offline list.
        WaitUpDataActivity wait = Bench.measure(Bench.check(Bench.project(Bench.scan("13400000010")), 0));
        Bench.until(() -> Bench.dialog().equals("上传失败,请去离线中心重新上传!"));
        Bench.answer(true);
        MineOffOnlineActivity offline = Bench.next(wait, MineOffOnlineActivity.class);
        RecyclerView rows = offline.findViewById(R.id.recyclerView);
        // The offline list fills asynchronously, so the test polls for its single row.
        Bench.until(() -> rows.getChildCount() == 1);
        assertEquals("基础检测", Bench.text(rows.getChildAt(0), R.id.tv_check_name));
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Confirms the delete dialog. The row must vanish and the `ReportOffOnline` table must end
        // empty.
        Bench.answer(true);
        Bench.until(() -> rows.getChildCount() == 0);
        assertTrue(App.getInstance().getDaoSession().getReportOffOnlineDao().loadAll().isEmpty());
    }
}
