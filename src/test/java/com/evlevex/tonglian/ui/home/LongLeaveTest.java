/*
 * Robolectric tests of the 离职长假 flow: opening the form from the module, filling it in and
 * submitting it, the order of its checks, a server refusal, the permission check, and deleting a
 * photo while its upload is pending. signInWith stubs the broker/centerV2 profile with
 * is_apply_for_agent_status added, and restoreProfile puts the plain profile back after each test.
 * The sent parameters are read back from the stub server's request records.
 */
package com.evlevex.tonglian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.ModuleClickUtils;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.clientnew.AgentSearchActivity;
import com.evlevex.tonglian.ui.home.long_leave.LongLeaveAndDepartureActivity;
import com.evlevex.tonglian.ui.home.long_leave.MyApplyListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Applying for resignation or long leave, 离职长假. */
@RunWith(RobolectricTestRunner.class)
public class LongLeaveTest {

    private static String profile() throws Exception {
        // Reads the profile from a path relative to the working directory and trims it, so its
        // last character is the closing brace.
        return new String(Files.readAllBytes(Paths.get("stubs/server/data/broker/centerV2.json")), StandardCharsets.UTF_8).trim();
    }

    /** Signs in an agent whose profile carries the leave permission flag. */
    private static StubServer signInWith(int allowed) throws Exception {
        String p = profile();
        Backend.start();
        // Splices the flag in before the last closing brace. For example, {"a":1} with allowed 1
        // becomes {"a":1,"is_apply_for_agent_status":1}. The profile must therefore be a single
        // JSON object.
        Backend.answer("broker/centerV2", p.substring(0, p.lastIndexOf('}')) + ",\"is_apply_for_agent_status\":" + allowed + "}");
        // HomeScreens.signIn's own answers leave broker/centerV2 alone, so the answer set here
        // stays in place.
        return HomeScreens.signIn();
    }

    @After
    public void restoreProfile() throws Exception {
        // Runs after every test, failing ones included, so the flagged profile never reaches the
        // next test.
        Backend.answer("broker/centerV2", profile());
    }

