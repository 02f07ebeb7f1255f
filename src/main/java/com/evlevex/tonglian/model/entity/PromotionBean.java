/*
 * Serializable record of one promotion application. It holds ids, names, a time, status, remark
 * and old_grade_name as scalars, plus two lists: image of nested ImgBean entries and
 * getCheckTimeLine of PromotionCheckBean. Everything is set through plain setters and read back
 * unchanged.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;
import java.util.List;

/*
 * 晋升申请
 * */
public class PromotionBean implements Serializable {

    private int id;
    private String name;
    private int applyAgentId;
    private String applyAgentName;
    /**
     * A String that is not parsed here.
     */
    private String createTime;
    /**
     * An int that reads 0 until set.
     */
    private int status;
    private String remark;
    private String old_grade_name;
    /**
     * A single String kept apart from the image list; nothing here keeps the two in step.
     */
    private String imageUrl;
    /**
     * Both lists are null until set. The getters return the same list object the setter received,
     * so changes made through it show in this bean.
     */
    private List<ImgBean> image;
    /**
     * Because the field name starts with get, its accessors are getGetCheckTimeLine and
     * setGetCheckTimeLine.
     */
    private List<PromotionCheckBean> getCheckTimeLine;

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

    public int getApplyAgentId() {
        return applyAgentId;
    }

    public void setApplyAgentId(int applyAgentId) {
        this.applyAgentId = applyAgentId;
    }

    public String getApplyAgentName() {
        return applyAgentName;
    }

    public void setApplyAgentName(String applyAgentName) {
        this.applyAgentName = applyAgentName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOld_grade_name() {
        return old_grade_name;
    }

    public void setOld_grade_name(String old_grade_name) {
        this.old_grade_name = old_grade_name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<ImgBean> getImage() {
        return image;
    }

    public void setImage(List<ImgBean> image) {
        this.image = image;
    }

    public List<PromotionCheckBean> getGetCheckTimeLine() {
        return getCheckTimeLine;
    }

    public void setGetCheckTimeLine(List<PromotionCheckBean> getCheckTimeLine) {
        this.getCheckTimeLine = getCheckTimeLine;
    }

    /**
     * Static nested, so it needs no PromotionBean instance. It holds one image's id, image_path
     * and file_name.
     */
    public static class ImgBean implements Serializable {

        private int id;
        /**
         * image_path and file_name are separate Strings, and nothing here joins them into a path.
         */
        private String image_path;
        private String file_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }
}
