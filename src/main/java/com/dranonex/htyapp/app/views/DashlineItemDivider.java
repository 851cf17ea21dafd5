/*
 * Draws a light grey dashed horizontal line under each child currently attached to the
 * RecyclerView, from its left padding edge to its right padding edge, on top of the item content.
 */
package com.dranonex.htyapp.app.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 类描述：recyclerview显示虚线
 */

public class DashlineItemDivider extends RecyclerView.ItemDecoration{

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() -  parent.getPaddingRight();

        int childSize =  parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child =  parent.getChildAt(i);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line sits at the child's bottom edge plus its bottom margin, below any space
            // that margin leaves.
            int top = child.getBottom() + layoutParams.bottomMargin;

            // 画虚线
            Paint linePaint=new Paint();
            // 绘制横线

            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(Color.parseColor("#D8D8D8"));
            Path path0 = new Path();
            path0.moveTo(left,top);
            path0.lineTo(right, top);
            // Dashes are 15 px long with 15 px gaps, and the phase of 5 shifts where the pattern
            // starts along the line.
            PathEffect effects1 = new DashPathEffect(new float[]{15, 15, 15, 15},5);
            linePaint.setPathEffect(effects1);
            c.drawPath(path0, linePaint);

        }
    }
}
