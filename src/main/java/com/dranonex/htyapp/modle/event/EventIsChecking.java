package com.dranonex.htyapp.modle.event;

/**
 * 描述: 检测过程中，其他功能不可同时使用
 */

public class EventIsChecking {
}
