/*
 * Item decoration driven by CountryActivity.cityList. getItemOffsets reserves a 28dp gap above
 * each item whose initial differs from the previous one. onDrawOver paints headers into those gaps
 * and keeps one pinned at the top for the topmost visible child. Both methods read the shared
 * static list on every call, so it must match the adapter's contents and order.
 */
package com.dranonex.htyapp.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.app.ui.login.country.CountryActivity;

/**
 * 悬浮字母标题: a header above the first item of each initial in CountryActivity.cityList, the
 * current initial pinned on top and pushed up by the next one.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        height = (int) (28 * density);
        background.setColor(0xFFF2F2F2);
        text.setColor(0xFF666666);
        text.setTextSize(14 * density);
    }

    private String letter(int position) {
        return CountryActivity.cityList.get(position).getFirstPinYin();
    }

    private boolean isFirst(int position) {
        // Position 0 always starts a group. Equal initials must be adjacent in the list, or a
        // letter gets more than one header.
        return position == 0 || !letter(position).equals(letter(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The bounds check skips views without a valid adapter position, such as ones being
        // removed.
        if (position >= 0 && position < CountryActivity.cityList.size() && isFirst(position)) {
            outRect.top = height;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = CountryActivity.cityList.size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= size) {
                continue;
            }
            if (i == 0) {
                // When the next item starts a new group, the pinned header's bottom follows the
                // topmost child's bottom once that is above 28dp, so the next header pushes it up.
                // For example, a child bottom of 20dp draws the header from -8dp to 20dp.
                boolean nextFirst = position + 1 < size && isFirst(position + 1);
                draw(c, parent, nextFirst ? Math.min(height, child.getBottom()) : height, letter(position));
            } else if (isFirst(position)) {
                draw(c, parent, child.getTop(), letter(position));
            }
        }
    }

    private void draw(Canvas c, RecyclerView parent, int bottom, String letter) {
        int left = parent.getPaddingLeft();
        // The background spans the padded width from bottom - height to bottom; the letter is
        // centred vertically in it.
        c.drawRect(left, bottom - height, parent.getWidth() - parent.getPaddingRight(), bottom, background);
        c.drawText(letter, left + height / 2f, bottom - height / 2f - (text.descent() + text.ascent()) / 2, text);
    }
}
