/*
 * Robolectric tests drive the client detail page against a stub server. open() answers the detail
 * and push-user paths, launches the page for client 501 and waits until both the name and the need
 * button are filled; client() builds the detail JSON, and extra fields can be spliced into it. The
 * static helpers find views by id inside dialog windows and popups, tap menu rows by their text,
 * and report which screen was started next. The tests tap the page's controls, then check the
 * recorded requests, the toasts, the dialogs found by fragment tag and the started intents.
 * Several of these helpers are package-visible and static so other tests can share them.
 */
package com.evlevex.tonglian.ui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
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
import com.evlevex.tonglian.ui.client.clientnew.AddClientActivity;
import com.evlevex.tonglian.ui.client.clientnew.ClientRequireFollowActivity;
import com.evlevex.tonglian.ui.client.clientnew.MyClientSearchActivity;
import com.evlevex.tonglian.ui.client.dialog.ClientCallIndustryEnsureDialog;
import com.evlevex.tonglian.ui.client.dialog.ClientIndustryDialog;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.mine.MineWebActivity;

import static com.evlevex.tonglian.ui.client.TotalClientTest.tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The client detail page and the ways it opens the screens of a client. */
@RunWith(RobolectricTestRunner.class)
public class ClientDetailsTest {

    /** A client of the signed-in agent with the given extra user_detail fields. */
    static String client(String extra) {
        // extra is placed just before user_detail's closing brace, so it must begin with a comma,
        // as in ",\"bind_id\":9"; an empty string leaves a plain client.
        return "{\"user_detail\":{\"user_id\":501,\"agent_id\":10001,\"user_name\":\"王先生\",\"user_nick\":\"小王\","
                + "\"user_phone\":\"13900000001\",\"sex\":1,\"entrust_type\":0,\"is_collect\":2,\"is_show_hint\":\"1\","
                + "\"is_phone_button_show\":0,\"area_demand\":\"80\",\"price_demand\":\"2\",\"code_1_str\":\"餐饮\","
                + "\"all_remark_label\":[{\"remark_label_id\":7,\"remark_label_name\":\"重点\"}]" + extra + "},"
                + "\"user_bind_list\":[],\"user_collect_info\":{\"id\":0,\"label_arr\":[]}}";
    }

