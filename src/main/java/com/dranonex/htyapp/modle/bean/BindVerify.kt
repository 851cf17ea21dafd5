/*
 * Holds is_band and mobile as two required, non-null strings.
 */
package com.dranonex.htyapp.modle.bean

data class BindVerify (
       var is_band: String,
       var mobile: String)
