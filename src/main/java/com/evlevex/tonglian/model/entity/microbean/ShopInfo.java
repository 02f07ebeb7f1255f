package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 门店信息
 * */
public class ShopInfo implements Serializable {

}
