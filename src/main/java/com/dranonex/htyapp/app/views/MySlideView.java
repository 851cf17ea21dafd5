/*
 * Vertical letter strip that reads CountryActivity.pinyinList on every draw and touch, giving each
 * letter an equal slice of the height. A touch maps its y to a letter and reports it to the
 * listener, with the dismiss flag set on lift or cancel. Touches always return true, so the view
 * receives the whole gesture.
 */
package com.dranonex.htyapp.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dranonex.htyapp.app.ui.login.country.CountryActivity;

import java.util.List;

/**
 * 字母索引栏: draws the initials of CountryActivity.pinyinList top to bottom and reports the one
 * under the finger; isDismiss is true when the finger is lifted.
 */
public class MySlideView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onTouchListener listener;

    public interface onTouchListener {
        void showTextView(String str, boolean isDismiss);
    }

    public MySlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF478FE6);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListener(onTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<String> letters = CountryActivity.pinyinList;
        // max(…, 1) avoids dividing by zero when the list is empty.
        float h = getHeight() / (float) Math.max(letters.size(), 1);
        for (int i = 0; i < letters.size(); i++) {
            // Shifting by half of ascent plus descent centres each glyph vertically within its
            // slot.
            canvas.drawText(letters.get(i), getWidth() / 2f, h * i + h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<String> letters = CountryActivity.pinyinList;
        if (listener == null || letters.isEmpty()) {
            return true;
        }
        // For example, height 260 with 26 letters and y = 55 gives 55 * 26 / 260 = 5.5, so index
        // 5. The clamp covers a finger dragged above or below the strip.
        int index = Math.max(0, Math.min(letters.size() - 1, (int) (event.getY() * letters.size() / getHeight())));
        int action = event.getAction();
        listener.showTextView(letters.get(index), action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL);
        return true;
    }
}
