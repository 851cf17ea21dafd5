package com.dranonex.htyapp.modle.bean;

/**
 * One entry of the country list (common/countries); no field of it is read.
 */
public class CounterData {
}
