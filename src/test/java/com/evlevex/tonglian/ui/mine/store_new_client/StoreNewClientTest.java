/*
 * Drives the store new-clients screen under Robolectric with canned backend answers. The tests
 * check the request it sends, the tap on a row, the refusal for a non-manager, and loading a
 * second page. Each test signs in, then registers the broker/searchUser answer before the screen
 * opens so the first load finds it. Loading is asynchronous, so every check waits on the recorded
 * requests first.
 */
package com.evlevex.tonglian.ui.mine.store_new_client;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 门店新客: the store's new clients, for store managers (levels 20 and 40) only. */
@RunWith(RobolectricTestRunner.class)
public class StoreNewClientTest {

    @Test
    public void managerSeesTheStoresNewClients() throws Exception {
        StubServer server = signInWith("\"level\":20");
        Backend.answer("broker/searchUser", "{\"total_page\":1,\"examine_vip\":0,\"user_date\":[{\"user_id\":503,\"user_name\":\"周九\","
                + "\"user_phone\":\"13500000000\",\"agent_id\":10001,\"create_time\":\"2024-05-01\",\"industry_type\":\"餐饮\"}]}");
        StoreNewClientActivity screen = open(StoreNewClientActivity.class, clickModule("门店新客"));
        RecyclerView list = screen.findViewById(R.id.rly_list);
        // Waiting on both the rows and the recorded request means get(0) below cannot hit an empty
        // list.
        Backend.waitFor(() -> count(list) >= 2 && !server.getRequests("broker/searchUser").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/searchUser").get(0);
        assertEquals("3", sent.getParam("app_request_source_type"));
        assertEquals("1", sent.getParam("pageNo"));

        tapRow(list, 0, R.id.ll_client_list_item);
        // 503 is the user_id of the answered row, and the default 0 makes a missing extra fail.
        assertEquals(503, next(screen).getIntExtra("client_id", 0));
    }

    @Test
    public void agentGetsNoPermission() throws Exception {
        Backend.signIn();
        // A plain Backend.signIn has no manager level, so clickModule yields no intent and only
        // the refusal toast shows.
        assertNull(clickModule("门店新客"));
        assertEquals("缺少权限！", toast());
    }

    @Test
    public void aShortFirstPageOfTwoLoadsTheSecond() throws Exception {
        StubServer server = signInWith("\"level\":20");
        Backend.answer("broker/searchUser", "{\"total_page\":2,\"examine_vip\":0,\"user_date\":[{\"user_id\":503,\"user_name\":\"周九\","
                + "\"user_phone\":\"13500000000\",\"agent_id\":10001,\"create_time\":\"2024-05-01\",\"industry_type\":\"餐饮\"}]}");
        open(StoreNewClientActivity.class, clickModule("门店新客"));
        // total_page 2 with a one-row first page makes the screen ask for page 2 on its own, with
        // no scrolling.
        Backend.waitFor(() -> server.getRequests("broker/searchUser").size() >= 2);
        assertEquals("2", server.getRequests("broker/searchUser").get(1).getParam("pageNo"));
    }
}
