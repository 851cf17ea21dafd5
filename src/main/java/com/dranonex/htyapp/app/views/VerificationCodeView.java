/*
 * Shows a numeric code as a row of six square boxes. The field keeps the typed text but paints
 * nothing of its own. onDraw draws each box, highlights the next empty one and centres each typed
 * digit in its box. onTextChanged hands the code to the listener each time the text is six
 * characters long.
 */
package com.dranonex.htyapp.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框: draws one box per digit and reports the code once all boxes are filled.
 */
public class VerificationCodeView extends AppCompatEditText {
    private static final int COUNT = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCodeFinishListener listener;

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at COUNT characters, so the equality test in onTextChanged is enough to
        // catch a full code.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setCursorVisible(false);
        setBackground(null);
        setTextColor(Color.TRANSPARENT);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2);
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The null check also covers text changes that happen before any listener has been set.
        if (listener != null && text.length() == COUNT) {
            listener.onComplete(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        // Worked example: a 600x100 px view gives slot width w 100, half-side 40 and cy 50, so box
        // 0 spans 10..90 on both axes.
        float w = getWidth() / (float) COUNT, half = Math.min(w, getHeight()) * 0.4f, cy = getHeight() / 2f;
        paint.setTextSize(getTextSize());
        for (int i = 0; i < COUNT; i++) {
            float cx = w * i + w / 2;
            paint.setStyle(Paint.Style.STROKE);
            // The box at index text.length() is the next one to fill; once all six are filled, no
            // box gets the highlight colour.
            paint.setColor(i == text.length() ? 0xFF478FE6 : 0xFFCCCCCC);
            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
            if (i < text.length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF333333);
                // Subtracting half of descent+ascent shifts the baseline so the glyph sits centred
                // on cy.
                canvas.drawText(text, i, i + 1, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
    }
}
