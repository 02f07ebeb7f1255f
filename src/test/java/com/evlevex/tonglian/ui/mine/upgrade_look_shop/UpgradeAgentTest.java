/*
 * Drives the agent-upgrade screens against a stub server. Each test signs in, sets canned answers
 * for the broker endpoints and opens a screen, then checks two things: the requests the server
 * recorded and what the screen shows. The quota list request and the upgrade request both carry a
 * type parameter, and the helpers filter the server's log by it, so the shop flow (0) and the
 * address flow (1) can be told apart in one log. Every check on a reply is made inside
 * Backend.waitFor rather than straight after the action that causes it.
 */
package com.evlevex.tonglian.ui.mine.upgrade_look_shop;

import static com.evlevex.tonglian.ui.mine.Mine3Steps.click;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.clickModule;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.count;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.next;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.open;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.row;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.upgrad_look_address.UpgradeAgentLookAddressActivity;
import com.evlevex.tonglian.ui.mine.upgrad_look_address.UpgradeLookAddressSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** 升级铺数 and 升级地址数: raising an agent's viewing quota for shops (type 0) or addresses (type 1). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAgentTest {

    /**
     * A single agent with id 20002, the id upgradeFirst expects as agent_id. The screen shows it
     * as one row followed by a footer, so a loaded list counts two rows.
     */
    private static final String AGENTS = "{\"look_num\":\"5\",\"list\":[{\"id\":20002,\"name\":\"李四\",\"store_name\":\"测试门店\","
            + "\"is_upgrade\":false,\"can_look_num\":3}]}";

    /**
     * Keeps only the recorded requests to this path whose type parameter equals the given type.
     * Because the comparison is type.equals(...), a request with no type parameter is left out
     * instead of failing. The result is empty when nothing matched.
     */
    private static List<StubServer.RequestRecord> sent(StubServer server, String path, String type) {
        return server.getRequests(path).stream().filter(r -> type.equals(r.getParam("type"))).collect(Collectors.toList());
    }

    /** Opens the module, upgrades the first agent through the confirm dialog. */
    private static void upgradeFirst(StubServer server, AppCompatActivity activity, String type) throws Exception {
        // The list request of this type must be seen first, so the rows below come from the canned
        // answer.
        Backend.waitFor(() -> !sent(server, "broker/getAgentsResidueNumListV2", type).isEmpty());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two rows at least: the agent and the footer.
        Backend.waitFor(() -> count(list) >= 2);
        click(row(list, 0).findViewById(R.id.tvUpgrade));
        // The confirm dialog is found by its fragment tag. A null here means the click on
        // tvUpgrade did not show it, and the next line then fails.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("upgrade");
        click(dialog.getDialog().findViewById(R.id.tvOk));
        Backend.waitFor(() -> !sent(server, "broker/setAgentLookNum", type).isEmpty());
        // The id is compared as the string "20002", the id given in AGENTS.
        assertEquals("20002", sent(server, "broker/setAgentLookNum", type).get(0).getParam("agent_id"));
    }

    @Test
    public void managerRaisesShopViewingsOfAnAgent() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAgentsResidueNumListV2", AGENTS);
        // The upgrade reply body is the JSON null, and the success toast below is still expected.
        Backend.answer("broker/setAgentLookNum", "null");
        UpgradeAgentActivity activity = open(UpgradeAgentActivity.class, clickModule("升级铺数"));
        upgradeFirst(server, activity, "0");
        // The toast is compared with the app's own string resource, not a literal.
        Backend.waitFor(() -> activity.getString(R.string.mine_upgrade_post_success).equals(toast()));
    }

    // a refresh that finds no agents (another site, or none left) leaves none of the old ones to upgrade
    @Test
    public void refreshWithNoAgentsEmptiesTheList() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAgentsResidueNumListV2", AGENTS);
        UpgradeAgentActivity activity = open(UpgradeAgentActivity.class, clickModule("升级铺数"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(list) == 2); // one agent and the footer

        // The empty array answers the refresh below, replacing AGENTS for this path.
        Backend.answer("broker/getAgentsResidueNumListV2", "[]");
        activity.onRefresh();
        // Two list requests of type 0 means the first load plus the refresh. Waiting for both
        // keeps the count check below from passing on the first load's rows.
        Backend.waitFor(() -> sent(server, "broker/getAgentsResidueNumListV2", "0").size() == 2);
        // Only the footer remains, so no agent from the first load can still be upgraded.
        Backend.waitFor(() -> count(list) == 1);
    }

    // scrolling to the end while a new keyword's search is pending does not add its reply to the old keyword's rows
    @Test
    public void scrollWhileANewSearchIsPendingKeepsOnlyItsRows() throws Exception {
        Backend.signIn();
        String agent = "{\"id\":20002,\"name\":\"李四\",\"store_name\":\"测试门店\",\"is_upgrade\":false,\"can_look_num\":3}";
        // Fifteen copies of one agent make the full page the row count below relies on.
        Backend.answer("broker/getAgentsResidueNumListV2", "{\"look_num\":\"5\",\"list\":[" + String.join(",", Collections.nCopies(15, agent)) + "]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The search screen is started from a plain host activity. open then builds it from the
        // intent that next(host) takes off the host.
        UpgradeLookAddressSearchActivity.start(host, "5");
        UpgradeLookAddressSearchActivity search = open(UpgradeLookAddressSearchActivity.class, next(host));
        EditText keyword = search.findViewById(R.id.edit_search_keyWords);
        // Setting the text alone starts the search; no button is pressed.
        keyword.setText("李");
        RecyclerView list = search.findViewById(R.id.rcy_list);
        Backend.waitFor(() -> count(list) == 16); // a full page of fifteen and the footer
        // Gives the list a real size, 1080 by 100 pixels, so scrollBy below moves it. A
        // 100-pixel-tall list holds only a few of the sixteen rows, so a large scroll reaches the
        // end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);

        // Fourteen agents answer the second keyword, so its rows can be told from the first
        // keyword's fifteen.
        Backend.answer("broker/getAgentsResidueNumListV2", "{\"look_num\":\"5\",\"list\":[" + String.join(",", Collections.nCopies(14, agent)) + "]}");
        keyword.setText("李四");
        // The scroll comes straight after the keyword change, while that search is still pending;
        // the order is the point of the test.
        list.scrollBy(0, 100000);
        // The footer is taken at position 15, the end of the first keyword's sixteen rows, before
        // the pending reply lands.
        View footer = list.getLayoutManager().findViewByPosition(15);
        Backend.waitFor(() -> footer.findViewById(R.id.rly_empty).getVisibility() == View.VISIBLE);
        // Had the reply been appended to the old rows, the count would be 15 + 14 + 1 = 30 instead
        // of 15.
        assertEquals(15, count(list)); // the new search's fourteen and the footer
    }

    @Test
    public void managerRaisesAddressViewingsAndRefusalsAreShown() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAgentsResidueNumListV2", AGENTS);
        // A refusal with code 102; its msg is what the screen is expected to toast.
        Backend.answer("broker/setAgentLookNum", "{\"code\":\"102\",\"msg\":\"本月次数已用完\",\"data\":null}");
        UpgradeAgentLookAddressActivity activity = open(UpgradeAgentLookAddressActivity.class, clickModule("升级地址数"));
        upgradeFirst(server, activity, "1");
        Backend.waitFor(() -> "本月次数已用完".equals(toast()));
        // No type 0 upgrade request, so the address screen sent only type 1.
        assertTrue(sent(server, "broker/setAgentLookNum", "0").isEmpty());

        // The list endpoint now refuses too, and the refresh must show that refusal's msg.
        Backend.answer("broker/getAgentsResidueNumListV2", "{\"code\":\"102\",\"msg\":\"无权限\",\"data\":null}");
        activity.onRefresh();
        Backend.waitFor(() -> "无权限".equals(toast()));
    }
}
