package com.dranonex.htyapp.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The report screen's top bar; ImmersionBar sizes it as the status-bar view. */
public class SoftInputRelativeLayout extends RelativeLayout {
    public SoftInputRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