    // the module opens the form; the shop owner fills it in for an agent, submits, and the
    // list of applications opens
    @Test
    public void longLeaveIsApplied() throws Exception {
        StubServer server = signInWith(1);
        // A plain Activity hosts ModuleClickUtils so that the intent it starts can be read from
        // its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ModuleClickUtils(host).onModuleClick("离职长假");
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(LongLeaveAndDepartureActivity.class.getName(), opened.getComponent().getClassName());
        // Replays the captured intent to build the form, so the form gets whatever extras the
        // module click added.
        LongLeaveAndDepartureActivity form = HomeScreens.open(LongLeaveAndDepartureActivity.class, opened);

        ((RadioButton) form.findViewById(R.id.rb_long_leave)).setChecked(true);
        // Choosing long leave shows the end-time row. In the second test, departure hides it.
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_end_time).getVisibility());
        HomeScreens.click(form.findViewById(R.id.et_agent));
        // The agent field doesn't take typed input. It starts AgentSearchActivity for a result.
        Intent search = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AgentSearchActivity.class.getName(), search.getComponent().getClassName());
        SearchAgent agent = new SearchAgent();
        agent.setId(20);
        agent.setName("李四");
        // The agent comes back under agent_key. The field shows 李四, and the id 20 is later sent as
        // agent_id.
        shadowOf(form).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("agent_key", agent));
        assertEquals("李四", ((EditText) form.findViewById(R.id.et_agent)).getText().toString());
        HomeScreens.click(form.findViewById(R.id.et_start_time));
        HomeScreens.submitPicker();
        String start = ((EditText) form.findViewById(R.id.et_start_time)).getText().toString();
        // Only the yyyy-MM-dd shape is checked, because the picker's default date is the day the
        // test runs. The value is kept to compare with start_date.
        assertTrue(start, start.matches("\\d{4}-\\d{2}-\\d{2}"));
        ((RadioButton) form.findViewById(R.id.rb_yes)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_reason)).setText("家中有事");
        HomeScreens.click(form.findViewById(R.id.tv_commit));
        // Submitting is asynchronous, so the test waits until the form finishes itself.
        Backend.waitFor(form::isFinishing);
        StubServer.RequestRecord sent = server.getRequests("broker/applyForAgentStatus").get(0);
        assertEquals("20", sent.getParam("agent_id"));
        // type 2 comes from long leave and is_quit_group 1 from rb_yes. The second test shows
        // departure sending 1 and rb_no sending 2.
        assertEquals("2", sent.getParam("type"));
        assertEquals("1", sent.getParam("is_quit_group"));
        assertEquals(start, sent.getParam("start_date"));
        assertEquals("家中有事", sent.getParam("remark"));

        Intent list = shadowOf(form).getNextStartedActivity();
        assertEquals(MyApplyListActivity.class.getName(), list.getComponent().getClassName());
        // This answer is set before the list screen opens, so its first load gets one application.
        Backend.answer("broker/getApplyForAgentStatusList", "[{\"id\":5,\"type\":2,\"name\":\"李四\",\"start_date\":\"" + start + "\"}]");
        MyApplyListActivity applications = HomeScreens.open(MyApplyListActivity.class, list);
        RecyclerView rows = applications.findViewById(R.id.recyclerView);
        // The adapter reports two items for the single answered application, and the test waits
        // for both before reading row 0.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("离职/长假员工：李四", ((TextView) HomeScreens.row(rows, 0).findViewById(R.id.tv_agent)).getText().toString());
    }

    // the form's checks in order; a refusal keeps the form; without the permission the module
    // does not open
    @Test
    public void formChecksAndPermission() throws Exception {
        StubServer server = signInWith(1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the form directly, without the module click, so that only its own checks are
        // tested.
        LongLeaveAndDepartureActivity form = HomeScreens.open(LongLeaveAndDepartureActivity.class,
                new Intent(host, LongLeaveAndDepartureActivity.class));
        // Each empty commit toasts the first missing field, in this order: type, start date,
        // quit-group choice, reason. With departure there is no end-date check between start date
        // and quit group.
        HomeScreens.click(form.findViewById(R.id.tv_commit));
        assertEquals("请选择申请类型！", ShadowToast.getTextOfLatestToast());
        ((RadioButton) form.findViewById(R.id.rb_departure)).setChecked(true);
        assertEquals(View.GONE, form.findViewById(R.id.rl_end_time).getVisibility());
        HomeScreens.click(form.findViewById(R.id.tv_commit));
        assertEquals("请选择开始日期！", ShadowToast.getTextOfLatestToast());
        HomeScreens.click(form.findViewById(R.id.et_start_time));
        HomeScreens.submitPicker();
        HomeScreens.click(form.findViewById(R.id.tv_commit));
        assertEquals("请选择是否已退群！", ShadowToast.getTextOfLatestToast());
        ((RadioButton) form.findViewById(R.id.rb_no)).setChecked(true);
        HomeScreens.click(form.findViewById(R.id.tv_commit));
        assertEquals("请输入离职/长假原因！", ShadowToast.getTextOfLatestToast());
        // None of the failed checks sent a request.
        assertTrue(server.getRequests("broker/applyForAgentStatus").isEmpty());

        // A code 102 answer is a refusal: the form toasts the server's msg and stays open.
        Backend.answer("broker/applyForAgentStatus", "{\"code\":\"102\",\"msg\":\"已有待处理的申请\",\"data\":null}");
        ((EditText) form.findViewById(R.id.et_reason)).setText("个人原因");
        HomeScreens.click(form.findViewById(R.id.tv_commit));
        Backend.waitFor(() -> ShadowToast.showedToast("已有待处理的申请"));
        assertEquals("1", server.getRequests("broker/applyForAgentStatus").get(0).getParam("type"));
        assertEquals("2", server.getRequests("broker/applyForAgentStatus").get(0).getParam("is_quit_group"));
        assertTrue(!form.isFinishing());
        // Puts back an answer with no refusal, so later requests on this endpoint aren't turned
        // down.
        Backend.answer("broker/applyForAgentStatus", "null");

        // Signs in again with the flag at 0. The module click then only toasts 暂无权限 and starts
        // nothing.
        signInWith(0);
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        new ModuleClickUtils(other).onModuleClick("离职长假");
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    // a photo deleted before its upload has answered is removed, and the form stays open
    @Test
    public void photoDeletedBeforeItsUpload() throws Exception {
        signInWith(1);
        LongLeaveAndDepartureActivity form = HomeScreens.open(LongLeaveAndDepartureActivity.class,
                new Intent(Robolectric.buildActivity(Activity.class).get(), LongLeaveAndDepartureActivity.class));
        RecyclerView photos = form.findViewById(R.id.recyclerView);
        // Tapping the image in row 0 starts picking, and BargainDetailTest.pickPhoto supplies the
        // photo whose upload begins.
        HomeScreens.click(HomeScreens.row(photos, 0).findViewById(R.id.iv_selected_image));
        BargainDetailTest.pickPhoto();
        // performClick without idling deletes the photo before its upload's answer has been
        // handled.
        HomeScreens.row(photos, 0).findViewById(R.id.iv_delete_image).performClick();
        // The list is back to a single item, and the form did not close or fail.
        assertEquals(1, photos.getAdapter().getItemCount());
    }
}
