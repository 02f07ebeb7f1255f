/*
 * Checks the shop page: loading a shop's details, the quota error that blocks actions, follow-ups,
 * collecting with labels, the more menu, landlord editing, the viewings and states lists and the
 * project dates. open builds the page from an intent carrying the id, name and type extras, as the
 * home lists do. header and title dig the shown shop out of the first list of
 * ProjectDetailFragment and return null until that fragment has a view, which lets Backend.waitFor
 * poll on them. SHOP and open are shared with NegotiationTest, and SHOP's agents_id decides
 * whether the landlord may be edited.
 */
package com.evlevex.tonglian.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.project.dujia.DujiaRequestRecordActivity;
import com.evlevex.tonglian.ui.project.fangdong.EditFangDongActivity;
import com.evlevex.tonglian.ui.project.record.ProjectEditRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop page (ProjectDetailsActivity) and what it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailsTest {

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    /** A shop of another agent (10002) the signed-in agent may not edit. */
    static final String SHOP = "{\"id\":701,\"title\":\"南京路铺\",\"floor\":\"2\",\"address\":\"南京路8号\",\"shop_type\":1,"
            + "\"agents_id\":10002,\"bind_id\":\"0\",\"is_collect\":2,\"residue_num\":3,\"is_march_in\":1,\"is_show_my\":0,"
            + "\"area_width\":\"5\",\"depth\":\"12\",\"longitude\":\"121.47\",\"latitude\":\"31.23\"}";

    /**
     * Takes an int house id while the type extra is the string "1".
     */
    static ProjectDetailsActivity open(int houseId, String name) {
        // as the lists do: ProjectDetailsActivity.startForHomeItem(ctx, type, id, name)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class);
        intent.putExtra(ProjectDetailsActivity.EXTRA_KEY_PROJECT_ID, houseId);
        intent.putExtra(ProjectDetailsActivity.EXTRA_KEY_PROJECT_NAME, name);
        intent.putExtra(ProjectDetailsActivity.EXTRA_KEY_PROJECT_TYPE, "1");
        // setup() takes the page through create, start and resume, so it begins loading at once.
        return Robolectric.buildActivity(ProjectDetailsActivity.class, intent).setup().get();
    }

    /** The header of the first page (ProjectDetailFragment), where the shop is shown. */
    static View header(ProjectDetailsActivity activity) {
        // Takes the first ProjectDetailFragment whose view exists; the header is row 0 of its
        // first list.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProjectDetailFragment && f.getView() != null) {
                return Ui.row(Ui.firstList(f.getView()), 0);
            }
        }
        // No page with a view yet, so callers keep waiting.
        return null;
    }

    /**
     * Null-safe so waits can poll it before the header exists.
     */
    static TextView title(ProjectDetailsActivity activity) {
        View header = header(activity);
        return header == null ? null : header.findViewById(R.id.tv_project_title);
    }

    /**
     * Opens the more popup and taps a row; the tests use row 1 修改房东, 2 编辑日志, 4 关联日志 and 5 分享.
     */
    private static void more(ProjectDetailsActivity activity, int row) {
        Ui.click(activity.findViewById(R.id.tv_more));
        Ui.clickPopupRow(R.id.rcy_pop, row, R.id.rly_disc);
    }

    @Test
    public void opensTheShopPageWithItsTabs() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getShopDetail", SHOP);
        ProjectDetailsActivity activity = open(701, "南京路铺");

        // The title joins the name and floor: "南京路铺" + "2" + "楼" gives "南京路铺2楼".
        Backend.waitFor(() -> title(activity) != null && "南京路铺2楼".equals(title(activity).getText().toString()));
        // Exactly one device-token check is expected while opening.
        assertEquals(1, server.getRequests("broker/checkDeviceToken").size());
        assertEquals("701", server.getRequests("broker/getShopDetail").get(0).getParam("id"));
        assertEquals("南京路8号", ((TextView) header(activity).findViewById(R.id.tv_details_address)).getText().toString());
        // the states and viewing tabs ask for their lists
        Backend.waitFor(() -> !server.getRequests("broker/getListByHouseId").isEmpty()
                || !server.getRequests("broker/getReportListByHouseId").isEmpty());

        // rly_zixuan opens the case-manager contact screen.
        Ui.click(activity.findViewById(R.id.rly_zixuan));
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactCaseManagerActivity.class.getName(), contact.getComponent().getClassName());

        Ui.click(activity.findViewById(R.id.tv_dujia_hetong));
        Intent dujia = shadowOf(activity).getNextStartedActivity();
        assertEquals(DujiaRequestRecordActivity.class.getName(), dujia.getComponent().getClassName());
    }

    @Test
    public void quotaUsedUpBlocksActions() throws Exception {
        StubServer server = Backend.signIn();
        // Error code 102 means no views are left today, and the page answers with the "look"
        // dialog.
        Backend.answer("broker/getShopDetail", "{\"code\":\"102\",\"msg\":\"今日查看次数已用完\",\"data\":null}");
        ProjectDetailsActivity activity = open(702, "限看铺");
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("look") != null);

        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("look")).dismiss();
        // Idling the main looper lets the dismissal commit before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("look"));
        // Without details, tapping 跟进 shows the "look" dialog again instead of the follow-up
        // dialog, and nothing is sent.
        Ui.click(activity.findViewById(R.id.tvGenjin));
        android.os.Looper looper = android.os.Looper.getMainLooper();
        shadowOf(looper).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("look"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("genjin"));
        assertTrue(server.getRequests("broker/addShopFollowUp").isEmpty());
    }

    @Test
    public void writesAFollowUp() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getShopDetail", SHOP);
        ProjectDetailsActivity activity = open(701, "南京路铺");
        Backend.waitFor(() -> title(activity) != null && title(activity).getText().length() > 0);

        Ui.click(activity.findViewById(R.id.tvGenjin));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("genjin");
        View dv = dialog.getView();
        // Committing an empty follow-up is refused with a toast before any request.
        Ui.click(dv.findViewById(R.id.tvCommit));
        assertEquals("请填写跟进内容", ShadowToast.getTextOfLatestToast());

        ((EditText) dv.findViewById(R.id.etGenjin)).setText("房东同意降租");
        // This second tap on the same button goes through Ui.clickAgain rather than Ui.click.
        Ui.clickAgain(dv.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/addShopFollowUp").isEmpty());
        // Waiting for the button to be enabled again lets the submission finish before the toast
        // is read.
        Backend.waitFor(() -> dv.findViewById(R.id.tvCommit).isEnabled());
        StubServer.RequestRecord sent = server.getRequests("broker/addShopFollowUp").get(0);
        assertEquals("701", sent.getParam("house_id"));
        assertEquals("房东同意降租", sent.getParam("follow_up_info"));
        assertEquals(activity.getString(R.string.account_submit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectsAndLabelsTheShop() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getShopDetail", SHOP);
        // The returned collection id 88 must be reused by the label request.
        Backend.answer("broker/addCollectHouse", "{\"id\":88}");
        Backend.answer("broker/getCollectHouseLabel", "[\"临街\",\"可餐饮\"]");
        ProjectDetailsActivity activity = open(701, "南京路铺");
        Backend.waitFor(() -> title(activity) != null && title(activity).getText().length() > 0);

        Ui.click(activity.findViewById(R.id.ivCollect));
        // "lable" is the tag the page gives the label dialog, spelled as it stands.
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("lable") != null);
        StubServer.RequestRecord collect = server.getRequests("broker/addCollectHouse").get(0);
        assertEquals("701", collect.getParam("house_id"));
        // Status 1 adds the shop to the collection; the second tap below sends 2 to remove it.
        assertEquals("1", collect.getParam("status"));

        View dv = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("lable")).getView();
        ((EditText) dv.findViewById(R.id.etLable)).setText("临街");
        Ui.click(Ui.child(dv, R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/addCollectHouseLabel").isEmpty());
        // 88 comes from the addCollectHouse answer, not from the shop id.
        assertEquals("88", server.getRequests("broker/addCollectHouseLabel").get(0).getParam("id"));
        assertEquals("临街", server.getRequests("broker/addCollectHouseLabel").get(0).getParam("content"));

        // a second tap takes it out of the collection
        Ui.click(activity.findViewById(R.id.ivCollect));
        // The second tap sends a second addCollectHouse request rather than using another
        // endpoint.
        Backend.waitFor(() -> server.getRequests("broker/addCollectHouse").size() == 2);
        assertEquals("2", server.getRequests("broker/addCollectHouse").get(1).getParam("status"));
    }

    @Test
    public void moreMenuLogsLandlordPermissionAndShare() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getShopDetail", SHOP);
        ProjectDetailsActivity activity = open(701, "南京路铺");
        Backend.waitFor(() -> title(activity) != null && title(activity).getText().length() > 0);

        // SHOP belongs to agent 10002, so editing the landlord is refused and the page stays open.
        more(activity, 1); // 修改房东: not the agent's shop
        assertEquals("暂无权限！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        more(activity, 2); // 编辑日志
        Intent log = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectEditRecordActivity.class.getName(), log.getComponent().getClassName());
        // 关联日志 opens the same log screen with type 3.
        more(activity, 4); // 关联日志
        Intent relateLog = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectEditRecordActivity.class.getName(), relateLog.getComponent().getClassName());
        assertEquals(3, relateLog.getIntExtra("type", 0));

        more(activity, 5); // 分享
        // The share dialog is added through the fragment manager, so the looper must run before it
        // can be found.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("shareDialog"));
    }

    @Test
    public void ownShopLetsTheLandlordBeEdited() throws Exception {
        Backend.signIn();
        // With agents_id 10001 the shop counts as the signed-in agent's own, which the previous
        // test's refusal sets against.
        Backend.answer("broker/getShopDetail", SHOP.replace("\"agents_id\":10002", "\"agents_id\":10001"));
        ProjectDetailsActivity activity = open(703, "自己的铺");
        Backend.waitFor(() -> title(activity) != null && title(activity).getText().length() > 0);

        more(activity, 1);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditFangDongActivity.class.getName(), edit.getComponent().getClassName());
        // Opening the landlord editor also finishes the shop page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyRefreshOfTheViewingsEmptiesTheList() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getShopDetail", SHOP);
        Backend.answer("broker/getReportListByHouseId", "[{\"step_name\":\"report\",\"step\":\"报备\",\"name\":\"王五\","
                + "\"create_time\":\"2024-03-01\"}]");
        ProjectDetailsActivity activity = open(701, "南京路铺");
        // lookFragment is read straight off the activity and is null until the page creates it.
        Backend.waitFor(() -> activity.lookFragment != null);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Page 2 holds the viewings; its list only fills once the fragment has a view. The count
        // is one viewing plus the footer.
        Backend.waitFor(() -> activity.lookFragment.getView() != null
                && Ui.firstList(activity.lookFragment.getView()).getAdapter().getItemCount() == 2); // the viewing and the footer

        // A refresh that returns no rows must clear the old one, leaving only the footer.
        Backend.answer("broker/getReportListByHouseId", "[]");
        activity.lookFragment.onRefresh();
        Backend.waitFor(() -> server.getRequests("broker/getReportListByHouseId").size() == 2);
        Backend.waitFor(() -> Ui.firstList(activity.lookFragment.getView()).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aStateWithNoClientNameShowsNoOtherClientsName() throws Exception {
        Backend.signIn();
        Backend.answer("broker/getShopDetail", SHOP);
        // Builds eight reports with order_id 90–97; i = 6 and 7 carry no name.
        StringBuilder states = new StringBuilder("[");
        for (int i = 0; i < 8; i++) {
            // the last two reports carry no client name
            states.append(i == 0 ? "" : ",").append("{\"step_name\":\"report\",\"step\":\"报备\",\"order_id\":").append(90 + i)
                    .append(i < 6 ? ",\"name\":\"客户" + i + "\"}" : "}");
        }
        Backend.answer("broker/getListByHouseId", states.append("]").toString());
        ProjectDetailsActivity activity = open(701, "南京路铺");
        // All eight states must be listed before scrolling.
        Backend.waitFor(() -> activity.statesFragment != null && activity.statesFragment.getView() != null
                && Ui.firstList(activity.statesFragment.getView()).getAdapter().getItemCount() == 8);

        // the user scrolls the states down to the last one
        RecyclerView list = Ui.firstList(activity.statesFragment.getView());
        // A 600 px list cannot hold eight rows, so the last rows reuse views first bound to named
        // reports.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 100);
        }
        View last = list.findViewHolderForAdapterPosition(7).itemView;
        // The last row is order_id 90 + 7 = 97.
        assertEquals("业务ID：97", ((TextView) last.findViewById(R.id.tv_id)).getText().toString());
        // An empty name proves the recycled view did not keep an earlier client's name.
        assertEquals("", ((TextView) last.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void exclusiveContractWaitsForTheShopsDetails() throws Exception {
        Backend.signIn();
        Backend.answer("broker/getShopDetail", "{\"code\":\"102\",\"msg\":\"今日查看次数已用完\",\"data\":null}");
        ProjectDetailsActivity activity = open(702, "限看铺");
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("look") != null);

        // Without details the exclusive-contract button starts nothing.
        Ui.click(activity.findViewById(R.id.tv_dujia_hetong));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void projectShowsTheInvitationDateWhenNoStartDateIsSet() throws Exception {
        Backend.signIn();
        // the editor stores the 招商 date as opening_date and the 开业 date as start_business_date
        Backend.answer("broker/getShopDetail", SHOP.replace("\"shop_type\":1,", "\"shop_type\":0,\"opening_date\":\"2024-03-01\","));
        // shop_type 0 carries an opening_date only, per the answer set just above.
        ProjectDetailsActivity activity = open(701, "南京路铺");
        Backend.waitFor(() -> title(activity) != null && title(activity).getText().length() > 0);

        // The opening_date is shown as the 招商 date, and the 开业 date stays empty.
        assertEquals("2024-03-01", ((TextView) header(activity).findViewById(R.id.tv_zhaoshang_date)).getText().toString());
        assertEquals("", ((TextView) header(activity).findViewById(R.id.tv_start_date)).getText().toString());
    }
}
