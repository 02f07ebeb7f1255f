/*
 * Holds an uploaded image's int id, its img_path string and a name. With no serialVersionUID
 * declared, its serial form is derived from the class shape and changes when fields change.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;

public class UploadmageBean implements Serializable {

    private int id;
    private String img_path;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
