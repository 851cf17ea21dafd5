/*
 * Shows MyOrderActivity's record list as type 3, titled 福利记录, when the intent extra "type" is
 * "Welfare"; any other or missing value gives type 2, titled 消费记录.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.reduceCon;

import com.dranonex.htyapp.app.ui.fragment.mine.order.MyOrderActivity;

/**
 * 消费记录 (extra type "RecordCon") or 福利记录 (extra type "Welfare").
 */
public class RecordConActivity extends MyOrderActivity {

    private boolean isWelfare() {
        return "Welfare".equals(getIntent().getStringExtra("type"));
    }

    @Override
    protected int getType() {
        return isWelfare() ? 3 : 2;
    }

    @Override
    protected String getTitleText() {
        return isWelfare() ? "福利记录" : "消费记录";
    }
}
