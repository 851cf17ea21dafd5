package com.dranonex.htyapp.modle.bean;

/**
 * A daily task of personal/daily/tasks; no screen reads its fields.
 */
public class MyTaskData {
}
