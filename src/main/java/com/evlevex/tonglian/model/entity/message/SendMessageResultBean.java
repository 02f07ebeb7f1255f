package com.evlevex.tonglian.model.entity.message;

import java.io.Serializable;

/*
 * 发送消息结果
 * */
public class SendMessageResultBean implements Serializable {

}
