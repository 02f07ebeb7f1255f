/*
 * Groups two pieces of data: a list of CheckNumInfoBean entries, each with its own list of named
 * CheckAgentListBean entries, and one DayWorkTimeInfoBean holding two time strings. Every nested
 * class implements Serializable, so Java serialization of the outer object walks the whole tree,
 * and any class added under it needs the same.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class ApplyClockInCheckProcessBean implements Serializable {

    /**
     * Each element nests a further list, so reading a name takes two null checks: one on this list
     * and one on the element's check_agent_list.
     */
    private List<CheckNumInfoBean> check_num_info;
    private DayWorkTimeInfoBean day_work_time_info;

    public List<CheckNumInfoBean> getCheck_num_info() {
        return check_num_info;
    }

    public void setCheck_num_info(List<CheckNumInfoBean> check_num_info) {
        this.check_num_info = check_num_info;
    }

    public DayWorkTimeInfoBean getDay_work_time_info() {
        return day_work_time_info;
    }

    public void setDay_work_time_info(DayWorkTimeInfoBean day_work_time_info) {
        this.day_work_time_info = day_work_time_info;
    }

    public static class CheckNumInfoBean implements Serializable {

        private List<CheckAgentListBean> check_agent_list;

        public List<CheckAgentListBean> getCheck_agent_list() {
            return check_agent_list;
        }

        public void setCheck_agent_list(List<CheckAgentListBean> check_agent_list) {
            this.check_agent_list = check_agent_list;
        }

        public static class CheckAgentListBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class DayWorkTimeInfoBean implements Serializable {

        /**
         * Both times are plain strings that nothing here parses, so their format is whatever the
         * setter received.
         */
        private String go_to_work_time;
        private String off_work_time;

        public String getGo_to_work_time() {
            return go_to_work_time;
        }

        public void setGo_to_work_time(String go_to_work_time) {
            this.go_to_work_time = go_to_work_time;
        }

        public String getOff_work_time() {
            return off_work_time;
        }

        public void setOff_work_time(String off_work_time) {
            this.off_work_time = off_work_time;
        }
    }
}
