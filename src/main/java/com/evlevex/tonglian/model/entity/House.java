package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 楼盘
 * */
public class House implements Serializable {

}
