/*
 * Drives the negotiation screens under Robolectric against a stub server, following the app's own
 * intents from the shop page to the negotiation form, its record list and one record's details.
 * Each test signs in and registers JSON answers for the broker endpoints before the step that
 * sends the matching request. openRecords chains the hops: at each one it checks which activity
 * the previous screen started and builds the next screen from that same intent, so house id 701
 * reaches the list request through the extras. The tests then check the parameters the stub server
 * recorded and the text that the rows show.
 */
package com.evlevex.tonglian.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.project.negotiation.NegotiationRecordActivity;
import com.evlevex.tonglian.ui.project.negotiation.NegotiationsActivity;
import com.evlevex.tonglian.ui.project.negotiation.NegotiationsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The negotiation records of a shop, from the shop page through the negotiation
 * form's 记录 to a record's details.
 */
@RunWith(RobolectricTestRunner.class)
public class NegotiationTest {

    /**
     * Two records: the first gives both sides' commission but only our march-in fee, and the
     * second only our commission, so rows must cope with missing party A fields.
     */
    static final String RECORDS = "[{\"id\":61,\"p_id\":62,\"name\":\"张三\",\"create_time\":\"2024-03-01\",\"commission\":\"100\","
            + "\"p_commission\":\"80\",\"march_in_fee\":\"5000\",\"rent_price\":\"12\",\"sole_time\":\"3个月\"},"
            + "{\"id\":63,\"p_id\":64,\"name\":\"李四\",\"create_time\":\"2024-03-02\",\"commission\":\"90\"}]";

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    /**
     * Looks inside the fragment container rather than the whole activity, and gives null until the
     * fragment's list exists, so the waits below test for null first.
     */
    private static RecyclerView records(NegotiationRecordActivity activity) {
        View container = activity.findViewById(R.id.fragmentContainer);
        return ((View) container).findViewById(R.id.recyclerView);
    }

    /**
     * Starts at the shop page with ProjectDetailsTest.SHOP and returns the record list after two
     * taps, asserting each started activity along the way.
     */
    private static NegotiationRecordActivity openRecords(StubServer server) throws Exception {
        Backend.answer("broker/getShopDetail", ProjectDetailsTest.SHOP);
        ProjectDetailsActivity shop = ProjectDetailsTest.open(701, "南京路铺");
        // A non-empty title means the shop details were parsed and shown, so the negotiation link
        // is wired before it is tapped.
        Backend.waitFor(() -> ProjectDetailsTest.title(shop) != null && ProjectDetailsTest.title(shop).getText().length() > 0);
        // Fragment 0 is taken to be the details page that holds the negotiation link.
        Ui.click(shop.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_negotiations));
        // getNextStartedActivity removes the intent it returns, so the next call sees only later
        // starts.
        Intent toForm = shadowOf(shop).getNextStartedActivity();
        assertEquals(NegotiationsActivity.class.getName(), toForm.getComponent().getClassName());
        assertEquals(701, toForm.getIntExtra("house_id", 0));
        // Building from the captured intent hands the form the same house_id extra the shop page
        // set.
        NegotiationsActivity form = Robolectric.buildActivity(NegotiationsActivity.class, toForm).setup().get();

