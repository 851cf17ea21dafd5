/*
 * Wraps one WeiXin object passed in at construction. The field is public, so it can be read or
 * replaced directly as well as through the accessors.
 */
package com.dranonex.htyapp.modle.event;

import com.dranonex.htyapp.modle.weixin.WeiXin;

public class EventWeixinHandler {

    public WeiXin weiXin;
    public EventWeixinHandler(WeiXin weiXin) {
        this.weiXin = weiXin;
    }
    public WeiXin getWeiXin() {
        return weiXin;
    }
    public void setWeiXin(WeiXin weiXin) {
        this.weiXin = weiXin;
    }
}
