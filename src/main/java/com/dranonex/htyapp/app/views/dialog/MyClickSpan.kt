/*
 * Draws a clickable keyword in blue (#5D79F9) without an underline. Clicks are dispatched on the
 * keyword string passed at construction.
 */
package com.dranonex.htyapp.app.views.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Function: 可点击的关键词文字, 如服务条款和隐私政策
 */
class MyClickSpan constructor(context: Context, keyWords: String) : ClickableSpan() {
    private var mContext: Context? = null
    private var mKeyWords = ""

    init {
        this.mKeyWords = keyWords
        this.mContext = context
    }

    /**
     * Matches the exact keyword text; any keyword without a branch does nothing on click.
     */
    override fun onClick(widget: View) {
        when (mKeyWords) {
            "《服务条款和隐私政策》" -> {
            }
        }
    }

    /**
     * Runs when the text is drawn and replaces the default link colour and underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#5D79F9")
        ds.isUnderlineText = false //去掉默认的下划线
    }

}
