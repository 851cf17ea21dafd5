package com.dranonex.htyapp.modle.event;

/**
 * 描述: 评论发送成功后弹框消失
 */

public class EventDialogFrag {
}
