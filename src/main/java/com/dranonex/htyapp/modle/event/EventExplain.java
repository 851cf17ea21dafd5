/*
 * Empty type with no fields or methods; only its class identifies it.
 */
package com.dranonex.htyapp.modle.event;

public class EventExplain {
}
