package com.evlevex.tonglian.model.entity.newbean;

import java.io.Serializable;

/*
 * 添加店铺第一步
 * */
public class AddStoreFirst implements Serializable {

}
