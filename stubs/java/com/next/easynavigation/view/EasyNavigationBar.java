// Stand-in for EasyNavigationBar (com.next.easynavigation): the members this app calls.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/** A content area over a row of tabs; each tab shows its fragment and hides the others. */
public class EasyNavigationBar extends LinearLayout {
    public interface OnTabClickListener {
        /** Returns true to keep the current tab. */
        boolean onTabClickEvent(View view, int position);
    }

    private final LinearLayout tabs;
    private String[] titles;
    private int[] normalIcons, selectIcons;
    private List<Fragment> fragments;
    private FragmentManager manager;
    private OnTabClickListener listener;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout content = new FrameLayout(context);
        content.setId(android.R.id.tabcontent);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabs = new LinearLayout(context);
        tabs.setBackgroundColor(Color.WHITE);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        titles = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        normalIcons = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        selectIcons = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        fragments = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        manager = fragmentManager;
        return this;
    }

    public EasyNavigationBar onTabClickListener(OnTabClickListener onTabClickListener) {
        listener = onTabClickListener;
        return this;
    }

    // Rule, bottom margin and mode of the centre add button, which normal mode (0) does not show.
    public EasyNavigationBar addLayoutRule(int rule) {
        return this;
    }

    public EasyNavigationBar addLayoutBottom(int bottom) {
        return this;
    }

    /**
     * Ignored here, as are addLayoutRule and addLayoutBottom, so no mode shows the centre add
     * button. The library shows that button in its add mode.
     */
    public EasyNavigationBar mode(int mode) {
        return this;
    }

    public void build() {
        tabs.removeAllViews();
        int pad = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(12);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            int position = i;
            tab.setOnClickListener(v -> {
                if (listener == null || !listener.onTabClickEvent(v, position)) selectTab(position);
            });
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selectTab(0);
    }

    public void selectTab(int position) {
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        FragmentTransaction t = manager.beginTransaction();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            boolean on = i == position;
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(on ? 0xff333333 : 0xff999999);
            Drawable icon = ContextCompat.getDrawable(getContext(), on ? selectIcons[i] : normalIcons[i]);
            icon.setBounds(0, 0, size, size);
            tab.setCompoundDrawables(null, icon, null, null);
            Fragment f = manager.findFragmentByTag("tab" + i);
            if (f == null) {
                if (!on) continue;
                f = fragments.get(i);
                t.add(android.R.id.tabcontent, f, "tab" + i);
            }
            if (on) t.show(f);
            else t.hide(f);
        }
        t.commitNowAllowingStateLoss();
    }
}
