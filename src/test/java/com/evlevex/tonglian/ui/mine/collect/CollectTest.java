/*
 * Covers the screens for collected clients, shops and office buildings against a stubbed backend.
 * Client pages are built by clients(). The tests check who may open a client, that a failed next
 * page is asked for again, and that search results page on to a short last page. Only client-list
 * requests with entrust_type 0 are read, so requests with other entrust_type values stay out of
 * the checks. The shop and office building tests each check that their first request asks for
 * pageNo 1 on their own endpoint.
 */
package com.evlevex.tonglian.ui.mine.collect;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.clientnew.MyClientSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 收藏客户 / 收藏商铺 / 收藏办公楼: what I collected. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Test
    public void collectedClientsOpenOnlyWhenAllowed() throws Exception {
        StubServer server = Backend.signIn();
        // Two clients with examine_vip 1: client 505 belongs to agent 10001 with vip 0, and client
        // 506 to agent 20002 with vip 1. With the footer, that is three rows.
        Backend.answer("broker/getCollectUserList", "{\"total_page\":1,\"examine_vip\":1,\"user_date\":["
                + "{\"user_id\":505,\"user_name\":\"郑一\",\"agent_id\":10001,\"vip\":0},"
                + "{\"user_id\":506,\"user_name\":\"王二\",\"agent_id\":20002,\"vip\":1}]}");
        ClientCollectActivity screen = open(ClientCollectActivity.class, clickModule("收藏客户"));
        RecyclerView list = screen.findViewById(R.id.rcy_client_visit);
        Backend.waitFor(() -> count(list) == 3);
        assertEquals("POST", server.getRequests("broker/getCollectUserList").stream()
                .filter(r -> "0".equals(r.getParam("entrust_type"))).findFirst().get().getMethod());

        tapRow(list, 1, R.id.ll_client_list_item);
        // Row 1, client 506, starts nothing and shows 没有查看权限.
        assertNull(next(screen));
        assertEquals("没有查看权限", toast());
        tapRow(list, 0, R.id.ll_client_list_item);
        // Row 0, client 505, opens with client_id 505.
        assertEquals(505, next(screen).getIntExtra("client_id", 0));
    }

    /** A page of collected clients with ids from the given one on. */
    private static String clients(int from, int n) {
        // Every page says total_page 2 and examine_vip 0, and gives each client agent 10001 and
        // vip 0. For example, clients(610, 3) gives ids 610, 611 and 612, named 客户610 to 客户612.
        StringBuilder page = new StringBuilder("{\"total_page\":2,\"examine_vip\":0,\"user_date\":[");
        for (int i = 0; i < n; i++) {
            // A comma goes before each object except the first, which keeps the array valid JSON.
            page.append(i == 0 ? "" : ",").append("{\"user_id\":").append(from + i)
                    .append(",\"user_name\":\"客户").append(from + i).append("\",\"agent_id\":10001,\"vip\":0}");
        }
        return page.append("]}").toString();
    }

    @Test
    public void aNextPageOfCollectedClientsThatFailsIsAskedAgain() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getCollectUserList", clients(600, 10));
        ClientCollectActivity screen = open(ClientCollectActivity.class, clickModule("收藏客户"));
        RecyclerView list = screen.findViewById(R.id.rcy_client_visit);
        Backend.waitFor(() -> count(list) == 11);
        // Lists the pageNo of each entrust_type 0 request, in order, for the check at the end.
        java.util.function.Supplier<java.util.List<String>> pages = () -> server.getRequests("broker/getCollectUserList").stream()
                .filter(r -> "0".equals(r.getParam("entrust_type"))).map(r -> r.getParam("pageNo"))
                .collect(java.util.stream.Collectors.toList());
        layout(list);

        Backend.answer("broker/getCollectUserList", "["); // page 2 fails
        // Counting toasts first lets the wait notice the new failure toast.
        int toasts = ShadowToast.shownToastCount();
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("请求失败，请稍后重试", toast());
        Backend.answer("broker/getCollectUserList", clients(610, 10));
        // Scrolling back a little and then to the end again makes the list ask once more.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> count(list) == 21);
        // The pages are 1 on opening, 2 for the failed page and 2 again for the retry, so the
        // failure did not move the page on.
        assertEquals("[1, 2, 2]", pages.get().toString());
    }

    @Test
    public void searchedCollectedClientsShowTheLastPage() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getCollectUserList", clients(600, 10));
        ClientCollectActivity collect = open(ClientCollectActivity.class, clickModule("收藏客户"));
        click(collect, R.id.rly_search);
        MyClientSearchActivity search = open(MyClientSearchActivity.class, next(collect));
        EditText keyword = search.findViewById(R.id.edit_search_keyWords);
        idle();
        // The keyword field is given focus before the search action is fired.
        shadowOf(search).setCurrentFocus(keyword);
        keyword.setText("13900000001");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.rcy_client_visit);
        Backend.waitFor(() -> server.getRequests("broker/getCollectUserList").stream()
                .anyMatch(r -> "13900000001".equals(r.getParam("user_phone"))) && count(list) == 11);
        layout(list);

        Backend.answer("broker/getCollectUserList", clients(610, 3)); // the last page
        list.scrollBy(0, 100000);
        // Three more clients make 10 + 3 + footer = 14.
        Backend.waitFor(() -> count(list) == 14);
    }

    @Test
    public void collectedShops() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getCollectHouseList", "[{\"id\":88,\"title\":\"人民路旺铺\",\"address\":\"人民路3号\",\"city\":\"杭州\","
                + "\"disc\":\"上城区\",\"status\":\"1\",\"shop_type\":\"1\"}]");
        ShopCollectActivity screen = open(ShopCollectActivity.class, clickModule("收藏商铺"));
        RecyclerView list = screen.findViewById(R.id.rcy_shop_visit);
        Backend.waitFor(() -> count(list) >= 1 && !server.getRequests("broker/getCollectHouseList").isEmpty());
        // The first page of collected shops is asked for as pageNo 1.
        assertEquals("1", server.getRequests("broker/getCollectHouseList").get(0).getParam("pageNo"));
    }

    @Test
    public void collectedOfficeBuildings() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("office/getCollectHouseList", "[{\"id\":77,\"title\":\"国贸中心\",\"price\":\"3\",\"price_total\":\"9000\",\"status\":1}]");
        OfficeCollectActivity screen = open(OfficeCollectActivity.class, clickModule("收藏办公楼"));
        RecyclerView list = screen.findViewById(R.id.rcy_shop_visit);
        Backend.waitFor(() -> count(list) >= 1 && !server.getRequests("office/getCollectHouseList").isEmpty());
        // Office buildings use the office/ endpoint, again starting at pageNo 1.
        assertEquals("1", server.getRequests("office/getCollectHouseList").get(0).getParam("pageNo"));
    }
}
