package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 头条列表项
 * */
public class FeedListBean implements Serializable {

}
