/*
 * Lays out images as a three-column grid of equal squares with a fixed gap. setAdapter rebuilds
 * the children from the adapter, capped at nine, and records each by index. onMeasure sizes each
 * cell from the width and sets the height from the row count. onLayout places child i at column i
 * % 3 and row i / 3, and clicks report that index to the current listener.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Up to nine square images, three to a row. getImageViews keeps them by index for ImageWatcher.
 */
public class NineGridView extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int mSpacing;
    private SparseArray<ImageView> mImageViews = new SparseArray<>();
    private OnImageClickListener mOnImageClickListener;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp converted to pixels; at density 3 this is a 12 px gap.
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineImageAdapter adapter) {
        removeAllViews();
        mImageViews.clear();
        // Adapter items beyond the ninth are never created.
        int count = Math.min(adapter.getItemCount(), 9);
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.createView(i);
            imageView.setOnClickListener(v -> {
                // The listener is read at click time, so it can be set before or after setAdapter.
                if (mOnImageClickListener != null) mOnImageClickListener.onImageClick(index, v);
            });
            mImageViews.put(i, imageView);
            addView(imageView);
        }
    }

    public SparseArray<ImageView> getImageViews() {
        return mImageViews;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    private int cellSize() {
        // Example: width 1080 with no padding and a 12 px gap gives (1080 - 24) / 3 = 352 per
        // cell. Very narrow widths floor at 0.
        return Math.max(0, (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - mSpacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is stored first because cellSize reads getMeasuredWidth; the height is
        // replaced below.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
        int cell = cellSize(), count = getChildCount(), rows = (count + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Five images at cell 352 and gap 12 fill 2 rows, so the height is 2 * 352 + 12 = 716 plus
        // vertical padding. No children gives 0.
        setMeasuredDimension(getMeasuredWidth(), rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize();
        for (int i = 0; i < getChildCount(); i++) {
            // Child 4 falls in column 1, row 1, so with no padding left = top = 352 + 12 = 364.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
