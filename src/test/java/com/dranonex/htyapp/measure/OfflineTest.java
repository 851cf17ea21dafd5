/*
 * Stores a package locally by making the upload fail, then uploads it from the offline centre and
 * opens its report. HealthRoutes.uploadDown makes the upload fail and is cleared before the retry.
 */
package com.dranonex.htyapp.measure;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.ui.fragment.home.wait.WaitUpDataActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.online.MineOffOnlineActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.detail.ReportDetailActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.HealthRoutes;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    @Before
    public void setUp() {
        Bench.reset();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void aStoredPackageIsUploadedFromMineAndItsReportOpens() {
        Bench.user("13400000009", 9, true);
        MainActivity main = Bench.main("13400000009");
        // Set after the main screen is up, so only the measurement's upload fails.
        HealthRoutes.uploadDown = true;
        WaitUpDataActivity wait = Bench.measure(Bench.check(Bench.project(Bench.scan(main)), 0));
        Bench.until(() -> Bench.dialog().equals("上传失败,请去离线中心重新上传!"));
        // Declines the offer in the dialog, so the package stays stored.
        Bench.answer(false);
        HealthRoutes.uploadDown = false;

        main.showNav(2);
        TestSupport.click(main, R.id.rl_mine_offline);
        MineOffOnlineActivity offline = Bench.next(main, MineOffOnlineActivity.class);
        RecyclerView rows = offline.findViewById(R.id.recyclerView);
        Bench.until(() -> rows.getChildCount() == 1);
        // Reads the package number from the single locally stored row.
        String pkg = App.getInstance().getDaoSession().getReportOffOnlineDao().loadAll().get(0).getPackageNo();
        rows.getChildAt(0).findViewById(R.id.tv_upload).performClick();
        Bench.answer(true);
        // The report opens with the package number as its "id" extra, and the uploaded row leaves
        // the list.
        assertEquals(pkg, Bench.next(offline, ReportDetailActivity.class).getIntent().getStringExtra("id"));
        assertEquals(0, rows.getChildCount());
    }
}
