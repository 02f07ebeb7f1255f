/*
 * Holds four permission flags, each false until set, and toString lists all four with their
 * current values, for example PermissionBean{bargain=true, refund=false, collectingBill=false,
 * marchIn=false}.
 */
package com.evlevex.tonglian.model.newentity.client;

/**
 * Unlike most beans in this package it does not implement Serializable, so it cannot go where Java
 * serialization of the object is required.
 */
public class PermissionBean {

    private boolean bargain; // 是否有批款权限
    private boolean refund; // 是否有批退权限
    private boolean collectingBill; // 是否有代收账单权限
    private boolean marchIn; // 是否有转交入驻权限

    public boolean isBargain() {
        return bargain;
    }

    public void setBargain(boolean bargain) {
        this.bargain = bargain;
    }

    public boolean isRefund() {
        return refund;
    }

    public void setRefund(boolean refund) {
        this.refund = refund;
    }

    public boolean isCollectingBill() {
        return collectingBill;
    }

    public void setCollectingBill(boolean collectingBill) {
        this.collectingBill = collectingBill;
    }

    public boolean isMarchIn() {
        return marchIn;
    }

    public void setMarchIn(boolean marchIn) {
        this.marchIn = marchIn;
    }

    @Override
    public String toString() {
        return "PermissionBean{" +
                "bargain=" + bargain +
                ", refund=" + refund +
                ", collectingBill=" + collectingBill +
                ", marchIn=" + marchIn +
                '}';
    }
}
