/*
 * Robolectric tests for changing an agent's login phone and managing the agent's extra phone
 * numbers. Each search screen is started from a host activity through its static start and
 * searched through the keyword box. Tapping a row starts the next screen, whose intent the test
 * then opens. The edit screen reloads the agent by id and posts broker/updatePhone, finishing only
 * on success. The management screen lists the login phone plus the comma-separated phone_string.
 * It deletes one number per broker/agentsPhone call with type delete, and on commit sends the
 * extra numbers as a JSON array; the last two tests build the bean with GsonUtils and open it
 * directly.
 */
package com.evlevex.tonglian.ui.mine;

import static com.evlevex.tonglian.ui.mine.MineUi.click;
import static com.evlevex.tonglian.ui.mine.MineUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.edit_phone.EditPhoneActivity;
import com.evlevex.tonglian.ui.mine.edit_phone.EditPhoneSearchActivity;
import com.evlevex.tonglian.ui.mine.phone_management.PhoneManageSearchActivity;
import com.evlevex.tonglian.ui.mine.phone_management.PhoneManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An agent's login phone (MC 修改手机号) and extra phone numbers (MC 手机号管理). */
@RunWith(RobolectricTestRunner.class)
public class AgentPhoneTest {

    @Test
    public void changeAnAgentsLoginPhone() throws Exception {
        StubServer server = Backend.signIn();
        // One agent, including the store name the edit screen shows later.
        Backend.answer("broker/getAgentList", "[{\"id\":20002,\"name\":\"张三\",\"phone\":\"13900000002\",\"status_name\":\"正常\","
                + "\"site_city\":\"上海市\",\"store_name\":\"一店\",\"create_time\":\"2023-01-01\"}]");
        Activity host = MineUi.host();
        EditPhoneSearchActivity.start(host);
        EditPhoneSearchActivity search = MineUi.open(EditPhoneSearchActivity.class, MineUi.nextStarted(host));
        ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText("张三");
        RecyclerView rv = search.findViewById(R.id.rcy_client_list);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() > 1);
        // The keyword is sent as search_str.
        assertEquals("张三", server.getRequests("broker/getAgentList").get(0).getParam("search_str"));
        click(MineUi.row(rv, 0).findViewById(R.id.ll_shop_retrieve_item));
        Intent next = MineUi.nextStarted(search);
        assertEquals(EditPhoneActivity.class.getName(), next.getComponent().getClassName());

        // Clearing the log makes get(0) below the edit screen's own lookup by agent_id, not the
        // search.
        server.clearRequests();
        // No SMS is needed.
        Backend.answer("broker/getVerifyPhone", "{\"phone\":\"13800000001\",\"verify_note_is_send\":0}");
        // The first commit with a phone is refused, so the screen must stay open.
        Backend.answer("broker/updatePhone", "{\"code\":\"101\",\"msg\":\"手机号已存在\",\"data\":null}");
        EditPhoneActivity edit = MineUi.open(EditPhoneActivity.class, next);
        // The current phone is filled once the lookup by id returns.
        Backend.waitFor(() -> "13900000002".equals(text(edit, R.id.tvRegisterPhone)));
        assertEquals("20002", server.getRequests("broker/getAgentList").get(0).getParam("agent_id"));
        assertEquals("一店", text(edit, R.id.tvStore));

