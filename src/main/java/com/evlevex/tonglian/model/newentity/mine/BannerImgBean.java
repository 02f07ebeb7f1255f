/*
 * Wraps one file_name string, null until setFile_name is called, with no path or format checks.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class BannerImgBean implements Serializable {

    private String file_name;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
