package com.evlevex.tonglian.ui.home.modules;

/**
 * 首页模块：图标、名称和角标数
 * Saved to preferences as JSON by UserInfoUtils.saveHomeModules, so the fields keep plain names.
 */
public class HomeModule {

    private int icon;
    private String name;
    /**
     * 角标数，0 不显示
     */
    private int badgeNum;

    public HomeModule(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getBadgeNum() {
        return badgeNum;
    }

    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }
}