        click(edit, R.id.tvCommit);
        // An empty new phone is refused locally, with no request sent.
        assertEquals("请输入修改后的账号手机号！", ShadowToast.getTextOfLatestToast());
        MineUi.type(edit, R.id.editPhone, "13900000009");
        click(edit, R.id.tvCommit);
        Backend.waitFor(() -> ShadowToast.showedToast("手机号已存在"));
        // A refused change keeps the screen open.
        assertTrue(!edit.isFinishing());
        Backend.answer("broker/updatePhone", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":null}");
        click(edit, R.id.tvCommit);
        Backend.waitFor(() -> ShadowToast.showedToast("修改成功"));
        // Success finishes the screen.
        assertTrue(edit.isFinishing());
        // Index 1 because the refused attempt was recorded first.
        StubServer.RequestRecord put = server.getRequests("broker/updatePhone").get(1);
        assertEquals("20002", put.getParam("id"));
        assertEquals("13900000009", put.getParam("phone"));
        // The edit screen asks for the verify phone with type 5, while the status screen uses 2.
        assertEquals("5", server.getRequests("broker/getVerifyPhone").get(0).getParam("type"));
    }

    @Test
    public void manageAnAgentsExtraPhones() throws Exception {
        StubServer server = Backend.signIn();
        // Two extra numbers after the login phone.
        Backend.answer("broker/agentPhoneList", "[{\"id\":20002,\"name\":\"张三\",\"phone\":\"13900000002\","
                + "\"phone_string\":\"13900000003,13900000004\",\"status_name\":\"正常\"}]");
        Activity host = MineUi.host();
        PhoneManageSearchActivity.start(host);
        PhoneManageSearchActivity search = MineUi.open(PhoneManageSearchActivity.class, MineUi.nextStarted(host));
        ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText("139");
        RecyclerView rv = search.findViewById(R.id.rcy_client_list);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() > 1);
        // The keyword is sent as phone.
        assertEquals("139", server.getRequests("broker/agentPhoneList").get(0).getParam("phone"));
        click(MineUi.row(rv, 0).findViewById(R.id.ll_list_item));
        Intent next = MineUi.nextStarted(search);
        assertEquals(PhoneManagementActivity.class.getName(), next.getComponent().getClassName());

        PhoneManagementActivity manage = MineUi.open(PhoneManagementActivity.class, next);
        RecyclerView phones = manage.findViewById(R.id.recyclerView);
        // Three rows: the login phone and the two extras.
        assertEquals(3, phones.getAdapter().getItemCount());
        assertEquals("张三", text(manage, R.id.tv_name));

        // delete the last extra number
        click(MineUi.row(phones, 2).findViewById(R.id.tv_delete));
        Backend.waitFor(() -> ShadowToast.showedToast("删除成功！"));
        // Deleting sends the number, type delete and the agent's id as agents_id.
        StubServer.RequestRecord del = server.getRequests("broker/agentsPhone").get(0);
        assertEquals("13900000004", del.getParam("phone"));
        assertEquals("delete", del.getParam("type"));
        assertEquals("20002", del.getParam("agents_id"));
        // The row is removed locally, leaving two.
        assertEquals(2, phones.getAdapter().getItemCount());

        // add one: a short number is refused, then the list goes out as a JSON array
        click(MineUi.row(phones, 0).findViewById(R.id.iv_add));
        // The add button opens the input panel.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.rlAddPhone).getVisibility());
        // A seven-digit number is refused as not a valid phone.
        MineUi.type(manage, R.id.edAddPhone, "1390000");
        click(manage, R.id.tv_commit);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        MineUi.type(manage, R.id.edAddPhone, "13900000005");
        click(manage, R.id.tv_commit);
        // Commit finishes the screen after its request.
        Backend.waitFor(manage::isFinishing);
        // Index 1 follows the delete; the array holds the remaining extra plus the new one,
        // without the login phone.
        assertEquals("[\"13900000003\",\"13900000005\"]", server.getRequests("broker/agentsPhone").get(1).getParam("phone"));
    }

    @Test
    public void anAgentWithoutALoginPhoneKeepsTheFirstExtraNumber() throws Exception {
        StubServer server = Backend.signIn();
        com.evlevex.tonglian.model.newentity.mine.PhoneManageSeachBean bean = com.evlevex.tonglian.common.utils.GsonUtils.fromJson(
                "{\"id\":20002,\"name\":\"张三\",\"phone\":\"\",\"phone_string\":\"13900000003,13900000004\"}",
                com.evlevex.tonglian.model.newentity.mine.PhoneManageSeachBean.class);
        Activity host = MineUi.host();
        PhoneManagementActivity.start(host, bean);
        PhoneManagementActivity manage = MineUi.open(PhoneManagementActivity.class, MineUi.nextStarted(host));
        click(manage, R.id.tv_commit);
        Backend.waitFor(manage::isFinishing);
        assertEquals("[\"13900000003\",\"13900000004\"]", server.getRequests("broker/agentsPhone").get(0).getParam("phone"));
    }

    @Test
    public void extraPhonesAreLimitedToThree() throws Exception {
        Backend.signIn();
        // A bean with three extra numbers already, the most allowed.
        com.evlevex.tonglian.model.newentity.mine.PhoneManageSeachBean bean = com.evlevex.tonglian.common.utils.GsonUtils.fromJson(
                "{\"id\":20002,\"name\":\"张三\",\"phone\":\"13900000002\",\"phone_string\":\"13900000003,13900000004,13900000005\"}",
                com.evlevex.tonglian.model.newentity.mine.PhoneManageSeachBean.class);
        Activity host = MineUi.host();
        PhoneManagementActivity.start(host, bean);
        PhoneManagementActivity manage = MineUi.open(PhoneManagementActivity.class, MineUi.nextStarted(host));
        RecyclerView phones = manage.findViewById(R.id.recyclerView);
        click(MineUi.row(phones, 0).findViewById(R.id.iv_add));
        // Adding a fourth is refused with a toast.
        assertEquals("最多只能添加3个手机号！", ShadowToast.getTextOfLatestToast());
        // The input panel stays hidden after the refusal.
        assertEquals(View.GONE, manage.findViewById(R.id.rlAddPhone).getVisibility());
    }
}
