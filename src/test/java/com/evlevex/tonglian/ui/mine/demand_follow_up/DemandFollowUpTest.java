/*
 * Robolectric tests of the demand follow-up screen. Its tabs load pushed demands from
 * broker/getPushMyUser and broker/getNoDemandUser. A store view loads broker/getPushStoreUser, but
 * tvStore only opens it when the sign-in carries isShowPushStoreRecord 1. Requests are checked
 * through the StubServer records, and navigation through the next started intent.
 */
package com.evlevex.tonglian.ui.mine.demand_follow_up;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 需求跟进: following up the client demands pushed to me or my store. */
@RunWith(RobolectricTestRunner.class)
public class DemandFollowUpTest {

    /**
     * user_id 507 differs from id 1 and from the agent id, so the client_id extra check shows the
     * row passes user_id.
     */
    private static final String DEMAND = "[{\"id\":1,\"user_id\":507,\"agent_id\":10001,\"agent_name\":\"测试经纪人\",\"create_time\":\"2024-05-01\"}]";

    @Test
    public void myPushedDemandsThenNoIntentionOnes() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getPushMyUser", DEMAND);
        Backend.answer("broker/getNoDemandUser", DEMAND);
        DemandFollowUpActivity screen = open(DemandFollowUpActivity.class, clickModule("需求跟进"));
        Backend.waitFor(() -> !server.getRequests("broker/getPushMyUser").isEmpty());
        assertEquals("10001", server.getRequests("broker/getPushMyUser").get(0).getParam("agent_id"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(list) >= 2);
        tapRow(list, 0, R.id.containerView);
        assertEquals(507, next(screen).getIntExtra("client_id", 0));

        RadioGroup tabs = screen.findViewById(R.id.rgType);
        // The third child of rgType switches to the no-intention demands.
        click(tabs.getChildAt(2));
        Backend.waitFor(() -> !server.getRequests("broker/getNoDemandUser").isEmpty());
        assertEquals("10001", server.getRequests("broker/getNoDemandUser").get(0).getParam("agent_id"));
    }

    @Test
    public void storeDemandsNeedThePermission() throws Exception {
        Backend.signIn();
        DemandFollowUpActivity plain = open(DemandFollowUpActivity.class, clickModule("需求跟进"));
        click(plain, R.id.tvStore);
        // Without the permission the tap starts nothing and only shows the toast checked next.
        assertNull(next(plain));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("暂无权限查看"));

        // A second sign-in in the same test replaces the session with one that has the store
        // permission.
        StubServer server = signInWith("\"isShowPushStoreRecord\":1");
        Backend.answer("broker/getPushStoreUser", DEMAND);
        DemandFollowUpActivity mine = open(DemandFollowUpActivity.class, clickModule("需求跟进"));
        click(mine, R.id.tvStore);
        Intent store = next(mine);
        // demand_type 1 is what the store tap puts on its intent.
        assertEquals(1, store.getIntExtra("demand_type", 0));
        // The same activity class is reopened with that intent, and the store variant loads
        // getPushStoreUser with store id 12.
        open(DemandFollowUpActivity.class, store);
        Backend.waitFor(() -> !server.getRequests("broker/getPushStoreUser").isEmpty());
        assertEquals("12", server.getRequests("broker/getPushStoreUser").get(0).getParam("store_id"));
    }
}
