package com.evlevex.tonglian.model.entity.message;

import java.io.Serializable;

/*
 * 聊天用户
 * */
public class ChatUserBean implements Serializable {

}
