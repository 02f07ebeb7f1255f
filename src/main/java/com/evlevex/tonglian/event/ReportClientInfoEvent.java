/*
 * Wraps one TotalClientBean.UserDateBean in a public field set by the constructor.
 */
package com.evlevex.tonglian.event;

import com.evlevex.tonglian.model.entity.client.TotalClientBean;

public class ReportClientInfoEvent {

    public TotalClientBean.UserDateBean mUserData;


    public ReportClientInfoEvent(TotalClientBean.UserDateBean userDateBean) {
        this.mUserData = userDateBean;
    }

}
