package com.evlevex.tonglian.model.newentity.project;

/**
 * 项目
 * 缓存
 * 项目录入
 */
public class AddProjectCacheBean {
}
