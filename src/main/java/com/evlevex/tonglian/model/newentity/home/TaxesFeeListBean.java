/*
 * Pairs one AuthDTO of three int flags with a list of ListDTO fee rows, both filled through
 * setters and read back unchanged. The flags and the rows are separate objects that nothing here
 * connects, so any filtering of rows by the flags has to happen in calling code. Each method is a
 * plain accessor with no checks.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.util.List;

public class TaxesFeeListBean {

    /**
     * Null until setAuth runs, so calling getAuth().getIsAll() before then throws
     * NullPointerException.
     */
    private AuthDTO auth;
    /**
     * Stores the caller's list reference; an empty list and null are both accepted and stay
     * distinct.
     */
    private List<ListDTO> list;

    public AuthDTO getAuth() {
        return auth;
    }

    public void setAuth(AuthDTO auth) {
        this.auth = auth;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * Three int flags stored side by side; nothing stops more than one from being nonzero at once.
     */
    public static class AuthDTO {

        private int isAll;
        private int isDistrict;
        private int isStore;

        public int getIsAll() {
            return isAll;
        }

        public void setIsAll(int isAll) {
            this.isAll = isAll;
        }

        public int getIsDistrict() {
            return isDistrict;
        }

        public void setIsDistrict(int isDistrict) {
            this.isDistrict = isDistrict;
        }

        public int getIsStore() {
            return isStore;
        }

        public void setIsStore(int isStore) {
            this.isStore = isStore;
        }
    }

    /**
     * One fee row; its fields use camelCase names, unlike the snake_case fields of
     * StoreAttendanceSureBean and TaskListBean.
     */
    public static class ListDTO {

        /**
         * invoiceId and agentId are ints while bargainId, orderId and houseId are strings, so
         * matching a row against an int id needs a conversion.
         */
        private int invoiceId;
        /**
         * The fee is text, not a number: summing fees needs parsing, and a value such as 12.50
         * keeps its exact digits.
         */
        private String fee;
        /**
         * Both dates are raw strings with no format check.
         */
        private String deductionDate;
        private String name;
        private String operationDate;
        private String bargainId;
        private String orderId;
        private String houseId;
        private int agentId;
        private String internalAddress;

        public int getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(int invoiceId) {
            this.invoiceId = invoiceId;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getDeductionDate() {
            return deductionDate;
        }

        public void setDeductionDate(String deductionDate) {
            this.deductionDate = deductionDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOperationDate() {
            return operationDate;
        }

        public void setOperationDate(String operationDate) {
            this.operationDate = operationDate;
        }

        public String getBargainId() {
            return bargainId;
        }

        public void setBargainId(String bargainId) {
            this.bargainId = bargainId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public int getAgentId() {
            return agentId;
        }

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public String getInternalAddress() {
            return internalAddress;
        }

        public void setInternalAddress(String internalAddress) {
            this.internalAddress = internalAddress;
        }
    }
}
