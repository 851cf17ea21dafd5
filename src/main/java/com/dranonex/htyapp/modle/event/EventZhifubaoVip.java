package com.dranonex.htyapp.modle.event;

/**
 * 描述: 支付宝支付验证成功   升级到vip
 */

public class EventZhifubaoVip {
}
