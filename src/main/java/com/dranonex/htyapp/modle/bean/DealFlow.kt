/*
 * Wraps a returned packageNo, which is an empty string when not supplied.
 */
package com.dranonex.htyapp.modle.bean

data class DealFlow(
    //返回套餐号
    var packageNo: String = ""
)
