/*
 * Tests the 收款凭证 voucher screens: PayVoucherActivity and its top tabs of PayVoucherFragment, which
 * hold PayVoucherChildFragment lists by status, plus the review and detail screens a row opens.
 * The level set through profile decides what is shown. At level 20 the reviewing tab (page 1)
 * loads with its approve and delete actions. Without it, only the own-submissions tab appears and
 * those actions are hidden. The tests find out which list loaded from the recorded
 * getVoucherListV2 requests, and wait for that list before touching any rows.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import static com.evlevex.tonglian.ui.mine.Mine3Steps.click;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.clickModule;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.count;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.next;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.open;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.page;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.profile;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.row;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.clientnew.ReceiptOfPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.Collectors;

/** 收款凭证: the voucher lists, opening a voucher to review or its detail, rejecting one. */
@RunWith(RobolectricTestRunner.class)
public class PayVoucherTest {

    /**
     * Two pending vouchers. Voucher 55 has full fields and is the one opened for review and
     * detail; voucher 56 has only ids and is the one deleted.
     */
    private static final String PENDING = "[{\"id\":55,\"type\":20,\"status\":1,\"voucher_type\":0,\"user_id\":8,"
            + "\"user_name\":\"王五\",\"agent_name\":\"张三\",\"money\":\"5000\",\"pay_id\":31,\"pay_log_id_str\":\"31\","
            + "\"house_id\":301,\"order_id\":41},"
            + "{\"id\":56,\"type\":20,\"status\":1,\"voucher_type\":0,\"user_id\":9,\"pay_id\":32,\"pay_log_id_str\":\"32\"}]";

    /** The 待审核 list (status "1") of the given top tab (type "0" 我提交的, "1" 我审核的). */
    private static PayVoucherChildFragment pendingList(PayVoucherActivity activity, int tab) {
        // Takes the tab page by index and returns the first child fragment whose "status" argument
        // is "1"; any other child is skipped.
        PayVoucherFragment top = page(activity, PayVoucherFragment.class, tab);
        for (Fragment f : top.getChildFragmentManager().getFragments()) {
            if (f instanceof PayVoucherChildFragment && "1".equals(f.getArguments().getString("status"))) {
                return (PayVoucherChildFragment) f;
            }
        }
        // Turns a tab with no status "1" child into a test failure instead of a null.
        throw new AssertionError("no 待审核 list");
    }

    /**
     * Counts the list requests for one tab: is_self_commit carries the tab type ("0" or "1"), and
     * status "1" keeps only the 待审核 loads.
     */
    private static long listed(StubServer server, String type) {
        return server.getRequests("broker/getVoucherListV2").stream()
                .filter(r -> type.equals(r.getParam("is_self_commit")) && "1".equals(r.getParam("status")))
                .collect(Collectors.counting());
    }

