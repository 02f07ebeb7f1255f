/*
 * Walks the member-docking screens from the served-member list to the listings pushed to one
 * member and then to a listing's project details. A second test checks paging. Each page answer is
 * canned, so every page request gets the same rows back, and the counts grow by one page's worth
 * each time.
 */
package com.evlevex.tonglian.ui.mine.member_docking;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 会员对接: the member clients I serve, and the listings pushed to one of them. */
@RunWith(RobolectricTestRunner.class)
public class MemberDockingTest {

    @Test
    public void membersThenTheirPushedListings() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getUserServe", "[{\"user_id\":508,\"site_name\":\"杭州\",\"type\":1,\"area_start\":\"50\",\"area_end\":\"90\","
                + "\"industry_type\":\"餐饮\",\"expire_time\":\"2025-01-01\",\"brand_name\":\"喜茶\"}]");
        Backend.answer("broker/getPushUserMessage", "[{\"user_id\":508,\"user_nick\":\"会员甲\",\"user_phone\":\"13300000000\",\"house_id\":66,"
                + "\"house_title\":\"湖滨旺铺\",\"image\":\"\",\"create_time\":\"2024-05-01\",\"last_call_time\":\"2024-05-02\"}]");
        MemberDockingActivity screen = open(MemberDockingActivity.class, clickModule("会员对接"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(list) >= 2);
        // The first load asks for page 1.
        assertEquals("1", server.getRequests("broker/getUserServe").get(0).getParam("pageNo"));

        // The row's push-record button opens that member's pushed listings; the member's user_id
        // 508 travels on as push_user_id.
        tapRow(list, 0, R.id.buttonPushRecord);
        Intent push = next(screen);
        MemberPushActivity pushed = open(MemberPushActivity.class, push);
        RecyclerView shops = pushed.findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(shops) >= 2);
        assertEquals("508", server.getRequests("broker/getPushUserMessage").get(0).getParam("push_user_id"));
        // Tapping a pushed listing's rlShop opens ProjectDetailsActivity.
        tapRow(shops, 0, R.id.rlShop);
        Intent detail = next(pushed);
        assertEquals(ProjectDetailsActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void secondPageAddsToTheFirst() throws Exception {
        Backend.signIn();
        String row = "{\"user_id\":508,\"site_name\":\"杭州\",\"type\":0,\"area_start\":\"50\",\"area_end\":\"90\",\"expire_time\":\"2025-01-01\",\"brand_name\":\"喜茶\"}";
        // Ten identical rows make up a full page, which is what lets a second page be asked for
        // when the list is scrolled.
        Backend.answer("broker/getUserServe", "[" + String.join(",", java.util.Collections.nCopies(10, row)) + "]");
        MemberDockingActivity screen = open(MemberDockingActivity.class, clickModule("会员对接"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Ten rows plus the list's one extra item give 11.
        Backend.waitFor(() -> count(list) == 11);
        // The list needs a size before scrollBy can move it to the end and set off the next load.
        layout(list);
        list.scrollBy(0, 100000);
        // The stub answers the second page with the same ten rows, so the count grows from 11 to
        // 21.
        Backend.waitFor(() -> count(list) == 21);
    }
}
