/*
 * Ring gauge. Each setter stores its value and requests a redraw. onDraw paints a grey full ring,
 * then the progress arc with a sweep gradient, then the hint text and the optional bitmap.
 * setValue also picks the lower bound from its type string, so a ring keeps min 0 until setValue
 * is called with "sorce".
 */
package com.dranonex.htyapp.app.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度: an arc from 12 o'clock over (value - min) / (max - min) of the ring in the gradient
 * colours, the hint in the middle and an optional icon under it. A "sorce" ring starts at -4, the
 * value an empty week shows; other rings start at 0.
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxValue = 100;
    private float minValue;
    private float value;
    private int[] colors = {0xFF65B5F6, 0xFF65B5F6};
    private String hint = "";
    private Bitmap bitmap;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setGradientColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setValue(float value, String type) {
        this.value = value;
        // Only the exact string "sorce" gives -4; anything else, including null, gives 0.
        minValue = "sorce".equals(type) ? -4 : 0;
        invalidate();
    }

    public void setHint(String hint) {
        this.hint = hint;
        invalidate();
    }

    public void setBitmap(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density, stroke = 6 * d;
        // The radius is inset by the full stroke width, so the centred stroke stays inside the
        // view.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - stroke;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setShader(null);
        paint.setColor(0xFFEBEEF2);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setShader(new SweepGradient(cx, cy, colors, null));
        // The fraction is clamped to 0..1. For example, maxValue 16, min -4 and value 4 give 8 /
        // 20 = 0.4, a 144 degree arc.
        float part = Math.max(0, Math.min(1, (value - minValue) / (maxValue - minValue)));
        // -90 starts the arc at 12 o'clock and sweeps clockwise.
        canvas.drawArc(oval, -90, 360 * part, false, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        // The hint takes the first gradient colour.
        paint.setColor(colors[0]);
        paint.setTextSize(18 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(hint, cx, cy + 6 * d, paint);
        if (bitmap != null) {
            // The icon is scaled into a 12dp square just below the hint.
            canvas.drawBitmap(bitmap, null, new RectF(cx - 6 * d, cy + 10 * d, cx + 6 * d, cy + 22 * d), paint);
        }
    }
}
