/*
 * Robolectric tests for changing an agent's account status. searchAndPick opens the agent search
 * with a from flag, searches, and taps the first row; it returns the intent that search started,
 * which the tests open as AccountStateActivity. The status screen loads the agent with
 * broker/getAuthInfo and the SMS phone with broker/getVerifyPhone. When verify_note_is_send is 1,
 * commit shows an SMS dialog; when it is 0, broker/updateStatus goes out at once with code 0. The
 * status codes seen are 0 正常, 1 长假 and 2 离职, and each target status needs its own date before
 * commit, which the tests check through toasts.
 */
package com.evlevex.tonglian.ui.mine;

import static com.evlevex.tonglian.ui.mine.MineUi.click;
import static com.evlevex.tonglian.ui.mine.MineUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.account.AccountStateActivity;
import com.evlevex.tonglian.ui.mine.account.AccountStateRecordListActivity;
import com.evlevex.tonglian.ui.mine.binddevice.BindDeviceSearchActivity;
import com.evlevex.tonglian.ui.project.Ui;

import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account status (MC 账号状态): search an agent, change the status with an SMS code, the history. */
@RunWith(RobolectricTestRunner.class)
public class AccountStateTest {

    /**
     * One agent with status 0; after picking it, the status screen shows 正常.
     */
    static final String AGENTS = "{\"data\":[{\"agent_id\":20002,\"name\":\"张三\",\"phone\":\"13900000002\",\"status\":0}]}";

    /** Searches the agent in BindDeviceSearchActivity opened as the module does, taps the row. */
    static Intent searchAndPick(StubServer server, String from, String path) throws Exception {
        // A plain host activity from which the search is started, as the module does.
        android.app.Activity host = MineUi.host();
        // from decides which screen the pick leads to; the caller passes the list path that flag
        // makes the search use.
        BindDeviceSearchActivity.start(host, from);
        BindDeviceSearchActivity search = MineUi.open(BindDeviceSearchActivity.class, MineUi.nextStarted(host));
        ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText("张");
        RecyclerView rv = search.findViewById(R.id.rcy_client_list);
        // More than 1 means at least one agent row besides the trailing row.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() > 1);
        // The keyword is sent under the given path.
        assertEquals("张", server.getRequests(path).get(0).getParam("keyword"));
        click(MineUi.row(rv, 0).findViewById(R.id.ll_shop_retrieve_item));
        // Picking a row finishes the search screen as well as starting the next one.
        assertTrue(search.isFinishing());
        return MineUi.nextStarted(search);
    }

    @Test
    public void changeAgentStatusWithSmsCode() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getUpdateAgentList", AGENTS);
        // FROM_ACCOUNT_STATE makes the search use broker/getUpdateAgentList and lead to
        // AccountStateActivity.
        Intent next = searchAndPick(server, BindDeviceSearchActivity.FROM_ACCOUNT_STATE, "broker/getUpdateAgentList");
        assertEquals(AccountStateActivity.class.getName(), next.getComponent().getClassName());
        // The picked agent's id travels in EXTRA_KEY_ID.
        assertEquals(20002, next.getIntExtra(AccountStateActivity.EXTRA_KEY_ID, 0));

        Backend.answer("broker/getAuthInfo", "{\"id\":20002,\"name\":\"张三\",\"phone\":\"13900000002\"}");
        // verify_note_is_send 1 makes commit ask for an SMS code, sent to this phone rather than
        // the agent's.
        Backend.answer("broker/getVerifyPhone", "{\"phone\":\"13800000001\",\"verify_note_is_send\":1}");
        Backend.answer("broker/updateStatus", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":null}");
        AccountStateActivity state = MineUi.open(AccountStateActivity.class, next);
        // The name appears only after the getAuthInfo reply is applied.
        Backend.waitFor(() -> "张三".equals(text(state, R.id.tv_agent_name)));
        assertEquals("20002", server.getRequests("broker/getAuthInfo").get(0).getParam("agent_id"));
        assertEquals("当前状态：正常", text(state, R.id.tv_status));

        TagFlowLayout tags = state.findViewById(R.id.flow_account_state);
        // A normal agent gets two tags; 长假 and 离职 are the ones tapped in these tests.
        assertEquals(2, tags.getChildCount());
        click(MineUi.item(tags, "长假"));
        // Choosing 长假 shows its start date row.
        assertEquals(View.VISIBLE, state.findViewById(R.id.rl_long_leave_time_select).getVisibility());
        click(state, R.id.tv_commit);
        // Commit is refused until a start date is chosen.
        assertEquals("请选择长假开始日期！", ShadowToast.getTextOfLatestToast());
        click(state, R.id.et_long_leave_time);
        MineUi.confirmLatestDialog();
        // Confirming the date picker fills the field as yyyy-MM-dd.
        assertTrue(text(state, R.id.et_long_leave_time).matches("\\d{4}-\\d{2}-\\d{2}"));

        click(state, R.id.tv_commit);
        // The SMS dialog is added under the tag show_sms_code, and it appears only after the
        // verify reply is known.
        Backend.waitFor(() -> MineUi.dialog(state, "show_sms_code") != null);
        View sms = MineUi.dialog(state, "show_sms_code").getView();
        click(sms.findViewById(R.id.tvGetSms));
        Backend.waitFor(() -> !server.getRequests("broker/sendNoteVerify").isEmpty());
        // The code is sent to the verify phone from getVerifyPhone.
        assertEquals("13800000001", server.getRequests("broker/sendNoteVerify").get(0).getParam("phone"));
        ((TextView) sms.findViewById(R.id.etSmsCode)).setText("6688");
        click(sms.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> ShadowToast.showedToast("提交成功"));
        StubServer.RequestRecord put = server.getRequests("broker/updateStatus").get(0);
        assertEquals("20002", put.getParam("agent_id"));
        // Status 1 stands for 长假, the choice made above.
        assertEquals("1", put.getParam("status"));
        assertEquals("6688", put.getParam("code"));
        // The chosen start date is sent as long_holidays.
        assertNotNull(put.getParam("long_holidays"));
        // After success the header shows the new status without reloading the agent.
        assertEquals("当前状态：长假", text(state, R.id.tv_status));

