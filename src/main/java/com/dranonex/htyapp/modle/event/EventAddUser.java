package com.dranonex.htyapp.modle.event;

/**
 * 描述: 发现页，连接点击添加默认用户
 */

public class EventAddUser {
}
