/*
 * Covers the my-clients list: the first load, switching city from a popup, the search entry, and
 * paging with recovery from a failed page. City and paging are both driven through the stubbed
 * searchUser answer, and the recorded request parameters show which site and which pages were
 * asked for. Paging relies on total_page 3 and 20-row pages, so the list grows from 21 to 41 to 61
 * items, one more than its rows.
 */
package com.evlevex.tonglian.ui.mine.myclient;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/** 我的客户: my clients by kind and status, and by city. */
@RunWith(RobolectricTestRunner.class)
public class MyClientTest {

    @Test
    public void myClientsThenAnotherCity() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/searchUser", "{\"total_page\":1,\"examine_vip\":0,\"user_date\":[{\"user_id\":504,\"user_name\":\"吴十\","
                + "\"user_phone\":\"13400000000\",\"agent_id\":10001,\"create_time\":\"2024-05-01\"}]}");
        Backend.answer("broker/getAgentGroupSite", "[{\"id\":1,\"site_id\":1,\"city\":\"杭州\"},{\"id\":2,\"site_id\":2,\"city\":\"宁波\"}]");
        MyClientActivity screen = open(MyClientActivity.class, clickModule("我的客户"));
        RecyclerView list = screen.findViewById(R.id.rcy_client_list);
        // One client row plus the list's extra item gives 2.
        Backend.waitFor(() -> count(list) == 2);
        StubServer.RequestRecord first = server.getRequests("broker/searchUser").stream()
                .filter(r -> "0".equals(r.getParam("entrust_type"))).findFirst().get();
        assertEquals("10001", first.getParam("agent_id"));

        click(screen, R.id.tvSiteCity);
        // The city popup is filled from getAgentGroupSite, so the test waits for that request
        // before reading the popup.
        Backend.waitFor(() -> !server.getRequests("broker/getAgentGroupSite").isEmpty());
        RecyclerView cities = popupList(R.id.rcy_pop);
        // Row 1 is 宁波, whose site_id 2 must appear in a later client search.
        tapRow(cities, 1, R.id.rly_disc);
        assertEquals("宁波", ((TextView) screen.findViewById(R.id.tvSiteCity)).getText().toString());
        Backend.waitFor(() -> server.getRequests("broker/searchUser").stream().anyMatch(r -> "2".equals(r.getParam("site_id"))));

        click(own(screen, R.id.rly_search));
        assertTrue(next(screen).getComponent().getClassName().endsWith("MyClientSearchActivity"));
    }

    @Test
    public void nextPagesAddToTheFirstAndAFailedOneIsAskedAgain() throws Exception {
        StubServer server = Backend.signIn();
        String row = "{\"user_id\":504,\"user_name\":\"吴十\",\"user_phone\":\"13400000000\",\"agent_id\":10001,\"create_time\":\"2024-05-01\"}";
        // total_page 3 permits two more pages after the first; each answer holds 20 rows.
        String page = "{\"total_page\":3,\"examine_vip\":0,\"user_date\":[" + String.join(",", Collections.nCopies(20, row)) + "]}";
        Backend.answer("broker/searchUser", page);
        MyClientActivity screen = open(MyClientActivity.class, clickModule("我的客户"));
        RecyclerView list = screen.findViewById(R.id.rcy_client_list);
        Backend.waitFor(() -> count(list) == 21);
        // the pages asked after the first ones, which the shown lists ask for together
        Supplier<List<String>> pages = () -> server.getRequests("broker/searchUser").stream()
                .map(r -> r.getParam("pageNo")).filter(p -> !"1".equals(p)).collect(Collectors.toList());
        // Measuring at 100 pixels high leaves the list much shorter than its rows, so scrolling
        // can reach the end and ask for another page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> count(list) == 41);

        // The failing answer has code 500, and its msg must be shown as a toast.
        Backend.answer("broker/searchUser", "{\"code\":\"500\",\"msg\":\"服务器繁忙\",\"data\":null}");
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> ShadowToast.showedToast("服务器繁忙"));
        Backend.answer("broker/searchUser", page);
        // Scrolling up and back down to the end asks again for the page that failed.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> count(list) == 61);
        // Page 2 once, page 3 for the failed try, and page 3 again for the retry; page 1 is
        // filtered out.
        assertEquals("[2, 3, 3]", pages.get().toString());
    }
}
