/*
 * Adds nothing to AppCompatButton; it only forwards the constructor used when the view is inflated
 * from layout XML.
 */
package com.dranonex.htyapp.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BamButton extends AppCompatButton {
    public BamButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
