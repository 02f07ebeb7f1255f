/*
 * Gives each achievement cell a span size used when laying it out.
 */
package com.evlevex.tonglian.ui.home.achievement.cell;

public interface Achievement {
    /**
     * 用于设置单元格大小
     */
    int spanSize();
}
