/*
 * Tests the greet-clients screen and its record list against canned server answers. One test
 * checks the client list request and the extra passed on a row tap, then the first record page.
 * The other scrolls the record list to its end so a second page is loaded, and checks it is
 * appended once. The records helper builds numbered record pages for the paging check.
 */
package com.evlevex.tonglian.ui.mine.greet_custmer;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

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
        // Tapping a client passes its user_id (509), not the row's id (1), as the client_id extra.
        tapRow(list, 0, R.id.ll_client_list_item);
        Intent client = next(screen);
        assertEquals(509, client.getIntExtra("client_id", 0));

        // The right-hand title button opens the greeting records.
        click(screen, R.id.rly_right);
        GreetRecordListActivity records = open(GreetRecordListActivity.class, next(screen));
        RecyclerView recordList = records.findViewById(R.id.rcy_greet_customer);
        Backend.waitFor(() -> count(recordList) >= 2);
        // The record list starts from page 1.
        assertEquals("1", server.getRequests("broker/getAgentUserReturnVisit").get(0).getParam("page_no"));
    }

    /**
     * Builds a JSON array of n records with user ids 500+from up to 500+from+n-1, with a comma
     * before each but the first. For example, records(11, 3) gives user ids 511, 512 and 513. n of
     * 0 gives "[]".
     */
    private static String records(int from, int n) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = from; i < from + n; i++) {
            sb.append(i > from ? "," : "").append("{\"user_id\":").append(500 + i)
                    .append(",\"content\":\"问候\",\"create_time\":\"2024-05-01\"}");
        }
        return sb.append("]").toString();
    }

    @Test
    public void aSecondPageOfRecordsIsListedOnce() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getClient", "[]");
        // A full first page of 10 records shows as 11 rows with the footer, and it lets the list
        // ask for more.
        Backend.answer("broker/getAgentUserReturnVisit", records(1, 10));
        GreetCustomerActivity screen = open(GreetCustomerActivity.class, clickModule("问候客户"));
        click(screen, R.id.rly_right);
        GreetRecordListActivity records = open(GreetRecordListActivity.class, next(screen));
        RecyclerView list = records.findViewById(R.id.rcy_greet_customer);
        Backend.waitFor(() -> count(list) == 11);
        Backend.answer("broker/getAgentUserReturnVisit", records(11, 3));
        // The list gets a fixed 1080 by 100 size and a layout so that it has a real height.
        // Scrolling far past its content then reaches the end and loads the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> server.getRequests("broker/getAgentUserReturnVisit").size() == 2);
        // The second request asks for page 2, and it is answered with 3 further records.
        assertEquals("2", server.getRequests("broker/getAgentUserReturnVisit").get(1).getParam("page_no"));
        settle();
        // 13 records and the footer
        assertEquals(14, count(list));
    }
}
