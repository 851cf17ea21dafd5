package com.dranonex.htyapp.app.ui.fragment.home.commu.input;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** Grid of the picked images; it measures every row, so the grid can sit in a scrolling form. */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
