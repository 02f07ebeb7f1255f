/*
 * Wraps two nested objects, one holding two boolean flags and two counters, the other an int id
 * and an address text, matching the nesting of the sample JSON in the class comment. The outer
 * getters return the nested objects themselves, so reading a flag goes through getLookShopArr()
 * first. Both nested classes are Serializable, so the whole object can be serialized.
 */
package com.evlevex.tonglian.model.newentity.project;

import java.io.Serializable;

public class ShopDetailAddressBean implements Serializable {
    /**
     * lookShopArr : {"isExist":true,"isPanParty":false}
     * houseData : {"id":1241,"internal_address":"0000-0001"}
     */

    private LookShopArrBean lookShopArr;
    /**
     * Either nested object is null until set, so a chained call such as getHouseData().getId()
     * throws NullPointerException when the key was absent.
     */
    private HouseDataBean houseData;

    public LookShopArrBean getLookShopArr() {
        return lookShopArr;
    }

    public void setLookShopArr(LookShopArrBean lookShopArr) {
        this.lookShopArr = lookShopArr;
    }

    public HouseDataBean getHouseData() {
        return houseData;
    }

    public void setHouseData(HouseDataBean houseData) {
        this.houseData = houseData;
    }

    public static class LookShopArrBean implements Serializable {
        /**
         * isExist : true
         * isPanParty : false
         */

        private boolean isExist;
        private boolean isPanParty;
        /**
         * Not in the sample block; when absent, both counters stay 0, the same as a sent 0.
         */
        private int total_num;
        private int residue_num;

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public int getResidue_num() {
            return residue_num;
        }

        public void setResidue_num(int residue_num) {
            this.residue_num = residue_num;
        }

        /**
         * Named isIsExist so that JavaBeans introspection yields a property called isExist,
         * matching the field and the JSON key. Renaming it isExist() would turn the property into
         * exist.
         */
        public boolean isIsExist() {
            return isExist;
        }

        public void setIsExist(boolean isExist) {
            this.isExist = isExist;
        }

        public boolean isIsPanParty() {
            return isPanParty;
        }

        public void setIsPanParty(boolean isPanParty) {
            this.isPanParty = isPanParty;
        }
    }

    public static class HouseDataBean implements Serializable {
        /**
         * id : 1241
         * internal_address : 0000-0001
         */

        private int id;
        /**
         * Kept as String, so a value like 0000-0001 keeps its leading zeros and dash.
         */
        private String internal_address;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInternal_address() {
            return internal_address;
        }

        public void setInternal_address(String internal_address) {
            this.internal_address = internal_address;
        }
    }
}
