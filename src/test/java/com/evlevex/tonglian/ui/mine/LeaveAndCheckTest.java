/*
 * Robolectric tests of the attendance and leave screens: approving a clock-in correction, applying
 * for leave, and following a leave record to add photos and revoke it. Screens are reached through
 * Mine2Steps.clickModule or Mine2Steps.next, which return the Intent the previous screen started.
 * That Intent is asserted, then opened, so each step checks the hand-off of the one before. Pager
 * pages are found by walking every fragment manager and matching the arguments each page was
 * created with. Stub answers are set before the action that requests them.
 */
package com.evlevex.tonglian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.ask_leave.AskForLeaveActivity;
import com.evlevex.tonglian.ui.mine.ask_leave.AskForLeaveTypeActivity;
import com.evlevex.tonglian.ui.mine.ask_leave.AskLeaveRecordActivity;
import com.evlevex.tonglian.ui.mine.ask_leave.apply_details.PatchCardApplyDetailActivity;
import com.evlevex.tonglian.ui.mine.ask_leave.apply_details.SupplementPicActivity;
import com.evlevex.tonglian.ui.mine.attendance.MineCheckChildFragment;
import com.evlevex.tonglian.ui.mine.attendance.MineCommitFragment;
import com.evlevex.tonglian.ui.mine.attendance_check.CheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Approve requests, apply for leave, track leave, add photos to an application. */
@RunWith(RobolectricTestRunner.class)
public class LeaveAndCheckTest {

    /**
     * Remaining days per leave type. marriage_leave 3 shows as 剩余3天, and annual_leave 0 makes that
     * row refuse with 剩余天数为0.
     */
    private static final String VACATION = "{\"agent_id\":10001,\"personal_leave\":\"5\",\"sick_leave\":\"5\",\"annual_leave\":\"0\","
            + "\"marriage_leave\":\"3\",\"maternity_leave\":\"0\",\"paternity_leave\":\"0\",\"special_vacation\":\"0\"}";

    /** Every fragment of the screen, pages of pagers included. */
    private static List<Fragment> fragments(FragmentActivity a) {
        // Layout and an idle looper let the view pagers create their pages before the fragment
        // managers are read.
        Mine2Steps.layout(a.getWindow().getDecorView());
        Mine2Steps.idle();
        List<Fragment> all = new ArrayList<>();
        collect(a.getSupportFragmentManager().getFragments(), all);
        return all;
    }