        Ui.click(form.findViewById(R.id.tv_record));
        Intent toRecords = shadowOf(form).getNextStartedActivity();
        assertEquals(NegotiationRecordActivity.class.getName(), toRecords.getComponent().getClassName());
        return Robolectric.buildActivity(NegotiationRecordActivity.class, toRecords).setup().get();
    }

    @Test
    public void listsTheShopsRecordsAndOpensOne() throws Exception {
        // The returned server records every request, and the assertions below read its parameters
        // back.
        StubServer server = Backend.signIn();
        Backend.answer("broker/getNegotiationList", RECORDS);
        Backend.answer("broker/getNegotiationInfo", "{\"id\":61,\"p_id\":62,\"commission\":\"100\",\"p_commission\":\"80\","
                + "\"march_in_fee\":\"5000\",\"is_brand_check\":1,\"p_is_brand_check\":0}");
        NegotiationRecordActivity activity = openRecords(server);

        // Uses >= 2 so the wait ends however many extra rows the adapter shows beyond the two
        // records.
        Backend.waitFor(() -> records(activity) != null && records(activity).getAdapter().getItemCount() >= 2);
        StubServer.RequestRecord mine = server.getRequests("broker/getNegotiationList").get(0);
        assertEquals("701", mine.getParam("house_id"));
        // The list first asks for type 1 on page 1, fifteen per page.
        assertEquals("1", mine.getParam("type"));
        assertEquals("1", mine.getParam("page_no"));
        assertEquals("15", mine.getParam("page_size"));
        View first = Ui.row(records(activity), 0);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("佣金：我方 100 / 甲方 80", ((TextView) first.findViewById(R.id.tv_commission)).getText().toString());
        // RECORDS has no p_march_in_fee for the first record, so party A's side shows "-".
        assertEquals("进场费：我方 5000 / 甲方 -", ((TextView) first.findViewById(R.id.tv_march_in_fee)).getText().toString());

        // 全部: the other type, without the city
        RadioGroup types = activity.findViewById(R.id.rgType);
        // Index 1 is the second radio button, 全部, which switches the request to type 2.
        Ui.click(types.getChildAt(1));
        Backend.waitFor(() -> server.getRequests("broker/getNegotiationList").size() == 2);
        assertEquals("2", server.getRequests("broker/getNegotiationList").get(1).getParam("type"));
        assertEquals(View.GONE, activity.findViewById(R.id.tvTitleCity).getVisibility());
        Backend.waitFor(() -> records(activity).getAdapter().getItemCount() >= 2);

        // Rows were rebuilt by the second load, so this taps the fresh first row, 张三's record.
        Ui.clickRow(records(activity), 0, 0);
        Intent toDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NegotiationsDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The record's id 61 is passed as a string, not its p_id 62.
        assertEquals("61", toDetail.getStringExtra("id"));
        NegotiationsDetailActivity detail = Robolectric.buildActivity(NegotiationsDetailActivity.class, toDetail).setup().get();
        RecyclerView terms = detail.findViewById(R.id.recyclerView);
        // 2 sides × (1 title + 12 terms) = 26 rows.
        Backend.waitFor(() -> terms.getAdapter().getItemCount() == 26); // a title and twelve terms for each side
        assertEquals("61", server.getRequests("broker/getNegotiationInfo").get(0).getParam("id"));
    }

    @Test
    public void anErrorEmptiesTheListAndACityReloadsIt() throws Exception {
        StubServer server = Backend.signIn();
        // An error envelope: its msg must surface as a toast and the list must empty.
        Backend.answer("broker/getNegotiationList", "{\"code\":\"101\",\"msg\":\"暂无权限查看\",\"data\":null}");
        Backend.answer("broker/getAgentSiteListV2", "[{\"site_id\":3,\"city\":\"杭州市\"},{\"site_id\":5,\"city\":\"南京市\"}]");
        NegotiationRecordActivity activity = openRecords(server);
        Backend.waitFor(() -> ShadowToast.showedToast("暂无权限查看"));
        // The count left after the error is captured so the later check does not depend on how
        // many non-record rows the empty list keeps.
        Backend.waitFor(() -> records(activity).getAdapter().getItemCount() <= 1);
        int empty = records(activity).getAdapter().getItemCount();

        // Re-answered before the city tap so the reload returns the two records.
        Backend.answer("broker/getNegotiationList", RECORDS);
        Ui.click(activity.findViewById(R.id.tvTitleCity));
        // Waits for both the site request and the popup showing, since the popup rows come from
        // that answer.
        Backend.waitFor(() -> !server.getRequests("broker/getAgentSiteListV2").isEmpty() && Ui.popup() != null && Ui.popup().isShowing());
        // Row 1 is the second site, 南京市 with site_id 5.
        Ui.clickPopupRow(R.id.rcy_pop, 1, R.id.rly_disc);
        assertEquals("南京市", ((TextView) activity.findViewById(R.id.tvTitleCity)).getText().toString());
        // empty + 2: the two records are added to whatever the emptied list still held.
        Backend.waitFor(() -> records(activity).getAdapter().getItemCount() == empty + 2);
        StubServer.RequestRecord reload = server.getRequests("broker/getNegotiationList").get(1);
        assertEquals("5", reload.getParam("site_id"));
        // The reload keeps the shop's house id alongside the chosen site.
        assertEquals("701", reload.getParam("house_id"));
    }

    @Test
    public void scrollingTheDetailKeepsEachSidesChoices() throws Exception {
        Backend.signIn();
        // ours: brand check and engineering conditions both 是; party A's: both 否
        Backend.answer("broker/getNegotiationInfo", "{\"id\":61,\"p_id\":62,\"commission\":\"100\",\"p_commission\":\"80\","
                + "\"is_brand_check\":1,\"is_other_condition\":0,\"p_is_brand_check\":0,\"p_is_other_condition\":1}");
        // Opens the detail directly with the id extra, skipping the list.
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), NegotiationsDetailActivity.class);
        toDetail.putExtra("id", "61");
        NegotiationsDetailActivity detail = Robolectric.buildActivity(NegotiationsDetailActivity.class, toDetail).setup().get();
        RecyclerView terms = detail.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> terms.getAdapter().getItemCount() == 26);

        // the user scrolls down past our choices (rows 10 and 11) to party A's (rows 23 and 24)
        terms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        terms.layout(0, 0, 1080, 600);
        while (terms.canScrollVertically(1)) {
            terms.scrollBy(0, 100);
        }
        // Our side is title 0 and terms 1–12, and party A is title 13 and terms 14–25, so rows 23
        // and 24 are party A's terms in the same places as our rows 10 and 11.
        for (int row : new int[]{23, 24}) {
            // The row must be attached, which scrolling to the end ensures; otherwise the lookup
            // returns null.
            View choice = terms.findViewHolderForAdapterPosition(row).itemView;
            assertFalse(((CheckBox) choice.findViewById(R.id.rbYES)).isChecked());
            assertTrue(((CheckBox) choice.findViewById(R.id.rbNO)).isChecked());
        }
    }
}
