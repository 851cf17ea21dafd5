package com.dranonex.htyapp.modle.bean;

/**
 * An order of personal/orders (type 0 all, 1 recharge, 2 consumption, 3 welfare).
 */
public class RechargeData {
    private String name;
    private String price;
    private long createTime;

    public String getName() { return name; }
    public String getPrice() { return price; }
    public long getCreateTime() { return createTime; }
}
