/*
 * Drives the screens reached from a client's page through Robolectric against a stub server. Each
 * test signs in, sets canned answers for the endpoints a screen calls, opens the client page and
 * follows the intent that page starts into the next activity. The opened helper turns a tap or a
 * 更多 menu item into that intent, so each screen is built from exactly what the page sent.
 * Assertions then check the form's validation toasts, the parameters of the last request the stub
 * server recorded, and how the screen finishes. Answers are set before the step that triggers the
 * matching request.
 */
package com.evlevex.tonglian.ui.client;

import static com.evlevex.tonglian.ui.client.ClientDetailsTest.client;
import static com.evlevex.tonglian.ui.client.ClientDetailsTest.dialog;
import static com.evlevex.tonglian.ui.client.ClientDetailsTest.in;
import static com.evlevex.tonglian.ui.client.ClientDetailsTest.more;
import static com.evlevex.tonglian.ui.client.ClientDetailsTest.open;
import static com.evlevex.tonglian.ui.client.TotalClientTest.last;
import static com.evlevex.tonglian.ui.client.TotalClientTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailFollowMoreActivity;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.client_detail.ClientEditRecordActivity;
import com.evlevex.tonglian.ui.client.client_detail.ClientRelateRecordActivity;
import com.evlevex.tonglian.ui.client.client_detail.NormalFollowActivity;
import com.evlevex.tonglian.ui.client.client_detail.RecommendCompanyRecordActivity;
import com.evlevex.tonglian.ui.client.clientnew.ClientRequireFollowActivity;
import com.evlevex.tonglian.ui.client.clientnew.RecommentRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The screens the client page opens, used as the user uses them. */
@RunWith(RobolectricTestRunner.class)
public class ClientScreensTest {

    /** The screen the client page opens for a tap or a 更多 item, built from the page's own intent. */
    private static Intent opened(ClientDetailsActivity page, String moreItem, int tapId) {
        // A non-null moreItem wins and tapId is then ignored, which is why the 更多 callers pass 0.
        if (moreItem != null) {
            more(page, moreItem);
        } else {
            tap(page.findViewById(tapId));
        }
        // Takes the intent off Robolectric's record of started activities without launching
        // anything, so the caller decides when and how to build the target screen.
        return shadowOf(page).getNextStartedActivity();
    }

