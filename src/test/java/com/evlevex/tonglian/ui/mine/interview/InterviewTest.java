/*
 * Exercises the interview module: the candidate list and adding a candidate, a duplicate-phone
 * prompt, follow-ups with photos, confirming a hire, booking an interview and finishing the
 * appointment. Tests answer endpoints on a stub server, open screens directly or from the mine
 * page, and check what was sent. The dialog and find helpers locate dialog fragments that may sit
 * inside child fragment managers. The addPhoto helper adds one album photo and waits until its
 * upload answer has been handled. Photo tests check that failed uploads and deleted photos leave
 * the sent path list holding only the kept photos.
 */
package com.evlevex.tonglian.ui.mine.interview;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 面试: candidates, their follow-ups and hiring status, and interview appointments. */
@RunWith(RobolectricTestRunner.class)
public class InterviewTest {

    /**
     * A candidate with id 101 and status 3, which the hire test treats as not yet hired. The same
     * detail answer is reused by several tests, and one derives a hired copy from it by replacing
     * the status.
     */
    private static final String CANDIDATE = "{\"id\":101,\"name\":\"陈一\",\"city\":\"杭州\",\"sex\":1,\"phone_1\":\"13000000001\","
            + "\"source\":1,\"source_name\":\"Boss直聘\",\"status\":3,\"is_show_call\":0,\"is_add_follow\":1,\"follow_up\":[]}";

    /**
     * Runs pending work first so that a dialog just shown is attached. It then fails the test by
     * name instead of returning null.
     */
    private static Dialog dialog(FragmentActivity screen, String tag) {
        idle();
        DialogFragment found = find(screen.getSupportFragmentManager(), tag);
        if (found == null) {
            throw new AssertionError("no dialog " + tag);
        }
        return found.getDialog();
    }

    /**
     * Searches the given manager, then the child managers of its added fragments depth first, and
     * returns the first dialog fragment under the tag. It returns null when none holds one.
     */
    private static DialogFragment find(androidx.fragment.app.FragmentManager fm, String tag) {
        // A fragment under the tag that is not a dialog fragment is skipped, and the search goes
        // on into children.
        if (fm.findFragmentByTag(tag) instanceof DialogFragment) {
            return (DialogFragment) fm.findFragmentByTag(tag);
        }
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f.isAdded()) {
                DialogFragment d = find(f.getChildFragmentManager(), tag);
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }

    @Test
    public void browseCandidatesThenAddOne() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/candidateList", "[{\"id\":101,\"name\":\"陈一\",\"phone_1\":\"13000000001\",\"city\":\"杭州\",\"status\":3}]");
        Backend.answer("broker/getAgentGroupSite", "[{\"id\":1,\"site_id\":1,\"city\":\"杭州\"}]");
        Backend.answer("broker/saveCandidate", "[]");
        InterviewActivity screen = open(InterviewActivity.class, clickModule("面试"));
        RecyclerView list = screen.findViewById(R.id.rly_candidate_list);
        Backend.waitFor(() -> count(list) == 2);
        // The candidate list is fetched with GET.
        assertEquals("GET", server.getRequests("broker/candidateList").get(0).getMethod());
        tapRow(list, 0, R.id.rl_layout);
        // A row tap passes the candidate id 101 as the "id" extra.
        assertEquals(101, next(screen).getIntExtra("id", 0));

        click(screen, R.id.iv_add);
        AddCandidateActivity add = open(AddCandidateActivity.class, next(screen));
        click(add, R.id.tvCommit);
        // The first phone is the first field the commit checks.
        assertEquals("请输入手机号1", toast());
        ((EditText) add.findViewById(R.id.etPhone1)).setText("13000000002");
        ((EditText) add.findViewById(R.id.etName)).setText("陈二");
        ((RadioGroup) add.findViewById(R.id.radioGroup)).check(R.id.rbFemale);
        click(add, R.id.tvCommit);
        // With phone, name and sex set, the source is checked next.
        assertEquals("请选择来源", toast());
        click(add, R.id.etSource);
        // Row 1 of the source popup is sent as source "2", the second choice.
        tapRow(popupList(R.id.recyclerView), 1, R.id.ll_rent_layout);
        click(add, R.id.etCity);
        Backend.waitFor(() -> !server.getRequests("broker/getAgentGroupSite").isEmpty());
        // The city popup is filled from getAgentGroupSite, so row 0 sends that site's site_id, 1.
        tapRow(popupList(R.id.recyclerView), 0, R.id.ll_rent_layout);
        click(add, R.id.tvCommit);
        Backend.waitFor(add::isFinishing);
        assertEquals("提交成功！", toast());
        StubServer.RequestRecord sent = server.getRequests("broker/saveCandidate").get(0);
        assertEquals("13000000002", sent.getParam("phone_1"));
        assertEquals("陈二", sent.getParam("name"));
        // The female button is sent as sex "2".
        assertEquals("2", sent.getParam("sex"));
        assertEquals("2", sent.getParam("source"));
        assertEquals("1", sent.getParam("site_id"));
    }

