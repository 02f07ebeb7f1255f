/*
 * Exercises the network-package screens: the package list and its usage log, the user's own
 * applications, a new renewal application, and renewing or transferring an existing package. Tests
 * sign in with level 20 through signInWith and share one canned package, PORTS, as the answer for
 * both list endpoints. Pickers are answered through receiveResult, and the commit screens are
 * given a pause of more than a second before committing. Every check then reads the recorded
 * addPortApply or tagTransfer request.
 */
package com.evlevex.tonglian.ui.mine.network;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.stubserver.StubServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 网络套餐: the store's network packages, applying for one, renewing and transferring. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * One package with id 141, procurement_type 1 and apply_type 0; the id is what renew_port_id
     * and transfer_port_id must carry later.
     */
    private static final String PORTS = "{\"list\":[{\"id\":141,\"agent_id\":10001,\"agent_name\":\"测试经纪人\",\"user_name\":\"tl_user1\","
            + "\"port_id\":142,\"city\":\"杭州\",\"procurement_type\":1,\"procurement_name\":\"58同城\",\"apply_type\":0,\"unit_price\":\"3\","
            + "\"status\":1,\"create_time\":\"2024-05-01\",\"activation_time\":\"2024-05-02\",\"expire_time\":\"2024-06-02\",\"detail\":[]}]}";

    private static RecyclerView packages(NetworkActivity screen) throws Exception {
        // The list view is looked up only after it can be found, so the test waits until
        // rvLookRecord exists before returning it.
        Backend.waitFor(() -> screen.findViewById(R.id.rvLookRecord) != null);
        return screen.findViewById(R.id.rvLookRecord);
    }

    private static NetworkActivity openPackages() {
        return open(NetworkActivity.class, clickModule("网络套餐"));
    }

    @Test
    public void packagesUsageAndMyApplications() throws Exception {
        StubServer server = signInWith("\"level\":20");
        Backend.answer("broker/getPortList", PORTS);
        Backend.answer("broker/getPortApplyList", PORTS);
        NetworkActivity screen = openPackages();
        RecyclerView list = packages(screen);
        // One package row plus the list's extra item gives 2.
        Backend.waitFor(() -> count(list) == 2);
        // The package list is first asked for with status "-1".
        assertTrue(server.getRequests("broker/getPortList").stream().anyMatch(r -> "-1".equals(r.getParam("status"))));
        Backend.waitFor(() -> !server.getRequests("broker/getUseLogList").isEmpty());
        // The usage log is asked for store 12, a value that none of this test's answers provide.
        assertEquals("12", server.getRequests("broker/getUseLogList").get(0).getParam("store_id"));

        click(screen, R.id.rly_right);
        Intent mine = next(screen);
        // The right button opens the same activity with network_type "1", the list of my
        // applications.
        assertEquals("1", mine.getStringExtra("network_type"));
        NetworkActivity applications = open(NetworkActivity.class, mine);
        Backend.waitFor(() -> !server.getRequests("broker/getPortApplyList").isEmpty());
        click(applications, R.id.rly_right);
        assertEquals(AddNetworkRequestActivity.class.getName(), next(applications).getComponent().getClassName());
        // NetworkFragment.start with TYPE_MINE_REQUEST also opens a NetworkActivity.
        NetworkFragment.start(applications, NetworkFragment.TYPE_MINE_REQUEST);
        assertEquals(NetworkActivity.class.getName(), next(applications).getComponent().getClassName());
    }

    @Test
    public void applyForARenewalPackage() throws Exception {
        StubServer server = signInWith("\"level\":20");
        Backend.answer("broker/getAgentGroupSite", "[{\"id\":1,\"site_id\":1,\"city\":\"杭州\"}]");
        Backend.answer("broker/getUserNameList", "[{\"user_name\":\"tl_user9\"}]");
        Backend.answer("broker/addPortApply", "[]");
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        AddNetworkRequestActivity.start(host);
        AddNetworkRequestActivity add = open(AddNetworkRequestActivity.class, next(host));
        click(add, R.id.tvCommit);
        // With nothing chosen, the commit stops first on the city.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请选择城市！"));

        click(add, R.id.etSelectCity);
        tapRow(popupList(R.id.recyclerView), 0, R.id.ll_rent_layout);
        click(add, R.id.etSelectWebSite);
        tapRow(popupList(R.id.recyclerView), 0, R.id.ll_rent_layout);
        ((RadioGroup) add.findViewById(R.id.rgRequestType)).check(R.id.rbRenewal);
        click(add, R.id.etUsePeople);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("agent_key", new SearchAgent("30003", "13900000003", "李四")));
        // Picking agent 30003 sets off a lookup of that agent's user names for the chosen city,
        // and its single answer tl_user9 fills the name field.
        Backend.waitFor(() -> "tl_user9".contentEquals(((TextView) add.findViewById(R.id.etNetworkUseName)).getText()));
        StubServer.RequestRecord lookup = server.getRequests("broker/getUserNameList").get(0);
        assertEquals("30003", lookup.getParam("agent_id"));
        assertEquals("杭州", lookup.getParam("city"));

        Thread.sleep(1001); // the commit button takes one tap a second
        click(add, R.id.tvCommit);
        Backend.waitFor(add::isFinishing);
        StubServer.RequestRecord sent = server.getRequests("broker/addPortApply").get(0);
        assertEquals("1", sent.getParam("apply_type"));
        assertEquals("1", sent.getParam("procurement_type"));
        // The users go as a JSON array string; its first entry pairs the picked agent with the
        // looked-up name.
        JSONArray users = new JSONArray(sent.getParam("user_info"));
        assertEquals(30003, users.getJSONObject(0).getInt("use_agent_id"));
        assertEquals("tl_user9", users.getJSONObject(0).getString("user_name"));
    }

    @Test
    public void renewAPackage() throws Exception {
        StubServer server = signInWith("\"level\":20");
        Backend.answer("broker/getPortList", PORTS);
        Backend.answer("broker/addPortApply", "[]");
        NetworkActivity screen = openPackages();
        RecyclerView list = packages(screen);
        Backend.waitFor(() -> count(list) == 2);
        // The row's renew button opens the renewal form for package 141, which shows the package's
        // procurement name.
        tapRow(list, 0, R.id.tv_renew);
        RenewalRequestActivity renew = open(RenewalRequestActivity.class, next(screen));
        assertEquals("58同城", ((TextView) renew.findViewById(R.id.tvNetworkType)).getText().toString());
        click(renew, R.id.tvCommit);
        Backend.waitFor(renew::isFinishing);
        StubServer.RequestRecord sent = server.getRequests("broker/addPortApply").get(0);
        assertEquals("141", sent.getParam("renew_port_id"));
        assertEquals("1", sent.getParam("apply_type"));
    }

    @Test
    public void transferAPackage() throws Exception {
        StubServer server = signInWith("\"level\":20");
        Backend.answer("broker/getPortList", PORTS);
        Backend.answer("broker/tagTransfer", "[]");
        Backend.answer("broker/addPortApply", "[]");
        NetworkActivity screen = openPackages();
        RecyclerView list = packages(screen);
        Backend.waitFor(() -> count(list) == 2);
        // The row's transfer button opens the transfer form for package 141.
        tapRow(list, 0, R.id.tv_transfer);
        TransferToActivity transfer = open(TransferToActivity.class, next(screen));
        click(transfer, R.id.tvCommit);
        // Committing without a user is refused with a toast.
        assertEquals("请选择使用人！", toast());
        click(transfer, R.id.etUsePeople);
        Intent pick = shadowOf(transfer).getNextStartedActivityForResult().intent;
        shadowOf(transfer).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("agent_key", new SearchAgent("30003", "13900000003", "李四")));
        ((EditText) transfer.findViewById(R.id.etNetworkUseName)).setText("tl_user3");
        // Waits past one second after the first commit tap, for the same reason as the renewal
        // test.
        Thread.sleep(1001);
        click(transfer, R.id.tvCommit);
        Backend.waitFor(transfer::isFinishing);
        // A transfer sends two requests: tagTransfer moves package 141 to agent 30003, and
        // addPortApply records it with transfer_port_id 141.
        StubServer.RequestRecord moved = server.getRequests("broker/tagTransfer").get(0);
        assertEquals("141", moved.getParam("id"));
        assertEquals("30003", moved.getParam("to_agent_id"));
        assertEquals("141", server.getRequests("broker/addPortApply").get(0).getParam("transfer_port_id"));
    }
}
