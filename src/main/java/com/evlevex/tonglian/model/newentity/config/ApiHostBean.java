package com.evlevex.tonglian.model.newentity.config;

import java.io.Serializable;

/*
 * 接口地址
 * */
public class ApiHostBean implements Serializable {

}
