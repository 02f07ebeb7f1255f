/*
 * Keeps a refresh flag and a source tag in private fields with getters only, so both are fixed
 * once built.
 */
package com.evlevex.tonglian.event;

/**
 * 刷新过户报告和过户预警列表
 */
public class RefreshTranscationWarningListEvent {
    /**
     * Intended values for from; the constructor accepts any string and does not check against
     * these.
     */
    public final static String FROM_TRANSCATION = "transcation_warning";
    public final static String FROM_TRANSFER = "transfer_warning";

    private boolean isRefresh;

    private String mFrom;

    public RefreshTranscationWarningListEvent(boolean isRefresh, String from) {
        this.isRefresh = isRefresh;
        this.mFrom = from;
    }

    public boolean getIsRefresh() {
        return isRefresh;
    }


    public String getFrom() {
        return mFrom;
    }
}
