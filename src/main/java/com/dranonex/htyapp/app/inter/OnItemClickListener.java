package com.dranonex.htyapp.app.inter;

import android.view.View;

/** * 条目点击事件 */
public interface OnItemClickListener {
    /** * 条目点击回调 */
    void onItemClick(View view, int position);
    /** * 条目长按回调 */
    void onLongItemClick(View view, int position);
}
