package com.evlevex.tonglian.common.versionupdatenew.presenter;

/**
 * 版本更新：由更新弹框实现，开始下载安装包时绑定 DownloadService。
 */
public interface VersionUpdateImpl {

    /**
     * 启动并绑定下载服务
     *
     * @param downloadUrl 安装包下载地址
     */
    void bindService(String downloadUrl);
}
