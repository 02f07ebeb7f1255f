/*
 * Checks the entrusted rent-out list. subletList is requested with agent_id 10001 and pageNo 1,
 * and its one row shows along with the footer. Tapping the row starts a screen with the row's
 * user_id as client_id.
 */
package com.evlevex.tonglian.ui.mine.clientrent;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 委托出租: the rent-out requests entrusted to me. */
@RunWith(RobolectricTestRunner.class)
public class ClientRentTest {

    @Test
    public void listRentOutRequestsThenOpenTheClient() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/subletList", "[{\"user_id\":502,\"user_nick\":\"孙八\",\"user_phone\":\"13600000000\",\"province\":\"浙江\","
                + "\"city\":\"杭州\",\"district\":\"上城区\",\"address_detail\":\"解放路2号\",\"manage_type\":\"零售\","
                + "\"expected_rent\":\"8000\",\"create_time\":\"2024-05-01\",\"img_path\":\"\",\"img_arr\":[]}]");
        ClientRentActivity screen = open(ClientRentActivity.class, clickModule("委托出租"));
        RecyclerView list = screen.findViewById(R.id.rcy_shop_find);
        Backend.waitFor(() -> count(list) == 2);
        assertEquals("10001", server.getRequests("broker/subletList").get(0).getParam("agent_id"));
        // This endpoint takes pageNo, while the find-a-shop list takes page_no.
        assertEquals("1", server.getRequests("broker/subletList").get(0).getParam("pageNo"));

        tapRow(list, 0, R.id.rl_layout);
        // The row's user_id 502 becomes client_id.
        assertEquals(502, next(screen).getIntExtra("client_id", 0));
    }
}
