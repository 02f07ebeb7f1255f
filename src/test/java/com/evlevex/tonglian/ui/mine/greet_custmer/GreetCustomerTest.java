package com.evlevex.tonglian.ui.mine.greet_custmer;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 问候客户: the clients to greet, and the greeting records. */
@RunWith(RobolectricTestRunner.class)
public class GreetCustomerTest {

    @Test
    public void clientsToGreetThenRecords() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getClient", "[{\"id\":1,\"user_id\":509,\"user_name\":\"冯二\",\"industry_type\":\"零售\",\"user_phone\":\"13200000000\"}]");
        Backend.answer("broker/getAgentUserReturnVisit", "[{\"id\":2,\"user_id\":509,\"user_name\":\"冯二\",\"user_phone\":\"13200000000\"}]");
        GreetCustomerActivity screen = open(GreetCustomerActivity.class, clickModule("问候客户"));
        RecyclerView list = screen.findViewById(R.id.rcy_greet_customer);
        Backend.waitFor(() -> count(list) >= 2);
        assertEquals("10001", server.getRequests("broker/getClient").get(0).getParam("agent_id"));
        tapRow(list, 0, R.id.ll_client_list_item);
        Intent client = next(screen);
        assertEquals(509, client.getIntExtra("client_id", 0));

        click(screen, R.id.rly_right);
        GreetRecordListActivity records = open(GreetRecordListActivity.class, next(screen));
        RecyclerView recordList = records.findViewById(R.id.rcy_greet_customer);
        Backend.waitFor(() -> count(recordList) >= 2);
        assertEquals("1", server.getRequests("broker/getAgentUserReturnVisit").get(0).getParam("page_no"));
    }
}
