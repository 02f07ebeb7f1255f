/*
 * Robolectric tests that sign in against a stub server, pick agent 20002 through the shared agent
 * search, and then drive either the device-binding list or the role-setting screen. Each test
 * registers server answers with Backend.answer before the screen that requests them is opened. It
 * then polls with Backend.waitFor and checks the recorded request parameters and the toasts. The
 * Intent returned by AccountStateTest.searchAndPick is the hand-off between the two halves: its
 * target class and extras are asserted, and then the same Intent opens the next screen through
 * MineUi.open.
 */
package com.evlevex.tonglian.ui.mine;

import static com.evlevex.tonglian.ui.mine.MineUi.click;
import static com.evlevex.tonglian.ui.mine.MineUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.message.ContactSearchBean;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.binddevice.BindDeviceListActivity;
import com.evlevex.tonglian.ui.mine.binddevice.BindDeviceSearchActivity;
import com.evlevex.tonglian.ui.mine.character_set.CharacterSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Device binding (MC 设备绑定) and role setting (MC 角色设置), both reached through the agent search. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAndRoleTest {

    /**
     * Row 0 of the device list is id 7 with is_forbidden 1, and row 1 is id 8 with is_forbidden 0.
     * Tapping a row asks the server to flip the flag: 7 goes to 0 after an SMS step, and 8 goes to
     * 1 straight away.
     */
    @Test
    public void bindAndUnbindAnAgentsDevice() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getPhoneBook", AccountStateTest.AGENTS);
        Intent next = AccountStateTest.searchAndPick(server, BindDeviceSearchActivity.FROM_BIND, "broker/getPhoneBook");
        assertEquals(BindDeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20002, ((ContactSearchBean.DataBean) next.getSerializableExtra(BindDeviceListActivity.SELECT_AGENT_EXTRA)).getAgent_id());

        // The device list and verify-phone answers are registered before the screen opens, because
        // the screen requests the list as it starts.
        Backend.answer("broker/deviceList", "[{\"id\":7,\"model\":\"MI 9\",\"is_forbidden\":1,\"create_time\":\"2024-01-01\"},"
                + "{\"id\":8,\"model\":\"P30\",\"is_forbidden\":0,\"create_time\":\"2024-01-02\"}]");
        // A verify_note_is_send of 1 is what makes binding show the SMS code dialog.
        Backend.answer("broker/getVerifyPhone", "{\"phone\":\"13800000001\",\"verify_note_is_send\":1}");
        BindDeviceListActivity list = MineUi.open(BindDeviceListActivity.class, next);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Waits for both rows to be bound, because the taps below address rows 0 and 1 by
        // position.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        assertEquals("张三", text(list, R.id.tv_store_name));
        // The agent_id comes from the DataBean extra carried by the search result, which is 20002
        // as asserted above.
        assertEquals("20002", server.getRequests("broker/deviceList").get(0).getParam("agent_id"));

        // binding a forbidden device asks for an SMS code
        ShiftDutyTest.tap(MineUi.row(rv, 0), () -> !server.getRequests("broker/getVerifyPhone").isEmpty());
        Backend.waitFor(() -> MineUi.dialog(list, "show_sms_code") != null);
        View sms = MineUi.dialog(list, "show_sms_code").getView();
        ((TextView) sms.findViewById(R.id.etSmsCode)).setText("1357");
        click(sms.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> ShadowToast.showedToast("绑定成功"));
        // get(0) is the bind; the later unbind and refusal add entries 1 and 2 to the same list.
        StubServer.RequestRecord bind = server.getRequests("broker/updateDevice").get(0);
        assertEquals("7", bind.getParam("id"));
        assertEquals("0", bind.getParam("is_forbidden"));
        assertEquals("1357", bind.getParam("code"));
        // A successful bind reloads the list, so a second deviceList request is expected.
        Backend.waitFor(() -> server.getRequests("broker/deviceList").size() >= 2);

        // unbinding goes out at once
        ShiftDutyTest.tap(MineUi.row(rv, 1), () -> server.getRequests("broker/updateDevice").size() >= 2);
        Backend.waitFor(() -> ShadowToast.showedToast("解绑成功"));
        StubServer.RequestRecord unbind = server.getRequests("broker/updateDevice").get(1);
        assertEquals("8", unbind.getParam("id"));
        assertEquals("1", unbind.getParam("is_forbidden"));

        // a refusal shows the server's message
        Backend.answer("broker/updateDevice", "{\"code\":\"101\",\"msg\":\"设备已绑定\",\"data\":null}");
        // the row takes one tap a second (RxViews.clicks)
        ShiftDutyTest.tap(MineUi.row(rv, 1), () -> server.getRequests("broker/updateDevice").size() >= 3);
        // The toast text is the msg of the code 101 reply, not a fixed string.
        Backend.waitFor(() -> ShadowToast.showedToast("设备已绑定"));
    }

    /**
     * getAuthInfo offers two roles, 店长 (id 3) and 总监 (id 4). verify_note_is_send 0 means the
     * commit goes out without an SMS dialog and carries code "0".
     */
    @Test
    public void setAnAgentsRole() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getPhoneBook", AccountStateTest.AGENTS);
        Intent next = AccountStateTest.searchAndPick(server, BindDeviceSearchActivity.FROM_SET, "broker/getPhoneBook");
        assertEquals(CharacterSetActivity.class.getName(), next.getComponent().getClassName());

        Backend.answer("broker/getAuthInfo", "{\"id\":20002,\"name\":\"张三\",\"phone\":\"13900000002\",\"group_name\":\"业务员\","
                + "\"level_name\":\"业务员\",\"group_name_array\":[{\"id\":3,\"title\":\"店长\"},{\"id\":4,\"title\":\"总监\"}]}");
        Backend.answer("broker/getVerifyPhone", "{\"phone\":\"13800000001\",\"verify_note_is_send\":0}");
        Backend.answer("broker/updateRole", "{\"code\":\"200\",\"msg\":\"设置成功\",\"data\":null}");
        CharacterSetActivity set = MineUi.open(CharacterSetActivity.class, next);
        // The current-role text only appears once getAuthInfo has been answered, which shows the
        // role list is loaded.
        Backend.waitFor(() -> "当前角色：业务员".equals(text(set, R.id.tv_agent_role)));

        click(set, R.id.tv_commit);
        assertEquals("请选择角色！", ShadowToast.getTextOfLatestToast());
        // An empty role choice is refused locally, before any verify-phone request is made.
        assertTrue(server.getRequests("broker/getVerifyPhone").isEmpty());

        click(set, R.id.et_role);
        RecyclerView roles = MineUi.dialog(set, "role_dialog").getView().findViewById(R.id.rcy_scale_list);
        // Row 1 of the role dialog is 总监, so group_id "4" is expected below.
        click(MineUi.row(roles, 1).findViewById(R.id.ll_scale));
        assertEquals("总监", text(set, R.id.et_role));
        click(set, R.id.tv_commit);
        Backend.waitFor(() -> ShadowToast.showedToast("设置成功"));
        // Role setting asks getVerifyPhone with type "3".
        assertEquals("3", server.getRequests("broker/getVerifyPhone").get(0).getParam("type"));
        StubServer.RequestRecord put = server.getRequests("broker/updateRole").get(0);
        assertEquals("20002", put.getParam("agent_id"));
        assertEquals("4", put.getParam("group_id"));
        assertEquals("0", put.getParam("code"));
    }

    /**
     * When getAuthInfo is refused (code 102), no role list is loaded, and tapping the role field
     * opens no role_dialog.
     */
    @Test
    public void theRoleFieldWaitsForTheAgentsInfo() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getPhoneBook", AccountStateTest.AGENTS);
        Intent next = AccountStateTest.searchAndPick(server, BindDeviceSearchActivity.FROM_SET, "broker/getPhoneBook");
        Backend.answer("broker/getAuthInfo", "{\"code\":\"102\",\"msg\":\"无权限\",\"data\":null}");
        CharacterSetActivity set = MineUi.open(CharacterSetActivity.class, next);
        Backend.waitFor(() -> !server.getRequests("broker/getAuthInfo").isEmpty());
        // settle lets the refused reply be handled before the tap, so the null below reflects the
        // refusal and not a race.
        Mine2Steps.settle();

        click(set, R.id.et_role);
        assertNull(set.getSupportFragmentManager().findFragmentByTag("role_dialog"));
    }
}
