/*
 * Robolectric tests for the account-transfer flow against a stub server. Typing a phone number
 * searches agents page by page. A result row opens the detail list, where one account can be moved
 * to another store through a dialog (branch, then store, then date) or set as the main account.
 * Buttons wired through RxViews.clicks are pressed with tap, which repeats the click until the
 * expected effect shows, and drop-down picks go through pickFirst. The transfer dialog is found by
 * its fragment tag both before and after the screen is recreated.
 */
package com.evlevex.tonglian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.mine.shift_duty.ShiftDutySearchActivity;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.shift_duty.detail.ShiftDutyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search an agent, move the agent to another store, set the main account. */
@RunWith(RobolectricTestRunner.class)
public class ShiftDutyTest {

    /**
     * Two accounts with the same phone: id 21 is the main account on site 3 (status 0), and id 22
     * is a sub account on site 4 (status 1).
     */
    private static final String ACCOUNTS = "[{\"id\":21,\"name\":\"张三\",\"phone\":\"13900000001\",\"siteId\":3,\"status\":0,\"statusName\":\"主账号\"},"
            + "{\"id\":22,\"name\":\"张三\",\"phone\":\"13900000001\",\"siteId\":4,\"status\":1,\"statusName\":\"子账号\"}]";

    private static RecyclerView list(android.app.Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Taps a view wired through RxViews.clicks (its listener is set on an io thread). */
    static void tap(View v, java.util.concurrent.Callable<Boolean> then) throws Exception {
        // Checks the condition before each click so a tap that already took effect isn't repeated.
        // Idling, sleeping 100 ms and idling again gives the io-thread listener and its posted
        // work time to run before the recheck.
        Backend.waitFor(() -> {
            if (then.call()) {
                return true;
            }
            v.performClick();
            Mine2Steps.idle();
            Thread.sleep(100);
            Mine2Steps.idle();
            return then.call();
        });
    }

    /** Picks the first row of the drop-down list the anchor opens. */
    private static void pickFirst(View anchor, String expectedText) throws Exception {
        // The anchor must be a TextView, since its text is read after the pick.
        Mine2Steps.click(anchor);
        View popup = Mine2Steps.latestPopup();
        RecyclerView rows = popup.findViewById(R.id.recyclerView);
        Mine2Steps.tapRow(rows, 0, R.id.tvContent);
        assertEquals(expectedText, ((TextView) anchor).getText().toString());
    }

    @Test
    public void searchAndTransferToAnotherStore() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAgentTransferList", ACCOUNTS);
        ShiftDutySearchActivity search = Mine2Steps.open(ShiftDutySearchActivity.class, Mine2Steps.clickModule("账号转勤"));
        ((EditText) search.findViewById(R.id.etQASearch)).setText("1390000");
        Backend.waitFor(() -> Mine2Steps.count(list(search)) == 2);
        assertEquals("1390000", server.getRequests("broker/getAgentTransferList").get(0).getParam("phone"));
        // The first search asks for page 1.
        assertEquals("1", server.getRequests("broker/getAgentTransferList").get(0).getParam("page_no"));

        Mine2Steps.layout(list(search));
        View row = list(search).findViewHolderForAdapterPosition(0).itemView;
        // A lambda can only capture effectively final locals, so this one-slot array carries the
        // started intent out of the polling condition.
        Intent[] started = new Intent[1];
        tap(row, () -> (started[0] = Mine2Steps.next(search)) != null);
        Intent detailIntent = started[0];
        assertEquals("13900000001", detailIntent.getStringExtra("PHONE"));
        // The first row passes its account's phone and site (3) to the detail screen.
        assertEquals(3, detailIntent.getIntExtra("SITE_ID", -1));

        ShiftDutyDetailActivity detail = Mine2Steps.open(ShiftDutyDetailActivity.class, detailIntent);
        // The detail list shows three rows for the two accounts; row 2 holds the transfer button
        // used here.
        Backend.waitFor(() -> Mine2Steps.count(list(detail)) == 3);
        Mine2Steps.layout(list(detail));
        Backend.answer("broker/getDistrictList", "[{\"branchId\":51,\"branchName\":\"浦东部\"}]");
        Backend.answer("broker/getStoreList", "[{\"id\":61,\"name\":\"世纪大道店\"}]");
        tap(list(detail).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.buttonTransferStore),
                () -> dialogOf(detail) != null);
        DialogFragment dialog = dialogOf(detail);
        Backend.waitFor(() -> !server.getRequests("broker/getDistrictList").isEmpty()
                && dialog.getView().findViewById(R.id.groupBranch).getVisibility() == View.VISIBLE);
        // The dialog asks for districts of site 3, the site of the account it works on.
        assertEquals("3", server.getRequests("broker/getDistrictList").get(0).getParam("site_id"));

