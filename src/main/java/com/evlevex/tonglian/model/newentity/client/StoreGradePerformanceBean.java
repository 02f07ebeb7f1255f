/*
 * Wraps the list of per-name performance rows. The list is returned as stored and is null until
 * set.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.util.List;

public class StoreGradePerformanceBean {

    private List<StoreGradePerformanceItemBean> performance;

    public List<StoreGradePerformanceItemBean> getPerformance() {
        return performance;
    }

    public void setPerformance(List<StoreGradePerformanceItemBean> performance) {
        this.performance = performance;
    }
}
