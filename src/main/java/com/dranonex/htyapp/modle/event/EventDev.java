/*
 * Declares an empty type with no state; RxBus.post(Object) keys it by its simple class name.
 */
package com.dranonex.htyapp.modle.event;

public class EventDev {
}
