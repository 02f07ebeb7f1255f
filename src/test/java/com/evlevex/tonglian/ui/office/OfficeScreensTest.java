/*
 * Checks the my-office list, office viewing orders and their detail screen, and the office
 * follow-up lists, all under Robolectric with scripted backend answers. Each test signs in,
 * scripts endpoints, launches the screen from the Intent a plain host activity recorded, and
 * asserts on recorded requests, adapter counts, toasts and the next started Intent. The lists live
 * in fragments that may be nested, so find walks the fragment tree to reach the visible one.
 * Several tests cover edge cases: error or empty answers, paging after a refresh, and a reopened
 * screen that must not reuse a city picked before.
 */
package com.evlevex.tonglian.ui.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.clientnew.LookClientSearchActivity;
import com.evlevex.tonglian.ui.office.look.OfficeLookClientActivity;
import com.evlevex.tonglian.ui.office.look.OfficeLookClientDetailActivity;
import com.evlevex.tonglian.ui.office.look.OfficeLookClientFragment;
import com.evlevex.tonglian.ui.project.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * My offices, office viewing orders and office follow-up lists.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeScreensTest {

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    /**
     * Depth-first search: returns the first fragment of the class that has a view and is visible,
     * otherwise searches the children of each added fragment, and returns null when nothing
     * matches anywhere.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && f.getView() != null && f.isVisible()) {
                return cls.cast(f);
            }
            // Only added fragments are searched for children, because getChildFragmentManager
            // throws on a fragment that has no host.
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void listsMyOfficesByState() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("office/getMyBuildingRoom", OfficeTest.OFFICES);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyOfficeListActivity.start(host);
        MyOfficeListActivity activity = Robolectric.buildActivity(MyOfficeListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Each of the two tabs sends its own request, so this waits for at least two rather than
        // one.
        Backend.waitFor(() -> server.getRequests("office/getMyBuildingRoom").size() >= 2); // both tabs
        assertEquals("POST", server.getRequests("office/getMyBuildingRoom").get(0).getMethod());
        // Requires one request with status 1 and one with status 2, in whatever order the tabs
        // load.
        assertTrue(server.getRequests("office/getMyBuildingRoom").stream().anyMatch(r -> "1".equals(r.getParam("status"))));
        assertTrue(server.getRequests("office/getMyBuildingRoom").stream().anyMatch(r -> "2".equals(r.getParam("status"))));
        // no office filter stored yet: it is fetched
        Backend.waitFor(() -> !server.getRequests("office/filtrateConditionRoom").isEmpty());

        // find skips fragments that are not visible, so this is the list on screen.
        MyOfficeFragment mine = find(activity.getSupportFragmentManager().getFragments(), MyOfficeFragment.class);
        RecyclerView list = mine.getView().findViewById(R.id.rcy_shop_visit);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3); // two offices and the footer
        // Row 0 is the first entry of OfficeTest.OFFICES, so the details Intent must carry id 801.
        Ui.clickRow(list, 0, R.id.ll_project_layout);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfficeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(801, details.getIntExtra(OfficeDetailsActivity.EXTRA_KEY_PROJECT_ID, 0));
    }

    @Test
    public void listsViewingOrdersAndOpensOne() throws Exception {
        StubServer server = Backend.signIn();
        // One order with order_id 71 and house_id 801, so the list holds one row plus the footer.
        Backend.answer("office/reportList", "[{\"id\":1,\"order_id\":71,\"house_id\":801,\"user_name\":\"孙先生\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OfficeLookClientActivity.start(host);
        OfficeLookClientActivity activity = Robolectric.buildActivity(OfficeLookClientActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> !server.getRequests("office/reportList").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("office/reportList").get(0);
        // The agent id sent is 10001; the reopened-screen test below also expects 10001 as the
        // agent id for search.
        assertEquals("10001", sent.getParam("agent_id"));
        assertEquals("1", sent.getParam("page_no"));

        // Looks the fragment up again on every check, since it may not exist yet when the first
        // request is seen.
        Backend.waitFor(() -> {
            OfficeLookClientFragment f = find(activity.getSupportFragmentManager().getFragments(), OfficeLookClientFragment.class);
            return f != null && Ui.firstList(f.getView()).getAdapter().getItemCount() == 2; // one order and the footer
        });
        OfficeLookClientFragment tab = find(activity.getSupportFragmentManager().getFragments(), OfficeLookClientFragment.class);
        Ui.clickRow(Ui.firstList(tab.getView()), 0, R.id.ll_client_list_item);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfficeLookClientDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's order_id 71 and house_id 801 are passed on to the detail screen.
        assertEquals(71, detail.getIntExtra("order_id", 0));
        assertEquals(801, detail.getIntExtra("house_id", 0));

        Ui.click(activity.findViewById(R.id.ivSearch));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookClientSearchActivity.class.getName(), search.getComponent().getClassName());
    }

    private static OfficeClientFollowFragment followTab(OfficeClientFollowActivity activity) {
        return find(activity.getSupportFragmentManager().getFragments(), OfficeClientFollowFragment.class);
    }

    @Test
    public void searchesClientFollowUpsByFollower() throws Exception {
        StubServer server = Backend.signIn();
        // An empty answer is enough here, because the test checks only what is sent.
        Backend.answer("office/userFollowUpList", "[]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // "clientFollow" opens the client follow-up mode; houseFollowUpsLoadAtOnce passes
        // "shopFollow" for the house list.
        OfficeClientFollowActivity.start(host, "clientFollow");
        OfficeClientFollowActivity activity = Robolectric.buildActivity(OfficeClientFollowActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View tab = followTab(activity).getView();
        // nothing is sent until the user searches; yesterday is proposed
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tvSelectSearch).getVisibility());
        assertTrue(server.getRequests("office/userFollowUpList").isEmpty());

        ((EditText) tab.findViewById(R.id.etClientName)).setText("王");
        Ui.click(tab.findViewById(R.id.tvSelect));
        assertEquals("跟进人姓名不少于两个字", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("office/userFollowUpList").isEmpty());

        ((EditText) tab.findViewById(R.id.etClientName)).setText("王五");
        Ui.clickAgain(tab.findViewById(R.id.tvSelect));
        Backend.waitFor(() -> !server.getRequests("office/userFollowUpList").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("office/userFollowUpList").get(0);
        assertEquals("王五", sent.getParam("name_or_phone"));
        // Rebuilds the expected default start: midnight at the start of yesterday in the device
        // time zone, converted to seconds.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
        assertEquals(String.valueOf(yesterday.getTimeInMillis() / 1000), sent.getParam("start_time"));
        // The end is start plus 86399 seconds, the last second of that day; for example a start of
        // 1000000 gives an end of 1086399.
        assertEquals(String.valueOf(yesterday.getTimeInMillis() / 1000 + 86399), sent.getParam("end_time"));
    }

    @Test
    public void houseFollowUpsLoadAtOnce() throws Exception {
        StubServer server = Backend.signIn();
        // An error answer with code 101, whose msg must appear as a toast.
        Backend.answer("office/houseFollowUpList", "{\"code\":\"101\",\"msg\":\"无权查看\",\"data\":null}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // "shopFollow" makes the screen request house follow-ups at once, with no search step and
        // no client follow-up request.
        OfficeClientFollowActivity.start(host, "shopFollow");
        Robolectric.buildActivity(OfficeClientFollowActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        Backend.waitFor(() -> !server.getRequests("office/houseFollowUpList").isEmpty());
        assertTrue(server.getRequests("office/userFollowUpList").isEmpty());
        Backend.waitFor(() -> ShadowToast.showedToast("无权查看"));
    }

    // an order whose details came back empty: the consult and enter taps wait for them
    @Test
    public void tapsBeforeTheOrderDetailsAreIgnored() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("office/orderDetail", "[]");
        // Permission answer for the detail screen; the test then waits for the enter view to
        // become visible before tapping.
        Backend.answer("office/appAgentAuth", "{\"bargain\":false,\"refund\":false,\"collectingBill\":true,\"marchIn\":true}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The first argument is null, then order 71 and house 801, the same pair the order list
        // passes on.
        OfficeLookClientDetailActivity.start(null, 71, 801, host);
        OfficeLookClientDetailActivity detail = Robolectric.buildActivity(OfficeLookClientDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> detail.findViewById(R.id.rlEnter).getVisibility() == View.VISIBLE
                && !server.getRequests("office/orderDetail").isEmpty());
        // Waits for the success toast so the empty detail answer has been handled before the taps
        // below.
        Backend.waitFor(() -> ShadowToast.showedToast("success"));

        Ui.click(detail.findViewById(R.id.tvConsult));
        Ui.click(detail.findViewById(R.id.rlEnter));
        Ui.click(detail.findViewById(R.id.rlShoukuan));
        // With no order details loaded, none of the three taps starts an activity, and consult
        // sends no chat request.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(server.getRequests("chat/userChatV2").isEmpty());
    }

    // an empty first list, then a pull that brings a full page: the next page adds to it
    @Test
    public void aPageAfterAPulledFirstPageAddsToIt() throws Exception {
        StubServer server = Backend.signIn();
        // The first answer is empty, so the test starts from the empty view.
        Backend.answer("office/reportList", "[]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OfficeLookClientActivity.start(host);
        OfficeLookClientActivity activity = Robolectric.buildActivity(OfficeLookClientActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> {
            OfficeLookClientFragment f = find(activity.getSupportFragmentManager().getFragments(), OfficeLookClientFragment.class);
            return f != null && f.getView().findViewById(R.id.rly_empty).getVisibility() == View.VISIBLE;
        });
        OfficeLookClientFragment tab = find(activity.getSupportFragmentManager().getFragments(), OfficeLookClientFragment.class);
        RecyclerView list = Ui.firstList(tab.getView());

        String row = "{\"id\":1,\"order_id\":71,\"house_id\":801,\"user_name\":\"孙先生\"}";
        // Ten copies of one order, the full page the comment above refers to.
        Backend.answer("office/reportList", "[" + String.join(",", Collections.nCopies(10, row)) + "]");
        // Calls onRefresh directly in place of a pull gesture.
        tab.onRefresh();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 11); // ten orders and the footer
        // Gives the list a fixed 1080 by 100 pixel size and layout, so scrollBy has a sized list
        // to move through and can bring the end into view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        list.scrollBy(0, 100000);
        // The next request must ask for page 2, and its ten rows must add to the refreshed ten,
        // giving 21 items with the footer.
        Backend.waitFor(() -> server.getRequests("office/reportList").stream().anyMatch(r -> "2".equals(r.getParam("page_no"))));
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 21);
    }

    // a city picked on an earlier visit is not searched in once the screen opens again on the agent's own
    @Test
    public void aReopenedScreenSearchesWithoutTheCityPickedBefore() throws Exception {
        StubServer server = Backend.signIn();
        // Two agent sites; popup row 1 is the one with site_id 2.
        Backend.answer("broker/getAgentSiteListV2", "[{\"id\":1,\"site_id\":1,\"city\":\"杭州\"},{\"id\":2,\"site_id\":2,\"city\":\"宁波\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OfficeLookClientActivity.start(host);
        Intent open = shadowOf(host).getNextStartedActivity();
        // Keeps the controller so the first instance can be taken through pause, stop and destroy
        // before the screen reopens.
        ActivityController<OfficeLookClientActivity> first = Robolectric.buildActivity(OfficeLookClientActivity.class, open).setup();
        Ui.click(first.get().findViewById(R.id.tvTitleCity));
        Backend.waitFor(() -> !server.getRequests("broker/getAgentSiteListV2").isEmpty() && Ui.popup() != null);
        Ui.clickPopupRow(R.id.rcy_pop, 1, R.id.rly_disc);
        Ui.click(first.get().findViewById(R.id.ivSearch));
        // After row 1 is picked, the search Intent carries site id 2.
        assertEquals(2, shadowOf(first.get()).getNextStartedActivity().getIntExtra(LookClientSearchActivity.SITE_ID, -1));
        first.pause().stop().destroy();

        // Reuses the same launch Intent, so the earlier pick could only come back through state
        // kept outside the activity.
        OfficeLookClientActivity again = Robolectric.buildActivity(OfficeLookClientActivity.class, open).setup().get();
        Ui.click(again.findViewById(R.id.ivSearch));
        Intent search = shadowOf(again).getNextStartedActivity();
        // The reopened screen searches with the agent's own id 10001 and site id 0, not the 2
        // picked before.
        assertEquals(10001, search.getIntExtra(LookClientSearchActivity.SITE_AGENT_ID, -1));
        assertEquals(0, search.getIntExtra(LookClientSearchActivity.SITE_ID, -1));
    }
}
