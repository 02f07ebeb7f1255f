/*
 * Tests the client tab of the main screen: its list per filter, paging, error answers, and opening
 * a client or the search. It also holds helpers the other tests import. tap reopens ButterKnife's
 * click guard and runs the main looper, row lays a RecyclerView out so rows are bound, topWindow
 * finds a popup's root by reflection, and last reads the newest recorded request. Opening the tab
 * loads both the shop and the office child tabs, so each load sends two searchUser requests.
 */
package com.evlevex.tonglian.ui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.MainActivity;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.MyClientSearchActivity;
import com.evlevex.tonglian.ui.client.clientnew.TotalClientChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The client tab of the main screen, its list by filter, and the rules behind it. */
@RunWith(RobolectricTestRunner.class)
public class TotalClientTest {

    /**
     * One client on one page; total_page 1 means no next page is asked for.
     */
    static final String ONE_CLIENT = "{\"total_page\":1,\"examine_vip\":0,\"user_date\":[{\"user_id\":501,"
            + "\"user_name\":\"王先生\",\"user_phone\":\"139****0001\",\"agent_id\":10001,\"create_time\":\"2024-05-01\","
            + "\"industry_type\":\"餐饮\",\"price_demand\":2,\"area_demand\":80}]}";

    /**
     * Idling the main looper runs the fragment work that the tab click posted.
     */
    private MainActivity openClientTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_client).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The tab fragment tagged "2" hosts child tabs; the shop tab is the one whose type argument is
     * 0.
     */
    private static TotalClientChildFragment firstTab(MainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("2");
        assertNotNull(tab);
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof TotalClientChildFragment && f.getArguments().getInt("type") == 0) {
                return (TotalClientChildFragment) f;
            }
        }
        throw new AssertionError("no shop tab");
    }

    /** The root view of the window shown last (a popup or a dialog). */
    static View topWindow() {
        return topWindow(View.NO_ID);
    }

    /**
     * The root view of the last shown window that holds the view id (any window for NO_ID), so a
     * dialog that the screen opens on a late answer does not hide the popup under test.
     */
    static View topWindow(int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try {
            // WindowManagerGlobal's mViews holds the root view of each window in the order added.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<?> list = (java.util.List<?>) views.get(global);
            // The walk goes from newest down to index 1 and never runs for NO_ID.
            for (int i = list.size() - 1; i > 0 && id != View.NO_ID; i--) {
                if (((View) list.get(i)).findViewById(id) != null) return (View) list.get(i);
            }
            // The fallback is the newest root, which is also the answer for NO_ID.
            return (View) list.get(list.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps a view as the user does: ButterKnife's click guard lets one click through per main-looper
     * turn, so the looper runs first and the guard is open, then what the click posted runs.
     */
    static void tap(View v) {
        // Idling first runs anything already posted, so the click sees the screen's settled state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The guard is a static field, so setting it true reopens it for every ButterKnife
            // listener at once.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        // Idling after runs what the click posted, so callers can assert right away.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static StubServer.RequestRecord last(StubServer server, String path) {
        java.util.List<StubServer.RequestRecord> list = server.getRequests(path);
        // An empty list makes this get(-1) throw, so callers wait for a request first.
        return list.get(list.size() - 1);
    }

    static View row(RecyclerView list, int position) {
        // A 1080 by 1920 layout binds the visible rows; a position left unbound gives no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The tab loads both kinds of clients, filters by a price preset, and opens a client's detail
     * and the search. The city switch is refused here.
     */
    @Test
    public void browseClientsFilterAndOpenOne() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/searchUser", ONE_CLIENT);
        Backend.answer("broker/returnSearchCondition", "{\"yetai\":[\"餐饮\"],\"money\":[{\"id\":\"-1\",\"value\":\"全部\"},"
                + "{\"id\":\"1\",\"value\":\"1-3万\"}],\"acreage\":[{\"id\":\"-1\",\"value\":\"全部\"}]}");
        MainActivity main = openClientTab();
        // the conditions' answer is stored, so the price filter has its presets
        Backend.waitFor(() -> String.valueOf(UserInfoUtils.getClientFilter(main)).contains("1-3万"));
        TotalClientChildFragment shops = firstTab(main);
        RecyclerView list = shops.getView().findViewById(R.id.rcy_client_list);
        // One client gives two adapter items, and the two searchUser requests are the shop and
        // office tabs.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2 && server.getRequests("broker/searchUser").size() == 2);
        // the shop tab and the office tab beside it load their own kind
        assertEquals("[0, 1]", server.getRequests("broker/searchUser").stream()
                .map(r -> r.getParam("entrust_type")).sorted().collect(java.util.stream.Collectors.toList()).toString());
        assertEquals("1", server.getRequests("broker/searchUser").get(0).getParam("pageNo"));
        int before = server.getRequests("broker/searchUser").size();

        // the price filter: the preset "1-3万" (id 1) of returnSearchCondition reloads page 1
        shops.getView().findViewById(R.id.rly_price_layout).performClick();
        // topWindow by id finds the price popup, even if a later dialog is on top.
        RecyclerView prices = topWindow(R.id.rcy_rent_list).findViewById(R.id.rcy_rent_list);
        // Row 0 is the all preset with id -1, so row 1 is the preset with id 1.
        row(prices, 1).findViewById(R.id.ll_rent_layout).performClick();
        Backend.waitFor(() -> server.getRequests("broker/searchUser").size() > before);
        StubServer.RequestRecord filtered = last(server, "broker/searchUser");
        assertEquals("0", filtered.getParam("entrust_type"));
        // The preset with id 1 sends a range of 10000 to 30000.
        assertEquals("10000", filtered.getParam("money_start"));
        assertEquals("30000", filtered.getParam("money_end"));
        assertEquals("1-3万", ((TextView) shops.getView().findViewById(R.id.tv_price_search)).getText().toString());
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // tap a row: the client's detail opens
        row(list, 0).findViewById(R.id.ll_client_list_item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ClientDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The row's client id 501 goes as client_id.
        assertEquals(501, next.getIntExtra("client_id", 0));

        // the search button opens the client search for the selected tab
        main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.imgBtn_home_search).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyClientSearchActivity.class.getName(), next.getComponent().getClassName());

        // the city cannot be switched here
        main.findViewById(R.id.tvSiteCity).performClick();
        assertEquals("请到首页切换城市", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClientStateUntickedInMoreFiltersFallsBackToTheStartingState() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/searchUser", ONE_CLIENT);
        TotalClientChildFragment shops = firstTab(openClientTab());
        Backend.waitFor(() -> server.getRequests("broker/searchUser").size() == 2);
        // Ticking the second state chip sends user_status 1; unticking it sends 0 again.
        for (String state : new String[]{"1", "0"}) { // 已租 ticked, then unticked
            int before = server.getRequests("broker/searchUser").size();
            tap(shops.getView().findViewById(R.id.rly_more_layout));
            View more = topWindow(R.id.flow_state);
            ((android.view.ViewGroup) more.findViewById(R.id.flow_state)).getChildAt(1).performClick();
            more.findViewById(R.id.btn_save).performClick();
            Backend.waitFor(() -> server.getRequests("broker/searchUser").size() > before);
            assertEquals(state, last(server, "broker/searchUser").getParam("user_status"));
        }
    }

    @Test
    public void clearInMoreFiltersDropsTheClientState() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/searchUser", ONE_CLIENT);
        TotalClientChildFragment shops = firstTab(openClientTab());
        Backend.waitFor(() -> server.getRequests("broker/searchUser").size() == 2);
        // After a clear, a later save still sends state 0, because the clear drops the ticked
        // chip.
        int[] buttons = {R.id.btn_save, R.id.btn_clear, R.id.btn_save}; // 已租 ticked and saved, cleared, saved again
        String[] states = {"1", "0", "0"};
        for (int i = 0; i < buttons.length; i++) {
            int before = server.getRequests("broker/searchUser").size();
            tap(shops.getView().findViewById(R.id.rly_more_layout));
            View more = topWindow(R.id.flow_state);
            if (i == 0) ((android.view.ViewGroup) more.findViewById(R.id.flow_state)).getChildAt(1).performClick();
            more.findViewById(buttons[i]).performClick();
            Backend.waitFor(() -> server.getRequests("broker/searchUser").size() > before);
            assertEquals(states[i], last(server, "broker/searchUser").getParam("user_status"));
        }
    }

    /**
     * An error answer shows its msg as a toast. A refresh answered with an empty list still leaves
     * one adapter item.
     */
    @Test
    public void listErrorAndEmptyAnswers() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/searchUser", "{\"code\":\"102\",\"msg\":\"无权限查看\",\"data\":null}");
        MainActivity main = openClientTab();
        Backend.waitFor(() -> ShadowToast.showedToast("无权限查看"));

        Backend.answer("broker/searchUser", "[]");
        TotalClientChildFragment shops = firstTab(main);
        // onRefresh is called directly to reload the shop tab.
        shops.onRefresh();
        RecyclerView list = shops.getView().findViewById(R.id.rcy_client_list);
        Backend.waitFor(() -> server.getRequests("broker/searchUser").size() >= 2);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    /**
     * A failed third page is asked for again on the next scroll to the end, not skipped: the shop
     * tab's pages read 1, 2, 3, 3.
     */
    @Test
    public void aNextPageThatFailsIsAskedAgain() throws Exception {
        StubServer server = Backend.signIn();
        String threePages = ONE_CLIENT.replace("\"total_page\":1", "\"total_page\":3");
        Backend.answer("broker/searchUser", threePages);
        RecyclerView list = firstTab(openClientTab()).getView().findViewById(R.id.rcy_client_list);
        // pages 1 and 2 of this tab and of the office tab beside it; this one shows two rows and the footer
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3 && server.getRequests("broker/searchUser").size() == 4);
        java.util.function.Supplier<java.util.List<String>> pages = () -> server.getRequests("broker/searchUser").stream()
                .filter(r -> "0".equals(r.getParam("entrust_type"))).map(r -> r.getParam("pageNo"))
                .collect(java.util.stream.Collectors.toList());
        Backend.answer("broker/searchUser", "{\"code\":\"500\",\"msg\":\"服务器繁忙\",\"data\":null}");
        // Shrinking the list to 100 px lets the scroll reach the end and load the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> ShadowToast.showedToast("服务器繁忙"));
        Backend.answer("broker/searchUser", threePages);
        // Scrolling back and down again triggers the next-page load once more.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> pages.get().size() == 4);
        assertEquals("[1, 2, 3, 3]", pages.get().toString());
    }
}
