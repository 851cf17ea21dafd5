package com.dranonex.htyapp.modle.event;

/**
 * 描述: 过程指示
 */

public class EventWait {
}
