/*
 * Tests the transaction-warning screens: the list fed by both broker and office endpoints, the
 * deal screen that asks how many delays the deal has had, and the delay dialog with its checks.
 * openDeal walks from the module to the deal screen. delay fills and commits the dialog, reopening
 * it only when an earlier commit closed it. All answers are registered before openDeal, because
 * the list and count requests go out as the screens open. With num 1 a delay finishes the deal
 * screen; with num 8 a notice tagged delay_success shows instead.
 */
package com.evlevex.tonglian.ui.mine.transaction_warning;

import static com.evlevex.tonglian.ui.mine.Mine3Steps.aSecondLater;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.click;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.clickModule;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.count;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.idle;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.next;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.open;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.page;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.row;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 成交预警处理: deals whose commission is overdue, and putting their collection date back. */
@RunWith(RobolectricTestRunner.class)
public class TranscationWarningTest {

    /**
     * One warning whose id 51, rather than order_id or report_id, is the bargain_id in later
     * requests.
     */
    private static final String WARNING = "[{\"id\":51,\"order_id\":41,\"report_id\":61,\"house_id\":301,"
            + "\"address\":\"南京路1号\",\"estimated_receipt_date\":\"2024-06-01\"}]";

    private static WarningDealActivity openDeal(StubServer server) throws Exception {
        TranscationWarningActivity activity = open(TranscationWarningActivity.class, clickModule("成交预警处理"));
        // Both list endpoints must have been asked before the first page's rows are read.
        Backend.waitFor(() -> !server.getRequests("broker/getWarningBargain").isEmpty()
                && !server.getRequests("office/getWarningBargain").isEmpty());
        // page fetches the pager's fragment by class and index; rows are counted only after its
        // view exists.
        RecyclerView list = page(activity, TranscationWarningFragment.class, 0).getView().findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(list) >= 2);
        click(row(list, 0).findViewById(R.id.tv_deal));
        WarningDealActivity deal = open(WarningDealActivity.class, next(activity));
        Backend.waitFor(() -> !server.getRequests("broker/getDisposeBargainNum").isEmpty());
        // The deal screen asks for the delay count of the chosen warning right after it opens.
        assertEquals("51", server.getRequests("broker/getDisposeBargainNum").get(0).getParam("bargain_id"));
        // No field reflects the count's arrival, so ten 30 ms sleeps, each followed by idle, give
        // it about 300 ms.
        for (int i = 0; i < 10; i++) { // the count's answer reaches the screen
            Thread.sleep(30);
            idle();
        }
        return deal;
    }

    /** Fills in and sends the delay dialog, opening it first unless it is still open. */
    private static DialogFragment delay(WarningDealActivity deal, String date, String reason) throws Exception {
        DialogFragment dialog = (DialogFragment) deal.getSupportFragmentManager().findFragmentByTag("delay_date");
        // The dialog may be absent, never created, or dismissed by a previous commit; in each case
        // it is reopened through the button.
        if (dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing()) {
            click(deal.findViewById(R.id.tv_delay_collect_time));
            dialog = (DialogFragment) deal.getSupportFragmentManager().findFragmentByTag("delay_date");
        }
        // aSecondLater spaces this commit from the click that opened the dialog, as before the
        // album clicks in the refund tests.
        aSecondLater();
        // the date as the date picker writes it
        ((TextView) dialog.getDialog().findViewById(R.id.et_delay_date)).setText(date);
        ((TextView) dialog.getDialog().findViewById(R.id.et_reason)).setText(reason);
        click(dialog.getDialog().findViewById(R.id.tvCommit));
        return dialog;
    }

    @Test
    public void agentPutsTheCollectionDateBack() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getWarningBargain", WARNING);
        Backend.answer("office/getWarningBargain", "[]");
        Backend.answer("broker/getDisposeBargainNum", "{\"num\":1}");
        Backend.answer("broker/disposeBargainWaring", "null");
        WarningDealActivity deal = openDeal(server);

        delay(deal, "2024-06-08", "客户资金周转");
        // With num 1 the delay finishes the deal screen instead of showing a notice.
        Backend.waitFor(() -> deal.isFinishing());
        StubServer.RequestRecord sent = server.getRequests("broker/disposeBargainWaring").get(0);
        assertEquals("51", sent.getParam("bargain_id"));
        assertEquals("2024-06-08", sent.getParam("date"));
        assertEquals("客户资金周转", sent.getParam("content"));
        assertEquals("提交成功！", toast());
    }

    @Test
    public void delayDialogClosedLeavesNothingForBack() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getWarningBargain", WARNING);
        Backend.answer("office/getWarningBargain", "[]");
        Backend.answer("broker/getDisposeBargainNum", "{\"num\":1}");
        WarningDealActivity deal = openDeal(server);
        // The dialog is shown directly with a fresh transaction, which is never added to the back
        // stack, so closing it must leave a count of 0.
        DelayCollectDateDialog.newInstance(DelayCollectDateDialog.TYPE_FROM_TRANSCATION, "2024-06-01")
                .show(deal.getSupportFragmentManager().beginTransaction(), "delay_date");
        idle();
        click(((DialogFragment) deal.getSupportFragmentManager().findFragmentByTag("delay_date")).getDialog().findViewById(R.id.ivClose));
        assertEquals(0, deal.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void delayNeedsDateAndReasonAndCollectedDealsAreTold() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getWarningBargain", WARNING);
        Backend.answer("office/getWarningBargain", "[]");
        Backend.answer("broker/getDisposeBargainNum", "{\"num\":8}");
        Backend.answer("broker/verifyPayLogMoney", "{\"money\":0}");
        Backend.answer("broker/disposeBargainWaring", "null");
        WarningDealActivity deal = openDeal(server);

        // An empty date is refused first and an empty reason next; both refusals leave the dialog
        // open, so the second call reuses it.
        delay(deal, "", "客户资金周转");
        assertEquals("请选择推迟后时间！", toast());
        delay(deal, "2024-06-08", "");
        assertEquals("请填写推迟原因！", toast());
        assertTrue(server.getRequests("broker/disposeBargainWaring").isEmpty());

        // The money answer of 0 yields the notice that the commission is all collected, sent with
        // bargain_id 51.
        click(deal.findViewById(R.id.tv_collect_money));
        Backend.waitFor(() -> "该成交报告对应的佣金已收齐！".equals(toast()));
        assertEquals("51", server.getRequests("broker/verifyPayLogMoney").get(0).getParam("bargain_id"));

        // the eighth delay goes to the director: the screen stays with the notice
        delay(deal, "2024-06-08", "客户资金周转");
        // num 8 routes the delay to the notice tagged delay_success, and the screen stays open.
        Backend.waitFor(() -> deal.getSupportFragmentManager().findFragmentByTag("delay_success") != null);
        assertFalse(deal.isFinishing());
    }
}
