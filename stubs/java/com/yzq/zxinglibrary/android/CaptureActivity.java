// Stand-in for the zxing scanner screen (com.yzq.zxinglibrary): decodes a QR picture instead of the camera.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Reads the picture at the "imagePath" extra or the zxing.image system property, else one the
 * user picks, and returns its text as "codedContent".
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scan settings passed in are not read, while the library applies its ZxingConfig extra to
        // the camera view.
        String path = getIntent().getStringExtra("imagePath");
        if (path == null) path = System.getProperty("zxing.image");
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                finishWith(decode(in));
            } catch (IOException e) {
                finishWith(null);
            }
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            finishWith(decode(in));
        } catch (IOException e) {
            finishWith(null);
        }
    }

    private static String decode(InputStream in) {
        Bitmap bmp = BitmapFactory.decodeStream(in);
        if (bmp == null) return null;
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * When no code is read, this finishes with no result set, so the caller gets RESULT_CANCELED.
     * The library's camera screen keeps scanning instead.
     */
    private void finishWith(String text) {
        if (text == null) Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
        else setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
        finish();
    }
}
