package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 环信用户
 * */
public class ChatUser implements Serializable {

}