    /**
     * Both replies are registered before setup() so the page's first requests get them. A null
     * from leaves client_from out of the intent.
     */
    static ClientDetailsActivity open(String detail, String from) throws Exception {
        Backend.answer("broker/userDetail", detail);
        Backend.answer("broker/getPushUser", "[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientDetailsActivity.class);
        intent.putExtra("client_id", 501);
        if (from != null) {
            intent.putExtra("client_from", from);
        }
        ClientDetailsActivity activity = Robolectric.buildActivity(ClientDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tvName);
        // The name view shows the nickname too, as in 王先生（小王）, hence the prefix match.
        Backend.waitFor(() -> name.getText().toString().startsWith("王先生"));
        // the need button reads 需求跟进 or 推荐跟进 once broker/getPushUser is answered
        TextView need = activity.findViewById(R.id.tvRequest);
        Backend.waitFor(() -> need.length() > 0);
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls walk through the
     * started screens in order. The result is the target class name, or the action for an implicit
     * intent, or null when nothing was started.
     */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** The first view below v (v included) that has a click listener. */
    static View clickable(View v) {
        // Checks the view before its children and the children in order, so the outermost listener
        // on the first branch wins; the result is null when no view in the tree has one.
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    static boolean hasText(View v, String text) {
        // The text must match exactly, so a row reading more than the given text does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the row reading text in the list of the window shown last. */
    static void pickInPopup(int listId, String text) {
        // The list is taken from whichever window was shown last, so the popup must be open before
        // the call.
        RecyclerView list = TotalClientTest.topWindow().findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = TotalClientTest.row(list, i);
            if (hasText(row, text)) {
                clickable(row).performClick();
                // Idling the main looper runs the work the click posted, such as starting a screen
                // or showing a dialog, before the caller checks it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // On no match, the failure lists each row's tv_content text so the available entries show
        // in the test report.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.append(((TextView) TotalClientTest.row(list, i).findViewById(R.id.tv_content)).getText()).append(' ');
        }
        throw new AssertionError("no row " + text + " in " + rows);
    }

    static void more(ClientDetailsActivity activity, String item) {
        tap(activity.findViewById(R.id.tv_more));
        pickInPopup(R.id.rcy_pop, item);
    }

    /** The view with this id in the dialog's window (the last one, drawn on top). */
    @SuppressWarnings("unchecked")
    static <T extends View> T in(DialogFragment d, int id) {
        // The tree is walked parent first and children in order, and every match is kept, so the
        // last element is the one found latest in that walk.
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(d.getDialog().getWindow().getDecorView(), id, found);
        assertTrue("no view in " + d, !found.isEmpty());
        return (T) found.get(found.size() - 1);
    }

    private static void collect(View v, int id, java.util.List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    static DialogFragment dialog(androidx.fragment.app.FragmentActivity activity, String tag) {
        // show() commits its fragment transaction asynchronously, so the looper is idled first;
        // without it findFragmentByTag would return null for a dialog just shown.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("dialog " + tag, f);
        return (DialogFragment) f;
    }

    @Test
    public void viewClientDetails() throws Exception {
        StubServer server = Backend.signIn();
        ClientDetailsActivity activity = open(client(""), null);
        // The full-width parentheses and the nickname come from user_nick in the answered detail.
        assertEquals("王先生（小王）", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("501", server.getRequests("broker/userDetail").get(0).getParam("user_id"));
        // open() answers getPushUser with an empty list, which gives 需求跟进 rather than 推荐跟进.
        assertEquals("需求跟进", ((TextView) activity.findViewById(R.id.tvRequest)).getText().toString());
    }

    @Test
    public void callThroughMaskedNumberAndLogTheCall() throws Exception {
        StubServer server = Backend.signIn();
        // The one agent phone is the default, so it is preselected and sent as phone_a; the bind
        // reply supplies the masked number and follow_id 3.
        Backend.answer("broker/agentsPhone", "[{\"phone\":\"13800000002\",\"is_default\":1}]");
        Backend.answer("broker/bindAXBV2", "{\"phone\":\"17000000000\",\"follow_id\":3,\"binding_phone_id\":9}");
        ClientDetailsActivity activity = open(client(""), null);
        tap(activity.findViewById(R.id.ivPhone));
        DialogFragment yinhao = dialog(activity, "yinhao");
        RecyclerView phones = in(yinhao, R.id.rlPhoneList);
        // The phone list fills asynchronously, so the test waits until at least two rows are shown
        // before confirming.
        Backend.waitFor(() -> phones.getAdapter().getItemCount() >= 2);
        tap(in(yinhao, R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/bindAXBV2").isEmpty());
        assertEquals("13800000002", server.getRequests("broker/bindAXBV2").get(0).getParam("phone_a"));
        assertEquals("501", server.getRequests("broker/bindAXBV2").get(0).getParam("user_id"));
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The dialer gets the masked number from the bind reply, not the client's own phone.
        assertEquals("tel:17000000000", dial.getData().toString());

        // after the call: the follow-up dialog, its text and tag, then the follow-up is sent
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("genjin") != null);
        DialogFragment genjin = dialog(activity, "genjin");
        tap(in(genjin, R.id.tvCommit));
        // An empty follow-up is rejected before any request.
        assertEquals("请填写跟进内容", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100); // the confirm button takes one tap a second
        ((EditText) in(genjin, R.id.etGenjin)).setText("客户想看临街铺");
        // the follow-up needs one of the common tags, which the app reads from its asset
        // genjintag.json
        ViewGroup tags = in(genjin, R.id.flow_tag_common);
        assertTrue("no follow-up tags: asset genjintag.json missing", tags.getChildCount() > 0);
        // The first common tag is sent as labels_id 1.
        tags.getChildAt(0).performClick();
        tap(in(genjin, R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/addUserPhoneFollowUpV2").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/addUserPhoneFollowUpV2").get(0);
        assertEquals("客户想看临街铺", sent.getParam("content"));
        // follow_id is carried over from the bind reply rather than from the client.
        assertEquals("3", sent.getParam("follow_id"));
        assertEquals("1", sent.getParam("labels_id"));
        // a tag meaning the number was right releases the masked number; on success the page
        // shows no toast: it closes the dialog and reloads the client
        Backend.waitFor(() -> !server.getRequests("broker/agentsUnBind").isEmpty());
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("genjin") == null);
        // A second userDetail request is the reload of the client.
        Backend.waitFor(() -> server.getRequests("broker/userDetail").size() == 2);
    }

    @Test
    public void greetAClientAfterTheCall() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/agentsPhone", "[{\"phone\":\"13800000002\",\"is_default\":1}]");
        Backend.answer("broker/bindAXBV2", "{\"phone\":\"17000000000\",\"follow_id\":3,\"binding_phone_id\":9}");
        // Opening from the greet entry changes the call: the bind is sent with type 3, and the
        // follow-up goes to a different path.
        ClientDetailsActivity activity = open(client(""), ClientDetailsActivity.FROM_GREET);
        tap(activity.findViewById(R.id.tvGreetCustomer));
        DialogFragment yinhao = dialog(activity, "yinhao");
        RecyclerView phones = in(yinhao, R.id.rlPhoneList);
        Backend.waitFor(() -> phones.getAdapter().getItemCount() >= 2);
        tap(in(yinhao, R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/bindAXBV2").isEmpty());
        assertEquals("3", server.getRequests("broker/bindAXBV2").get(0).getParam("type"));
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("genjin") != null);
        DialogFragment greet = dialog(activity, "genjin");
        ((EditText) in(greet, R.id.etGenjin)).setText("问候过了");
        tap(in(greet, R.id.tvCommit));
        // A greeting is saved as a return visit, without the tag the phone follow-up needs.
        Backend.waitFor(() -> !server.getRequests("broker/addUserReturnVisit").isEmpty());
        assertEquals("问候过了", server.getRequests("broker/addUserReturnVisit").get(0).getParam("content"));
        assertEquals("501", server.getRequests("broker/addUserReturnVisit").get(0).getParam("user_id"));
        Backend.waitFor(() -> activity.getString(R.string.account_submit_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectAndLabelTheClient() throws Exception {
        StubServer server = Backend.signIn();
        // The id 33 in this reply is what the later label request sends.
        Backend.answer("broker/addCollectUser", "{\"id\":33,\"label_arr\":[\"老客户\"]}");
        ClientDetailsActivity activity = open(client(""), null);
        tap(activity.findViewById(R.id.rlCollect));
        Backend.waitFor(() -> !server.getRequests("broker/addCollectUser").isEmpty());
        // The client starts with is_collect 2, so the tap collects it with status 1.
        assertEquals("1", server.getRequests("broker/addCollectUser").get(0).getParam("status"));
        assertEquals("501", server.getRequests("broker/addCollectUser").get(0).getParam("user_id"));
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("lable") != null);
        DialogFragment lable = dialog(activity, "lable");
        tap(in(lable, R.id.tvCommit));
        // An empty label is refused with a toast and no request.
        assertEquals("请输入标签内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) in(lable, R.id.etLable)).setText("意向强");
        Thread.sleep(1100); // the confirm button takes one tap a second
        tap(in(lable, R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/addCollectUserLabel").isEmpty());
        assertEquals("33", server.getRequests("broker/addCollectUserLabel").get(0).getParam("id"));
        assertEquals("意向强", server.getRequests("broker/addCollectUserLabel").get(0).getParam("content"));
        Backend.waitFor(() -> activity.getString(R.string.account_submit_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void industryCheckKeepsWhatIsEditedAfterCopyingTheCurrentValues() throws Exception {
        Backend.signIn();
        Backend.answer("broker/searchIndustry", "[]");
        ClientDetailsActivity activity = open(client(""), null);
        java.util.Map<String, Object> sent = new java.util.HashMap<>();
        // The dialog is built directly with the current price 2, area 80 and three industry
        // levels, and its callback merges the confirmed values into sent.
        ClientCallIndustryEnsureDialog check = ClientCallIndustryEnsureDialog.newInstance("", "2", "80", "餐饮", "正餐", "火锅");
        check.setDialogCallback(sent::putAll);
        check.show(activity.getSupportFragmentManager(), "industry");
        DialogFragment shown = dialog(activity, "industry");
        tap(in(shown, R.id.tvRemindIndustry));
        tap(in(shown, R.id.tvRemindPrice));
        tap(in(shown, R.id.tvRemindArea));
        ((EditText) in(shown, R.id.etIndustry)).setText("烧烤");
        tap(in(shown, R.id.tvSure));
        assertEquals("请选择具体业态", ShadowToast.getTextOfLatestToast());
        // A second tap on the industry reminder deselects it, so the confirm below no longer needs
        // an industry.
        tap(in(shown, R.id.tvRemindIndustry));
        ((EditText) in(shown, R.id.etPrice)).setText("3");
        ((EditText) in(shown, R.id.etArea)).setText("100");
        tap(in(shown, R.id.tvSure));
        // The map carries the typed 3 and 100, not the copied 2 and 80.
        assertEquals("3", sent.get("price_demand"));
        assertEquals("100", sent.get("area_demand"));
    }

    // a client with no current industry: nothing is shown or copied, so the industry must still be picked
    @Test
    public void industryCheckWithNoCurrentIndustryAsksForOne() throws Exception {
        Backend.signIn();
        ClientDetailsActivity activity = open(client(""), null);
        ClientCallIndustryEnsureDialog check = ClientCallIndustryEnsureDialog.newInstance("", "2", "80", null, null, null);
        check.setDialogCallback(map -> { });
        check.show(activity.getSupportFragmentManager(), "industry");
        DialogFragment shown = dialog(activity, "industry");
        // With all three industry levels null, the current-industry line stays empty, and
        // selecting all reminders still demands a picked industry.
        assertEquals("", ((TextView) in(shown, R.id.tvCurrentIndustry)).getText().toString());
        tap(in(shown, R.id.tvRemindIndustry));
        tap(in(shown, R.id.tvRemindPrice));
        tap(in(shown, R.id.tvRemindArea));
        tap(in(shown, R.id.tvSure));
        assertEquals("请选择具体业态", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void industryNoteDialogClosedLeavesNothingForBack() throws Exception {
        Backend.signIn();
        ClientDetailsActivity activity = open(client(""), null);
        // The dialog is shown through a plain transaction, and closing it must leave no back-stack
        // entry that a Back press would pop.
        ClientIndustryDialog.newInstance("餐饮").show(activity.getSupportFragmentManager().beginTransaction(), "note");
        tap(in(dialog(activity, "note"), R.id.ivClose));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void tagShutAndUnshut() throws Exception {
        StubServer server = Backend.signIn();
        ClientDetailsActivity activity = open(client(""), null);
        more(activity, "加标签");
        DialogFragment tag = dialog(activity, "tag");
        ((ViewGroup) in(tag, R.id.flow_type_layout)).getChildAt(0).performClick();
        tap(in(tag, R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/setUserRemarkLabel").isEmpty());
        assertEquals("7", server.getRequests("broker/setUserRemarkLabel").get(0).getParam("remark_label_id"));
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("tag") == null);
        // Two detail requests mean that saving the label reloaded the client.
        assertEquals(2, server.getRequests("broker/userDetail").size());

        more(activity, "封杀客户");
        DialogFragment shut = dialog(activity, "dialog");
        tap(in(shut, R.id.tvCommit));
        assertEquals("请填写封杀原因", ShadowToast.getTextOfLatestToast());
        ((EditText) in(shut, R.id.etContent)).setText("骚扰同事");
        // The reply is swapped before submitting, so the reload after the shut-out reports
        // is_shut_out 1 and the menu changes.
        Backend.answer("broker/userDetail", client(",\"is_shut_out\":1"));
        tap(in(shut, R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/banUserAdd").isEmpty());
        assertEquals("骚扰同事", server.getRequests("broker/banUserAdd").get(0).getParam("content"));
        assertEquals("501", server.getRequests("broker/banUserAdd").get(0).getParam("user_id"));
        String shutDone = activity.getString(R.string.shut_client_success);
        Backend.waitFor(() -> shutDone.equals(ShadowToast.getTextOfLatestToast()));

        // once shut out (the reload says so), the menu offers the removal
        Backend.waitFor(() -> activity.findViewById(R.id.tvShut).getVisibility() == View.VISIBLE);
        more(activity, "解除封杀");
        DialogFragment remove = dialog(activity, "remove");
        tap(in(remove, R.id.tvYes));
        Backend.waitFor(() -> !server.getRequests("broker/banUserCancel").isEmpty());
        assertEquals("501", server.getRequests("broker/banUserCancel").get(0).getParam("user_id"));
    }

    @Test
    public void linkAnotherClient() throws Exception {
        StubServer server = Backend.signIn();
        ClientDetailsActivity activity = open(client(""), null);
        tap(activity.findViewById(R.id.tvRelate));
        tap(TotalClientTest.topWindow().findViewById(R.id.tv_relate_normal));
        // The client picker is opened for a result and marked as coming from the total list.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyClientSearchActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("from_total_add", picker.getStringExtra("where_from"));
        // receiveResult delivers the picked client back to the page as if the picker had finished.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("search_client_id", 777).putExtra("search_client_info", "李四-139****0002"));
        Backend.waitFor(() -> !server.getRequests("broker/setRelationUser").isEmpty());
        // The picked client is sent as user_id_1 and the current one as user_id_2.
        assertEquals("777", server.getRequests("broker/setRelationUser").get(0).getParam("user_id_1"));
        assertEquals("501", server.getRequests("broker/setRelationUser").get(0).getParam("user_id_2"));
        Backend.waitFor(() -> ShadowToast.showedToast("成功关联客户！"));

        tap(activity.findViewById(R.id.tvRelate));
        // The second relate option opens the add-client screen.
        tap(TotalClientTest.topWindow().findViewById(R.id.tv_relate_new));
        assertEquals(AddClientActivity.class.getName(), next(activity));
    }

    @Test
    public void pageOpensTheClientsOtherScreens() throws Exception {
        Backend.signIn();
        ClientDetailsActivity activity = open(client(""), null);
        tap(activity.findViewById(R.id.tvFollow));
        Intent follow = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalFollowActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals(501, follow.getIntExtra("client_id", 0));
        tap(activity.findViewById(R.id.tvRequest));
        assertEquals(ClientRequireFollowActivity.class.getName(), next(activity));
        tap(activity.findViewById(R.id.tvMoreFollow));
        assertEquals(ClientDetailFollowMoreActivity.class.getName(), next(activity));
        tap(activity.findViewById(R.id.tvLook));
        assertEquals(ReportActivity.class.getName(), next(activity));
        more(activity, "编辑日志");
        assertEquals(ClientEditRecordActivity.class.getName(), next(activity));
        more(activity, "客户关联日志");
        assertEquals(ClientRelateRecordActivity.class.getName(), next(activity));
        more(activity, "推荐公司记录");
        assertEquals(RecommendCompanyRecordActivity.class.getName(), next(activity));
        more(activity, "查通话");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("phone_record", web.getStringExtra("web_which"));
    }

    @Test
    public void duplicateAndShutOutClientsAreBlocked() throws Exception {
        Backend.signIn();
        // A bind_id marks a duplicate client, which may neither be followed nor booked, so no
        // screen starts.
        ClientDetailsActivity dup = open(client(",\"bind_id\":9"), null);
        tap(dup.findViewById(R.id.tvFollow));
        assertEquals("重盘客户不能跟进！", ShadowToast.getTextOfLatestToast());
        tap(dup.findViewById(R.id.tvLook));
        assertEquals("重盘客户不能进行约带看，请选择原盘客户约带看！", ShadowToast.getTextOfLatestToast());
        assertNull(next(dup));

        // A shut-out client may not be dialled or booked; no phone dialog appears either.
        ClientDetailsActivity shut = open(client(",\"is_shut_out\":1"), null);
        tap(shut.findViewById(R.id.ivPhone));
        assertEquals("被封杀的客户不能拨号！", ShadowToast.getTextOfLatestToast());
        tap(shut.findViewById(R.id.tvLook));
        assertEquals("被封杀的客户不能约带看！", ShadowToast.getTextOfLatestToast());
        assertNull(shut.getSupportFragmentManager().findFragmentByTag("yinhao"));
        assertNull(next(shut));
    }

    @Test
    public void linkAClientWhenTheServerSendsNoLinkList() throws Exception {
        Backend.signIn();
        // Dropping the user_bind_list key checks that the relate menu still opens when the server
        // omits the list.
        ClientDetailsActivity activity = open(client("").replace("\"user_bind_list\":[],", ""), null);
        tap(activity.findViewById(R.id.tvRelate));
        assertNotNull(TotalClientTest.topWindow().findViewById(R.id.tv_relate_normal));
    }

    @Test
    public void followListAsksAgainForAPageThatFailed() throws Exception {
        StubServer server = Backend.signIn();
        // Ten entries fill one page, so reaching the end of the list asks for page 2.
        StringBuilder page = new StringBuilder("[");
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1)
                    .append(",\"content\":\"跟进").append(i).append("\",\"create_time\":\"2024-05-01 10:00:00\"}");
        }
        Backend.answer("broker/followUpLogNew", page.append("]").toString());
        ClientDetailsActivity activity = open(client(""), null);
        Fragment follow = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.evlevex.tonglian.ui.client.client_detail.ClientDetailFollowFragment) {
                follow = f;
            }
        }
        RecyclerView list = follow.getView().findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 11); // ten entries and the trailing one
        // Under Robolectric the list has no size until it is measured and laid out; without this,
        // scrollBy would not move it and no next page would be requested.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);

        // A lone "[" is malformed JSON, so the reply fails to parse and the request counts as
        // failed.
        Backend.answer("broker/followUpLogNew", "["); // page 2 fails
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> ShadowToast.showedToast("请求失败，请稍后重试"));
        Backend.answer("broker/followUpLogNew", page.toString());
        // Scrolling up and back down reaches the end of the list again, which is what triggers the
        // next request.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 21);
        java.util.List<StubServer.RequestRecord> sent = server.getRequests("broker/followUpLogNew");
        // The last request is for page 2 again, so the failure did not move the page counter on.
        assertEquals("2", sent.get(sent.size() - 1).getParam("page_no"));
    }

    @Test
    public void callRecordsAskAgainForAPageThatFailed() throws Exception {
        StubServer server = Backend.signIn();
        StringBuilder page = new StringBuilder("{\"list\":[");
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1)
                    .append(",\"name\":\"测试经纪人\",\"time\":\"30\",\"call_time\":\"2024-05-01 10:00:00\"}");
        }
        Backend.answer("broker/getCallLog", page.append("]}").toString());
        ClientDetailsActivity activity = open(client(""), null);
        Fragment calls = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.evlevex.tonglian.ui.client.client_detail.ClientCallRecordFragment) {
                calls = f;
            }
        }
        RecyclerView list = calls.getView().findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 11); // ten calls and the footer
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);

        // page 2 is refused, then fails on the network; each next scroll asks for it again
        Backend.answer("broker/getCallLog", "{\"code\":\"500\",\"msg\":\"服务器繁忙\",\"data\":null}");
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> ShadowToast.showedToast("服务器繁忙"));
        Backend.answer("broker/getCallLog", "[");
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> ShadowToast.showedToast("请求失败，请稍后重试"));
        Backend.answer("broker/getCallLog", page.toString());
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 21);
        // Page 1 loads, then page 2 is asked for three times, once refused, once failed and once
        // answered; neither failure advanced the page number. This list sends pageNo, where the
        // follow list sends page_no.
        assertEquals("[1, 2, 2, 2]", server.getRequests("broker/getCallLog").stream()
                .map(r -> r.getParam("pageNo")).collect(java.util.stream.Collectors.toList()).toString());
    }
}
