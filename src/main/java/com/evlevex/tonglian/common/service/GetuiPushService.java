package com.evlevex.tonglian.common.service;

import com.igexin.sdk.PushService;

/**
 * 个推 -> 开启服务
 */

public class GetuiPushService extends PushService {
}
