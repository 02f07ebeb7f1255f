/*
 * Holds a salary confirmation for a date range: an id, start and end dates, two int confirm flags
 * and agent_list. Each AgentListBean records one confirmation by id, with the confirming agent's
 * id and name, the date, and a list of ConfirmImage file names.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.util.List;

public class SalarySureBean {

    private int id;
    private String start_date;
    private String end_date;
    /**
     * Store-level confirmation and confirm-all are separate int flags; nothing here derives one
     * from the other or from agent_list.
     */
    private int is_store_confirm;
    private int is_confirm_all;
    private List<AgentListBean> agent_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getIs_store_confirm() {
        return is_store_confirm;
    }

    public void setIs_store_confirm(int is_store_confirm) {
        this.is_store_confirm = is_store_confirm;
    }

    public int getIs_confirm_all() {
        return is_confirm_all;
    }

    public void setIs_confirm_all(int is_confirm_all) {
        this.is_confirm_all = is_confirm_all;
    }

    public List<AgentListBean> getAgent_list() {
        return agent_list;
    }

    public void setAgent_list(List<AgentListBean> agent_list) {
        this.agent_list = agent_list;
    }

    /**
     * Static nested, so entries can be built on their own; its image list is null until set.
     */
    public static class AgentListBean {

        private int id;
        private int confirm_agent_id;
        private String confirm_agent_name;
        private String confirm_date;
        /**
         * ConfirmImage is declared beside AgentListBean in SalarySureBean rather than inside it,
         * so other code can refer to it as SalarySureBean.ConfirmImage.
         */
        private List<ConfirmImage> confirm_image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getConfirm_agent_id() {
            return confirm_agent_id;
        }

        public void setConfirm_agent_id(int confirm_agent_id) {
            this.confirm_agent_id = confirm_agent_id;
        }

        public String getConfirm_agent_name() {
            return confirm_agent_name;
        }

        public void setConfirm_agent_name(String confirm_agent_name) {
            this.confirm_agent_name = confirm_agent_name;
        }

        public String getConfirm_date() {
            return confirm_date;
        }

        public void setConfirm_date(String confirm_date) {
            this.confirm_date = confirm_date;
        }

        public List<ConfirmImage> getConfirm_image() {
            return confirm_image;
        }

        public void setConfirm_image(List<ConfirmImage> confirm_image) {
            this.confirm_image = confirm_image;
        }
    }

    /**
     * Has the same shape as DepartureBean.ImageBean but is a separate type, so the two are not
     * interchangeable.
     */
    public static class ConfirmImage {

        private String file_name;

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }
}
