/*
 * Opens the screens that the shop page leads to and checks the requests each one sends and what it
 * shows: shop and house logs, clients who viewed a shop, landlord contacts and contacting the case
 * manager. launch makes a bare host activity, runs the screen's own static start helper on it,
 * asserts which activity was started and builds that activity from the captured intent, so the
 * extras are exactly those the helper sets. Several tests set a 100 px or 600 px list size and
 * scroll it to force paging or view recycling, then check that failed pages and rebound rows keep
 * the right content.
 */
package com.evlevex.tonglian.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.project.browserecord.ShopDetailClientBrowseRecordActivity;
import com.evlevex.tonglian.ui.project.fangdong.AddFangdongActivity;
import com.evlevex.tonglian.ui.project.fangdong.EditFangDongActivity;
import com.evlevex.tonglian.ui.project.record.ProjectEditRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The screens the shop page opens: clients who viewed a shop, landlord contacts, shop logs and
 * contacting the case manager.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectScreensTest {

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    /** Starts a screen as its caller does: the caller's startActivity intent, handed on. */
    static <T extends Activity> T launch(Class<T> cls, java.util.function.Consumer<Activity> starter) {
        // A plain Activity is enough to receive the start helper's startActivity call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs the lifecycle to resumed, so the screen starts loading before the test
        // continues.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void shopLogsByType() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getShopLog", "[{\"name\":\"张三\",\"remark\":\"修改租金\",\"create_time\":\"2024-01-02\"},"
                + "{\"name\":\"李四\",\"remark\":\"修改面积\",\"create_time\":\"2024-01-03\"}]");
        // Type 1 is the edit log, which reads getShopLog.
        ProjectEditRecordActivity edit = launch(ProjectEditRecordActivity.class, a -> ProjectEditRecordActivity.start(a, 701, 1));
        RecyclerView list = edit.findViewById(R.id.rcy_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        StubServer.RequestRecord sent = server.getRequests("broker/getShopLog").get(0);
        assertEquals("701", sent.getParam("house_id"));
        // The type is sent as "1".
        assertEquals("1", sent.getParam("type"));
        assertEquals(edit.getString(R.string.project_edit_record), ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());

        // 关联日志 reads the house log and sends no type
        Backend.answer("broker/getHouseLog", "[{\"name\":\"王五\",\"remark\":\"关联701\",\"create_time\":\"2024-01-04\"}]");
        // Type 3 switches the same screen to getHouseLog.
        ProjectEditRecordActivity relate = launch(ProjectEditRecordActivity.class, a -> ProjectEditRecordActivity.start(a, 701, 3));
        RecyclerView relateList = relate.findViewById(R.id.rcy_list);
        Backend.waitFor(() -> relateList.getAdapter().getItemCount() >= 1);
        // No type parameter is sent for the house log.
        assertEquals(null, server.getRequests("broker/getHouseLog").get(0).getParam("type"));
        assertEquals("701", server.getRequests("broker/getHouseLog").get(0).getParam("house_id"));
    }

    @Test
    public void clientsWhoViewedAShopOpenTheirDetails() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getLookShopList", "[{\"user_id\":3001,\"house_id\":701,\"type\":1,\"buyer_nick\":\"赵先生\",\"create_time\":\"2024-02-01\"}]");
        ShopDetailClientBrowseRecordActivity activity = launch(ShopDetailClientBrowseRecordActivity.class,
                a -> ShopDetailClientBrowseRecordActivity.start(a, 701));
        RecyclerView list = activity.findViewById(R.id.rcy_client_appointment);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2); // one client and the footer
        assertEquals("701", server.getRequests("broker/getLookShopList").get(0).getParam("house_id"));

        // Tapping the row's ll_client area opens the client's details.
        Ui.clickRow(list, 0, R.id.ll_client);
        Intent client = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClientDetailsActivity.class.getName(), client.getComponent().getClassName());
    }

    @Test
    public void editsLandlordContacts() throws Exception {
        StubServer server = Backend.signIn();
        // The same endpoint loads the contacts on GET and saves them on POST, as the checks below
        // show.
        Backend.answer("broker/landlordPhoneEdit", "{\"house_id\":701,\"landlord_data\":[{\"id\":5,\"name\":\"周房东\",\"phone\":\"13900000005\",\"landlord_role\":1}]}");
        EditFangDongActivity list = launch(EditFangDongActivity.class, a -> EditFangDongActivity.start(a, 701));
        Backend.waitFor(() -> !server.getRequests("broker/landlordPhoneEdit").isEmpty());
        assertEquals("GET", server.getRequests("broker/landlordPhoneEdit").get(0).getMethod());
        assertEquals("701", server.getRequests("broker/landlordPhoneEdit").get(0).getParam("house_id"));

        // rly_right opens the add-landlord screen.
        Ui.click(list.findViewById(R.id.rly_right));
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        assertEquals(AddFangdongActivity.class.getName(), toAdd.getComponent().getClassName());
        AddFangdongActivity add = Robolectric.buildActivity(AddFangdongActivity.class, toAdd).setup().get();

        // The name is checked first; the role is only checked once a name and phone are filled in.
        Ui.click(add.findViewById(R.id.tvCommit));
        assertEquals("请输入房东称呼！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etName)).setText("吴房东");
        ((EditText) add.findViewById(R.id.etPhone)).setText("13900000006");
        Ui.clickAgain(add.findViewById(R.id.tvCommit));
        assertEquals("请选择房东角色！", ShadowToast.getTextOfLatestToast());

        Ui.click(add.findViewById(R.id.tvRole));
        // Row 1 of the role popup is sent as landlord_role 2.
        Ui.clickPopupRow(R.id.recyclerView, 1, R.id.ll_rent_layout);
        // Clearing the log makes get(0) below the save request and not the earlier load.
        server.clearRequests();
        Backend.answer("broker/landlordPhoneEdit", "[]");
        Ui.clickAgain(add.findViewById(R.id.tvCommit));
        // The add screen finishes only after a successful save.
        Backend.waitFor(add::isFinishing);
        StubServer.RequestRecord saved = server.getRequests("broker/landlordPhoneEdit").get(0);
        assertEquals("POST", saved.getMethod());
        assertEquals("701", saved.getParam("house_id"));
        // The first argument prints the sent landlord_phone if the check fails.
        assertTrue(saved.getParam("landlord_phone"), saved.getParam("landlord_phone").contains("13900000006"));
        assertTrue(saved.getParam("landlord_phone").contains("\"landlord_role\":2"));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsTheCaseManager() throws Exception {
        StubServer server = Backend.signIn();
        // One case manager, id 66.
        Backend.answer("api/getBroker", "{\"list\":[{\"id\":66,\"name\":\"案场经理\",\"phone\":\"13700000066\"}]}");
        Backend.answer("chat/userChatV2", "{\"only_id\":\"chat_66\"}");
        ContactCaseManagerActivity activity = launch(ContactCaseManagerActivity.class,
                a -> ContactCaseManagerActivity.start(a, "701", "store"));
        RecyclerView list = activity.findViewById(R.id.rcy_contact_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("701", server.getRequests("api/getBroker").get(0).getParam("house_id"));

        // Clearing the log makes get(0) below the chat request.
        server.clearRequests();
        Ui.clickRow(list, 0, R.id.rly_contact);
        // peekNextStartedActivity leaves the intent in place so it can be taken below.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("66", server.getRequests("chat/userChatV2").get(0).getParam("user_id"));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // Checked by name suffix, since the chat activity's class is not referenced here.
        assertTrue(chat.getComponent().getClassName().endsWith("ChatRoomActivity"));
    }

    @Test
    public void aFailedFurtherPageKeepsTheShopLogsShown() throws Exception {
        StubServer server = Backend.signIn();
        StringBuilder page = new StringBuilder("[");
        // Fifteen logs dated 2024-01-10 to 2024-01-24; the count check below shows there is no
        // footer row.
        for (int i = 0; i < 15; i++) {
            page.append(i == 0 ? "" : ",").append("{\"name\":\"张三\",\"remark\":\"修改租金\",\"create_time\":\"2024-01-").append(10 + i).append("\"}");
        }
        Backend.answer("broker/getShopLog", page.append("]").toString());
        ProjectEditRecordActivity edit = launch(ProjectEditRecordActivity.class, a -> ProjectEditRecordActivity.start(a, 701, 1));
        RecyclerView list = edit.findViewById(R.id.rcy_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 15);

        // an answer that cannot be read fails the next page as the network does
        Backend.answer("broker/getShopLog", "[");
        // At 100 px tall, scrolling far down reaches the end of the list and asks for the next
        // page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> ShadowToast.showedToast("请求出错了"));
        // The failed request was page 2.
        assertEquals("2", server.getRequests("broker/getShopLog").get(1).getParam("page_no"));
        // A failed further page leaves the fifteen rows of page 1 shown.
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void aFurtherPageOfViewersThatFailsOnTheNetworkIsAskedAgain() throws Exception {
        StubServer server = Backend.signIn();
        String row = "{\"user_id\":3001,\"house_id\":701,\"type\":1,\"buyer_nick\":\"赵先生\",\"create_time\":\"2024-02-01\"}";
        // Twenty identical rows make a full first page.
        Backend.answer("broker/getLookShopList", "[" + String.join(",", Collections.nCopies(20, row)) + "]");
        ShopDetailClientBrowseRecordActivity activity = launch(ShopDetailClientBrowseRecordActivity.class,
                a -> ShopDetailClientBrowseRecordActivity.start(a, 701));
        RecyclerView list = activity.findViewById(R.id.rcy_client_appointment);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 21); // twenty clients and the footer
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);

        // an answer that cannot be read fails the page as the network does
        Backend.answer("broker/getLookShopList", "[");
        // The toast count is taken first so the wait only ends on a new toast.
        int toasts = ShadowToast.shownToastCount();
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The retry will return one row.
        Backend.answer("broker/getLookShopList", "[" + row + "]");
        // Scrolling back up and down again reaches the end anew and asks again.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        // 20 + 1 rows plus the footer = 22.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 22);
        List<String> pages = server.getRequests("broker/getLookShopList").stream().map(r -> r.getParam("pageNo")).collect(Collectors.toList());
        // This screen names the page parameter pageNo, and the failed page 2 is asked again rather
        // than skipped.
        assertEquals("[1, 2, 2]", pages.toString());
    }

    @Test
    public void aRefreshedViewerWithoutIdOrNameShowsNoneOfTheOneBefore() throws Exception {
        Backend.signIn();
        Backend.answer("broker/getLookShopList", "[{\"user_id\":3001,\"house_id\":701,\"type\":1,\"buyer_nick\":\"赵先生\",\"create_time\":\"2024-02-01\"}]");
        ShopDetailClientBrowseRecordActivity activity = launch(ShopDetailClientBrowseRecordActivity.class,
                a -> ShopDetailClientBrowseRecordActivity.start(a, 701));
        RecyclerView list = activity.findViewById(R.id.rcy_client_appointment);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2); // the viewer and the footer
        assertEquals("赵先生", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_client_name)).getText().toString());

        // pulled down: a visitor who is no client yet and left no name
        Backend.answer("broker/getLookShopList", "[{\"user_id\":0,\"house_id\":701,\"type\":2,\"create_time\":\"2024-02-02\"}]");
        // onRefresh is called directly, as a pull-down would.
        activity.onRefresh();
        // The new row's time shows the refresh has been bound.
        Backend.waitFor(() -> "2024-02-02".equals(((TextView) Ui.row(list, 0).findViewById(R.id.tv_request_time)).getText().toString()));
        assertEquals("", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_client_id)).getText().toString());
        // user_id 0 and no buyer_nick leave both fields empty instead of keeping 赵先生's.
        assertEquals("", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_client_name)).getText().toString());
    }

    @Test
    public void aLandlordAddedWithoutRemarkShowsNoneOfTheOneBefore() throws Exception {
        Backend.signIn();
        Backend.answer("broker/landlordPhoneEdit", "{\"house_id\":701,\"landlord_data\":[{\"id\":5,\"name\":\"周房东\",\"phone\":\"13900000005\","
                + "\"landlord_role\":1,\"remark\":\"只谈整租\",\"create_time\":\"2024-01-01\",\"creator_agent_name\":\"李经纪\"}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditFangDongActivity.start(host, 701);
        // A controller is kept here instead of using launch, so the screen can be paused and
        // resumed below.
        ActivityController<EditFangDongActivity> controller = Robolectric.buildActivity(EditFangDongActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        RecyclerView list = controller.get().findViewById(R.id.rvAddFangdong);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The remark is shown as "备注：" plus its text.
        assertEquals("备注：只谈整租", ((TextView) Ui.row(list, 0).findViewById(R.id.tvRemark)).getText().toString());

        // back from adding a landlord, who is listed first and has no remark, time or creator
        Backend.answer("broker/landlordPhoneEdit", "{\"house_id\":701,\"landlord_data\":[{\"id\":6,\"name\":\"吴房东\",\"phone\":\"13900000006\",\"landlord_role\":2},"
                + "{\"id\":5,\"name\":\"周房东\",\"phone\":\"13900000005\",\"landlord_role\":1,\"remark\":\"只谈整租\",\"create_time\":\"2024-01-01\",\"creator_agent_name\":\"李经纪\"}]}");
        // Coming back to the screen reloads the contacts.
        controller.pause().resume();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = Ui.row(list, 0);
        // Role 2 is shown as 二房东, joined with the name and phone by dashes.
        assertEquals("二房东-吴房东-13900000006", ((TextView) first.findViewById(R.id.tvPhoneAndName)).getText().toString());
        assertEquals("", ((TextView) first.findViewById(R.id.tvRemark)).getText().toString());
        assertEquals("", ((TextView) first.findViewById(R.id.tvTime)).getText().toString());
        // Remark, time and creator all clear, showing the new first row kept nothing from 周房东's
        // row.
        assertEquals("", ((TextView) first.findViewById(R.id.tvPeople)).getText().toString());
    }
}
