/*
 * Tests the measurement run with a bound device from Bench: a full run reaches 100 %, sends both
 * items and zips the data; abandoning after a confirm closes all three check screens; and an
 * open-circuit error shows a dialog while both items are still measured. setUp clears the BLE
 * state of earlier tests.
 */
package com.dranonex.htyapp.measure;

import android.app.Dialog;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.ui.fragment.home.project.HealthCheckProjectActivity;
import com.dranonex.htyapp.app.ui.fragment.home.project.HealthCheckingActivity;
import com.dranonex.htyapp.app.ui.fragment.home.scan.HealthScanCheckActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigInteger;

import stubs.server.MeasuringDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeasureTest {
    @Before
    public void setUp() {
        Bench.reset();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void eachItemIsSetAndMeasuredUntilHundredPercentThenTheDataIsZipped() {
        MeasuringDevice device = Bench.user("13400000006", 6, true);
        HealthCheckingActivity checking = Bench.check(Bench.project(Bench.scan("13400000006")), 0);
        Bench.until(() -> Bench.text(checking.getWindow().getDecorView(), R.id.tv_proCurrent).equals("100%"));
        // The device counts one measurement per item, and group 0 has two items.
        assertEquals(2, device.measured);
        // Expected frame prefix: fixed hex, then the package number as 12 hex digits and 000C;
        // package "5" gives 000000000005000C.
        String head = "3A3A00000000000011" + String.format("%012X000C", Integer.parseInt(BleDataHolder.getPkgNo()));
        for (String item : new String[] {"HTYJC0000001", "HTYJC0000002"})
            assertTrue(device.received.toString().contains(head + String.format("%X", new BigInteger(1, item.getBytes()))));
        // The zip file of the run must exist and hold data.
        assertTrue(new File(BleDataHolder.getZipFilePath()).length() > 0);
        // The run must also open the upload screen.
        Bench.measure(checking);
    }

    @Test
    public void abandoningConfirmsAndClosesTheCheckScreens() {
        Bench.user("13400000011", 11, true);
        HealthScanCheckActivity scan = Bench.scan("13400000011");
        HealthCheckProjectActivity project = Bench.project(scan);
        HealthCheckingActivity checking = Bench.check(project, 1);
        TestSupport.click(checking, R.id.iv_back);
        assertEquals("是否确定放弃本次检测？", Bench.dialog());
        Bench.answer(true);
        // One confirm closes the checking, project and scan screens together.
        assertTrue(checking.isFinishing() && project.isFinishing() && scan.isFinishing());
    }

    @Test
    public void anOpenCircuitIsShownAndTheCheckGoesOn() {
        MeasuringDevice device = Bench.user("13400000007", 7, true);
        // Error code 1 is expected to bring up the open-circuit dialog checked below.
        device.error = 1;
        HealthCheckingActivity checking = Bench.check(Bench.project(Bench.scan("13400000007")), 0);
        Bench.until(() -> Bench.text(checking.getWindow().getDecorView(), R.id.tv_proCurrent).equals("100%"));
        boolean shown = false;
        // All shown dialogs are searched, because the latest one need not be the error dialog.
        for (Dialog d : ShadowDialog.getShownDialogs())
            shown |= d.findViewById(R.id.dialog_confirm_title) != null && Bench.text(d.getWindow().getDecorView(), R.id.dialog_confirm_title).equals("检测异常，检测内阻太大，断路,是否继续?");
        assertTrue(shown);
        assertEquals(2, device.measured);
    }
}
