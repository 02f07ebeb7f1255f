/*
 * Pairs an agent name with a nested ClockInInfoBean of three strings; both classes implement
 * Serializable, so the nested object is written along with the outer one.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class AbnormalClockListBean implements Serializable {

    private String agent_name;
    /**
     * Null until set; reading its fields before then throws NullPointerException.
     */
    private ClockInInfoBean clock_in_info;

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public ClockInInfoBean getClock_in_info() {
        return clock_in_info;
    }

    public void setClock_in_info(ClockInInfoBean clock_in_info) {
        this.clock_in_info = clock_in_info;
    }

    public static class ClockInInfoBean implements Serializable {

        private String name;
        /**
         * am and pm are plain strings, not parsed times.
         */
        private String am;
        private String pm;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAm() {
            return am;
        }

        public void setAm(String am) {
            this.am = am;
        }

        public String getPm() {
            return pm;
        }

        public void setPm(String pm) {
            this.pm = pm;
        }
    }
}
