/*
 * Recharge history screen that reuses MyOrderActivity's list with record type 1 and the 充值记录
 * title.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.recharge;

import com.dranonex.htyapp.app.ui.fragment.mine.order.MyOrderActivity;

/**
 * 充值记录
 */
public class RechargeActivity extends MyOrderActivity {

    @Override
    protected int getType() {
        return 1;
    }

    @Override
    protected String getTitleText() {
        return "充值记录";
    }
}
