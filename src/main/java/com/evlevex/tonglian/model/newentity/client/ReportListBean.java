/*
 * Wraps a list of LookClientBean items. The getter returns the stored list itself, which is null
 * until it is set.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.util.List;

public class ReportListBean {

    private List<LookClientBean> list;

    public List<LookClientBean> getList() {
        return list;
    }

    public void setList(List<LookClientBean> list) {
        this.list = list;
    }
}
