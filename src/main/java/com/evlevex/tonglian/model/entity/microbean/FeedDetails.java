package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 头条详情
 * */
public class FeedDetails implements Serializable {

}
