/*
 * Mutable row of a payment-choice list: a label, an icon value, a flag and a selected state, each
 * with its own setter.
 */
package com.dranonex.htyapp.modle.bean;

/** One payment choice of the interpretation order (flag 1 WeChat, 2 Alipay). */
public class ExplainApplyBean {
    /**
     * Selecting one row here does not clear the others; keeping a single choice is left to whoever
     * changes the rows.
     */
    private boolean selected;
    private String name;
    private int flag;
    private int headIcon;

    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
    public int getHeadIcon() { return headIcon; }
    public void setHeadIcon(int headIcon) { this.headIcon = headIcon; }
}