    /**
     * Walks the tree depth first, adding each fragment before its children. Child managers are
     * read only for added fragments, because getChildFragmentManager throws on a fragment that is
     * not attached.
     */
    private static void collect(List<Fragment> level, List<Fragment> all) {
        for (Fragment f : level) {
            all.add(f);
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), all);
            }
        }
    }

    /**
     * Returns the first fragment of the class whose record_from argument equals from. Every
     * fragment of that class met on the way has its arguments read, so it must have them.
     */
    private static <F extends Fragment> F first(FragmentActivity a, Class<F> cls, String from) {
        for (Fragment f : fragments(a)) {
            if (cls.isInstance(f) && from.equals(f.getArguments().getString("record_from"))) {
                return cls.cast(f);
            }
        }
        // Failing with the class and tag names shows which page was not found.
        throw new AssertionError("no " + cls.getSimpleName() + " " + from);
    }

    @Test
    public void approveAClockInRequest() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getCheckSupplementList", "[{\"id\":95,\"name\":\"小王\",\"supplement_card_time\":\"2024-06-03 09:00\","
                + "\"remark\":\"外出拜访\",\"create_time\":\"2024-06-03 10:00\",\"status\":1}]");
        CheckActivity check = Mine2Steps.open(CheckActivity.class, Mine2Steps.clickModule("考勤审核"));
        MineCheckChildFragment toReview = null;
        // The loop keeps the last match, not the first. The page wanted is from_clock, child type
        // 0 and level 1, which is the list still waiting for my first-level review.
        for (Fragment f : fragments(check)) {
            if (f instanceof MineCheckChildFragment && "from_clock".equals(f.getArguments().getString("record_from"))
                    && f.getArguments().getInt("fragment_type_child") == 0 && f.getArguments().getInt("child_level") == 1) {
                toReview = (MineCheckChildFragment) f;
            }
        }
        assertNotNull("no list to review", toReview);
        RecyclerView list = toReview.getView().findViewById(R.id.recyclerView);
        // The single record answered makes the count 2.
        Backend.waitFor(() -> Mine2Steps.count(list) == 2);
        // each page asks for its own part: not yet reviewed (0) by me as the first level (1)
        assertTrue(server.getRequests("broker/getCheckSupplementList").stream()
                .anyMatch(r -> "0".equals(r.getParam("is_checked")) && "1".equals(r.getParam("check_type"))));
        Mine2Steps.layout(list);
        assertNotNull(MineUi.withText(list.findViewHolderForAdapterPosition(0).itemView, "小王提交的补卡申请"));
        // Tapping the row's layout_parent starts the detail screen with the record's id, 95.
        Mine2Steps.tapRow(list, 0, R.id.layout_parent);
        Intent toDetail = Mine2Steps.next(check);
        assertEquals(95, toDetail.getIntExtra("id", 0));

        Backend.answer("broker/getSupplementInfo", "{\"id\":95,\"status\":1,\"name\":\"小王\",\"check_log\":[]}");
        PatchCardApplyDetailActivity detail = Mine2Steps.open(PatchCardApplyDetailActivity.class, toDetail);
        // For a status 1 record seen by a reviewer, agree is shown and revoke stays hidden.
        Backend.waitFor(() -> detail.findViewById(R.id.tv_agree).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_revoke).getVisibility());

        // agreed: the next request waiting for me follows, none here, so the screen closes
        Backend.answer("broker/supplementCardReview", "{\"code\":\"200\",\"msg\":\"审核成功\",\"data\":null}");
        // After agreeing, the screen asks for the next waiting request. An empty list is what
        // makes it finish.
        Backend.answer("broker/getCheckSupplementList", "[]");
        Mine2Steps.click(detail, R.id.tv_agree);
        Backend.waitFor(detail::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        StubServer.RequestRecord review = server.getRequests("broker/supplementCardReview").get(0);
        assertEquals("95", review.getParam("id"));
        // check_type "1" matches the first-level list that the record came from.
        assertEquals("1", review.getParam("check_type"));
    }

    /**
     * Walks the leave flow. Personal leave maps to leave_type 23, and the screen refuses commit
     * until a start time is chosen and a photo is uploaded. The final addLeave request carries the
     * type, both half-day times, the reason and the uploaded paths.
     */
    @Test
    public void applyForLeave() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getMyVacation", VACATION);
        AskForLeaveTypeActivity types = Mine2Steps.open(AskForLeaveTypeActivity.class, Mine2Steps.clickModule("请假"));
        // Waiting for the marriage-leave text proves the VACATION answer has reached the screen
        // before the rows are tapped.
        Backend.waitFor(() -> "剩余3天".equals(MineUi.text(types, R.id.tv_hunjia_remian_day)));
        // no annual leave left
        Mine2Steps.click(types, R.id.rl_leave_for_nianjia);
        assertEquals("剩余天数为0", ShadowToast.getTextOfLatestToast());
        Mine2Steps.click(types, R.id.rl_leave_for_personal_affairs);
        Intent toApply = Mine2Steps.next(types);
        assertEquals(23, toApply.getIntExtra("leave_type", 0));

        AskForLeaveActivity apply = Mine2Steps.open(AskForLeaveActivity.class, toApply);
        Mine2Steps.click(apply, R.id.tv_commit);
        assertEquals("请选择请假开始时间！", ShadowToast.getTextOfLatestToast());
        // today morning to today afternoon
        Mine2Steps.click(apply, R.id.rl_leave_start_time);
        // Each time takes two pickers, a date and then a half day. Submitting both unchanged gives
        // today's morning.
        Mine2Steps.submitPicker("确定");
        Mine2Steps.submitPicker("确定");
        Mine2Steps.click(apply, R.id.rl_leave_end_time);
        Mine2Steps.submitPicker("确定");
        pickAfternoon();
        // The pickers start on today's date, so the expected texts are built from today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + " 上午", MineUi.text(apply, R.id.tv_leave_start_time));
        assertEquals(today + " 下午", MineUi.text(apply, R.id.tv_leave_end_time));
        ((EditText) apply.findViewById(R.id.et_reason)).setText("家中有事");
        Mine2Steps.click(apply, R.id.tv_commit);
        // With times and a reason filled in, the missing photo is the next thing refused.
        assertEquals("请选择上传图片", ShadowToast.getTextOfLatestToast());

        Backend.answer("broker/uploadImg", "[{\"img_path\":\"oa/leave.png\"}]");
        // Tapping image slot 0 opens the photo picker, which pickPhotos answers with a test image
        // and which triggers uploadImg.
        Mine2Steps.tapRow(apply.findViewById(R.id.recyclerView), 0, R.id.iv_selected_image);
        Mine2Steps.pickPhotos(Mine2Steps.image());
        Backend.waitFor(() -> !server.getRequests("broker/uploadImg").isEmpty());
        uploaded();
        Mine2Steps.click(apply, R.id.tv_commit);
        Backend.waitFor(apply::isFinishing);
        assertEquals("申请提交成功！", ShadowToast.getTextOfLatestToast());
        StubServer.RequestRecord sent = server.getRequests("broker/addLeave").get(0);
        assertEquals("23", sent.getParam("type"));
        assertEquals(today + " 上午", sent.getParam("start_time"));
        assertEquals(today + " 下午", sent.getParam("end_time"));
        assertEquals("家中有事", sent.getParam("leave_content"));
        // image_name is the uploaded paths as a JSON array string, with the slash written as \/.
        assertEquals("[\"oa\\/leave.png\"]", sent.getParam("image_name"));
    }

    /** Turns the 上午/下午 wheel of the picker shown last to 下午 and submits it. */
    private static void pickAfternoon() {
        // The latest dialog is the half-day picker opened by the end-time date picker.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The search is depth first over the dialog's views and returns the first NumberPicker it
        // meets.
        android.widget.NumberPicker wheel = find(d.getWindow().getDecorView());
        assertNotNull("no wheel", wheel);
        wheel.setValue(1);
        Mine2Steps.submitPicker("确定");
    }

    /**
     * Returns the view itself if it is a NumberPicker. Otherwise it searches each child in order
     * and returns null when there are no children or none match.
     */
    private static android.widget.NumberPicker find(View v) {
        if (v instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.NumberPicker p = find(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Opens the leave record list from the leave-type screen and follows record 97 (type 24) into
     * its detail. It adds a photo there and then revokes it, checking that a leave revoke uses
     * backOutLeave and not backOutSupplement.
     */
    @Test
    public void trackMyLeaveAndAddPhotos() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getMyVacation", VACATION);
        Backend.answer("broker/getLeaveList", "[{\"id\":97,\"name\":\"测试经纪人\",\"type\":24,\"start_time\":\"2024-06-05 上午\","
                + "\"end_time\":\"2024-06-05 下午\",\"create_time\":\"2024-06-04 10:00\",\"status\":1,\"status_name\":\"待审核\"}]");
        AskForLeaveTypeActivity types = Mine2Steps.open(AskForLeaveTypeActivity.class, Mine2Steps.clickModule("请假"));
        // rly_right is the entry from the leave-type screen to the leave record list.
        Mine2Steps.click(types, R.id.rly_right);
        AskLeaveRecordActivity records = Mine2Steps.open(AskLeaveRecordActivity.class, Mine2Steps.next(types));
        // The list of my own leave requests is the MineCommitFragment page tagged from_leave.
        MineCommitFragment mine = first(records, MineCommitFragment.class, "from_leave");
        RecyclerView list = mine.getView().findViewById(R.id.recyclerView);
        Backend.waitFor(() -> Mine2Steps.count(list) == 2);
        // This list pages with page_no, unlike the pageNo used by the invite list.
        assertEquals("1", server.getRequests("broker/getLeaveList").get(0).getParam("page_no"));
        Mine2Steps.layout(list);
        // Leave type 24 is shown as 病假.
        assertNotNull(MineUi.withText(list.findViewHolderForAdapterPosition(0).itemView, "请假类型：病假"));
        Mine2Steps.tapRow(list, 0, R.id.layout_parent);
        Intent toDetail = Mine2Steps.next(records);
        assertEquals("from_leave", toDetail.getStringExtra("record_from"));

        Backend.answer("broker/getSupplementInfo", "{\"id\":97,\"status\":1,\"name\":\"测试经纪人\",\"type\":24,\"check_log\":[]}");
        PatchCardApplyDetailActivity detail = Mine2Steps.open(PatchCardApplyDetailActivity.class, toDetail);
        // The supplement-photo button shows only once the detail answer has been applied.
        Backend.waitFor(() -> detail.findViewById(R.id.tv_supplement_pic).getVisibility() == View.VISIBLE);
        Mine2Steps.click(detail, R.id.tv_supplement_pic);
        Intent toPics = Mine2Steps.next(detail);
        assertEquals(SupplementPicActivity.class.getName(), toPics.getComponent().getClassName());
        assertEquals(97, toPics.getIntExtra("id", 0));

        SupplementPicActivity pics = Mine2Steps.open(SupplementPicActivity.class, toPics);
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"oa/more.png\"}]");
        Mine2Steps.tapRow(pics.findViewById(R.id.recyclerViewPic), 0, R.id.iv_selected_image);
        Mine2Steps.pickPhotos(Mine2Steps.image());
        Backend.waitFor(() -> !server.getRequests("broker/uploadImg").isEmpty());
        uploaded();
        Mine2Steps.click(pics, R.id.btn_summit_next);
        Backend.waitFor(pics::isFinishing);
        StubServer.RequestRecord sent = server.getRequests("broker/supplementImage").get(0);
        assertEquals("97", sent.getParam("id"));
        // Photos added to a leave go with type "2", and image_name is the plain path here, not a
        // JSON array as in addLeave.
        assertEquals("2", sent.getParam("type"));
        assertEquals("oa/more.png", sent.getParam("image_name"));

        // revoking the leave goes to the leave's own revoke
        Backend.answer("broker/backOutLeave", "{\"code\":\"200\",\"msg\":\"撤销成功\",\"data\":null}");
        Mine2Steps.click(detail, R.id.tv_revoke);
        // Revoking first asks for confirmation, which is accepted with 确定.
        Mine2Steps.submitPicker("确定");
        Backend.waitFor(() -> ShadowToast.showedToast("撤销成功"));
        assertEquals("97", server.getRequests("broker/backOutLeave").get(0).getParam("id"));
        assertTrue(server.getRequests("broker/backOutSupplement").isEmpty());
    }

    /** The upload's answer reaches the screen (it comes a moment after the request). */
    private static void uploaded() throws Exception {
        // Waits about 500 ms of wall-clock time. waitFor keeps polling the condition, which lets
        // the stub's upload reply be delivered in the meantime.
        long until = System.currentTimeMillis() + 500;
        Backend.waitFor(() -> System.currentTimeMillis() > until);
    }
}
