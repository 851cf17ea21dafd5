/*
 * Draws a line chart in onDraw from state set by setInfo and setRange, each of which requests a
 * redraw. The scale comes from parsing the first and last y labels. Grid lines, dashed range
 * lines, points with their x labels, the joining line and the name are then painted in that order.
 * One Paint is shared, and its style, colour and path effect are reset between phases. Data values
 * and labels are strings parsed as floats on every draw.
 */
package com.dranonex.htyapp.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 曲线图: one line over the points of data; the first and last y labels give the bottom and top of
 * the scale (one grid line per label), the x labels go under the points, and each value of
 * setRange is drawn as a dashed reference line.
 */
public class ChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] xLabel = {};
    /**
     * The default scale of 0 to 1 gives a drawable range before setInfo is called.
     */
    private String[] yLabel = {"0", "1"};
    private ArrayList<String> data = new ArrayList<>();
    private String lineName = "";
    private float[] range = {};

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfo(String[] xLabel, String[] yLabel, ArrayList<String> data, String lineName) {
        this.xLabel = xLabel;
        this.yLabel = yLabel;
        this.data = data;
        this.lineName = lineName;
        invalidate();
    }

    public void setRange(float[] range) {
        this.range = range;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        // The plot starts 16dp from the top and ends 20dp above the bottom, which leaves room for
        // the x labels drawn 4dp above the bottom edge.
        float left = 12 * d, top = 16 * d, w = getWidth() - 2 * left, h = getHeight() - 36 * d;
        // Needs at least two y labels, the first and last parsing to different floats, because the
        // grid step and value mapping divide by their count and span.
        float min = Float.parseFloat(yLabel[0]), max = Float.parseFloat(yLabel[yLabel.length - 1]);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(d);
        paint.setColor(0x55FFFFFF);
        for (int i = 0; i < yLabel.length; i++) {
            // For example, 5 labels with h = 200 put grid lines at top + 0, 50, 100, 150 and 200.
            float y = top + h * i / (yLabel.length - 1);
            canvas.drawLine(left, y, left + w, y, paint);
        }
        paint.setPathEffect(new DashPathEffect(new float[]{4 * d, 4 * d}, 0));
        for (float r : range) {
            // Values map top-down: with min 0, max 100 and h 200, r = 60 lands 200 * 40 / 100 = 80
            // below top.
            float y = top + h * (max - r) / (max - min);
            canvas.drawLine(left, y, left + w, y, paint);
        }
        paint.setPathEffect(null);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * d);
        paint.setTextSize(11 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        Path line = new Path();
        int n = data.size();
        for (int i = 0; i < n; i++) {
            // A single point is centred; otherwise points spread evenly across the width, e.g. 3
            // points at left, left + w/2 and left + w.
            float x = n == 1 ? left + w / 2 : left + w * i / (n - 1);
            float y = top + h * (max - Float.parseFloat(data.get(i))) / (max - min);
            if (i == 0) line.moveTo(x, y);
            else line.lineTo(x, y);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, 3 * d, paint);
            // Points beyond the end of xLabel get no caption.
            if (i < xLabel.length) canvas.drawText(xLabel[i], x, top + h + 16 * d, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        // The line name sits at the top-left, above the plot area.
        canvas.drawText(lineName, left, 11 * d, paint);
    }
}
