/*
 * Pairs fillInfo, which defaults to empty, with a token that must be given.
 */
package com.dranonex.htyapp.modle.bean

data class ImproveInfo(
    var fillInfo: String = "",
    var token: String)
