/*
 * Describes an exclusive agency record: an id, a name, an exclusivity type code, agency start and
 * end times, and a list of attached image files. Each image entry keeps its storage path and file
 * name as separate strings.
 */
package com.evlevex.tonglian.model.newentity.project;

import java.util.List;

public class ExclusiveBean {

    private int id;
    private String name;
    private int is_exclusive_type;
    /**
     * Start and end times are strings, so nothing checks that the end falls after the start.
     */
    private String agent_start_time;
    private String agent_end_time;
    private List<ExclusiveImgBean> exclusive_img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_exclusive_type() {
        return is_exclusive_type;
    }

    public void setIs_exclusive_type(int is_exclusive_type) {
        this.is_exclusive_type = is_exclusive_type;
    }

    public String getAgent_start_time() {
        return agent_start_time;
    }

    public void setAgent_start_time(String agent_start_time) {
        this.agent_start_time = agent_start_time;
    }

    public String getAgent_end_time() {
        return agent_end_time;
    }

    public void setAgent_end_time(String agent_end_time) {
        this.agent_end_time = agent_end_time;
    }

    /**
     * Returns the stored list, not a copy; it is null when never set, and edits made through it
     * change this bean.
     */
    public List<ExclusiveImgBean> getExclusive_img() {
        return exclusive_img;
    }

    public void setExclusive_img(List<ExclusiveImgBean> exclusive_img) {
        this.exclusive_img = exclusive_img;
    }

    /**
     * save_path and file_name are independent; joining them into a full location is left to
     * callers.
     */
    public static class ExclusiveImgBean {

        private String save_path;
        private String file_name;

        public String getSave_path() {
            return save_path;
        }

        public void setSave_path(String save_path) {
            this.save_path = save_path;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }
}
