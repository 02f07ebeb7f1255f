/*
 * Holds one feed item of id, int type, title, content, icon, link and creation time, each set
 * independently.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 头条/喜报/公告
 * type：0 喜报，1 公告，2 头条
 * */
public class Feed implements Serializable {

    /**
     * id is a String here while type is an int, so ids compare with equals and types with ==; a
     * type never set reads 0, the first code in the class comment, so an unset item looks like
     * that kind.
     */
    private String id;
    private int type;
    private String title;
    private String content;
    private String icon;
    /**
     * link is stored as given with no format check, so callers that open it must handle null or
     * malformed text.
     */
    private String link;
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
