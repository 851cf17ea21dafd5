/*
 * Inflates the group_recharge layout into this LinearLayout and fills its five text views from the
 * MyGroup attributes given in XML. After construction, each setter stores its value in a field and
 * pushes it to the matching view. The text setters skip null or empty input, and the visibility
 * setters show or hide the price view alone or the sell and add views together. A ValueListener
 * callback can be registered through setOnValueListener.
 */
package com.dranonex.htyapp.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranonex.htyapp.R;

/**
 * 功能：自定义布局充值的信息块（TextView）
 */

public class MyGroupRecharge extends LinearLayout {
    /**
     * These fields keep the last value passed to the colour and background setters; nothing in
     * this class reads them back.
     */
    int mColor,pColor,valueBackground;
    String count,money,price,sell,add;
    /**
     * Both flags start true and the constructor does not change them, so a newly built view shows
     * the struck-through price and the sell/add pair.
     */
    boolean priceVisible = true, sellVisble = true;
    RelativeLayout rechargelayout;
    TextView recharge_money,recharge_price,recharge_count,recharge_sell,recharge_add;
    public ValueListener listener;
    /**
     * Callback with one no-argument method, held in the public listener field.
     */
    public interface ValueListener{
        void setOnValueClick();
    }
    public MyGroupRecharge(final Context context, AttributeSet attrs) {
        super(context, attrs);
        //将group_recharge布局装载到LinearLayout父容器下，供之后的引入使用
        final View view=LayoutInflater.from(context).inflate(R.layout.group_recharge,this);

        //实例化控件，从TypedArray中取出属性值
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.MyGroup);
        // Indices are positions in the MyGroup styleable: 1 feeds add and 2 to 5 feed count,
        // money, price and sell. Index 0 is not read.
        count=array.getString(2);
        money=array.getString(3);
        price=array.getString(4);
        sell=array.getString(5);
        add=array.getString(1);
        array.recycle();

        rechargelayout = (RelativeLayout) view.findViewById(R.id.rl_rechargelayout);
        recharge_count = (TextView) view.findViewById(R.id.tv_recharge_count);
        recharge_money = (TextView) view.findViewById(R.id.tv_recharge_money);
        recharge_price = (TextView) view.findViewById(R.id.tv_recharge_price);
        recharge_sell = (TextView) view.findViewById(R.id.tv_sell);
        recharge_add = (TextView) view.findViewById(R.id.tv_recharge_add);

        // Unlike the setters, these calls write every value, and string concatenation turns a
        // missing attribute's null into the text null.
        recharge_count.setText(""+count);
        recharge_money.setText(""+money);
        recharge_price.setText(""+price);
        recharge_sell.setText(""+sell);
        recharge_add.setText(""+add);

        if(priceVisible){
            recharge_price.setVisibility(VISIBLE);
            // Strike-through is added to the paint's existing flags. It is applied only
            // here, not in setPriceVisble.
            recharge_price.getPaint().setFlags(recharge_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }else{
            recharge_price.setVisibility(GONE);
        }

        if(sellVisble){
            recharge_sell.setVisibility(VISIBLE);
            recharge_add.setVisibility(VISIBLE);
        }else{
            recharge_sell.setVisibility(GONE);
            recharge_add.setVisibility(GONE);
        }

    }

    /**
     * The field is always updated, but the view changes only for non-empty input. For example,
     * setCount("5") then setCount("") leaves 5 on screen while count holds "".
     */
    public void setCount(String count) {
        this.count = count;

        if (this.count != null && !this.count.equals("")){
            recharge_count.setText(this.count);
        }
    }

    public void setMoney(String money) {
        this.money = money;

        if (this.money != null && !this.money.equals("")){
            recharge_money.setText(this.money);

        }
    }

    /**
     * The strike-through set in the constructor stays on the paint, so new price text is also
     * struck through.
     */
    public void setPrice(String price) {
        this.price = price;
        if (this.price != null && !this.price.equals("")){
            recharge_price.setText(this.price);
        }
    }

    /**
     * Changes only visibility. The text and strike-through flag are kept for when the price is
     * shown again.
     */
    public void setPriceVisble(boolean price) {
        this.priceVisible = price;
        if(priceVisible){
            recharge_price.setVisibility(VISIBLE);
        }else{
            recharge_price.setVisibility(GONE);
        }
    }

    public void setSell(String sell) {
        this.sell = sell;
        if (this.sell != null && !this.sell.equals("")){
            recharge_sell.setText(sell);
        }
    }

    public void setAdd(String add) {
        this.add = add;
        if (this.add != null && !this.add.equals("")){
            recharge_add.setText(this.add);
        }
    }

    /**
     * Sell and add are tied together; neither can be shown without the other.
     */
    public void setSellVisble(boolean sell) {
        this.sellVisble = sell;
        if(sellVisble){
            recharge_sell.setVisibility(VISIBLE);
            recharge_add.setVisibility(VISIBLE);
        }else{
            recharge_sell.setVisibility(GONE);
            recharge_add.setVisibility(GONE);
        }

    }

    /**
     * Expects a resolved colour int, not a colour resource id.
     */
    public void setMoneyColor(int mColor) {
        this.mColor = mColor;
        recharge_money.setTextColor(mColor);
    }

    public void setPriceColor(int pColor) {
        this.pColor = pColor;
        recharge_price.setTextColor(pColor);
    }

    /**
     * Unlike the colour setters, this expects a drawable or colour resource id.
     */
    public void setValueBackground(int valueBackground){
        this.valueBackground = valueBackground;
        rechargelayout.setBackgroundResource(valueBackground);
    }

    //监听
    public void setOnValueListener(ValueListener listener){
        // Replaces any previously registered listener.
        this.listener = listener;
    }
}
