/*
 * Carries a search keyword string in a public field.
 */
package com.evlevex.tonglian.event;

public class RefreshClientSearchKeyEvent {
    public String mSearchKeyword;
    public RefreshClientSearchKeyEvent(String searchKeyword) {
        mSearchKeyword = searchKeyword;
    }
}
