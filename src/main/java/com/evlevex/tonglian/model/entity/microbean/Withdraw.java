package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 提现结果
 * */
public class Withdraw implements Serializable {

}
