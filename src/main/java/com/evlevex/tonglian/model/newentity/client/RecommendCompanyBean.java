/*
 * Holds two lists of the same item type, which Gson fills from the keys fitment_list and
 * certificate_list into fitments and verifies. The Java names can change, but the annotation
 * strings must match the incoming keys.
 */
package com.evlevex.tonglian.model.newentity.client;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendCompanyBean {

    @SerializedName("fitment_list")
    private List<RecommendCompanyItemBean> fitments;
    @SerializedName("certificate_list")
    private List<RecommendCompanyItemBean> verifies;

    public List<RecommendCompanyItemBean> getFitments() {
        return fitments;
    }

    public void setFitments(List<RecommendCompanyItemBean> fitments) {
        this.fitments = fitments;
    }

    public List<RecommendCompanyItemBean> getVerifies() {
        return verifies;
    }

    public void setVerifies(List<RecommendCompanyItemBean> verifies) {
        this.verifies = verifies;
    }
}
