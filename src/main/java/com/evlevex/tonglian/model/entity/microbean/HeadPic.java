/*
 * Serializable holder for one string, file_name. getUser_header and setUser_header read and write
 * that field, and toString labels it user_header.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 头像
 * */

public class HeadPic implements Serializable {

    private String file_name;

    public String getUser_header() {
        return file_name;
    }

    public void setUser_header(String user_header) {
        this.file_name = user_header;
    }

    @Override
    public String toString() {
        return "HeadPic{" +
                "user_header='" + file_name + '\'' +
                '}';
    }
}
