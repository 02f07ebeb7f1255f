/*
 * Holds five text values for one video entry, each read and written through a plain getter and
 * setter pair with no checks, conversion or copying. A field that is never set stays null.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class DailyVideoBean implements Serializable {

    private String video_image;
    private String video_name;
    private String remark;
    private String agent_name;
    /**
     * create_time is raw text, so comparing or sorting by time means parsing it first. Text order
     * matches time order only if every value uses the same fixed-width format.
     */
    private String create_time;

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