    @Test
    public void duplicateCandidateAsksFirst() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAgentGroupSite", "[{\"id\":1,\"site_id\":1,\"city\":\"杭州\"}]");
        // Code 102 is the answer for a phone that already has a candidate.
        Backend.answer("broker/saveCandidate", "{\"code\":\"102\",\"msg\":\"该手机号已存在候选人陈一\",\"data\":null}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddCandidateActivity.start(host);
        AddCandidateActivity add = open(AddCandidateActivity.class, next(host));
        ((EditText) add.findViewById(R.id.etPhone1)).setText("13000000001");
        ((EditText) add.findViewById(R.id.etName)).setText("陈一");
        ((RadioGroup) add.findViewById(R.id.radioGroup)).check(R.id.rbMale);
        click(add, R.id.etSource);
        tapRow(popupList(R.id.recyclerView), 0, R.id.ll_rent_layout);
        click(add, R.id.etCity);
        Backend.waitFor(() -> !server.getRequests("broker/getAgentGroupSite").isEmpty());
        tapRow(popupList(R.id.recyclerView), 0, R.id.ll_rent_layout);
        click(add, R.id.tvCommit);
        // That answer opens the "repeat_name" dialog instead of finishing the screen, so the user
        // is asked before anything else happens.
        Backend.waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("repeat_name") != null);
        assertTrue(!add.isFinishing());
    }

