/*
 * Custom View that draws a horizontal progress bar: a rounded background filling the view, a
 * rounded progress bar growing from the left edge, and a centred percentage label. Text size,
 * colours, corner radius and stroke mode come from CustomProgress attributes, falling back to the
 * field defaults. setProgressValue caps the value and schedules a redraw. The colour setters only
 * store values, which appear on the next draw.
 */
package com.dranonex.htyapp.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dranonex.htyapp.R;

/**
 * 自定义进度条
 */

public class MyProgressBar extends View {

    //声明画笔
    private Paint mPaint;

    //控件中心的XY
    private int mCenterX;
    private int mCenterY;
    private int progress_TextSize = 18;
    /**
     * Default colours are resolved from app resources during field initialisation and are kept
     * when the XML omits those attributes.
     */
    private int progress_TextColor = getResources().getColor(R.color.white);
    private int progress_background = getResources().getColor(R.color.themeEBE);
    private int cp_progress_color = getResources().getColor(R.color.theme766);
    private boolean cp_background_is_stroke = false;
    private int cp_rect_round = 6;
    private int progressCurrent = 0;
    private int progressMax = 100;
    //渐变色
    LinearGradient linearGradient;



    /**
     * Both shorter constructors chain to the three-argument one, so attribute reading and paint
     * creation happen in one place with defStyle 0.
     */
    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This overload reads CustomProgress values from attrs and the context theme.
        // The indices below are positions in that styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomProgress);
        // getDimension returns pixels and the cast truncates. The default 18 is used as a raw
        // pixel size, not scaled.
        progress_TextSize = (int) typedArray.getDimension(3, progress_TextSize);
        progress_TextColor = typedArray.getColor(2, progress_TextColor);
        progress_background = typedArray.getColor(0, progress_background);
        cp_progress_color = typedArray.getColor(4, cp_progress_color);
        cp_background_is_stroke = typedArray.getBoolean(1, cp_background_is_stroke);
        cp_rect_round = (int) typedArray.getDimension(5, cp_rect_round);
        typedArray.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre is recomputed on each draw so resizes are picked up. The rectangles built from it
        // span 0 to width only for even sizes: width 101 gives centre 50 and right edge 100.
        mCenterX = getWidth() / 2;
        mCenterY = getHeight() / 2;

        drawHorProgress(mPaint, canvas);
    }
    private void drawHorProgress(Paint paint, Canvas canvas) {
            paint.setColor(progress_background);
            // Stroke mode outlines the background with a 1 px line. Otherwise it is filled.
            if (cp_background_is_stroke) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
            } else
                paint.setStyle(Paint.Style.FILL);

            RectF rectf = new RectF(mCenterX - getWidth() / 2, mCenterY - getHeight() / 2, mCenterX + getWidth() / 2, mCenterY + getHeight() / 2);
            //圆角矩形背景
            canvas.drawRoundRect(rectf, cp_rect_round, cp_rect_round, paint);

            // Style is reset to FILL because the background may have left it as STROKE. The label
            // uses integer division: progress 37 of 100 gives 3700 / 100 = 37, shown as "37%".
            paint.setTextSize(progress_TextSize);
            paint.setStyle(Paint.Style.FILL);
            //绘制进度文本
            String percent = progressCurrent * 100 / progressMax + "%";
            Rect rect = new Rect();
            paint.getTextBounds(percent, 0, percent.length(), rect);
            float width = rect.width();
            float height = rect.height();

            // Capping the width keeps the label's x position, centre minus half width, at or right
            // of the left edge.
            if (width > getWidth()) {
                width = getWidth();
            }

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Vertically centres the label: top is negative and bottom positive, so (H - (bottom -
            // top)) / 2 is the gap above the text box, and subtracting top moves to the baseline.
            // With H 40, top -16 and bottom 4: (40 - 20) / 2 = 10, plus 16 gives baseline 26.
            float text_progress_y = ((getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2) - fontMetrics.top;


            //精目前进度画出
            paint.setColor(cp_progress_color);
            // Right edge is width times progressCurrent times 0.01. Width 200 at progress 37 ends
            // at 74.
            RectF rect1 = new RectF(mCenterX - getWidth() / 2,
                    mCenterY - getHeight() / 2,
                    (float) (getWidth() * (progressCurrent * 0.01)),
                    mCenterY + getHeight() / 2);
            canvas.drawRoundRect(rect1, cp_rect_round, cp_rect_round, paint);

            // Drawing order is background, progress bar, then text, so the label stays visible
            // over both.
            paint.setColor(progress_TextColor);
            canvas.drawText(percent, mCenterX - width / 2, text_progress_y, paint);
        }


    public int getProgressCurrent() {
        return progressCurrent;
    }

    /**
     * Values above progressMax are capped: setProgressValue(150) stores 100. postInvalidate
     * schedules the redraw and may be called from a non-UI thread.
     */
    public void setProgressValue(int progressCurrent) {
        if (progressCurrent > progressMax)
            this.progressCurrent = progressMax;
        else
            this.progressCurrent = progressCurrent;
        postInvalidate();
    }

    /**
     * 设置进度条背景（未完成部分）
     * @param progress_background
     */
    public void setCp_background_color(int progress_background){
        // No invalidate here; the new colour shows on the next redraw, such as after
        // setProgressValue.
        this.progress_background = progress_background;
    }

    /**
     * 设置进度文本的颜色
     * @param progress_TextColor
     */
    public void setCp_percent_textcolor(int progress_TextColor){
        // Like the background setter, this takes effect only at the next draw.
        this.progress_TextColor = progress_TextColor;
    }

}
