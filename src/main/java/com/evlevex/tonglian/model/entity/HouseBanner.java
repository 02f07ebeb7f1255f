package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 楼盘轮播图
 * */
public class HouseBanner implements Serializable {

}
