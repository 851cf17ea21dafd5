/*
 * Adds nothing to AppCompatEditText; it only forwards the constructor used when the view is
 * inflated from layout XML.
 */
package com.dranonex.htyapp.app.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class WEditText extends AppCompatEditText {
    public WEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
