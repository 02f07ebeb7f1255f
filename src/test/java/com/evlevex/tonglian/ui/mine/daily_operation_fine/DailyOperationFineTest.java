/*
 * Robolectric tests drive the daily-operation-fine screen against canned backend answers. Each
 * test signs in, registers JSON per endpoint with Backend.answer, opens the screen and waits for a
 * list to fill, then taps rows or dialogs. It then checks the requests the StubServer recorded and
 * the toasts shown. The list and dialog helpers walk the fragment tree (top-tab fragment, then its
 * per-status child fragments) to reach the views a tap needs. Answers are registered before the
 * screen opens because the tests wait for the first load right after opening it.
 */
package com.evlevex.tonglian.ui.mine.daily_operation_fine;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 日经营罚款: paying daily-operation fines, and adjusting or cancelling them as the collector. */
@RunWith(RobolectricTestRunner.class)
public class DailyOperationFineTest {

    /**
     * One fine with id 41, status 0 and money 50. The tests check that id 41 comes back in
     * getMerid, changeAmercementMoney and cancelAmercementManage.
     * comingBackToTheFinesShowsThemOnce clones it under ids 100 to 109.
     */
    private static final String FINES = "[{\"id\":41,\"agent_id\":10001,\"agent_name\":\"测试经纪人\",\"payee_id\":20002,\"payee_name\":\"店长\","
            + "\"type\":1,\"type_name\":\"迟到\",\"status\":0,\"money\":\"50\",\"money_sum\":\"50\",\"create_time\":\"2024-05-01\"}]";

    /** The list of the first status tab (待支付) of the given top tab (0 我的罚款, 1 我的收款). */
    private static RecyclerView list(DailyOperationFineActivity screen, int topTab) {
        // The top tabs are taken in the order getFragments lists them, so index 0 is 我的罚款 and 1 is
        // 我的收款.
        Fragment top = screen.getSupportFragmentManager().getFragments().get(topTab);
        for (Fragment f : top.getChildFragmentManager().getFragments()) {
            // Each top tab holds one child list per status, and the child whose status argument is
            // the string 0 is the 待支付 list.
            if (f instanceof DailyOperationFineFragment && "0".equals(f.getArguments().getString("status"))) {
                return f.getView().findViewById(R.id.rvLookRecord);
            }
        }
        // Failing here means a missing list shows up as a failure at the lookup, not as a
        // NullPointerException in a later step.
        throw new AssertionError("no list");
    }

    private static Dialog dialog(DailyOperationFineActivity screen, String tag) {
        // Pending main-looper work is run first, so the DialogFragment the tap added is in the
        // fragment manager before the tag lookup.
        idle();
        DialogFragment d = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag doubles as the assertion message, so a failure names the dialog that never
        // appeared.
        assertNotNull(tag, d);
        return d.getDialog();
    }

