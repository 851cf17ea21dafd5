/*
 * Robolectric tests that drive the app from the scan screen to the project screen through the
 * shared `Bench` helpers while a stub `MeasuringDevice` records what the app sends it. Each test
 * starts from `Bench.reset()`. `tearDown` clears the `zxing.image` system property and closes
 * whatever `TestSupport` opened. One case reaches a device with the first `Bench.user` flag set.
 * One reaches it by scanning a QR image generated on the fly. The last makes the device
 * unreachable, answers the failure dialog once it is reachable again, and expects the project
 * screen.
 */
package com.dranonex.htyapp.measure;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.ui.fragment.home.project.HealthCheckProjectActivity;
import com.dranonex.htyapp.app.ui.fragment.home.scan.HealthScanCheckActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import stubs.server.MeasuringDevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanConnectTest {
    /**
     * Hex text the device stub must record. Each connecting test polls `device.received` for it
     * instead of asserting at once.
     */
    private static final String HANDSHAKE = "3A3A0000000000005555A5A5";

    @Before
    public void setUp() {
        Bench.reset();
    }

    @After
    public void tearDown() {
        // Only `scannedDeviceCodeConnects` sets this property. Clearing it keeps its image path
        // from leaking into later tests.
        System.clearProperty("zxing.image");
        TestSupport.closeAll();
    }

    @Test
    public void boundDeviceIsFoundConnectedAndGreeted() {
        // The same phone is passed to `Bench.scan` below. The second test passes `false` here and
        // reaches its device by scanning its code instead.
        MeasuringDevice device = Bench.user("13400000002", 2, true);
        HealthCheckProjectActivity project = Bench.project(Bench.scan("13400000002"));
        // The project screen must name the connected instrument ('经络检测仪' connected) in its
        // `tv_checking_name` view.
        assertEquals("‘经络检测仪’设备已连接", Bench.text(project.getWindow().getDecorView(), R.id.tv_checking_name));
        Bench.until(() -> device.received.contains(HANDSHAKE));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedDeviceCodeConnects() throws Exception {
        MeasuringDevice device = Bench.user("13400000003", 3, false);
        // The QR payload is JSON carrying the device code from `Bench.code(3)` and the instrument
        // name. Its file path goes into the property before the capture screen is started.
        System.setProperty("zxing.image", qr("{\"code\":\"" + Bench.code(3) + "\",\"name\":\"经络检测仪\"}").getPath());
        // Camera and storage permissions are granted up front so the scan click is not stopped by
        // a permission request.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        HealthScanCheckActivity scan = Bench.scan("13400000003");
        TestSupport.click(scan, R.id.scan);
        CaptureActivity capture = Bench.next(scan, CaptureActivity.class);
        // Robolectric does not return results between activities by itself, so the capture
        // screen's result code and intent are handed back to the scan screen by hand.
        shadowOf(scan).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Bench.project(scan);
        Bench.until(() -> device.received.contains(HANDSHAKE));
    }

    @Test
    public void failedConnectOffersRetry() {
        MeasuringDevice device = Bench.user("13400000004", 4, true);
        // With the device out of reach the first connect fails. It is put back in reach only after
        // the failure dialog shows, so the retry answered below succeeds.
        device.inReach = false;
        HealthScanCheckActivity scan = Bench.scan("13400000004");
        Bench.until(() -> Bench.dialog().equals("蓝牙连接失败，请重新连接"));
        device.inReach = true;
        Bench.answer(true);
        Bench.project(scan);
    }

    private static File qr(String text) throws Exception {
        // Encodes `text` as a 240×240 QR matrix. The UTF-8 charset hint keeps the Chinese name
        // intact.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // A set module becomes a black pixel and every other pixel white.
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        File f = File.createTempFile("device-qr", ".png");
        // The PNG lives in a temp file removed when the JVM exits.
        f.deleteOnExit();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }
}
