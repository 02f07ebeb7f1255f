/*
 * Checks the entrusted find-a-shop list. One row from getFindShopListIsMy is shown, and the
 * request carries agent_id 10001 and page_no 1. Tapping the row opens ClientDetailsActivity with
 * the row's user_id as client_id.
 */
package com.evlevex.tonglian.ui.mine.clientfind;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 委托找房: the clients' find-a-shop requests entrusted to me. */
@RunWith(RobolectricTestRunner.class)
public class ClientFindShopTest {

    @Test
    public void listRequestsThenOpenTheClient() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getFindShopListIsMy", "[{\"user_id\":501,\"user_name\":\"钱七\",\"user_phone\":\"13700000000\","
                + "\"city\":\"杭州\",\"disc\":\"西湖区\",\"industry_type\":\"餐饮\",\"area_start\":\"50\",\"area_end\":\"80\","
                + "\"price_start\":\"1\",\"price_end\":\"2\",\"create_time\":\"2024-05-01\"}]");
        ClientFindShopActivity screen = open(ClientFindShopActivity.class, clickModule("委托找房"));
        RecyclerView list = screen.findViewById(R.id.rcy_shop_find);
        // One request row plus the footer gives two rows.
        Backend.waitFor(() -> count(list) == 2);
        StubServer.RequestRecord sent = server.getRequests("broker/getFindShopListIsMy").get(0);
        assertEquals("10001", sent.getParam("agent_id"));
        assertEquals("1", sent.getParam("page_no"));

        tapRow(list, 0, R.id.rl_layout);
        Intent detail = next(screen);
        assertEquals(ClientDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The row's user_id 501 becomes the client_id extra.
        assertEquals(501, detail.getIntExtra("client_id", 0));
    }
}
