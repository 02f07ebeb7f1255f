/*
 * Exercises the listing-subscription screens: loading the list by agent id, deleting an entry,
 * editing one through the form's range checks, and the empty list that hands over to the form. The
 * form relies on stored listing filters, so each test calls mainScreenStarted right after signing
 * in. Answers are registered before the screens open. They are swapped mid-test where the next
 * reload must differ, as when a delete must be followed by an empty list.
 */
package com.evlevex.tonglian.ui.mine.subscribe;

import static com.evlevex.tonglian.ui.mine.Mine3Steps.click;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.clickModule;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.count;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.next;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.open;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.row;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.Recorder;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.MainContact;
import com.evlevex.tonglian.presenter.MainPresenter;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 订阅房源: the listing subscriptions, deleting one, and creating or editing one. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    /**
     * One subscription with id 15 and area 50 to 200; business_id 0 is what the form later shows
     * as 全部.
     */
    private static final String ONE = "[{\"id\":15,\"city\":\"上海市\",\"disc\":\"黄浦区\",\"business_id\":0,"
            + "\"industry_type\":\"餐饮\",\"area_start\":\"50\",\"area_end\":\"200\",\"price_start\":\"0\",\"price_end\":\"0\"}]";

    /** The main screen has stored the listing filters (api/filtrateConditionV2) on its start. */
    private static void mainScreenStarted() throws Exception {
        // Only the filter that getProjectFilter stores through UserInfoUtils is used; the
        // presenter's view is never inspected.
        Context app = RuntimeEnvironment.getApplication();
        new MainPresenter(new Recorder().view(MainContact.View.class), app).getProjectFilter(UserInfoUtils.getCacheCity(app));
        // The request is asynchronous, so the form could open before the filters are cached
        // without this wait.
        Backend.waitFor(() -> UserInfoUtils.getProjectFilter(app) != null);
    }

    @Test
    public void agentDeletesTheLastSubscriptionAndIsAskedForANewOne() throws Exception {
        StubServer server = Backend.signIn();
        mainScreenStarted();
        Backend.answer("broker/getSubscriptionList", ONE);
        Backend.answer("broker/delSubscriptionList", "null");
        SubcribeRecordListActivity activity = open(SubcribeRecordListActivity.class, clickModule("订阅房源"));
        // Exactly one list request is expected before the delete; agent_id 10001 comes from the
        // default Backend.signIn.
        Backend.waitFor(() -> server.getRequests("broker/getSubscriptionList").size() == 1);
        assertEquals("10001", server.getRequests("broker/getSubscriptionList").get(0).getParam("agent_id"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(list) >= 1);

        click(row(list, 0).findViewById(R.id.tv_delete));
        // The confirm dialog is looked up by its "upgrade" tag, as it stands in the screen's code.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("upgrade");
        // Swapped before confirming so that the reload after the delete returns an empty list.
        Backend.answer("broker/getSubscriptionList", "[]");
        click(dialog.getDialog().findViewById(R.id.tvOk));
        Backend.waitFor(() -> server.getRequests("broker/delSubscriptionList").size() == 1);
        assertEquals("15", server.getRequests("broker/delSubscriptionList").get(0).getParam("id"));
        // the list reloads empty: the subscription form opens in its place
        Backend.waitFor(() -> activity.isFinishing());
        // The finished list's last started intent must target the subscription form.
        assertEquals(SubcribeShopActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void agentEditsASubscriptionWithinTheRules() throws Exception {
        StubServer server = Backend.signIn();
        mainScreenStarted();
        Backend.answer("broker/getSubscriptionList", ONE);
        Backend.answer("broker/insertSubscription", "null");
        SubcribeRecordListActivity activity = open(SubcribeRecordListActivity.class, clickModule("订阅房源"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(list) >= 1);
        click(row(list, 0).findViewById(R.id.tv_edit));
        SubcribeShopActivity form = open(SubcribeShopActivity.class, next(activity));
        assertEquals("黄浦区", ((TextView) form.findViewById(R.id.etDistrict)).getText().toString());
        // With business_id 0 in the row, the business field reads 全部 rather than an id.
        assertEquals("全部", ((TextView) form.findViewById(R.id.etBusiness)).getText().toString());

        ((TextView) form.findViewById(R.id.etStartArea)).setText("300");
        // A start area of 300 against the stored end of 200 breaks min <= max, so the commit is
        // refused.
        click(form.findViewById(R.id.tvCommit));
        assertEquals("最小面积不得大于最大面积！", toast());
        ((TextView) form.findViewById(R.id.etStartArea)).setText("80");
        ((TextView) form.findViewById(R.id.etStartRent)).setText("500");
        ((TextView) form.findViewById(R.id.etEndRent)).setText("400");
        click(form.findViewById(R.id.tvCommit));
        // The rent check runs only after the area check passes: 80 to 200 now holds, but 500 to
        // 400 fails.
        assertEquals("最高租金需要大于最低租金！", toast());
        // Neither refused commit reached the backend.
        assertTrue(server.getRequests("broker/insertSubscription").isEmpty());

        ((TextView) form.findViewById(R.id.etEndRent)).setText("900");
        // 80 to 200 and 500 to 900 both pass, so this commit sends the insert and the form
        // finishes.
        click(form.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> form.isFinishing());
        StubServer.RequestRecord sent = server.getRequests("broker/insertSubscription").get(0);
        // Sending id 15 marks the insert as an edit of the existing subscription; area_end keeps
        // the row's 200 since it was never retyped.
        assertEquals("15", sent.getParam("id"));
        assertEquals("黄浦区", sent.getParam("disc"));
        assertEquals("餐饮", sent.getParam("industry_type"));
        assertEquals("80", sent.getParam("area_start"));
        assertEquals("200", sent.getParam("area_end"));
        assertEquals("500", sent.getParam("price_start"));
        assertEquals("900", sent.getParam("price_end"));
        assertEquals("订阅成功！", toast());
        assertEquals(null, next(form)); // an edit returns to the list
    }

    @Test
    public void newSubscriptionNeedsADistrictAndRefusalsStay() throws Exception {
        StubServer server = Backend.signIn();
        mainScreenStarted();
        Backend.answer("broker/getSubscriptionList", "[]");
        SubcribeRecordListActivity activity = open(SubcribeRecordListActivity.class, clickModule("订阅房源"));
        // An empty answer makes the list finish itself and start the form in its place.
        Backend.waitFor(() -> activity.isFinishing());
        Intent toForm = next(activity);
        SubcribeShopActivity form = open(SubcribeShopActivity.class, toForm);
        click(form.findViewById(R.id.tvCommit));
        assertEquals("请选择订阅区域！", toast());
        // A refusal leaves the form open, and no insert is sent.
        assertFalse(form.isFinishing());
        assertTrue(server.getRequests("broker/insertSubscription").isEmpty());
    }
}
