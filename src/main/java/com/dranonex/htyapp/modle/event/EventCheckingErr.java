package com.dranonex.htyapp.modle.event;

/**
 * 描述: 检测异常
 */

public class EventCheckingErr {
}
