/*
 * Holds one banner entry: id, type, title, picture path and link url, all kept as strings with no
 * parsing.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;

public class BannerListBean implements Serializable {

    /**
     * id and type are strings here, unlike the int ids in neighbouring beans, so compare them with
     * equals, not ==.
     */
    private String id;
    private String type;
    private String title;
    private String pic_path;
    /**
     * The url is stored exactly as given; nothing here checks that it is well formed.
     */
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