    @Test
    public void candidateFollowUpThenConfirmHire() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/candidateInfo", CANDIDATE);
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"oa/f1.jpg\"}]");
        Backend.answer("broker/oAFollowUp", "[]");
        Backend.answer("broker/editCandidateStatus", "[]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CandidateDetailActivity.start(host, 101);
        CandidateDetailActivity detail = open(CandidateDetailActivity.class, next(host));
        Backend.waitFor(() -> !server.getRequests("broker/candidateInfo").isEmpty());
        // The detail screen loads the candidate by the id given to start().
        assertEquals("101", server.getRequests("broker/candidateInfo").get(0).getParam("id"));
        settle();

        click(detail, R.id.tv_genjin);
        Dialog genjin = dialog(detail, "genjin");
        ((EditText) genjin.findViewById(R.id.etGenjin)).setText("电话沟通，明天面试");
        click(genjin.findViewById(R.id.tvCommit));
        // A follow-up with text but no photo is refused.
        assertEquals("请上传图片！", toast());
        // Row 0 is the add tile, the only row while the grid has no photos.
        tapRow(genjin.findViewById(R.id.recyclerView), 0, R.id.iv_selected_image);
        pickPhotos(image());
        // the photo shows once its upload answers, so it cannot be deleted before it has a path
        assertEquals(1, count(genjin.findViewById(R.id.recyclerView)));
        Backend.waitFor(() -> !server.getRequests("broker/uploadImg").isEmpty());
        // The grid grows to two rows, the photo and the add tile, only after the upload has
        // answered.
        Backend.waitFor(() -> count(genjin.findViewById(R.id.recyclerView)) == 2);
        settle();
        Thread.sleep(1001); // the commit button takes one tap a second
        click(genjin.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/oAFollowUp").isEmpty());
        StubServer.RequestRecord followUp = server.getRequests("broker/oAFollowUp").get(0);
        assertEquals("101", followUp.getParam("user_id"));
        // The follow-up carries the candidate id as user_id and the uploaded paths as a JSON array
        // with the slash escaped.
        assertEquals("[\"oa\\/f1.jpg\"]", followUp.getParam("image"));

        click(detail, R.id.tv_work_sure);
        Dialog sure = dialog(detail, "work_sure");
        ((EditText) sure.findViewById(R.id.etRemark)).setText("下周一入职");
        click(sure.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/editCandidateStatus").isEmpty());
        // Confirming the hire sends status "5" for candidate 101.
        assertEquals("5", server.getRequests("broker/editCandidateStatus").get(0).getParam("status"));
        assertEquals("101", server.getRequests("broker/editCandidateStatus").get(0).getParam("id"));
    }

    @Test
    public void aHirePhotoThatFailsOnTheNetworkLeavesTheDialog() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/candidateInfo", CANDIDATE);
        Backend.answer("broker/editCandidateStatus", "[]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CandidateDetailActivity.start(host, 101);
        CandidateDetailActivity detail = open(CandidateDetailActivity.class, next(host));
        Backend.waitFor(() -> !server.getRequests("broker/candidateInfo").isEmpty());
        settle();

        click(detail, R.id.tv_work_sure);
        Dialog sure = dialog(detail, "work_sure");
        RecyclerView pics = sure.findViewById(R.id.recyclerView);
        // The first upload keeps s1.
        addPhoto(server, pics, "[{\"img_path\":\"oa/s1.jpg\"}]");
        // an answer that cannot be read fails the upload as the network does
        addPhoto(server, pics, "[");
        // the failed photo left, so the second of two photos can be added again
        assertEquals(2, count(pics));
        // s3 is added after the failed attempt, so the grid holds s1 and s3 before the delete.
        addPhoto(server, pics, "[{\"img_path\":\"oa/s3.jpg\"}]");
        // Deleting row 0 removes s1, so only s3's path may be sent.
        tapRow(pics, 0, R.id.iv_delete_image);
        ((EditText) sure.findViewById(R.id.etRemark)).setText("下周一入职");
        click(sure.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/editCandidateStatus").isEmpty());
        assertEquals("[\"oa\\/s3.jpg\"]", server.getRequests("broker/editCandidateStatus").get(0).getParam("image"));
    }

    /** Adds one photo from the album; the upload answers with this, and the answer reaches the dialog. */
    private static void addPhoto(StubServer server, RecyclerView pics, String answer) throws Exception {
        // The upload count before this photo lets the wait tell this answer apart from earlier
        // ones.
        int uploads = server.getRequests("broker/uploadImg").size();
        Backend.answer("broker/uploadImg", answer);
        // The add tile is the last row.
        tapRow(pics, count(pics) - 1, R.id.iv_selected_image);
        pickPhotos(image());
        // The latest dialog closing marks that the dialog screen has handled the answer, not just
        // received it.
        Backend.waitFor(() -> server.getRequests("broker/uploadImg").size() > uploads
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anInterviewPhotoWhoseUploadFailedStaysOutOfTheGridSoADeletedPhotoIsNotSent() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/addCandidateAudition", "[]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddInterviewActivity.start(host, "13000000001", "陈一", 101);
        AddInterviewActivity book = open(AddInterviewActivity.class, next(host));
        click(book, R.id.etTime);
        // The picker helpers set a time, because the appointment needs one.
        turnWheel(2, 1); // tomorrow
        submitPicker("确定");
        ((EditText) book.findViewById(R.id.etAddress)).setText("总部3楼会议室");
        RecyclerView pics = book.findViewById(R.id.recyclerViewPic);
        addPhoto(server, pics, "[{\"img_path\":\"oa/i1.jpg\"}]");
        // an answer that cannot be read fails the upload as the network does; only a toast tells
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        // This failing upload is done by hand, and the wait is on a new toast rather than on
        // addPhoto's conditions.
        Backend.answer("broker/uploadImg", "[");
        tapRow(pics, count(pics) - 1, R.id.iv_selected_image);
        pickPhotos(image());
        Backend.waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        // i3 is added after the failure, and the count minus two delete then removes it, because
        // the add tile is last.
        addPhoto(server, pics, "[{\"img_path\":\"oa/i3.jpg\"}]");
        // the last photo is deleted again
        tapRow(pics, count(pics) - 2, R.id.iv_delete_image);
        click(book, R.id.tvCommit);
        Backend.waitFor(() -> !server.getRequests("broker/addCandidateAudition").isEmpty());
        // Only i1 may be sent: the failed photo must not hold a grid slot or a path, or the delete
        // would hit the wrong photo.
        assertEquals("[\"oa\\/i1.jpg\"]", server.getRequests("broker/addCandidateAudition").get(0).getParam("interview_image"));
    }

    @Test
    public void aHiredCandidateCanNoLongerBeCancelled() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/candidateInfo", CANDIDATE);
        Backend.answer("broker/editCandidateStatus", "[]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CandidateDetailActivity.start(host, 101);
        CandidateDetailActivity detail = open(CandidateDetailActivity.class, next(host));
        Backend.waitFor(() -> !server.getRequests("broker/candidateInfo").isEmpty());
        settle();
        // At status 3 the cancel button is offered.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_work_cancel).getVisibility());

        // The next detail fetch answers status 5, so the screen reloads after the hire is
        // confirmed and redraws as hired.
        Backend.answer("broker/candidateInfo", CANDIDATE.replace("\"status\":3", "\"status\":5"));
        click(detail, R.id.tv_work_sure);
        Dialog sure = dialog(detail, "work_sure");
        ((EditText) sure.findViewById(R.id.etRemark)).setText("下周一入职");
        click(sure.findViewById(R.id.tvCommit));
        TextView workSure = detail.findViewById(R.id.tv_work_sure);
        // Once hired, the confirm button is relabelled as the mark-resigned action, and the cancel
        // button is hidden.
        Backend.waitFor(() -> workSure.getText().toString().equals("标记离职"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_work_cancel).getVisibility());
    }

    @Test
    public void bookAnInterviewThenFinishTheAppointment() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/candidateInfo", CANDIDATE);
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"oa/i1.jpg\"}]");
        Backend.answer("broker/addCandidateAudition", "[]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CandidateDetailActivity.start(host, 101);
        CandidateDetailActivity detail = open(CandidateDetailActivity.class, next(host));
        Backend.waitFor(() -> !server.getRequests("broker/candidateInfo").isEmpty());
        settle();
        click(detail, R.id.tv_add_interview);
        AddInterviewActivity book = open(AddInterviewActivity.class, next(detail));
        click(book, R.id.tvCommit);
        // Time is the first field checked when booking.
        assertEquals("请选择面试时间！", toast());
        click(book, R.id.etTime);
        turnWheel(2, 1); // tomorrow
        submitPicker("确定");
        String time = ((TextView) book.findViewById(R.id.etTime)).getText().toString();
        // The picked time is shown as yyyy-MM-dd HH:mm, and the same string is later expected as
        // reservation_time.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        ((EditText) book.findViewById(R.id.etAddress)).setText("总部3楼会议室");
        tapRow(book.findViewById(R.id.recyclerViewPic), 0, R.id.iv_selected_image);
        pickPhotos(image());
        Backend.waitFor(() -> !server.getRequests("broker/uploadImg").isEmpty());
        settle();
        click(book, R.id.tvCommit);
        Backend.waitFor(book::isFinishing);
        assertEquals("新增预约面试成功！", toast());
        StubServer.RequestRecord sent = server.getRequests("broker/addCandidateAudition").get(0);
        assertEquals("101", sent.getParam("user_id"));
        assertEquals(time, sent.getParam("reservation_time"));
        assertEquals("总部3楼会议室", sent.getParam("address"));

        // The appointment answer reuses the booked time and has status 0, an open appointment that
        // can still be finished.
        Backend.answer("broker/getUserAuditionList", "[{\"id\":111,\"user_id\":101,\"name\":\"陈一\",\"phone_1\":\"13000000001\",\"city\":\"杭州\","
                + "\"address\":\"总部3楼会议室\",\"status\":0,\"reservation_time\":\"" + time + "\",\"create_time\":\"2024-05-01\"}]");
        Backend.answer("broker/updateUserAudition", "[]");
        InterviewActivity screen = open(InterviewActivity.class, clickModule("面试"));
        // Switching to the appointments tab is what fetches the appointment list.
        click(screen, R.id.rbtn_appointment);
        Backend.waitFor(() -> !server.getRequests("broker/getUserAuditionList").isEmpty());
        RecyclerView list = screen.findViewById(R.id.rly_list);
        Backend.waitFor(() -> count(list) == 2);
        tapRow(list, 0, R.id.tv_finish_appoint);
        Dialog finish = dialog(screen, "appoint_finish");
        ((EditText) finish.findViewById(R.id.etGenjin)).setText("表现良好");
        click(finish.findViewById(R.id.tvCommit));
        // A remark alone is refused until intent is chosen.
        assertEquals("请选择是否有意向！", toast());
        ((RadioGroup) finish.findViewById(R.id.rgState)).check(R.id.rbHave);
        Thread.sleep(1001);
        click(finish.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/updateUserAudition").isEmpty());
        StubServer.RequestRecord done = server.getRequests("broker/updateUserAudition").get(0);
        assertEquals("111", done.getParam("id"));
        // Choosing rbHave sends status "1" for appointment 111.
        assertEquals("1", done.getParam("status"));
    }
}
