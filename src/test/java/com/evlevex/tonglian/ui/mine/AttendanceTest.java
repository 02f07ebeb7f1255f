/*
 * Robolectric tests for the attendance screens, all run against a stub server with a fixed device
 * location. openAttendance signs in with a given clock type and view permission and opens
 * AttendanceActivity from the module's intent. tab then finds one of the activity's fragments. The
 * tests clock in and out, take a designated clock with an uploaded photo, handle an out-of-range
 * status, pick another address, apply for a missed clock-in, view statistics and the month
 * calendar, track and revoke a request, and search the team with paging. Photo tests register
 * MediaStoreStandIn under the "media" authority and wait through uploaded() for the upload answer.
 */
package com.evlevex.tonglian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.ask_leave.apply_details.PatchCardApplyDetailActivity;
import com.evlevex.tonglian.ui.mine.attendance.AgentAttendanceListActivity;
import com.evlevex.tonglian.ui.mine.attendance.AgentSearchActivity;
import com.evlevex.tonglian.ui.mine.attendance.ApplyClockInActivity;
import com.evlevex.tonglian.ui.mine.attendance.AttendanceActivity;
import com.evlevex.tonglian.ui.mine.attendance.AttendanceFragment;
import com.evlevex.tonglian.ui.mine.attendance.ClockActivity;
import com.evlevex.tonglian.ui.mine.attendance.MineCommitFragment;
import com.evlevex.tonglian.ui.mine.attendance.MonthDateActivity;
import com.evlevex.tonglian.ui.mine.attendance.OtherAttendanceAddressActivity;
import com.evlevex.tonglian.ui.mine.attendance.StatisticalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Clock in and out, other address, missed clock-in, statistics, requests, team. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * The status before any clock today: the next clock is type 1 and no clock records exist.
     */
    private static final String BEFORE_CLOCK_IN = "{\"agent_info\":{\"name\":\"测试经纪人\",\"img\":\"\"},\"office_address\":\"世纪大道100号\","
            + "\"setting_scope\":200,\"clock_in_scope\":50,\"time_start\":\"09:00\",\"time_end\":\"18:00\","
            + "\"clock_in_info\":{\"clock_in_type\":1,\"status\":1,\"msg\":\"上班打卡\"},\"clockIn_arr\":[],\"bk_arr\":[]}";
    /**
     * The status after a clock-in at 08:55. The next clock is type 2, and one record of type 2 is
     * present.
     */
    private static final String AFTER_CLOCK_IN = "{\"agent_info\":{\"name\":\"测试经纪人\",\"img\":\"\"},\"office_address\":\"世纪大道100号\","
            + "\"setting_scope\":200,\"clock_in_scope\":50,\"time_start\":\"09:00\",\"time_end\":\"18:00\","
            + "\"clock_in_info\":{\"clock_in_type\":2,\"status\":1,\"msg\":\"下班打卡\"},"
            + "\"clockIn_arr\":[{\"id\":71,\"clock_in_type\":1,\"type\":2,\"clock_in_plan\":0,\"clock_in_time\":\"08:55\",\"address\":\"世纪大道100号\"}],\"bk_arr\":[]}";

    /**
     * Sets the device location for each test: the status request is expected to carry these
     * coordinates and the clock request this address. It also enables the GPS provider on the
     * shadow LocationManager.
     */
    @Before
    public void locate() {
        System.setProperty("stub.location.lat", "31.2304");
        System.setProperty("stub.location.lon", "121.4737");
        System.setProperty("stub.location.address", "上海市浦东新区世纪大道100号");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void unlocate() {
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lon");
        System.clearProperty("stub.location.address");
    }

    /**
     * Signs in with a sign-in payload that adds the clock type and permission values, then clears
     * earlier requests so that index 0 of each endpoint belongs to this screen. The module's
     * intent must carry clockType as its extra, where the default -1 marks a missing extra.
     * Permission 4 is the value the team test uses to get the team entry.
     */
    private static AttendanceActivity openAttendance(StubServer server, int clockType, int permission) throws Exception {
        Mine2Steps.signInWith("\"clock_in_type\":" + clockType + ",\"oa_view_permissions\":" + permission);
        server.clearRequests();
        Intent intent = Mine2Steps.clickModule("考勤");
        assertEquals(clockType, intent.getIntExtra(AttendanceActivity.EXTRA_KEY_CLOCK_IN_TYPE, -1));
        return Mine2Steps.open(AttendanceActivity.class, intent);
    }

    /**
     * Returns the first top-level fragment of the given class. Child fragments are not searched.
     * If none is found it throws AssertionError naming the class, which fails the test.
     */
    private static <F extends Fragment> F tab(AttendanceActivity a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void clockInAndOut() throws Exception {
        StubServer server = Backend.start();
        Backend.answer("broker/getClockInStatus", BEFORE_CLOCK_IN);
        AttendanceActivity a = openAttendance(server, 1, 0);
        View page = tab(a, AttendanceFragment.class).getView();
        // Waits until the status was requested, the start-clock view is visible and the office
        // address label has text.
        Backend.waitFor(() -> !server.getRequests("broker/getClockInStatus").isEmpty()
                && page.findViewById(R.id.ll_clock_view_start).getVisibility() == View.VISIBLE
                && ((android.widget.TextView) page.findViewById(R.id.tv_office_address)).length() > 0);
        StubServer.RequestRecord status = server.getRequests("broker/getClockInStatus").get(0);
        assertEquals("31.2304", status.getParam("latitude"));
        assertEquals("121.4737", status.getParam("longitude"));
        // With no other address chosen, type_id is 0. After picking the address with id 8 in
        // chooseAnotherAddress it becomes 8.
        assertEquals("0", status.getParam("type_id"));
        assertEquals("考勤位置：世纪大道100号", ((android.widget.TextView) page.findViewById(R.id.tv_office_address)).getText().toString());

        // clock in: confirm, the clock goes out, the state is asked again
        Backend.answer("broker/getClockInStatus", AFTER_CLOCK_IN);
        Mine2Steps.click(page.findViewById(R.id.iv_btn_clockin));
        // The clock needs the "确定" tap in the dialog tagged "clock", and the status is then
        // requested a second time.
        assertTrue(Mine2Steps.clickText(MineUi.dialog(a, "clock").getView(), "确定"));
        Backend.waitFor(() -> server.getRequests("broker/getClockInStatus").size() == 2
                && page.findViewById(R.id.ll_clock_view_end).getVisibility() == View.VISIBLE);
        StubServer.RequestRecord clock = server.getRequests("broker/clockIn").get(0);
        assertEquals("1", clock.getParam("clock_in_type"));
        // Before any clock record is chosen, the clock request is expected to carry id 0. The
        // address sent is the full located address, not the office address.
        assertEquals("0", clock.getParam("id"));
        assertEquals("上海市浦东新区世纪大道100号", clock.getParam("address"));

        // clock out while a request waits for my review: the tips dialog instead of the clock
        Backend.answer("broker/isCheckOA", "{\"type\":2}");
        Mine2Steps.click(page.findViewById(R.id.iv_btn_clockout));
        // isCheckOA answering type 2 makes the clock-out button show the dialog tagged "dialog".
        // The clock request count stays at the single clock-in.
        Backend.waitFor(() -> MineUi.dialog(a, "dialog") != null);
        assertTrue(server.getRequests("broker/clockIn").size() == 1);
    }

    @Test
    public void designatedClockWithAPhoto() throws Exception {
        StubServer server = Backend.start();
        Backend.answer("broker/getClockInStatus", BEFORE_CLOCK_IN);
        AttendanceActivity a = openAttendance(server, 2, 0);
        View page = tab(a, AttendanceFragment.class).getView();
        Backend.waitFor(() -> page.findViewById(R.id.ll_clock_view_start).getVisibility() == View.VISIBLE
                && ((android.widget.TextView) page.findViewById(R.id.tv_office_address)).length() > 0);
        // For clock type 2 the label appends the range from setting_scope (200), not
        // clock_in_scope (50), giving "200米内".
        assertEquals("考勤位置：世纪大道100号200米内", ((android.widget.TextView) page.findViewById(R.id.tv_office_address)).getText().toString());
        Mine2Steps.click(page.findViewById(R.id.iv_btn_clockin));
        // In the designated mode the clock-in button starts ClockActivity instead of showing the
        // confirm dialog.
        Intent toClock = Mine2Steps.next(a);
        ClockActivity clock = Mine2Steps.open(ClockActivity.class, toClock);

        Mine2Steps.click(clock, R.id.btn_summit_next);
        // Submitting without a photo is refused with a toast.
        assertEquals("请选择拍照上传图片!", ShadowToast.getTextOfLatestToast());

        Backend.answer("broker/uploadImg", "[{\"img_path\":\"oa/clock.png\"}]");
        // the device's media store, where the clock screen removes the photo after the clock
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreStandIn());
        // Taps the image slot in row 0 of the picture list and hands over one image, which
        // triggers the upload.
        Mine2Steps.tapRow(clock.findViewById(R.id.recyclerView), 0, R.id.iv_selected_image);
        Mine2Steps.pickPhotos(Mine2Steps.image());
        Backend.waitFor(() -> !server.getRequests("broker/uploadImg").isEmpty());
        uploaded();
        // Leaves more than a second between two taps on the same submit button. The second tap in
        // this test is expected to go through.
        Thread.sleep(1100);
        Backend.answer("broker/clockIn", "{\"alert_msg\":\"\"}");
        Mine2Steps.click(clock, R.id.btn_summit_next);
        Backend.waitFor(() -> ShadowToast.showedToast("打卡成功"));
        StubServer.RequestRecord sent = server.getRequests("broker/clockIn").get(0);
        // The clock sends the img_path from the upload answer, and type 2 for the designated mode.
        assertEquals("oa/clock.png", sent.getParam("clock_in_img"));
        assertEquals("2", sent.getParam("type"));
        // A successful clock sets RESULT_OK on ClockActivity for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(clock).getResultCode());
        Backend.answer("broker/clockIn", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":null}");
    }

    @Test
    public void outOfRangeAndRules() throws Exception {
        StubServer server = Backend.start();
        // An error code whose data still carries the office address.
        Backend.answer("broker/getClockInStatus", "{\"code\":\"101\",\"msg\":\"超过考勤范围\",\"data\":{\"office_address\":\"世纪大道100号\"}}");
        AttendanceActivity a = openAttendance(server, 2, 0);
        View page = tab(a, AttendanceFragment.class).getView();
        // Waits until the store address label is filled. The screen then shows the no-data layout
        // and hides the data scroll view.
        Backend.waitFor(() -> !((android.widget.TextView) page.findViewById(R.id.tv_store_address)).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals("门店考勤地址：世纪大道100号", ((android.widget.TextView) page.findViewById(R.id.tv_store_address)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.sc_data).getVisibility());

        Backend.answer("broker/getClockInSettingByDistrictId", "{\"time_start\":\"09:00\",\"time_end\":\"18:00\"}");
        // The rule link requests the settings by district and shows the dialog tagged
        // "attendance_rule_dialog". District 5 is the id this signed-in agent is expected to send.
        Mine2Steps.click(page.findViewById(R.id.tv_attendance_rule));
        Backend.waitFor(() -> MineUi.dialog(a, "attendance_rule_dialog") != null);
        assertEquals("5", server.getRequests("broker/getClockInSettingByDistrictId").get(0).getParam("district_id"));
        Backend.answer("broker/getClockInStatus", BEFORE_CLOCK_IN);
    }

    @Test
    public void clockedInWithoutNextClockInfo() throws Exception {
        StubServer server = Backend.start();
        // Turns the record into type 1 and removes clock_in_info entirely. The screen must still
        // fill the start time from the record ("打卡时间 08:55") and show the end view.
        Backend.answer("broker/getClockInStatus", AFTER_CLOCK_IN.replace("\"type\":2", "\"type\":1")
                .replace("\"clock_in_info\":{\"clock_in_type\":2,\"status\":1,\"msg\":\"下班打卡\"},", ""));
        View page = tab(openAttendance(server, 1, 0), AttendanceFragment.class).getView();
        Backend.waitFor(() -> "打卡时间 08:55".equals(((android.widget.TextView) page.findViewById(R.id.tv_clock_start_time)).getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_clock_view_end).getVisibility());
    }

    @Test
    public void chooseAnotherAddress() throws Exception {
        StubServer server = Backend.start();
        Backend.answer("broker/getClockInStatus", BEFORE_CLOCK_IN);
        AttendanceActivity a = openAttendance(server, 2, 0);
        AttendanceFragment attendance = tab(a, AttendanceFragment.class);
        Backend.waitFor(() -> server.getRequests("broker/getClockInStatus").size() == 1);
        Mine2Steps.click(attendance.getView().findViewById(R.id.tv_other_clock_type));
        Intent toOther = Mine2Steps.next(a);
        Backend.answer("broker/getClockInType", "[{\"id\":8,\"name\":\"外勤点\",\"address\":\"陆家嘴环路1号\"}]");
        OtherAttendanceAddressActivity other = Mine2Steps.open(OtherAttendanceAddressActivity.class, toOther);
        RecyclerView list = other.findViewById(R.id.rvOtherAddress);
        Backend.waitFor(() -> Mine2Steps.count(list) == 1);
        assertEquals("10001", server.getRequests("broker/getClockInType").get(0).getParam("agent_id"));
        Mine2Steps.tapRow(list, 0, R.id.tv_name);
        // Tapping a row finishes the address screen with a result intent.
        assertTrue(other.isFinishing());
        Intent picked = shadowOf(other).getResultIntent();
        // Hands the picked result straight to the fragment. A second status request then carries
        // type_id 8, the id of the picked address.
        attendance.onActivityResult(0, Activity.RESULT_OK, picked);
        Backend.waitFor(() -> server.getRequests("broker/getClockInStatus").size() == 2);
        assertEquals("8", server.getRequests("broker/getClockInStatus").get(1).getParam("type_id"));
    }

    @Test
    public void applyForAMissedClockIn() throws Exception {
        StubServer server = Backend.signIn();
        // The dates are set far in the future so the preset time lies ahead of the current date.
        // The check list has one checker, which gives the single row asserted below.
        Backend.answer("broker/getSupplementCardTimeAndCheckNum", "{\"check_num_info\":[{\"check_agent_list\":[{\"name\":\"王店长\"}]}],"
                + "\"day_work_time_info\":{\"go_to_work_time\":\"2099-01-01 09:00:00\",\"off_work_time\":\"2099-01-01 18:00:00\"}}");
        Activity host = MineUi.host();
        // Passes the current time, so the request's data parameter is expected to be today's date
        // as yyyy-MM-dd.
        ApplyClockInActivity.start(host, "1", System.currentTimeMillis());
        ApplyClockInActivity apply = Mine2Steps.open(ApplyClockInActivity.class, Mine2Steps.next(host));
        Backend.waitFor(() -> "2099-01-01 09:00:00".equals(MineUi.text(apply, R.id.edit_time)));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                server.getRequests("broker/getSupplementCardTimeAndCheckNum").get(0).getParam("data"));
        assertEquals(1, Mine2Steps.count(apply.findViewById(R.id.recyclerViewCheckList)));

        // a day before the day's own clock time is refused
        Mine2Steps.click(apply, R.id.edit_time);
        Mine2Steps.submitPicker("确定");
        assertEquals("选择补卡日期不能早于当前日期！", ShadowToast.getTextOfLatestToast());

        // The empty reason is refused before the missing picture. Each refusal is a toast and
        // sends nothing.
        Mine2Steps.click(apply, R.id.btn_summit_next);
        assertEquals("请输入补卡理由", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.edit_reason)).setText("忘记打卡");
        Thread.sleep(1100);
        Mine2Steps.click(apply, R.id.btn_summit_next);
        assertEquals("请选择上传图片", ShadowToast.getTextOfLatestToast());

        Backend.answer("broker/uploadImg", "[{\"img_path\":\"oa/bk.png\"}]");
        Mine2Steps.tapRow(apply.findViewById(R.id.recyclerViewPic), 0, R.id.iv_selected_image);
        Mine2Steps.pickPhotos(Mine2Steps.image());
        Backend.waitFor(() -> !server.getRequests("broker/uploadImg").isEmpty());
        uploaded();
        Thread.sleep(1100);
        Mine2Steps.click(apply, R.id.btn_summit_next);
        Backend.waitFor(apply::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        StubServer.RequestRecord sent = server.getRequests("broker/addSupplementCard").get(0);
        assertEquals("1", sent.getParam("clock_in_type"));
        assertEquals("忘记打卡", sent.getParam("remark"));
        // The img parameter is a JSON array, and its slash is sent escaped as "\/".
        assertEquals("[\"oa\\/bk.png\"]", sent.getParam("img"));
        // The time is sent in seconds: the chosen "2099-01-01 09:00:00" is read in the JVM's
        // default time zone, and its milliseconds are divided by 1000.
        assertEquals(String.valueOf(java.sql.Timestamp.valueOf("2099-01-01 09:00:00").getTime() / 1000), sent.getParam("supplement_card_time"));
    }

    @Test
    public void statisticsWithoutAgentInfo() throws Exception {
        StubServer server = Backend.start();
        Backend.answer("broker/getClockInStatus", BEFORE_CLOCK_IN);
        Backend.answer("broker/getAgentMonthAttendanceCount", "{\"attendance_count\":[{\"top_type\":0,\"count_num\":20,\"count_name\":\"出勤天数\",\"info\":[]}]}");
        AttendanceActivity a = openAttendance(server, 1, 0);
        Mine2Steps.click(a, R.id.rbtn_statistical);
        RecyclerView list = tab(a, StatisticalFragment.class).getView().findViewById(R.id.rv_attendace);
        // Without agent_info in the answer the list is only required to fill, while
        // statisticsAndCalendar requires at least 3 rows.
        Backend.waitFor(() -> Mine2Steps.count(list) > 0);
    }

    @Test
    public void failedUploadDropsThePicture() throws Exception {
        Backend.signIn();
        // The upload answers with an error code, so the screen is expected to toast its msg.
        Backend.answer("broker/uploadImg", "{\"code\":\"500\",\"msg\":\"上传失败\",\"data\":null}");
        Activity host = MineUi.host();
        ApplyClockInActivity.start(host, "1", System.currentTimeMillis());
        ApplyClockInActivity apply = Mine2Steps.open(ApplyClockInActivity.class, Mine2Steps.next(host));
        RecyclerView pics = apply.findViewById(R.id.recyclerViewPic);
        Mine2Steps.tapRow(pics, 0, R.id.iv_selected_image);
        Mine2Steps.pickPhotos(Mine2Steps.image());
        Backend.waitFor(() -> ShadowToast.showedToast("上传失败"));
        // After the failed upload the picture list still holds a single item.
        assertEquals(1, Mine2Steps.count(pics));
    }

    @Test
    public void statisticsAndCalendar() throws Exception {
        StubServer server = Backend.start();
        Backend.answer("broker/getClockInStatus", BEFORE_CLOCK_IN);
        Backend.answer("broker/getAgentMonthAttendanceCount", "{\"agent_info\":{\"agent_img\":\"\",\"agent_name\":\"测试经纪人\"},"
                + "\"attendance_count\":[{\"top_type\":0,\"count_num\":20,\"count_name\":\"出勤天数\",\"info\":[]}]}");
        AttendanceActivity a = openAttendance(server, 1, 0);
        Mine2Steps.click(a, R.id.rbtn_statistical);
        StatisticalFragment stats = tab(a, StatisticalFragment.class);
        RecyclerView list = stats.getView().findViewById(R.id.rv_attendace);
        // One attendance_count entry plus agent_info is expected to give at least 3 rows.
        Backend.waitFor(() -> Mine2Steps.count(list) >= 3);
        StubServer.RequestRecord month = server.getRequests("broker/getAgentMonthAttendanceCount").get(0);
        assertEquals("10001", month.getParam("agent_id"));
        // The month requested is the current month as yyyy-MM. The calendar screen later requests
        // the same value.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date()), month.getParam("month"));

        Mine2Steps.tapRow(list, 0, R.id.iv_right);
        // The current month is the latest one allowed, so the forward arrow is refused with a
        // toast.
        assertTrue(ShadowToast.showedToast("不能选择当月之后的时间！"));
        Mine2Steps.tapRow(list, 0, R.id.tv_month_data);
        Intent toMonth = Mine2Steps.next(a);
        assertEquals(MonthDateActivity.class.getName(), toMonth.getComponent().getClassName());
        assertEquals("10001", toMonth.getStringExtra("agent_id"));
        MonthDateActivity calendar = Mine2Steps.open(MonthDateActivity.class, toMonth);
        Backend.waitFor(() -> !server.getRequests("broker/getAgentAttendanceCalendar").isEmpty());
        assertEquals("10001", server.getRequests("broker/getAgentAttendanceCalendar").get(0).getParam("agent_id"));
        assertEquals(month.getParam("month"), server.getRequests("broker/getAgentAttendanceCalendar").get(0).getParam("month"));
        assertTrue(!calendar.isFinishing());
    }

    @Test
    public void trackMyClockInRequests() throws Exception {
        StubServer server = Backend.start();
        Backend.answer("broker/getClockInStatus", BEFORE_CLOCK_IN);
        Backend.answer("broker/createSupplementCardList", "[{\"id\":91,\"name\":\"测试经纪人\",\"supplement_card_time\":\"2024-06-03 09:00\","
                + "\"remark\":\"忘记打卡\",\"create_time\":\"2024-06-03 10:00\",\"status\":1}]");
        AttendanceActivity a = openAttendance(server, 1, 0);
        Mine2Steps.click(a, R.id.rbtn_request);
        // Lays out the window and idles so that the request tab's fragments get created before the
        // search below.
        Mine2Steps.layout(a.getWindow().getDecorView());
        Mine2Steps.idle();
        // The request list may sit at the top level or one level down among child fragments. Both
        // are searched, and the last match wins.
        MineCommitFragment mine = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineCommitFragment) {
                mine = (MineCommitFragment) f;
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof MineCommitFragment) {
                    mine = (MineCommitFragment) c;
                }
            }
        }
        assertNotNull("no request list", mine);
        RecyclerView list = mine.getView().findViewById(R.id.recyclerView);
        // The answer holds one request, yet the list is awaited at 2 items. Row 0 then shows the
        // pending status text.
        Backend.waitFor(() -> Mine2Steps.count(list) == 2);
        Mine2Steps.layout(list);
        assertNotNull(MineUi.withText(list.findViewHolderForAdapterPosition(0).itemView, "待审核"));
        Mine2Steps.tapRow(list, 0, R.id.layout_parent);
        Intent toDetail = Mine2Steps.next(a);
        assertEquals(PatchCardApplyDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The detail intent carries the request's id 91 as an int extra.
        assertEquals(91, toDetail.getIntExtra("id", 0));

        Backend.answer("broker/getSupplementInfo", "{\"id\":91,\"status\":1,\"name\":\"测试经纪人\",\"check_log\":[]}");
        PatchCardApplyDetailActivity detail = Mine2Steps.open(PatchCardApplyDetailActivity.class, toDetail);
        Backend.waitFor(() -> detail.findViewById(R.id.tv_revoke).getVisibility() == View.VISIBLE);
        assertEquals("91", server.getRequests("broker/getSupplementInfo").get(0).getParam("id"));
        Backend.answer("broker/backOutSupplement", "{\"code\":\"200\",\"msg\":\"撤销成功\",\"data\":null}");
        Mine2Steps.click(detail, R.id.tv_revoke);
        // The revoke needs the "确定" tap, and then the server's msg appears as a toast.
        Mine2Steps.submitPicker("确定");
        Backend.waitFor(() -> ShadowToast.showedToast("撤销成功"));
        assertEquals("91", server.getRequests("broker/backOutSupplement").get(0).getParam("id"));
    }

    @Test
    public void teamAttendance() throws Exception {
        StubServer server = Backend.start();
        Backend.answer("broker/getClockInStatus", BEFORE_CLOCK_IN);
        AttendanceActivity a = openAttendance(server, 1, 4);
        View page = tab(a, AttendanceFragment.class).getView();
        // Permission 4 makes the team entry visible on the attendance page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_right).getVisibility());
        Mine2Steps.click(page.findViewById(R.id.rly_right));
        Intent toTeam = Mine2Steps.next(a);
        assertEquals(AgentAttendanceListActivity.class.getName(), toTeam.getComponent().getClassName());
        AgentAttendanceListActivity team = Mine2Steps.open(AgentAttendanceListActivity.class, toTeam);
        Backend.waitFor(() -> !server.getRequests("broker/getOADistrictStore").isEmpty()
                && !server.getRequests("broker/getAgentClockInDayTotal").isEmpty());
        assertEquals("10001", server.getRequests("broker/getOADistrictStore").get(0).getParam("agent_id"));
        // The day totals are requested for store 12 after the district stores are loaded.
        assertEquals("12", server.getRequests("broker/getAgentClockInDayTotal").get(0).getParam("store_id"));
        Mine2Steps.click(team, R.id.tv_abnormal);
        assertEquals("com.evlevex.tonglian.ui.mine.attendance.AbnormalClockActivity", Mine2Steps.next(team).getComponent().getClassName());

        // the team's agent search: a full page of 10 asks for the next page when scrolled to its end
        Mine2Steps.click(team, R.id.rly_search);
        AgentSearchActivity search = Mine2Steps.open(AgentSearchActivity.class, Mine2Steps.next(team));
        // Answers with a full page of ten identical agents.
        Backend.answer("broker/getOAViewPermissionsSearch", "[" + String.join(",", java.util.Collections.nCopies(10, "{\"id\":7,\"name\":\"张三\"}")) + "]");
        MineUi.type(search, R.id.edit_search_keyWords, "张");
        RecyclerView rows = search.findViewById(R.id.rcy_client_list);
        // The ten rows bring the adapter to 11 items.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 11);
        // Gives the list a 1080×100 pixel size so only part of it fits. The large scroll then
        // reaches the end and asks for page 2.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 100);
        rows.scrollBy(0, 100000);
        Backend.waitFor(() -> server.getRequests("broker/getOAViewPermissionsSearch").size() == 2);
        assertEquals("1", server.getRequests("broker/getOAViewPermissionsSearch").get(0).getParam("page_no"));
        assertEquals("2", server.getRequests("broker/getOAViewPermissionsSearch").get(1).getParam("page_no"));
    }

    /** The device's media store: nothing to find, nothing to delete. */
    public static class MediaStoreStandIn extends android.content.ContentProvider {
        /**
         * Reports a successful start, so the resolver keeps the provider registered.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            // A null cursor means any query of the media store finds no rows.
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String s, String[] a) {
            // Reports that no rows were deleted, so the clock screen's removal of the photo does
            // nothing.
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** The upload's answer reaches the screen (it comes a moment after the request). */
    private static void uploaded() throws Exception {
        // Polls until 500 ms of wall-clock time have passed, instead of sleeping the thread in one
        // block.
        long until = System.currentTimeMillis() + 500;
        Backend.waitFor(() -> System.currentTimeMillis() > until);
    }
}
