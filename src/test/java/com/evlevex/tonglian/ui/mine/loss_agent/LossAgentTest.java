/*
 * Checks that the loss-making agents screen loads its list with the expected filters and that the
 * title bar's right button leads to the store search. One stubbed row is answered, and the request
 * filters are read back from the stub server.
 */
package com.evlevex.tonglian.ui.mine.loss_agent;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 亏损经纪人: loss-making stores and agents of my department. */
@RunWith(RobolectricTestRunner.class)
public class LossAgentTest {

    @Test
    public void lossMakingStoresOfMyDepartment() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getLossAgentList", "[{\"agent_name\":\"王店长\",\"performance\":1200.5,\"official_receipts\":800,\"store_num\":3}]");
        LossAgentListActivity screen = open(LossAgentListActivity.class, clickModule("亏损经纪人"));
        RecyclerView list = screen.findViewById(R.id.rcy_loss_agent);
        // One answered row gives a count of at least two, as the list holds one more item than its
        // rows.
        Backend.waitFor(() -> count(list) >= 2);
        // The list is asked for with type "1" and is_self_store "1".
        assertTrue(server.getRequests("broker/getLossAgentList").stream()
                .anyMatch(r -> "1".equals(r.getParam("type")) && "1".equals(r.getParam("is_self_store"))));

        click(screen, R.id.rly_right);
        assertTrue(next(screen).getComponent().getClassName().endsWith("MyStoreSearchActivity"));
    }
}