        // the status history
        click(state, R.id.rly_right);
        Intent toRecords = MineUi.nextStarted(state);
        assertEquals(AccountStateRecordListActivity.class.getName(), toRecords.getComponent().getClassName());
        // The reply is set before the records screen opens, because that screen loads its list as
        // it starts.
        Backend.answer("broker/getRecordsList", "[{\"name\":\"李四\",\"remark\":\"正常→长假\",\"create_time\":\"2024-05-01\"},"
                + "{\"name\":\"李四\",\"remark\":\"长假→正常\",\"create_time\":\"2024-06-01\"}]");
        AccountStateRecordListActivity records = MineUi.open(AccountStateRecordListActivity.class, toRecords);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The history is loaded for the same agent id.
        assertEquals("20002", server.getRequests("broker/getRecordsList").get(0).getParam("agent_id"));
    }

    @Test
    public void statusRulesAndRefusals() throws Exception {
        StubServer server = Backend.signIn();
        // No SMS is needed, and the update is refused with code 101.
        Backend.answer("broker/getAuthInfo", "{\"id\":20003,\"name\":\"王五\",\"phone\":\"13900000003\"}");
        Backend.answer("broker/getVerifyPhone", "{\"phone\":\"13800000001\",\"verify_note_is_send\":0}");
        Backend.answer("broker/updateStatus", "{\"code\":\"101\",\"msg\":\"无权操作\",\"data\":null}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountStateActivity.class)
                .putExtra(AccountStateActivity.EXTRA_KEY_ID, 20003).putExtra(AccountStateActivity.EXTRA_KEY_STATUS, 2);
        AccountStateActivity state = MineUi.open(AccountStateActivity.class, intent);
        assertEquals("当前状态：离职", text(state, R.id.tv_status));
        TagFlowLayout tags = state.findViewById(R.id.flow_account_state);
        // a departed agent back to normal needs the date of joining again
        click(MineUi.item(tags, "正常"));
        // Returning to 正常 shows the date of joining row.
        assertEquals(View.VISIBLE, state.findViewById(R.id.rl_work_time_select).getVisibility());
        click(state, R.id.tv_commit);
        assertEquals("请选择入职日期！", ShadowToast.getTextOfLatestToast());
        click(state, R.id.et_worktime);
        MineUi.confirmLatestDialog();
        // no SMS asked: the commit goes out at once with code 0, and a refusal keeps the status
        click(state, R.id.tv_commit);
        Backend.waitFor(() -> ShadowToast.showedToast("无权操作"));
        // With verify_note_is_send 0, no SMS dialog was shown.
        assertNull(MineUi.dialog(state, "show_sms_code"));
        StubServer.RequestRecord put = server.getRequests("broker/updateStatus").get(0);
        // Status 0 is sent with code 0 and the date of joining.
        assertEquals("0", put.getParam("status"));
        assertEquals("0", put.getParam("code"));
        assertNotNull(put.getParam("join_office_date"));
        // The status screen asks for the verify phone with type 2.
        assertEquals("2", server.getRequests("broker/getVerifyPhone").get(0).getParam("type"));
        // The refusal leaves the shown status as it was.
        assertEquals("当前状态：离职", text(state, R.id.tv_status));

        // departure asks for its date and whether it is a normal one
        Intent second = new Intent(intent).putExtra(AccountStateActivity.EXTRA_KEY_STATUS, 0);
        // The same agent opened as normal, so 离职 can be chosen.
        AccountStateActivity normal = MineUi.open(AccountStateActivity.class, second);
        click(MineUi.item((TagFlowLayout) normal.findViewById(R.id.flow_account_state), "离职"));
        click(normal, R.id.tv_commit);
        // Departure is refused until its date is chosen.
        assertEquals("请选择离职日期！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void departureAnsweredNoThenYesSendsNormalDeparture() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAuthInfo", "{\"id\":20003,\"name\":\"王五\",\"phone\":\"13900000003\"}");
        Backend.answer("broker/getVerifyPhone", "{\"phone\":\"13800000001\",\"verify_note_is_send\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountStateActivity.class)
                .putExtra(AccountStateActivity.EXTRA_KEY_ID, 20003).putExtra(AccountStateActivity.EXTRA_KEY_STATUS, 0);
        AccountStateActivity state = MineUi.open(AccountStateActivity.class, intent);
        click(MineUi.item((TagFlowLayout) state.findViewById(R.id.flow_account_state), "离职"));
        // Picks the departure date first so commit is not refused for a missing date.
        click(state, R.id.et_time);
        MineUi.confirmLatestDialog();
        for (int row : new int[] {1, 0}) { // 否, then 是
            click(state, R.id.et_normal_select);
            // The popup's row is tapped inside its RecyclerView; row 1 is 否 and row 0 is 是.
            Ui.clickPopupRow(R.id.recyclerView, row, R.id.ll_rent_layout);
        }
        // The second pick replaces the first.
        assertEquals("是", text(state, R.id.et_normal_select));
        click(state, R.id.tv_commit);
        Backend.waitFor(() -> !server.getRequests("broker/updateStatus").isEmpty());
        // The request sends status 2, departure.
        assertEquals("2", server.getRequests("broker/updateStatus").get(0).getParam("status"));
    }
}
