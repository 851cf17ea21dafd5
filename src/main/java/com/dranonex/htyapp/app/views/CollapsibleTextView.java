/*
 * Stacks a content TextView over a toggle. setText shows the full text, then waits for layout to
 * count its lines. Only then does it show the toggle, when the text runs over four lines, and
 * apply the fold. Each toggle tap flips mExpanded and calls fold again.
 */
package com.dranonex.htyapp.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Text folded to four lines, with a 全文/收起 switch below it when it is longer. */
public class CollapsibleTextView extends LinearLayout {
    private static final int MAX_LINES = 4;
    private final TextView mContent;
    private final TextView mToggle;
    private boolean mExpanded;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextColor(0xFF333333);
        mToggle = new TextView(context);
        mToggle.setTextColor(0xFF2E7DE1);
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(v -> {
            mExpanded = !mExpanded;
            fold();
        });
        addView(mContent);
        addView(mToggle);
    }

    public void setText(CharSequence text) {
        mExpanded = false;
        // The limit is lifted before the text is set, so the posted check counts every line rather
        // than only the previously folded ones.
        mContent.setMaxLines(Integer.MAX_VALUE);
        mContent.setText(text);
        // Posted so getLineCount is read after the text has been laid out.
        mContent.post(() -> {
            mToggle.setVisibility(mContent.getLineCount() > MAX_LINES ? VISIBLE : GONE);
            fold();
        });
    }

    private void fold() {
        mContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : MAX_LINES);
        mToggle.setText(mExpanded ? "收起" : "全文");
    }
}
