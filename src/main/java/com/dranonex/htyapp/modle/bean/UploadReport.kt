/*
 * Pairs share_url with packageNo; both are required, non-null strings.
 */
package com.dranonex.htyapp.modle.bean

data class UploadReport(
     var share_url: String,
     var packageNo: String)
