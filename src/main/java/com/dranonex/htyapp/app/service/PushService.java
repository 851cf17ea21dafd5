/*
 * Subclasses the JPush SDK's JCommonService without changes, declaring it as a class in the app's
 * own package.
 */
package com.dranonex.htyapp.app.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