        View commit = dialog.getView().findViewById(R.id.buttonCommit);
        tap(commit, () -> "请选择转入部门！".equals(ShadowToast.getTextOfLatestToast()));

        pickFirst(dialog.getView().findViewById(R.id.tvBranch), "浦东部");
        Backend.waitFor(() -> dialog.getView().findViewById(R.id.groupStore).getVisibility() == View.VISIBLE);
        // Picking the branch requests its stores, sending its branchId (51) as district_id.
        assertEquals("51", server.getRequests("broker/getStoreList").get(0).getParam("district_id"));
        pickFirst(dialog.getView().findViewById(R.id.tvStore), "世纪大道店");
        // the list closed by the pick opens again on the next tap
        pickFirst(dialog.getView().findViewById(R.id.tvStore), "世纪大道店");
        Mine3Steps.aSecondLater();
        tap(commit, () -> "请选择业绩调整时间！".equals(ShadowToast.getTextOfLatestToast()));

        Mine2Steps.click(dialog.getView().findViewById(R.id.tvTime));
        Mine2Steps.submitPicker("确定");
        String day = ((TextView) dialog.getView().findViewById(R.id.tvTime)).getText().toString();
        // The confirmed date is shown as yyyy-MM-dd, and the same string is sent later as
        // performance_time.
        assertTrue(day, day.matches("\\d{4}-\\d{2}-\\d{2}"));
        Mine3Steps.aSecondLater();
        tap(commit, () -> !server.getRequests("broker/transferCity").isEmpty());
        Backend.waitFor(() -> ShadowToast.showedToast("转入成功！"));
        StubServer.RequestRecord sent = server.getRequests("broker/transferCity").get(0);
        // The transfer is sent for account 21, the main account from the first row.
        assertEquals("21", sent.getParam("agent_id"));
        assertEquals("51", sent.getParam("district_id"));
        assertEquals("61", sent.getParam("store_id"));
        assertEquals(day, sent.getParam("performance_time"));
    }

    /**
     * Opens the detail screen with a phone but no SITE_ID, opens the transfer dialog and recreates
     * the screen. The restored dialog must ask for districts again and still complete a transfer.
     */
    @Test
    public void transferDialogOpenWhenTheScreenTurnsStillTransfers() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAgentTransferList", ACCOUNTS);
        Backend.answer("broker/getDistrictList", "[{\"branchId\":51,\"branchName\":\"浦东部\"}]");
        Backend.answer("broker/getStoreList", "[{\"id\":61,\"name\":\"世纪大道店\"}]");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShiftDutyDetailActivity.class);
        intent.putExtra("PHONE", "13900000001");
        Mine2Steps.fresh();
        org.robolectric.android.controller.ActivityController<ShiftDutyDetailActivity> screen =
                org.robolectric.Robolectric.buildActivity(ShiftDutyDetailActivity.class, intent).setup();
        Backend.waitFor(() -> Mine2Steps.count(list(screen.get())) == 3);
        Mine2Steps.layout(list(screen.get()));
        tap(list(screen.get()).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.buttonTransferStore),
                () -> dialogOf(screen.get()) != null && dialogOf(screen.get()).getView() != null);
        Backend.waitFor(() -> dialogOf(screen.get()).getView().findViewById(R.id.groupBranch).getVisibility() == View.VISIBLE);

        // Recreating the activity restores the dialog fragment under the same tag, so it has to be
        // looked up again on the new activity.
        screen.recreate();
        Mine2Steps.idle();
        DialogFragment dialog = dialogOf(screen.get());
        // The second district request comes from the restored dialog, and it still sends site 3
        // although the intent carried no SITE_ID.
        Backend.waitFor(() -> server.getRequests("broker/getDistrictList").size() == 2
                && dialog.getView().findViewById(R.id.groupBranch).getVisibility() == View.VISIBLE);
        assertEquals("3", server.getRequests("broker/getDistrictList").get(1).getParam("site_id"));
        pickFirst(dialog.getView().findViewById(R.id.tvBranch), "浦东部");
        Backend.waitFor(() -> dialog.getView().findViewById(R.id.groupStore).getVisibility() == View.VISIBLE);
        pickFirst(dialog.getView().findViewById(R.id.tvStore), "世纪大道店");
        Mine2Steps.click(dialog.getView().findViewById(R.id.tvTime));
        Mine2Steps.submitPicker("确定");
        tap(dialog.getView().findViewById(R.id.buttonCommit), () -> !server.getRequests("broker/transferCity").isEmpty());
        assertEquals("61", server.getRequests("broker/transferCity").get(0).getParam("store_id"));
    }

    /**
     * Loads a first page of 15 agents, scrolls to the bottom to request page 2, and has that
     * request fail. The 15 rows already shown must stay.
     */
    @Test
    public void aFailedNextPageKeepsTheAgentsShown() throws Exception {
        StubServer server = Backend.signIn();
        StringBuilder page = new StringBuilder("[");
        for (int i = 1; i <= 15; i++) {
            // Builds ids 101 to 115. The phone suffix is padded to two digits, so i = 7 gives a
            // phone ending in 07.
            page.append(i > 1 ? "," : "").append("{\"id\":").append(100 + i).append(",\"name\":\"张三\",\"phone\":\"139000001")
                    .append(String.format("%02d", i)).append("\",\"siteId\":3,\"status\":0,\"statusName\":\"主账号\"}");
        }
        Backend.answer("broker/getAgentTransferList", page.append("]").toString());
        ShiftDutySearchActivity search = Mine2Steps.open(ShiftDutySearchActivity.class, Mine2Steps.clickModule("账号转勤"));
        ((EditText) search.findViewById(R.id.etQASearch)).setText("1390000");
        Backend.waitFor(() -> Mine2Steps.count(list(search)) == 15);

        Backend.answer("broker/getAgentTransferList", "{\"code\":\"101\",\"msg\":\"查询失败\",\"data\":null}");
        Mine2Steps.layout(list(search));
        // A large scroll reaches the end of the list, which triggers the next-page request.
        list(search).scrollBy(0, 100000);
        Backend.waitFor(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", server.getRequests("broker/getAgentTransferList").get(1).getParam("page_no"));
        assertEquals(15, Mine2Steps.count(list(search)));
    }

    @Test
    public void setMainAccount() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAgentTransferList", ACCOUNTS);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShiftDutyDetailActivity.class);
        intent.putExtra("PHONE", "13900000001");
        intent.putExtra("SITE_ID", 3);
        ShiftDutyDetailActivity detail = Mine2Steps.open(ShiftDutyDetailActivity.class, intent);
        Backend.waitFor(() -> Mine2Steps.count(list(detail)) == 3);
        Mine2Steps.layout(list(detail));

        Backend.answer("broker/transferAgent", "{\"code\":\"101\",\"msg\":\"该账号已离职\",\"data\":null}");
        // Row 1 holds the set-main button for the sub account.
        View setMain = list(detail).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buttonSetMainAccount);
        // The first answer refuses with code 101, and its message must be shown.
        tap(setMain, () -> "该账号已离职".equals(ShadowToast.getTextOfLatestToast()));

        Backend.answer("broker/transferAgent", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":null}");
        Mine3Steps.aSecondLater();
        tap(setMain, () -> "主账号设置成功！".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.RequestRecord sent = server.getRequests("broker/transferAgent").get(1);
        // The accepted request makes account 22 the main account, with account 21 as
        // transfer_agent_id, and the screen sets RESULT_OK for its caller.
        assertEquals("22", sent.getParam("agent_id"));
        assertEquals("21", sent.getParam("transfer_agent_id"));
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(detail).getResultCode());
    }

    /**
     * Returns the transfer dialog by its fragment tag, or null while it isn't shown.
     */
    private static DialogFragment dialogOf(ShiftDutyDetailActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ShiftDutyTransferDialog");
    }
}