    /**
     * Writes a plain follow-up: an empty submit is refused with a toast, then the typed text goes
     * out to broker/addUserPhoneFollowUpV2 and the screen closes with RESULT_OK.
     */
    @Test
    public void writeAFollowUp() throws Exception {
        StubServer server = Backend.signIn();
        ClientDetailsActivity page = open(client(""), null);
        // Answered before the follow screen is built, so it loads with one earlier follow-up on
        // record.
        Backend.answer("broker/followUpLogNew", "[{\"id\":1,\"content\":\"上次\",\"create_time\":\"2024-05-01 10:00:00\"}]");
        Intent intent = opened(page, null, R.id.tvFollow);
        NormalFollowActivity follow = Robolectric.buildActivity(NormalFollowActivity.class, intent).setup().get();
        // Waits for the history request so the screen has made its opening request before the
        // submit is tried.
        Backend.waitFor(() -> !server.getRequests("broker/followUpLogNew").isEmpty());
        tap(follow.findViewById(R.id.tvCommit));
        assertEquals("请输入跟进内容", ShadowToast.getTextOfLatestToast());
        ((EditText) follow.findViewById(R.id.etGenjin)).setText("客户周末来看铺");
        Thread.sleep(1100); // one tap a second
        tap(follow.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/addUserPhoneFollowUpV2").isEmpty());
        StubServer.RequestRecord sent = last(server, "broker/addUserPhoneFollowUpV2");
        assertEquals("客户周末来看铺", sent.getParam("content"));
        // 501 is the client id the client page passed along, and type 1 is what this plain
        // follow-up sends.
        assertEquals("501", sent.getParam("user_id"));
        assertEquals("1", sent.getParam("type"));
        // Finishing is polled because it follows the server's answer; only then is the result code
        // read.
        Backend.waitFor(follow::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(follow).getResultCode());
    }

    /**
     * Records the client's needs: an empty form and an all-no form are both refused locally, and
     * then one real need is submitted.
     */
    @Test
    public void recordTheClientsNeeds() throws Exception {
        StubServer server = Backend.signIn();
        // An empty answer for broker/getPushNameList lets the form load without offering any
        // entries.
        Backend.answer("broker/getPushNameList", "[]");
        ClientDetailsActivity page = open(client(""), null);
        Intent intent = opened(page, null, R.id.tvRequest);
        // 0 is getIntExtra's default, so an intent without the client id fails here.
        assertEquals(501, intent.getIntExtra("client_id", 0));
        ClientRequireFollowActivity require = Robolectric.buildActivity(ClientRequireFollowActivity.class, intent).setup().get();
        Backend.waitFor(() -> !server.getRequests("broker/getPushNameList").isEmpty());

        tap(require.findViewById(R.id.btn_summit_next));
        assertEquals("请收集客户装修需求！", ShadowToast.getTextOfLatestToast());
        ((RadioButton) require.findViewById(R.id.rb_decorate_no)).setChecked(true);
        ((RadioButton) require.findViewById(R.id.rb_certificate_no)).setChecked(true);
        ((RadioButton) require.findViewById(R.id.rb_jiameng_no)).setChecked(true);
        // With all three questions answered no, the submit is refused because there is nothing to
        // record.
        tap(require.findViewById(R.id.btn_summit_next));
        assertEquals("需求全部为否，无需提交！", ShadowToast.getTextOfLatestToast());

        // a decoration need of 80 m² (the area the client page passed on), nothing recommended yet
        ((RadioButton) require.findViewById(R.id.rb_decorate_yes)).setChecked(true);
        ((RadioButton) require.findViewById(R.id.rb_decorate_recommend_no)).setChecked(true);
        tap(require.findViewById(R.id.btn_summit_next));
        Backend.waitFor(() -> !server.getRequests("broker/addPushUser").isEmpty());
        StubServer.RequestRecord sent = last(server, "broker/addPushUser");
        assertEquals("501", sent.getParam("user_id"));
        // As asserted, the decoration need answered yes travels as 0, while the two needs answered
        // no travel as 1.
        assertEquals("0", sent.getParam("is_push_fitment"));
        assertEquals("1", sent.getParam("is_push_certificate"));
        assertEquals("1", sent.getParam("is_push_join"));
        assertEquals("80", sent.getParam("house_area"));
        // The success toast only appears after the answer arrives, so it is polled rather than
        // read once.
        Backend.waitFor(() -> ShadowToast.showedToast("提交成功！"));
    }

    /**
     * Follows up on an existing recommendation through a dialog on the client page rather than a
     * separate screen.
     */
    @Test
    public void followUpOnARecommendation() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/userDetail", client(""));
        Backend.answer("broker/getPushNameList", "[]");
        // once a need is on record the button reads 推荐跟进
        Backend.answer("broker/getPushUser", "{\"id\":12,\"user_id\":501,\"is_push_fitment\":0,\"is_push_certificate\":1,"
                + "\"is_push_join\":1}");
        // The page is built directly with client_id 501 only after all three answers are in place,
        // so its first load already sees the recorded need.
        ClientDetailsActivity page = Robolectric.buildActivity(ClientDetailsActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClientDetailsActivity.class)
                        .putExtra("client_id", 501)).setup().get();
        // The label changes only after the page's request returns, so the test waits for it before
        // tapping.
        Backend.waitFor(() -> "推荐跟进".equals(((android.widget.TextView) page.findViewById(R.id.tvRequest)).getText().toString()));
        tap(page.findViewById(R.id.tvRequest));
        // Here the tap opens a DialogFragment under the tag recommend_genjin instead of starting
        // an activity.
        DialogFragment d = dialog(page, "recommend_genjin");
        tap(in(d, R.id.tvCommit));
        assertTrue(ShadowToast.showedToast("请输入跟进信息！"));
        ((EditText) in(d, R.id.etGenjin)).setText("已推荐装修公司");
        // Same one-second gap between two taps on the submit button as in writeAFollowUp.
        Thread.sleep(1100);
        tap(in(d, R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/pushUserFollowUp").isEmpty());
        assertEquals("已推荐装修公司", last(server, "broker/pushUserFollowUp").getParam("content"));
        assertEquals("501", last(server, "broker/pushUserFollowUp").getParam("user_id"));
        // Done means both that the success toast was shown and that the dialog has been removed.
        Backend.waitFor(() -> ShadowToast.showedToast("提交成功！") && !d.isAdded());
    }

    /**
     * Both log screens read broker/getUserBindHistory, and only the second one adds a log_type.
     */
    @Test
    public void linkLogAndEditLog() throws Exception {
        StubServer server = Backend.signIn();
        ClientDetailsActivity page = open(client(""), null);
        Backend.answer("broker/getUserBindHistory", "[{\"name\":\"测试经纪人\",\"remark\":\"关联了客户777\","
                + "\"create_time\":\"2024-05-01\"},{\"name\":\"测试经纪人\",\"remark\":\"改了电话\",\"create_time\":\"2024-05-02\"}]");
        ClientRelateRecordActivity links = Robolectric.buildActivity(ClientRelateRecordActivity.class,
                opened(page, "客户关联日志", 0)).setup().get();
        RecyclerView linkList = links.findViewById(R.id.rcy_client_list);
        Backend.waitFor(() -> linkList.getAdapter().getItemCount() == 3); // two entries and the footer
        assertEquals("501", server.getRequests("broker/getUserBindHistory").get(0).getParam("user_id"));
        // The link log sends no log_type at all, which is what tells its request apart from the
        // edit log's.
        assertEquals(null, server.getRequests("broker/getUserBindHistory").get(0).getParam("log_type"));

        ClientEditRecordActivity edits = Robolectric.buildActivity(ClientEditRecordActivity.class,
                opened(page, "编辑日志", 0)).setup().get();
        RecyclerView editList = edits.findViewById(R.id.rcy_client_list);
        // Two requests in total means the edit log made its own request, separate from the link
        // log's.
        Backend.waitFor(() -> server.getRequests("broker/getUserBindHistory").size() == 2);
        assertEquals("user_edit", last(server, "broker/getUserBindHistory").getParam("log_type"));
        // The answer set above still applies, so this list also gets the two entries plus the
        // footer.
        Backend.waitFor(() -> editList.getAdapter().getItemCount() >= 3);
    }

    /**
     * Opens the full follow-up list, searches it and opens the site picker.
     */
    @Test
    public void moreFollowUpsBySite() throws Exception {
        StubServer server = Backend.signIn();
        ClientDetailsActivity page = open(client(""), null);
        Backend.answer("broker/followUpLogNew", "[{\"id\":1,\"content\":\"上次\",\"create_time\":\"2024-05-01 10:00:00\"}]");
        Backend.answer("broker/getAgentGroupSite", "[{\"id\":1,\"site_id\":3,\"city\":\"上海市\"},{\"id\":2,\"site_id\":4,\"city\":\"杭州市\"}]");
        Intent intent = opened(page, null, R.id.tvMoreFollow);
        assertEquals(501, intent.getIntExtra("client_id", 0));
        ClientDetailFollowMoreActivity more = Robolectric.buildActivity(ClientDetailFollowMoreActivity.class, intent).setup().get();
        // Counts the requests made so far, so the wait below is met only by the one the search tap
        // sends and not by the list's first load.
        int before = server.getRequests("broker/followUpLogNew").size();
        tap(more.findViewById(R.id.tvSearch));
        Backend.waitFor(() -> server.getRequests("broker/followUpLogNew").size() > before);
        assertEquals("501", last(server, "broker/followUpLogNew").getParam("user_id"));
        // the site picker lists the agent's sites
        tap(more.findViewById(R.id.etCitySelect));
        Backend.waitFor(() -> !server.getRequests("broker/getAgentGroupSite").isEmpty());
        // the picker opens when the sites arrive
        Backend.waitFor(() -> TotalClientTest.topWindow().findViewById(R.id.rcy_pop) != null);
        RecyclerView sites = TotalClientTest.topWindow().findViewById(R.id.rcy_pop);
        // Two rows, one for each site in the answer: 上海市 and 杭州市.
        Backend.waitFor(() -> sites.getAdapter().getItemCount() == 2);
    }

    /**
     * Checks that both recommendation record screens ask for client 501's records.
     */
    @Test
    public void recommendationRecords() throws Exception {
        StubServer server = Backend.signIn();
        ClientDetailsActivity page = open(client(""), null);
        Backend.answer("broker/getRecommendLogList", "[]");
        RecommendCompanyRecordActivity companies = Robolectric.buildActivity(RecommendCompanyRecordActivity.class,
                opened(page, "推荐公司记录", 0)).setup().get();
        Backend.waitFor(() -> !server.getRequests("broker/getRecommendLogList").isEmpty());
        assertEquals("501", server.getRequests("broker/getRecommendLogList").get(0).getParam("user_id"));
        // With an empty answer the list holds at most one item.
        assertTrue(((RecyclerView) companies.findViewById(R.id.rcy_recommend_list)).getAdapter().getItemCount() <= 1);

        Backend.answer("broker/getPushUserFollowUpList", "[]");
        // This screen is reached through its static start method with the client id, not from the
        // client page.
        Intent intent = LookClientTest.startedBy(host -> RecommentRecordActivity.start(host, 501));
        Robolectric.buildActivity(RecommentRecordActivity.class, intent).setup().get();
        Backend.waitFor(() -> !server.getRequests("broker/getPushUserFollowUpList").isEmpty());
        assertEquals("501", server.getRequests("broker/getPushUserFollowUpList").get(0).getParam("user_id"));
    }

    /**
     * With no follow-up on record the form offers the client's current needs; the price is adopted
     * and then edited before the submit.
     */
    @Test
    public void aNeedAdoptedThenEditedIsSent() throws Exception {
        StubServer server = Backend.signIn();
        ClientDetailsActivity page = open(client(""), null);
        Backend.answer("broker/followUpLogNew", "[]");
        Backend.answer("broker/searchIndustry", "[]");
        NormalFollowActivity follow = Robolectric.buildActivity(NormalFollowActivity.class,
                opened(page, null, R.id.tvFollow)).setup().get();
        // no follow-up yet: the page asks for the needs, each one can take the client's current value
        Backend.waitFor(() -> follow.findViewById(R.id.tvRemindPrice).isShown());
        tap(follow.findViewById(R.id.tvRemindIndustry));
        tap(follow.findViewById(R.id.tvRemindPrice));
        tap(follow.findViewById(R.id.tvRemindArea));
        ((EditText) follow.findViewById(R.id.etPrice)).setText("3");
        ((EditText) follow.findViewById(R.id.etGenjin)).setText("预算涨到3万");
        // No pause is needed here because this is the first tap on the submit button in this
        // screen.
        tap(follow.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/addUserPhoneFollowUpV2").isEmpty());
        StubServer.RequestRecord sent = last(server, "broker/addUserPhoneFollowUpV2");
        // The typed 3 replaces the adopted price, and area_demand is absent from the request even
        // though its prompt was tapped.
        assertEquals("3", sent.getParam("price_demand"));
        assertEquals(null, sent.getParam("area_demand"));
    }
}
