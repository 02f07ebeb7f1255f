/*
 * Extends the JPush JCommonService without adding or overriding anything.
 */
package com.evlevex.tonglian.common.service;

import cn.jpush.android.service.JCommonService;

public class JGPushService extends JCommonService{
}
