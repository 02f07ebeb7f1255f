/*
 * Tests transfer-warning handling: opening a warning from its list, delaying its transfer date,
 * explaining non-payment, and paging past a refused page. openDeal walks from the module to the
 * deal screen and checks that the intent carries the warning's id and order_id. Both kinds of
 * commit go to broker/executeTransferWarning, told apart by type: 0 for the delay and 3 for the
 * explanation. A refusal is answered as a code and msg body; the tests check that the msg is
 * toasted and the screen stays.
 */
package com.evlevex.tonglian.ui.mine.transfer_warning;

import static com.evlevex.tonglian.ui.mine.Mine3Steps.aSecondLater;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.click;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.clickModule;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.count;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.layout;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.next;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.open;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.page;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.row;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** 转定预警处理: deposits due to turn into a deal, delayed or explained. */
@RunWith(RobolectricTestRunner.class)
public class TransferWarningTest {

    private static TransferWarningDealActivity openDeal(StubServer server) throws Exception {
        TransferWarningActivity activity = open(TransferWarningActivity.class, clickModule("转定预警处理"));
        Backend.waitFor(() -> !server.getRequests("broker/getTransferWarningList").isEmpty());
        // agent_id 10001 is the one the default Backend.signIn gives.
        assertEquals("10001", server.getRequests("broker/getTransferWarningList").get(0).getParam("agent_id"));
        RecyclerView list = page(activity, TransferWarningFragment.class, 0).getView().findViewById(R.id.rvLookRecord);
        // The single answered row must be on screen before row 0 can be tapped.
        Backend.waitFor(() -> count(list) >= 2);
        click(row(list, 0).findViewById(R.id.tv_deal));
        Intent toDeal = next(activity);
        // 71 and 41 are the answered row's id and order_id; defaults of 0 make missing extras
        // fail.
        assertEquals(71, toDeal.getIntExtra(TransferWarningDealActivity.EXTRA_KEY_ID, 0));
        assertEquals(41, toDeal.getIntExtra(TransferWarningDealActivity.EXTRA_KEY_ORDER_ID, 0));
        return open(TransferWarningDealActivity.class, toDeal);
    }

    @Test
    public void agentDelaysTheTransferDate() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getTransferWarningList", "[{\"id\":71,\"order_id\":41,\"last_transfer_time\":\"2024-06-01\"}]");
        Backend.answer("office/getTransferWarningList", "[]");
        Backend.answer("broker/executeTransferWarning", "null");
        TransferWarningDealActivity deal = openDeal(server);

        click(deal.findViewById(R.id.tv_delay_time));
        DialogFragment dialog = (DialogFragment) deal.getSupportFragmentManager().findFragmentByTag("delay_date");
        // The dialog shows the warning's last_transfer_time as the date being moved.
        assertEquals("2024-06-01", ((TextView) dialog.getDialog().findViewById(R.id.tv_before_date)).getText().toString());
        ((TextView) dialog.getDialog().findViewById(R.id.et_delay_date)).setText("2024-06-05");
        ((TextView) dialog.getDialog().findViewById(R.id.et_reason)).setText("客户出差");
        click(dialog.getDialog().findViewById(R.id.tvCommit));
        Backend.waitFor(() -> deal.isFinishing());
        StubServer.RequestRecord sent = server.getRequests("broker/executeTransferWarning").get(0);
        // type 0 marks a delay, and the warning's id travels as pay_log_id.
        assertEquals("0", sent.getParam("type"));
        assertEquals("71", sent.getParam("pay_log_id"));
        assertEquals("41", sent.getParam("order_id"));
        assertEquals("2024-06-05", sent.getParam("last_transfer_time"));
        assertEquals("客户出差", sent.getParam("content"));
        assertEquals("提交成功！", toast());
    }

    @Test
    public void explainingNonPaymentNeedsAReasonAndRefusalsStay() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getTransferWarningList", "[{\"id\":71,\"order_id\":41,\"last_transfer_time\":\"2024-06-01\"}]");
        Backend.answer("office/getTransferWarningList", "[]");
        // A code 102 body with a msg is a refusal; the test expects the msg as a toast.
        Backend.answer("broker/executeTransferWarning", "{\"code\":\"102\",\"msg\":\"已处理\",\"data\":null}");
        TransferWarningDealActivity deal = openDeal(server);

        click(deal.findViewById(R.id.tv_not_collect_money));
        DialogFragment dialog = (DialogFragment) deal.getSupportFragmentManager().findFragmentByTag("client_not_collect");
        // With an empty reason the commit is refused before any request is sent.
        click(dialog.getDialog().findViewById(R.id.tvCommit));
        assertEquals("请填写情况说明！", toast());
        assertTrue(server.getRequests("broker/executeTransferWarning").isEmpty());

        ((TextView) dialog.getDialog().findViewById(R.id.et_reason)).setText("客户暂不付款");
        // Spaces the second commit from the first, as before the other repeated clicks in these
        // tests.
        aSecondLater();
        click(dialog.getDialog().findViewById(R.id.tvCommit));
        Backend.waitFor(() -> "已处理".equals(toast()));
        StubServer.RequestRecord sent = server.getRequests("broker/executeTransferWarning").get(0);
        assertEquals("3", sent.getParam("type"));
        assertEquals("客户暂不付款", sent.getParam("content"));
        // The refusal leaves the deal screen open.
        assertFalse(deal.isFinishing());
    }

    @Test
    public void aRefusedPageDoesNotStopPaging() throws Exception {
        Backend.signIn();
        // Ten rows fill a page, so reaching the list's end asks for the next one; 11 items on
        // screen are the ten rows plus one more item.
        String full = "[" + String.join(",", Collections.nCopies(10, "{\"id\":71,\"order_id\":41,\"last_transfer_time\":\"2024-06-01\"}")) + "]";
        Backend.answer("broker/getTransferWarningList", full);
        Backend.answer("office/getTransferWarningList", "[]");
        TransferWarningActivity activity = open(TransferWarningActivity.class, clickModule("转定预警处理"));
        RecyclerView list = page(activity, TransferWarningFragment.class, 0).getView().findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(list) == 11);
        // Only the next page is refused; the rows already shown stay.
        Backend.answer("broker/getTransferWarningList", "{\"code\":\"102\",\"msg\":\"查询失败\",\"data\":null}");
        // The list must be laid out first, or scrollBy has no children to move.
        layout(list);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> "查询失败".equals(toast()));
        Backend.answer("broker/getTransferWarningList", full);
        // Scrolling away and back reaches the end again; 21 items show that the refusal did not
        // end paging.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> count(list) == 21);
    }
}
