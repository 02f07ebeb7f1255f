/*
 * Tests the follow-up screen against the stub server. Each test signs in and calls the screen's
 * static start from a bare host activity, which only records an intent. It then opens that intent
 * as the real screen. The first test waits on the stub's request log and checks the shop follow-up
 * request and its rows. The second checks that a filter with no start date is refused.
 */
package com.evlevex.tonglian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.follow.ClientFollowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Follow-up records: the shop follow-ups of the home header load yesterday's records of
 * the agent.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientFollowActivityTest {

    @Test
    public void shopFollowUpsLoadForTheAgent() throws Exception {
        StubServer server = HomeScreens.signIn();
        // Two records in the answer, plus the footer, make the three adapter items the test waits
        // for below.
        Backend.answer("broker/houseFollowUpList", "{\"img_path\":\"\",\"result\":["
                + "{\"id\":1,\"content\":\"房东同意降租\"},{\"id\":2,\"content\":\"已带看\"}]}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ClientFollowActivity.start(home, "shopFollow", "store");
        // start launches nothing in Robolectric; the intent it started on the host is taken here
        // and opened as the real screen.
        Intent intent = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        ClientFollowActivity follow = HomeScreens.open(ClientFollowActivity.class, intent);

        // The list request goes out asynchronously, so the test polls until the stub has logged it
        // before reading its parameters.
        Backend.waitFor(() -> !server.getRequests("broker/houseFollowUpList").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/houseFollowUpList").get(0);
        assertEquals("stub-token-10001", sent.getParam("AuthToken"));
        assertEquals("1", sent.getParam("pageNo"));
        // start_time is only checked as non-empty, so the test does not pin a date.
        assertFalse(sent.getParam("start_time").isEmpty());
        RecyclerView list = follow.findViewById(R.id.recyclerView);
        // two records and the footer
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Shop mode must not touch the client follow-up path.
        assertEquals(0, server.getRequests("broker/userFollowUpList").size());
    }

    // a client follow-up filter tapped without a start date is refused, and the filter stays usable
    @Test
    public void filterWithoutStartDateKeepsTheButton() throws Exception {
        HomeScreens.signIn();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ClientFollowActivity.start(home, "clientFollow", "store");
        ClientFollowActivity follow = HomeScreens.open(ClientFollowActivity.class,
                org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
        ((EditText) follow.findViewById(R.id.etStartTime)).setText("");
        View filter = follow.findViewById(R.id.tvSelect);
        // tapped until the toast shows: the click subscription is made on a background thread
        Backend.waitFor(() -> {
            filter.performClick();
            return ShadowToast.showedToast("请填写开始时间");
        });
        // After the refusal the filter view must still take clicks.
        assertTrue(filter.isClickable());
    }
}