    @Test
    public void payMyFineOnline() throws Exception {
        // Payment is a chain: getMerid, then api/pay/alipay with the merid it returned, then
        // savePayAmercement with meta.tran_flow from the pay answer. Each answer below feeds the
        // next request, as the asserts check.
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAmercementManageList", FINES);
        Backend.answer("broker/getMerid", "{\"merid\":\"M001\"}");
        Backend.answer("api/pay/alipay", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"merid\":\"M001\",\"payinfo\":\"https://pay.example/qr\","
                + "\"tranamt\":\"50\"},\"meta\":{\"tran_flow\":\"F123\",\"tran_timestamp\":\"1714521600\"}}");
        Backend.answer("broker/savePayAmercement", "[]");
        DailyOperationFineActivity screen = open(DailyOperationFineActivity.class, clickModule("日经营罚款"));
        RecyclerView fines = list(screen, 0);
        // Two rows: the one fine plus the footer, matching the ten-plus-footer counts of 11 in the
        // other tests.
        Backend.waitFor(() -> count(fines) == 2);
        assertTrue(server.getRequests("broker/getAmercementManageList").stream()
                .anyMatch(r -> "0".equals(r.getParam("select_type")) && "0".equals(r.getParam("status"))));

        // tv_right on a 我的罚款 row starts paying that fine.
        tapRow(fines, 0, R.id.tv_right);
        // Waiting for the last request of the chain means the first two have already been made.
        Backend.waitFor(() -> !server.getRequests("broker/savePayAmercement").isEmpty());
        assertEquals("41", server.getRequests("broker/getMerid").get(0).getParam("amercement_id"));
        assertEquals("M001", server.getRequests("api/pay/alipay").get(0).getParam("merid"));
        // F123 appears only in the pay answer's meta, so this proves the trade number is carried
        // from the pay reply into the save.
        assertEquals("F123", server.getRequests("broker/savePayAmercement").get(0).getParam("trade_no"));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("支付成功，请不要重复支付，五分钟后返回支付结果！"));
        // The pay dialog is tagged pay and shows only after the save, so this wait comes last.
        Backend.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("pay") != null);
    }

    @Test
    public void aPaymentThatFailsOnTheNetworkFreesTheScreen() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAmercementManageList", FINES);
        // A lone [ is not valid JSON, so the getMerid call fails, and the generic failure toast is
        // expected.
        Backend.answer("broker/getMerid", "[");
        DailyOperationFineActivity screen = open(DailyOperationFineActivity.class, clickModule("日经营罚款"));
        RecyclerView fines = list(screen, 0);
        Backend.waitFor(() -> count(fines) == 2);
        // Loading finishes first so its toasts are already counted in the baseline taken next.
        settle();

        // Baseline, so the wait below ends only on a toast caused by the tap.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        tapRow(fines, 0, R.id.tv_right);
        Backend.waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        assertEquals("请求失败，请稍后重试", toast());
        // Exactly one request: the failure is not retried behind the user's back.
        assertEquals(1, server.getRequests("broker/getMerid").size());
        // The last dialog shown must be dismissed after the failure, so the screen is usable
        // again.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void comingBackToTheFinesShowsThemOnce() throws Exception {
        StubServer server = Backend.signIn();
        // Builds a page of ten fines from the body of FINES (outer brackets stripped) with ids 100
        // to 109, so the rows are distinct.
        StringBuilder page = new StringBuilder("[");
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append(FINES.substring(1, FINES.length() - 1).replace("\"id\":41", "\"id\":" + (100 + i)));
        }
        Backend.answer("broker/getAmercementManageList", page.append("]").toString());
        fresh();
        // buildActivity is used instead of open so the controller can drive the later
        // pause/stop/restart/resume sequence.
        org.robolectric.android.controller.ActivityController<DailyOperationFineActivity> controller =
                Robolectric.buildActivity(DailyOperationFineActivity.class, clickModule("日经营罚款")).setup();
        RecyclerView fines = list(controller.get(), 0);
        // Ten fines plus the footer.
        Backend.waitFor(() -> count(fines) == 11);
        settle();
        // Requests made by the first showing. Coming back must make at least as many again.
        int asked = server.getRequests("broker/getAmercementManageList").size();

        // away to another screen and back
        controller.pause().stop().restart().start().resume();
        // Reaching twice the baseline means the return reloaded the lists.
        Backend.waitFor(() -> server.getRequests("broker/getAmercementManageList").size() >= 2 * asked);
        settle();
        // Still 11 after the reload: the rows were replaced, not appended to. Duplication would
        // show 21.
        assertEquals(11, count(fines));
    }

    @Test
    public void collectorChangesTheAmountThenCancels() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAmercementManageList", FINES);
        Backend.answer("broker/changeAmercementMoney", "[]");
        Backend.answer("broker/cancelAmercementManage", "[]");
        DailyOperationFineActivity screen = open(DailyOperationFineActivity.class, clickModule("日经营罚款"));
        // Top tab 1 is 我的收款, where the collector acts on fines paid to them.
        RecyclerView fines = list(screen, 1);
        Backend.waitFor(() -> count(fines) == 2);

        // tv_left on a 我的收款 row opens the change-amount dialog tagged gaijia.
        tapRow(fines, 0, R.id.tv_left);
        Dialog gaijia = dialog(screen, "gaijia");
        ((EditText) gaijia.findViewById(R.id.etMoney)).setText("30");
        click(gaijia.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("修改成功"));
        assertEquals("30", server.getRequests("broker/changeAmercementMoney").get(0).getParam("money"));
        assertEquals("41", server.getRequests("broker/changeAmercementMoney").get(0).getParam("id"));

        // The row is shown again before the next tap, since the change may have reloaded the list.
        Backend.waitFor(() -> count(fines) == 2);
        tapRow(fines, 0, R.id.tv_right);
        // tv_right opens the cancel dialog, whose tag is spelled cancle in the code.
        Dialog cancel = dialog(screen, "cancle");
        click(cancel.findViewById(R.id.tvCommit));
        // An empty reason is rejected with a toast before any request is made.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请填写取消原因"));
        ((EditText) cancel.findViewById(R.id.etReason)).setText("误罚");
        click(cancel.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("取消成功"));
        assertEquals("41", server.getRequests("broker/cancelAmercementManage").get(0).getParam("id"));
        // The reason typed into etReason is sent as remarks.
        assertEquals("误罚", server.getRequests("broker/cancelAmercementManage").get(0).getParam("remarks"));
    }

    @Test
    public void searchAfterSwipingToMyCollections() throws Exception {
        Backend.signIn();
        Backend.answer("broker/getAmercementManageList", FINES);
        DailyOperationFineActivity screen = open(DailyOperationFineActivity.class, clickModule("日经营罚款"));
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        click(screen, R.id.rly_search);
        // The search intent carries the current top tab as the string 1.
        assertEquals("1", next(screen).getStringExtra(DailyOperationFineSearchActivity.PARENT_TYPE));
    }

    @Test
    public void fromAWarningTheScreenCannotBeLeftWhileFinesAreUnpaid() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAmercementManageList", FINES);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened with from_login, the mode in which leaving is blocked while fines are unpaid.
        DailyOperationFineActivity.start(host, "from_login");
        DailyOperationFineActivity screen = open(DailyOperationFineActivity.class, next(host));
        Backend.waitFor(() -> count(list(screen, 0)) == 2);
        // With one unpaid fine listed, back only shows a toast and the activity stays open.
        click(screen, R.id.rly_back);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请交完罚款再离开本页面！"));
        assertFalse(screen.isFinishing());

        // all paid: the list of unpaid fines comes back empty, and the screen may be left
        Backend.answer("broker/getAmercementManageList", "[]");
        // Baseline, so the wait below needs a request made after the empty answer was registered.
        int asked = server.getRequests("broker/getAmercementManageList").size();
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener)
                screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0)).onRefresh();
        // A count of 1 is the footer alone, meaning the reload emptied the unpaid list.
        Backend.waitFor(() -> server.getRequests("broker/getAmercementManageList").size() > asked && count(list(screen, 0)) == 1);
        idle();
        click(screen, R.id.rly_back);
        // With nothing unpaid, the same back tap now finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
