// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/** Holds one content child; a pull past its top refreshes, a pull past its end loads more. */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing, loading;
    private float downY;
    private ProgressBar progress;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progress = new ProgressBar(getContext());
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
    }

    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    public boolean autoRefresh(int delayed) {
        if (refreshing || loading) return false;
        postDelayed(() -> start(true), delayed);
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Hides the progress bar at once, with none of the library's header animation.
     */
    public RefreshLayout finishRefresh() {
        refreshing = false;
        showProgress();
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        showProgress();
        return this;
    }

    private void start(boolean refresh) {
        if (refreshing || loading || (refresh ? refreshListener : loadmoreListener) == null) return;
        refreshing = refresh;
        loading = !refresh;
        showProgress();
        if (refresh) refreshListener.onRefresh(this);
        else loadmoreListener.onLoadmore(this);
    }

    private void showProgress() {
        if (progress == null) return;
        ((LayoutParams) progress.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | (loading ? Gravity.BOTTOM : Gravity.TOP);
        progress.setVisibility(refreshing || loading ? VISIBLE : GONE);
        progress.requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            View content = scrollable(getChildAt(0));
            float dy = e.getY() - downY, slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4;
            // Refresh or load-more starts as soon as a move passes four times the touch slop at an
            // edge, and the content does not move. The library drags the content and starts only
            // when the finger is released past the header or footer.
            if (dy > slop && !content.canScrollVertically(-1)) start(true);
            else if (dy < -slop && !content.canScrollVertically(1)) start(false);
        }
        return super.dispatchTouchEvent(e);
    }

    private static boolean scrolls(View v) {
        return v.canScrollVertically(1) || v.canScrollVertically(-1);
    }

    private static View scrollable(View v) {
        if (scrolls(v) || !(v instanceof ViewGroup)) return v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View s = scrollable(((ViewGroup) v).getChildAt(i));
            if (scrolls(s)) return s;
        }
        return v;
    }
}
