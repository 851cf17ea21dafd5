/*
 * Groups four lists of strings; each list may be null, not just empty.
 */
package com.dranonex.htyapp.modle.bean

data class MediaInfo(
    val check_audio_list: List<String>?,
    val check_finish_list: List<String>?,
    val check_start_list: List<String>?,
    val video_list: List<String>?
)
