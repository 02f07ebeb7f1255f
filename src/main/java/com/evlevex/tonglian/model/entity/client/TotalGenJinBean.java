/*
 * Models the all-customers follow-up listing as a total, an int examine_vip and a list of
 * UserDateBean entries, each naming a user, agent, shop, text, time and picture. The counts and
 * the entries are set separately, so total need not equal the list size.
 */
package com.evlevex.tonglian.model.entity.client;

import java.io.Serializable;
import java.util.List;

/*
 * 全部客户跟进
 * */
public class TotalGenJinBean implements Serializable {

    private int total;
    /**
     * examine_vip is a plain int with no range check; it reads 0 when the source never set it.
     */
    private int examine_vip;
    /**
     * Stored by reference without copying; the list is null when nothing was set.
     */
    private List<UserDateBean> user_date;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getExamine_vip() {
        return examine_vip;
    }

    public void setExamine_vip(int examine_vip) {
        this.examine_vip = examine_vip;
    }

    public List<UserDateBean> getUser_date() {
        return user_date;
    }

    public void setUser_date(List<UserDateBean> user_date) {
        this.user_date = user_date;
    }

    /**
     * One follow-up entry; user_id and agent_id are separate ints, so an entry links a user and an
     * agent by id only, not by object.
     */
    public static class UserDateBean implements Serializable {

        private int id;
        private int user_id;
        private int agent_id;
        /**
         * vip is an int like examine_vip but is set per entry; nothing here relates the two
         * values.
         */
        private int vip;
        private String realname;
        private String agentshopname;
        private String content;
        /**
         * time is text here, unlike the int minute field on the per-customer follow-up bean, so
         * the two beans cannot share time-handling code without a conversion.
         */
        private String time;
        private String user_pic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(int agent_id) {
            this.agent_id = agent_id;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAgentshopname() {
            return agentshopname;
        }

        public void setAgentshopname(String agentshopname) {
            this.agentshopname = agentshopname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }
    }
}
