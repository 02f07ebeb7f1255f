package com.evlevex.tonglian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.follow.ClientFollowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Follow-up records (job H7): the shop follow-ups of the home header load yesterday's records of
 * the agent.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientFollowActivityTest {

    @Test
    public void shopFollowUpsLoadForTheAgent() throws Exception {
        StubServer server = HomeScreens.signIn();
        Backend.answer("broker/houseFollowUpList", "{\"img_path\":\"\",\"result\":["
                + "{\"id\":1,\"content\":\"房东同意降租\"},{\"id\":2,\"content\":\"已带看\"}]}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ClientFollowActivity.start(home, "shopFollow", "store");
        Intent intent = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        ClientFollowActivity follow = HomeScreens.open(ClientFollowActivity.class, intent);

        Backend.waitFor(() -> !server.getRequests("broker/houseFollowUpList").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/houseFollowUpList").get(0);
        assertEquals("stub-token-10001", sent.getParam("AuthToken"));
        assertEquals("1", sent.getParam("pageNo"));
        assertFalse(sent.getParam("start_time").isEmpty());
        RecyclerView list = follow.findViewById(R.id.recyclerView);
        // two records and the footer
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(0, server.getRequests("broker/userFollowUpList").size());
    }
}
