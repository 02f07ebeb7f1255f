/*
 * Serializable record of four Strings (id, title, created and newsimgurl) with getters and setters
 * only.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 头条
 * */
public class HeadLine implements Serializable {

    private String id;
    private String title;
    /**
     * Held as text. Nothing here parses it, so any date handling or sorting is up to the caller.
     */
    private String created;
    private String newsimgurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getNewsimgurl() {
        return newsimgurl;
    }

    public void setNewsimgurl(String newsimgurl) {
        this.newsimgurl = newsimgurl;
    }
}
