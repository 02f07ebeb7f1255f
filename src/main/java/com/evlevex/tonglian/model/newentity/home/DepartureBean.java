/*
 * Holds one departure request. It records its id and int type, a name, start and end dates, a
 * quit-group flag, the submitter, and a review status with the reviewer's name, time and remark,
 * plus a creation time, a remark and images. Images come two ways: a single image_path string and
 * a list of ImageBean entries, each holding one file name. All dates and times stay strings.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.util.List;

public class DepartureBean {

    private int id;
    private int type;
    private String name;
    private String start_date;
    private String end_date;
    /**
     * An int flag rather than a boolean, and 0 when no value is set.
     */
    private int is_quit_group;
    private String submitter_name;
    private int status;
    /**
     * The check_ fields describe the review and stay null until set.
     */
    private String check_agent_name;
    private String check_time;
    private String check_remark;
    private String create_time;
    /**
     * This remark is separate from check_remark above; each is set and read on its own.
     */
    private String remark;
    /**
     * image_path and the image list are independent, and nothing here keeps them in step, so
     * readers choose which one to show.
     */
    private String image_path;
    private List<ImageBean> image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getIs_quit_group() {
        return is_quit_group;
    }

    public void setIs_quit_group(int is_quit_group) {
        this.is_quit_group = is_quit_group;
    }

    public String getSubmitter_name() {
        return submitter_name;
    }

    public void setSubmitter_name(String submitter_name) {
        this.submitter_name = submitter_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCheck_agent_name() {
        return check_agent_name;
    }

    public void setCheck_agent_name(String check_agent_name) {
        this.check_agent_name = check_agent_name;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getCheck_remark() {
        return check_remark;
    }

    public void setCheck_remark(String check_remark) {
        this.check_remark = check_remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public List<ImageBean> getImage() {
        return image;
    }

    public void setImage(List<ImageBean> image) {
        this.image = image;
    }

    /**
     * Static nested wrapper around a single file name, so list entries can be built without a
     * DepartureBean.
     */
    public static class ImageBean {

        private String file_name;

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }
}
