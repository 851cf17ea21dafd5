package com.dranonex.htyapp.modle.event;

/**
 * 描述: 检测正常结束
 */

public class EventCheckFinishNotice {
}
