package com.dranonex.htyapp.modle.event;

/**
 * 描述: 发表 or 回复成功  刷新UI
 */

public class EventUpCommentDetails {
}
