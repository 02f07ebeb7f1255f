/*
 * Drives the invoice-application screens end to end against stubbed backend answers and checks
 * both the screens and the requests they send. Each test signs in through Backend, registers
 * canned JSON for the endpoints it needs, opens the screen from the module entry, and waits for
 * asynchronous loads before asserting. Pickers for orders, agents and past titles are answered by
 * hand with shadowOf(...).receiveResult, because Robolectric does not carry results between
 * activities. The requests recorded by StubServer are read back to confirm which values the form
 * sends, such as order 131 and agent 30003.
 */
package com.evlevex.tonglian.ui.mine.invoice_request;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.invoice_request.invoice_details.InvoiceRequestDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 开票申请: my invoice applications, their details, and a new application. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceRequestTest {

    @Test
    public void myApplicationsThenOneInDetail() throws Exception {
        StubServer server = Backend.signIn();
        // The one-row list answer is also what the detail screen's row links to: its id 121 comes
        // back as the id of the getInvoicingInfo request.
        Backend.answer("broker/getApplyInvoiceList", "[{\"id\":121,\"invoice_money\":\"5000\",\"house_address\":\"人民路1号\",\"invoice_type\":1,"
                + "\"invoice_company\":1,\"create_time\":\"2024-05-01\",\"agent_name\":\"测试经纪人\",\"status\":\"0\"}]");
        Backend.answer("broker/getInvoicingInfo", "{\"id\":121,\"status\":0,\"check_status\":\"审批中\",\"invoice_type\":1,\"invoice_company\":1,"
                + "\"invoice_object\":1,\"invoice_title\":\"某某公司\",\"invoice_no\":\"91330000\",\"is_collection\":2,\"deduction_type\":1,"
                + "\"order_id\":131,\"house_id\":132,\"house_address\":\"人民路1号\",\"transaction_price\":\"100000\",\"invoice_money\":\"5000\","
                + "\"agent_name\":\"测试经纪人\",\"create_time\":\"2024-05-01\",\"img\":[],\"finance_img\":[],"
                + "\"check_time_line\":[{\"name\":\"财务\",\"status\":\"审批中\",\"time\":\"2024-05-02\"}]}");
        InvoiceRequestActivity screen = open(InvoiceRequestActivity.class, clickModule("开票申请"));
        RecyclerView list = screen.findViewById(R.id.rvLookRecord);
        // One answered row makes the count 2, so the list holds one item more than the rows it was
        // given.
        Backend.waitFor(() -> count(list) == 2);
        // The first load asks for status "0" on behalf of the signed-in agent, whose id in these
        // tests is 10001.
        assertTrue(server.getRequests("broker/getApplyInvoiceList").stream()
                .anyMatch(r -> "0".equals(r.getParam("status")) && "10001".equals(r.getParam("agent_id"))));

        // Tapping the row's layout_parent opens the detail screen for that application.
        tapRow(list, 0, R.id.layout_parent);
        InvoiceRequestDetailActivity detail = open(InvoiceRequestDetailActivity.class, next(screen));
        RecyclerView cells = detail.findViewById(R.id.rvPatchCard);
        // The detail answer has a one-entry check_time_line, so at least two cells are expected
        // once it has loaded.
        Backend.waitFor(() -> count(cells) >= 2);
        assertEquals("121", server.getRequests("broker/getInvoicingInfo").get(0).getParam("id"));
    }

    @Test
    public void newApplicationWithAPastCompanyTitle() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getInvoiceTitleList", "[{\"invoice_title\":\"某某商贸有限公司\",\"invoice_no\":\"91330100MA\"}]");
        Backend.answer("broker/addApplyInvoice", "[]");
        InvoiceRequestActivity list = open(InvoiceRequestActivity.class, clickModule("开票申请"));
        click(list, R.id.tv_right);
        AddInvoiceRequestActivity add = open(AddInvoiceRequestActivity.class, next(list));

        // An empty form fails first on the invoice type, and only after type, object and
        // collection are set does it move on to the missing order, so each check is reached in
        // turn.
        click(add, R.id.tvCommit);
        assertEquals("请选择发票类型！", toast());
        pick(add, R.id.tvInvoiceType, 0);      // 普票
        pick(add, R.id.tvInvoiceObject, 0);    // 房东
        pick(add, R.id.tvIsAccount, 1);        // 未收
        click(add, R.id.tvCommit);
        assertEquals("请选择带看订单！", toast());

        click(add, R.id.tvOrderId);
        // The order chooser's intent is taken from the shadow and answered with a LookClientBean
        // under "client_bean"; its order id 131 is the order_id checked in the sent request.
        Intent order = shadowOf(add).getNextStartedActivityForResult().intent;
        com.evlevex.tonglian.model.newentity.client.LookClientBean look = new com.evlevex.tonglian.model.newentity.client.LookClientBean();
        look.setOrder_id(131);
        shadowOf(add).receiveResult(order, Activity.RESULT_OK, new Intent().putExtra("client_bean", look));
        click(add, R.id.tvAnchang);
        Intent agent = shadowOf(add).getNextStartedActivityForResult().intent;
        // Agent 30003 picked here later travels as case_agent_id.
        shadowOf(add).receiveResult(agent, Activity.RESULT_OK,
                new Intent().putExtra("agent_key", new SearchAgent("30003", "13900000003", "李四")));
        ((EditText) add.findViewById(R.id.etChengjiaojia)).setText("100000");
        ((EditText) add.findViewById(R.id.etInvoiceMoney)).setText("5000");
        pick(add, R.id.tvDeductions, 0);
        pick(add, R.id.tvInvoiceCompany, 0);
        // With every field but the title filled, the commit stops on the invoice title.
        click(add, R.id.tvCommit);
        assertEquals("请填写发票抬头！", toast());

        click(add, R.id.tv_select_history_company);
        Intent history = shadowOf(add).getNextStartedActivityForResult().intent;
        HistoryCompanyListActivity titles = open(HistoryCompanyListActivity.class, history);
        RecyclerView rows = titles.findViewById(R.id.rvHistory);
        Backend.waitFor(() -> count(rows) >= 1);
        // Ticking the first row's checkbox both chooses the title and finishes the list screen,
        // which the next assertion checks.
        tapRow(rows, 0, R.id.cb_select);
        assertTrue(titles.isFinishing());
        // The title screen's own result intent is passed to the form by hand, which fills the
        // title from the stubbed history row.
        shadowOf(add).receiveResult(history, Activity.RESULT_OK, shadowOf(titles).getResultIntent());
        assertEquals("某某商贸有限公司", ((TextView) add.findViewById(R.id.etInvoiceName)).getText().toString());

        click(add, R.id.tvCommit);
        // The submit is asynchronous, so the test waits until the stub has recorded it before
        // reading its parameters.
        Backend.waitFor(() -> !server.getRequests("broker/addApplyInvoice").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/addApplyInvoice").get(0);
        assertEquals("131", sent.getParam("order_id"));
        assertEquals("5000", sent.getParam("invoice_money"));
        assertEquals("30003", sent.getParam("case_agent_id"));
        assertEquals("某某商贸有限公司", sent.getParam("invoice_title"));
        assertEquals("91330100MA", sent.getParam("invoice_no"));
        // A successful submit closes the form and shows the success toast.
        Backend.waitFor(add::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void objectRemindClosedLeavesNothingForBack() throws Exception {
        Backend.signIn();
        InvoiceRequestActivity list = open(InvoiceRequestActivity.class, clickModule("开票申请"));
        click(list, R.id.tv_right);
        AddInvoiceRequestActivity add = open(AddInvoiceRequestActivity.class, next(list));
        // The dialog is shown with a bare transaction that never calls addToBackStack, so it
        // starts with no back-stack entry.
        SelectClientObjectDialog.newInstance().show(add.getSupportFragmentManager().beginTransaction(), "remind");
        // idle lets the pending transaction run so the dialog and its close button exist before
        // the click.
        idle();
        click(((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("remind")).getDialog().findViewById(R.id.ivClose));
        // Closing through ivClose must leave the fragment back stack empty.
        assertEquals(0, add.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void editAPublicAccountTaxApplication() throws Exception {
        StubServer server = Backend.signIn();
        // Status 2 with check_status 已驳回 is the rejected application the form is opened to edit;
        // type 2 and company 2 are the values checked on screen and in the resubmit.
        Backend.answer("broker/getInvoicingInfo", "{\"id\":121,\"status\":2,\"check_status\":\"已驳回\",\"invoice_type\":2,\"invoice_company\":2,"
                + "\"invoice_object\":0,\"is_collection\":1,\"deduction_type\":0,\"order_id\":131,\"house_id\":132,"
                + "\"house_address\":\"人民路1号\",\"transaction_price\":\"100000\",\"invoice_money\":\"5000\",\"img\":[],\"finance_img\":[]}");
        Backend.answer("broker/addApplyInvoice", "[]");
        // A plain set-up Activity serves only as the context for the static start call, whose
        // intent is then read back with next(host).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddInvoiceRequestActivity.start(host, 121);
        AddInvoiceRequestActivity edit = open(AddInvoiceRequestActivity.class, next(host));
        TextView type = edit.findViewById(R.id.tvInvoiceType);
        // The edit form loads its data asynchronously; type 2 is shown as 公账交税 once it arrives.
        Backend.waitFor(() -> type.getText().toString().equals("公账交税"));
        assertEquals("示例企业二", ((TextView) edit.findViewById(R.id.tvInvoiceCompany)).getText().toString());

        click(edit, R.id.tvAnchang);
        Intent agent = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(agent, Activity.RESULT_OK,
                new Intent().putExtra("agent_key", new SearchAgent("30003", "13900000003", "李四")));
        // Only the agent is picked again before committing, so the other values must come from the
        // loaded application.
        click(edit, R.id.tvCommit);
        Backend.waitFor(() -> !server.getRequests("broker/addApplyInvoice").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/addApplyInvoice").get(0);
        // Sending id 121 marks the submit as an edit of that application, and type and company
        // keep the loaded value 2.
        assertEquals("121", sent.getParam("id"));
        assertEquals("2", sent.getParam("invoice_type"));
        assertEquals("2", sent.getParam("invoice_company"));
    }

    /** Opens a choice list of the form and picks the row at that position. */
    private static void pick(AddInvoiceRequestActivity add, int field, int row) throws Exception {
        // Opens the field's popup; the row is then tapped through its ll_rent_layout in the
        // popup's recyclerView.
        click(add, field);
        tapRow(popupList(R.id.recyclerView), row, R.id.ll_rent_layout);
    }
}
