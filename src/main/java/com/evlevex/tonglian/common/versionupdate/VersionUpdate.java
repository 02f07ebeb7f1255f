/*
 * Serializable holder for one version-update record with plain getters and setters, so it can
 * travel in a Bundle or Intent extra.
 */
package com.evlevex.tonglian.common.versionupdate;

import java.io.Serializable;

/**
 * 版本更新信息（api/getVersionNoV2 返回的 data）
 */
public class VersionUpdate implements Serializable {

    /**
     * version_no : 4.1.2
     * app_path : 安装包下载地址
     * intro : 更新说明
     * is_update : 0 可以取消更新，1 强制更新
     */

    private String version_no;
    private String app_path;
    private String intro;
    /**
     * An int, so a record whose value was never set reads 0, which is the cancellable case.
     */
    private int is_update;

    public String getVersion_no() {
        return version_no;
    }

    public void setVersion_no(String version_no) {
        this.version_no = version_no;
    }

    public String getApp_path() {
        return app_path;
    }

    public void setApp_path(String app_path) {
        this.app_path = app_path;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }
}
