/*
 * Turns two clicks within 300 ms into a call to backToContentTop. A slower click only records its
 * time.
 */
package com.dranonex.htyapp.utils;

import android.view.View;

public class DoubleClickBackToContentTopListener implements View.OnClickListener {

    private final long delayTime = 300;
    private long lastClickTime = 0;

    private final IBackToContentTopView backToContentTopView;

    public DoubleClickBackToContentTopListener(IBackToContentTopView backToContentTopView) {
        this.backToContentTopView = backToContentTopView;
    }

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > delayTime) {
            lastClickTime = currentTime;
        } else {
            // lastClickTime is not updated here, so a third click still within 300 ms of the first
            // one fires again.
            onDoubleClick(v);
        }
    }

    public void onDoubleClick(View v) {
        backToContentTopView.backToContentTop();
    }
    public interface IBackToContentTopView {
        void backToContentTop();
    }

}
