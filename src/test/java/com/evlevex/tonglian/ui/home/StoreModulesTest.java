/*
 * Covers three store-management screens under Robolectric, each built from a direct intent after
 * the stub sign-in. The attendance test loads a confirmation cycle, confirms it for the whole
 * store and opens one agent's attendance. The billing-award test walks the input checks in order,
 * then a refused submission and an accepted one. The deputy test picks an agent through a
 * result-returning search and saves the choice. Clicks on screens bound through RxViews go through
 * settle first.
 */
package com.evlevex.tonglian.ui.home;

import static com.evlevex.tonglian.ui.home.HomeScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.attendance_sure.AgentAttendanceSureActivity;
import com.evlevex.tonglian.ui.home.attendance_sure.AttendanceSureActivity;
import com.evlevex.tonglian.ui.home.billing_award.ApplyForBillingAwardActivity;
import com.evlevex.tonglian.ui.home.second.SecondInCommandActivity;
import com.evlevex.tonglian.ui.client.clientnew.AgentSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Store management modules: attendance confirmation, the billing-award application
 * and the store deputy.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreModulesTest {

    /**
     * Application context used to build the intents that open each screen directly.
     */
    private static final Context APP = RuntimeEnvironment.getApplication();

    @Test
    public void storeConfirmsAttendanceAndOpensAnAgent() throws Exception {
        StubServer server = HomeScreens.signIn();
        // One cycle, id 7, with a single agent listed. That agent's row id is 71 and its agent_id
        // is 20; only the agent_id is expected in the intent below.
        Backend.answer("broker/getClockConfirmList", "{\"id\":7,\"start_date\":\"2024-04-01\",\"end_date\":\"2024-04-30\","
                + "\"is_check\":1,\"is_store_confirm\":1,\"agent_list\":[{\"id\":71,\"agent_id\":20,\"name\":\"李四\"}]}");
        AttendanceSureActivity sure = HomeScreens.open(AttendanceSureActivity.class, new Intent(APP, AttendanceSureActivity.class));
        RecyclerView list = sure.findViewById(R.id.recyclerView);
        // With one listed agent the adapter reports two items, and the agent row is at position 1.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", server.getRequests("broker/getClockConfirmList").get(0).getParam("page_no"));
        // The confirm-all button is expected to be visible for this cycle data.
        assertEquals(View.VISIBLE, sure.findViewById(R.id.tvSureAll).getVisibility());

        // tvSureAll takes clicks only after its subscription is in place, so the test waits before
        // clicking.
        settle();
        sure.findViewById(R.id.tvSureAll).performClick();
        Backend.waitFor(() -> !server.getRequests("broker/checkConfirmClock").isEmpty());
        assertEquals("7", server.getRequests("broker/checkConfirmClock").get(0).getParam("cycle_id"));
        // Confirming all sends the cycle id and type 1.
        assertEquals("1", server.getRequests("broker/checkConfirmClock").get(0).getParam("type"));

        View agentRow = HomeScreens.row(list, 1);
        settle();
        agentRow.performClick();
        Backend.waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        Intent agent = shadowOf(sure).getNextStartedActivity();
        assertEquals(AgentAttendanceSureActivity.class.getName(), agent.getComponent().getClassName());
        // The intent carries the agent's agent_id (20), not the row id 71, together with cycle 7.
        assertEquals(20, agent.getIntExtra("agent_id", 0));
        assertEquals(7, agent.getIntExtra("cycle_id", 0));
    }

    /** RxViews takes clicks once its io-thread subscription is made; a person is never that fast. */
    private static void settle() throws InterruptedException {
        // Real time is slept because the subscription is made on an io thread that idling the main
        // looper does not run. The idle afterwards runs whatever that thread posted back to the
        // main thread.
        Thread.sleep(300);
        HomeScreens.idle();
    }

    // the billing-award application and its input checks
    @Test
    public void billingAwardApplicationNeedsBothAmounts() throws Exception {
        StubServer server = HomeScreens.signIn();
        Intent intent = new Intent(APP, ApplyForBillingAwardActivity.class).putExtra("bargain_id", 88);
        ApplyForBillingAwardActivity apply = HomeScreens.open(ApplyForBillingAwardActivity.class, intent);
        // An empty form is checked for the award amount before the total commission.
        apply.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入奖励金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.etAwardMoney)).setText("500");
        apply.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入案子总佣金额！", ShadowToast.getTextOfLatestToast());

        // A refused application keeps the screen open and the commit button enabled.
        Backend.answer("broker/addBargainOrderAward", "{\"code\":\"102\",\"msg\":\"该成交已申请过开单奖\",\"data\":null}");
        ((EditText) apply.findViewById(R.id.etMoneyTotal)).setText("20000");
        apply.findViewById(R.id.tvCommit).performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("该成交已申请过开单奖"));
        assertTrue(apply.findViewById(R.id.tvCommit).isEnabled());

        // A "null" answer counts as success: the screen toasts and finishes.
        Backend.answer("broker/addBargainOrderAward", "null");
        apply.findViewById(R.id.tvCommit).performClick();
        Backend.waitFor(apply::isFinishing);
        assertEquals("申请提交成功", ShadowToast.getTextOfLatestToast());
        // Index 1, because the refused attempt was recorded as request 0.
        StubServer.RequestRecord sent = server.getRequests("broker/addBargainOrderAward").get(1);
        assertEquals("88", sent.getParam("bargain_id"));
        assertEquals("500", sent.getParam("order_award"));
        assertEquals("20000", sent.getParam("commission"));
    }

    @Test
    public void deputyIsPickedAndSaved() throws Exception {
        StubServer server = HomeScreens.signIn();
        // The store answer names the current deputy, which the screen puts into tv_current.
        Backend.answer("broker/getStoreInfo", "{\"deputy_agent_name\":\"王五\",\"deputy_update_time\":\"2024-05-01\","
                + "\"deputy_operation_name\":\"店长\"}");
        SecondInCommandActivity second = HomeScreens.open(SecondInCommandActivity.class, new Intent(APP, SecondInCommandActivity.class));
        Backend.waitFor(() -> ((TextView) second.findViewById(R.id.tv_current)).getText().toString().contains("王五"));
        assertEquals("当前二把手：王五", ((TextView) second.findViewById(R.id.tv_current)).getText().toString());

        click(second.findViewById(R.id.tv_commit));
        // tv_commit opens an input dialog tagged "dialog". Tapping its name field starts
        // AgentSearchActivity for a result.
        DialogFragment dialog = (DialogFragment) second.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getDialog().findViewById(R.id.et_user_name).performClick();
        Intent search = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(AgentSearchActivity.class.getName(), search.getComponent().getClassName());
        SearchAgent agent = new SearchAgent();
        agent.setId(20);
        agent.setName("李四");
        // The search result is handed back under the extra key agent_key with id 20, and the
        // dialog's name field should show the name it carries.
        shadowOf(second).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("agent_key", agent));
        HomeScreens.idle();
        assertEquals("李四", ((TextView) dialog.getDialog().findViewById(R.id.et_user_name)).getText().toString());
        // Clears the requests recorded so far, so the getStoreInfo check below can only be met by
        // the reload that follows saving.
        server.clearRequests();
        dialog.getDialog().findViewById(R.id.tvCommit).performClick();
        Backend.waitFor(() -> !server.getRequests("broker/settingDeputy").isEmpty()
                && !server.getRequests("broker/getStoreInfo").isEmpty());
        // Saving sends the picked agent's id.
        assertEquals("20", server.getRequests("broker/settingDeputy").get(0).getParam("agent_id"));
    }
}
