package com.dranonex.htyapp.modle.bean;

/**
 * A recharge package of personal/recharge/configs; select is only kept on the client.
 */
public class RechangeData {
    private long id;
    private String price;
    private int count;
    private boolean select;

    public long getId() { return id; }
    public String getPrice() { return price; }
    public int getCount() { return count; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