    @Test
    public void directorOpensAVoucherToReviewAndItsDetail() throws Exception {
        StubServer server = Backend.signIn();
        // Level 20 is what brings in the reviewing tab and its row actions in these tests.
        profile("level", 20);
        Backend.answer("broker/getVoucherListV2", PENDING);
        Backend.answer("broker/getManyPayLogVoucherInfo", "{\"id\":55,\"user_name\":\"王五\",\"money\":\"5000\","
                + "\"voucher_type\":0,\"pay_id\":31}");
        PayVoucherActivity activity = open(PayVoucherActivity.class, clickModule("收款凭证"));
        // Waits for the reviewing tab's first load, so its child list exists when pendingList
        // searches for it.
        Backend.waitFor(() -> listed(server, "1") >= 1);
        RecyclerView list = pendingList(activity, 1).getView().findViewById(R.id.rvLookRecord);
        // The two vouchers in PENDING fill this list to 3 items, and row 0 is voucher 55.
        Backend.waitFor(() -> count(list) == 3);

        TextView approve = row(list, 0).findViewById(R.id.tv_sign);
        assertEquals("审核通过", approve.getText().toString());
        // The approve label starts ReceiptOfPaymentActivity from the activity, so next(activity)
        // returns it.
        click(approve);
        Intent review = next(activity);
        assertEquals(ReceiptOfPaymentActivity.class.getName(), review.getComponent().getClassName());
        // The review screen gets pay_id 31 as key_pay_id and voucher id 55 as key_id, both taken
        // from row 0.
        assertEquals(31, review.getIntExtra("key_pay_id", 0));
        assertEquals(55, review.getIntExtra("key_id", 0));

        // tv_collect_data opens the detail screen. It asks getManyPayLogVoucherInfo for voucher
        // 55, and the test waits until the answer has filled its labels.
        click(row(list, 0).findViewById(R.id.tv_collect_data));
        PayVoucherDetailActivity detail = open(PayVoucherDetailActivity.class, next(activity));
        Backend.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_request_id)).getText().toString().equals("申请ID：55"));
        assertEquals("55", server.getRequests("broker/getManyPayLogVoucherInfo").get(0).getParam("voucher_id"));
        assertEquals("交款人/交款单位：王五", ((TextView) detail.findViewById(R.id.tv_pay_user)).getText().toString());
    }

    @Test
    public void directorRejectsAndDeletesAVoucher() throws Exception {
        StubServer server = Backend.signIn();
        profile("level", 20);
        Backend.answer("broker/getVoucherListV2", PENDING);
        Backend.answer("broker/delVoucher", "null");
        // The 收款凭证审核 module opens the same PayVoucherActivity as 收款凭证.
        PayVoucherActivity activity = open(PayVoucherActivity.class, clickModule("收款凭证审核"));
        Backend.waitFor(() -> listed(server, "1") >= 1);
        PayVoucherChildFragment pending = pendingList(activity, 1);
        RecyclerView list = pending.getView().findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(list) == 3);

        // Row 1 is voucher 56. Its delete first shows a DeleteRemindDialog, and nothing is sent
        // until tvSure is clicked.
        click(row(list, 1).findViewById(R.id.tv_delete));
        // get(0) relies on the dialog being the list fragment's only child fragment at this point.
        DeleteRemindDialog dialog = (DeleteRemindDialog) pending.getChildFragmentManager().getFragments().get(0);
        Backend.waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        click(dialog.getDialog().findViewById(R.id.tvSure));
        Backend.waitFor(() -> server.getRequests("broker/delVoucher").size() == 1);
        assertEquals("56", server.getRequests("broker/delVoucher").get(0).getParam("voucher_id"));
        Backend.waitFor(() -> "删除成功".equals(toast()));
        // After 删除成功 the row is removed, so the list goes from 3 items to 2.
        assertEquals(2, count(list));

        // a refused delete keeps the row
        Backend.answer("broker/delVoucher", "{\"code\":\"102\",\"msg\":\"已盖章\",\"data\":null}");
        // With the 102 answer the toast is the fixed 删除失败, not the server's msg, and the list
        // stays at 2 items.
        click(row(list, 0).findViewById(R.id.tv_delete));
        DeleteRemindDialog again = (DeleteRemindDialog) pending.getChildFragmentManager().getFragments().get(0);
        Backend.waitFor(() -> again.getDialog() != null && again.getDialog().isShowing());
        click(again.getDialog().findViewById(R.id.tvSure));
        Backend.waitFor(() -> "删除失败".equals(toast()));
        assertEquals(2, count(list));
    }

    @Test
    public void aRefusedApprovalSaysWhyAndStopsTheSpinner() throws Exception {
        Backend.signIn();
        Backend.answer("broker/getPayLogVoucher", "{\"pay_id\":31,\"user_name\":\"王五\",\"money\":\"5000\"}");
        Backend.answer("broker/checkVoucher", "{\"code\":\"102\",\"msg\":\"已审核\",\"data\":null}");
        // The screen is opened directly with the extras the approve row passes (31 and 55), and
        // with from set to "from_check".
        ReceiptOfPaymentActivity review = open(ReceiptOfPaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReceiptOfPaymentActivity.class).putExtra("key_pay_id", 31).putExtra("key_id", 55).putExtra("from", "from_check"));
        TextView payer = review.findViewById(R.id.tv_pay_user);
        // Waits until getPayLogVoucher's answer has filled the payer label, so tv_commit is
        // clicked on a loaded voucher.
        Backend.waitFor(() -> "交款人/交款单位：王五".equals(payer.getText().toString()));
        click(review.findViewById(R.id.tv_commit));
        Backend.waitFor(() -> "已审核".equals(toast()));
        // After the refusal is toasted, the latest dialog, the spinner shown while committing,
        // must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agentOnlySeesOwnVouchersWithoutReviewActions() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getVoucherListV2", PENDING);
        PayVoucherActivity activity = open(PayVoucherActivity.class, clickModule("收款凭证"));
        Backend.waitFor(() -> listed(server, "0") >= 1);
        // Without level 20 only one PayVoucherFragment is added, and no reviewing-tab load is ever
        // recorded.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PayVoucherFragment).count());
        assertEquals(0, listed(server, "1"));
        RecyclerView list = pendingList(activity, 0).getView().findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(list) == 3);
        // Rows on the own-submissions tab hide both the approve and the delete action.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_sign).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_delete).getVisibility());

        Backend.answer("broker/getVoucherListV2", "{\"code\":\"102\",\"msg\":\"登录已过期\",\"data\":null}");
        // Calling onRefresh directly reloads the list against the refusal answer.
        pendingList(activity, 0).onRefresh();
        Backend.waitFor(() -> "登录已过期".equals(toast()));
        // A refused reload only toasts its msg; the three items already loaded stay.
        assertTrue(count(list) == 3);
    }
}
