/*
 * Robolectric tests of promotion. An agent applies for a grade from PromotionActivity through
 * PromotionApplyActivity, a reviewer approves or rejects in PromotionDetailActivity, and the
 * detail reloads after a review. The click subscriptions are made on a background thread, so taps
 * come after settle or a sleep, or are repeated inside Backend.waitFor until they take effect.
 * Answers are set with Backend.answer before the screen that reads them, and the sent parameters
 * are checked on the StubServer's request records. The last test holds back io work until the
 * screen is destroyed and checks that the late answers raise nothing on the main thread.
 */
package com.evlevex.tonglian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.promotion.PromotionActivity;
import com.evlevex.tonglian.ui.home.promotion.PromotionCategory;
import com.evlevex.tonglian.ui.home.promotion.apply.PromotionApplyActivity;
import com.evlevex.tonglian.ui.home.promotion.category.PromotionCategoryFragment;
import com.evlevex.tonglian.ui.home.promotion.detail.PromotionDetailActivity;
import com.evlevex.tonglian.ui.home.promotion.detail.PromotionInfoCell;
import com.evlevex.tonglian.ui.project.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Applying for promotion and tracking or reviewing applications. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    /** RxViews takes clicks once its io-thread subscription is made. */
    private static void settle() throws InterruptedException {
        // 300 ms is a timing margin for the background subscription, not a guarantee. Idling
        // afterwards runs whatever it posted to the main looper.
        Thread.sleep(300);
        HomeScreens.idle();
    }

    private static PromotionActivity openPromotion(StubServer server) throws Exception {
        // One pending application (id 41, agent 20 李四, old grade A1) fills the list, and later
        // tests rely on these ids.
        Backend.answer("broker/gradeApplyList", "[{\"id\":41,\"name\":\"A2\",\"applyAgentId\":20,\"applyAgentName\":\"李四\","
                + "\"createTime\":\"2024-05-01\",\"status\":0,\"old_grade_name\":\"A1\"}]");
        PromotionActivity promotion = HomeScreens.open(PromotionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PromotionActivity.class));
        // Waits only until the list request has been made, not until rows are drawn. firstList
        // waits for the rows.
        Backend.waitFor(() -> !server.getRequests("broker/gradeApplyList").isEmpty());
        return promotion;
    }

    private static RecyclerView firstList(PromotionActivity promotion) throws Exception {
        // The category pages are fragments that attach later, so the test waits for one and then
        // takes the first.
        Backend.waitFor(() -> !DealAndListModulesTest.fragments(promotion.getSupportFragmentManager(),
                PromotionCategoryFragment.class).isEmpty());
        PromotionCategoryFragment page = DealAndListModulesTest.fragments(promotion.getSupportFragmentManager(),
                PromotionCategoryFragment.class).get(0);
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        // Returns once at least one item is bound, so that row 0 can be built.
        Backend.waitFor(() -> list.getAdapter().getItemCount() >= 1);
        return list;
    }

    // the agent picks the grade, adds a photo and applies; the lists reload
    @Test
    public void promotionIsApplied() throws Exception {
        StubServer server = HomeScreens.signIn();
        // The single grade, id 3 named A2, is what grade_id 3 comes from later.
        Backend.answer("broker/getGradeList", "[{\"id\":3,\"name\":\"A2\"}]");
        Backend.answer("broker/getCycleDayMy", "[]");
        Backend.answer("broker/getStoreGradePerformance", "[]");
        PromotionActivity promotion = openPromotion(server);
        HomeScreens.click(promotion.findViewById(R.id.tvApplyAdd));
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(promotion).getNextStartedActivityForResult();
        assertEquals(PromotionApplyActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // The apply screen is started for a result with PromotionActivity.REQUEST_CODE.
        // forResult.intent is reused to build it and later to deliver the result.
        assertEquals(PromotionActivity.REQUEST_CODE, forResult.requestCode);
        PromotionApplyActivity apply = HomeScreens.open(PromotionApplyActivity.class, forResult.intent);
        Backend.waitFor(() -> !server.getRequests("broker/getGradeList").isEmpty());
        assertEquals("您的当前等级：A1", ((TextView) apply.findViewById(R.id.atvGradeName)).getText().toString());
        // Settles before the first tap on the apply screen, whose click subscriptions run in the
        // background.
        settle();

        // performClick without idling, so the toast is awaited: committing with no grade is
        // refused first.
        apply.findViewById(R.id.tvCommit).performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("请先选择您要晋升的职称！"));
        apply.findViewById(R.id.tvGradeName).performClick();
        Backend.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        // The grade choices come up in a PopupWindow, found through the application shadow's
        // latest popup.
        RecyclerView grades = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView);
        assertEquals(1, grades.getAdapter().getItemCount());
        android.view.View grade = HomeScreens.row(grades, 0);
        settle();
        // Choosing the row puts A2 into tvGradeName. The waitFor covers the background click
        // handling.
        grade.performClick();
        Backend.waitFor(() -> "A2".equals(((TextView) apply.findViewById(R.id.tvGradeName)).getText().toString()));

        // Spaces this commit tap a second apart from the earlier one.
        Thread.sleep(1000);
        apply.findViewById(R.id.tvCommit).performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("请您至少添加1张照片"));
        Thread.sleep(300);
        HomeScreens.idle();
        // Both refusals happened before any addGradeApply request.
        assertTrue(server.getRequests("broker/addGradeApply").isEmpty());

        // the first photo's upload fails, the second one's succeeds: only that one shows
        Backend.answer("broker/uploadImg", "{\"code\":\"500\",\"msg\":\"上传失败\",\"data\":null}");
        RecyclerView photos = apply.findViewById(R.id.recyclerViewPic);
        HomeScreens.row(photos, 0).findViewById(R.id.iv_selected_image).performClick();
        HomeScreens.idle();
        BargainDetailTest.pickPhoto();
        Backend.waitFor(() -> ShadowToast.showedToast("上传失败"));
        // The next upload answer is a one-image list, so this second pick succeeds.
        Backend.answer("broker/uploadImg", "[{\"id\":1,\"img_path\":\"/broker/grade/p.png\",\"name\":\"p.png\"}]");
        com.evlevex.tonglian.ui.mine.Mine2Steps.click(HomeScreens.row(photos, 0).findViewById(R.id.iv_selected_image));
        BargainDetailTest.pickPhoto();
        // Two upload requests were made: the failed one and the successful one.
        Backend.waitFor(() -> server.getRequests("broker/uploadImg").size() == 2);
        Thread.sleep(1000);
        HomeScreens.idle();
        // The sleep and idle let the result reach the list, which then counts two items for the
        // one successful photo.
        assertEquals(2, photos.getAdapter().getItemCount());
        ((EditText) apply.findViewById(R.id.aetRemark)).setText("业绩达标");
        apply.findViewById(R.id.tvCommit).performClick();
        Backend.waitFor(apply::isFinishing);
        assertEquals("新增晋升申请成功！", ShadowToast.getTextOfLatestToast());
        StubServer.RequestRecord sent = server.getRequests("broker/addGradeApply").get(0);
        // grade_id 3 is the chosen A2's id. The remark is sent as typed.
        assertEquals("3", sent.getParam("grade_id"));
        assertEquals("10001", sent.getParam("apply_agent_id"));
        assertEquals("业绩达标", sent.getParam("remark"));
        // image is a JSON array of the uploaded paths with slashes escaped, so /broker/grade/p.png
        // is sent as [\"\/broker\/grade\/p.png\"].
        assertEquals("[\"\\/broker\\/grade\\/p.png\"]", sent.getParam("image"));

        // The request count is taken first, so the reload set off by RESULT_OK shows up as a
        // larger count.
        int before = server.getRequests("broker/gradeApplyList").size();
        shadowOf(promotion).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        Backend.waitFor(() -> server.getRequests("broker/gradeApplyList").size() > before);
    }

    // on 审批 the reviewer opens a pending application, approves one and rejects one with a
    // reason
    @Test
    public void applicationIsReviewed() throws Exception {
        StubServer server = HomeScreens.signIn();
        PromotionActivity promotion = openPromotion(server);
        // Clears the opening load's requests, so the first gradeApplyList request below is the tab
        // switch's.
        server.clearRequests();
        ((RadioButton) promotion.findViewById(R.id.rbCheckExamine)).setChecked(true);
        Backend.waitFor(() -> !server.getRequests("broker/gradeApplyList").isEmpty());
        StubServer.RequestRecord asked = server.getRequests("broker/gradeApplyList").get(0);
        // The 审批 tab asks with is_self_commit 1 and status 0.
        assertEquals("1", asked.getParam("is_self_commit"));
        assertEquals("0", asked.getParam("status"));
        RecyclerView list = firstList(promotion);
        android.view.View row = HomeScreens.row(list, 0);
        settle();
        row.performClick();
        // Peeks until the start appears, then takes it off the queue.
        Backend.waitFor(() -> shadowOf(promotion).peekNextStartedActivity() != null);
        Intent detail = shadowOf(promotion).getNextStartedActivity();
        assertEquals(PromotionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // source id 41 is the row's id, agent id 20 its applyAgentId, and the category marks a
        // pending review.
        assertEquals(41, detail.getIntExtra(PromotionDetailActivity.EXTRA_SOURCE_ID, 0));
        assertEquals(20, detail.getIntExtra(PromotionDetailActivity.EXTRA_AGENT_ID, 0));
        assertEquals(PromotionCategory.EXAMINE_PENDING_APPROVAL, detail.getSerializableExtra("PromotionTypeFragmentExtraArgTag"));

        Backend.answer("broker/getAgentGradeApplyDetail", "{\"id\":41,\"name\":\"A2\",\"applyAgentId\":20,\"applyAgentName\":\"李四\"}");
        PromotionDetailActivity review = HomeScreens.open(PromotionDetailActivity.class, detail);
        Backend.waitFor(() -> !server.getRequests("broker/getAgentGradeApplyDetail").isEmpty());
        assertEquals("41", server.getRequests("broker/getAgentGradeApplyDetail").get(0).getParam("source_id"));
        // For a pending review the detail shows the approve and reject options.
        assertEquals(android.view.View.VISIBLE, review.findViewById(R.id.llExamineOptions).getVisibility());
        RecyclerView info = review.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> info.getAdapter().getItemCount() >= 1);
        assertEquals("提交人：李四", ((TextView) HomeScreens.row(info, 0).findViewById(R.id.tvApplyPerson)).getText().toString());
        settle();
        review.findViewById(R.id.btnAgree).performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("审核已通过"));
        StubServer.RequestRecord agreed = server.getRequests("broker/checkAgentGradeApply").get(0);
        // Approving sends check_status 0 with the applicant's agent_id.
        assertEquals("0", agreed.getParam("check_status"));
        assertEquals("20", agreed.getParam("agent_id"));

        Thread.sleep(1000);
        review.findViewById(R.id.btnReject).performClick();
        // Rejecting first opens the CheckDialog for a reason. Idling afterwards creates its view.
        Backend.waitFor(() -> review.getSupportFragmentManager().findFragmentByTag("CheckDialog") != null);
        HomeScreens.idle();
        DialogFragment reason = (DialogFragment) review.getSupportFragmentManager().findFragmentByTag("CheckDialog");
        ((EditText) reason.requireView().findViewById(R.id.et_user_name)).setText("业绩不足");
        reason.requireView().findViewById(R.id.tvCommit).performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("审核已驳回"));
        // Index 1 is the second review request. The rejection sends check_status 1 with the typed
        // remark.
        StubServer.RequestRecord rejected = server.getRequests("broker/checkAgentGradeApply").get(1);
        assertEquals("1", rejected.getParam("check_status"));
        assertEquals("业绩不足", rejected.getParam("remark"));
    }

    // the reason dialog restored after the screen turns still sends the rejection
    @Test
    public void rejectionAfterRotation() throws Exception {
        StubServer server = HomeScreens.signIn();
        Backend.answer("broker/getAgentGradeApplyDetail", "{\"id\":41,\"name\":\"A2\",\"applyAgentId\":20}");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), PromotionDetailActivity.class)
                .putExtra(PromotionDetailActivity.EXTRA_SOURCE_ID, 41).putExtra(PromotionDetailActivity.EXTRA_AGENT_ID, 20)
                .putExtra("PromotionTypeFragmentExtraArgTag", PromotionCategory.EXAMINE_PENDING_APPROVAL);
        // Keeps the controller, not the activity, because recreate replaces the activity.
        org.robolectric.android.controller.ActivityController<PromotionDetailActivity> review =
                Robolectric.buildActivity(PromotionDetailActivity.class, detail).setup();
        // tapped until the dialog shows: the click subscription is made on a background thread
        Backend.waitFor(() -> {
            review.get().findViewById(R.id.btnReject).performClick();
            return review.get().getSupportFragmentManager().findFragmentByTag("CheckDialog") != null;
        });
        // recreate builds a new activity that restores the dialog fragment under its tag.
        // review.get() now returns the new instance.
        review.recreate();
        HomeScreens.idle();
        DialogFragment reason = (DialogFragment) review.get().getSupportFragmentManager().findFragmentByTag("CheckDialog");
        ((EditText) reason.requireView().findViewById(R.id.et_user_name)).setText("业绩不足");
        reason.requireView().findViewById(R.id.tvCommit).performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("审核已驳回"));
        // Index 0: the rejection is the only review request sent in this test.
        assertEquals("业绩不足", server.getRequests("broker/checkAgentGradeApply").get(0).getParam("remark"));
    }

    // after the approval the detail reloads: the header shows the new status and remark under the
    // same grade name, the performance row this and last month's new figures
    @Test
    public void theReloadAfterApprovalShowsTheNewState() throws Exception {
        StubServer server = HomeScreens.signIn();
        // Performance months are 1, 2, 3 here. Only the reload's figures are checked.
        Backend.answer("broker/getStoreGradePerformance", "[{\"performance\":[{\"name\":\"业绩\",\"before_last_month\":\"1\",\"lastMonth\":\"2\",\"month\":\"3\"}]}]");
        Backend.answer("broker/getAgentGradeApplyDetail", "{\"id\":41,\"name\":\"A2\",\"applyAgentId\":20,\"status\":0,\"remark\":\"待定\"}");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), PromotionDetailActivity.class)
                .putExtra(PromotionDetailActivity.EXTRA_SOURCE_ID, 41).putExtra(PromotionDetailActivity.EXTRA_AGENT_ID, 20)
                .putExtra("PromotionTypeFragmentExtraArgTag", PromotionCategory.EXAMINE_PENDING_APPROVAL);
        PromotionDetailActivity review = HomeScreens.open(PromotionDetailActivity.class, detail);
        RecyclerView info = review.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> info.getAdapter().getItemCount() >= 1);
        // status 0 shows as 待审核. Ui.row binds the header through the adapter.
        assertEquals("状态：待审核", ((TextView) Ui.row(info, 0).findViewById(R.id.tvStatus)).getText().toString());

        // The new answers are set before the approval, so the reload after it gets status 2 and
        // the new figures.
        Backend.answer("broker/getAgentGradeApplyDetail", "{\"id\":41,\"name\":\"A2\",\"applyAgentId\":20,\"status\":2,\"remark\":\"同意\"}");
        Backend.answer("broker/getStoreGradePerformance", "[{\"performance\":[{\"name\":\"业绩\",\"before_last_month\":\"1\",\"lastMonth\":\"5\",\"month\":\"6\"}]}]");
        // tapped until the approval is sent: the click subscription is made on a background thread
        Backend.waitFor(() -> {
            review.findViewById(R.id.btnAgree).performClick();
            return !server.getRequests("broker/checkAgentGradeApply").isEmpty();
        });
        MultiSortAdapter adapter = (MultiSortAdapter) info.getAdapter();
        // Waits on the bound model's status becoming 2, because rows exist only when Ui.row builds
        // them.
        Backend.waitFor(() -> ((PromotionInfoCell) adapter.getList().get(0)).getPromotionBean().getStatus() == 2);
        android.view.View header = Ui.row(info, 0);
        // status 2 shows as 已审核, and the remark 同意 is prefixed with 备注：.
        assertEquals("状态：已审核", ((TextView) header.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("备注：同意", ((TextView) header.findViewById(R.id.tvRemark)).getText().toString());
        // Row 2 holds the figures: tip1 the name, time2 lastMonth (5) and time3 month (6).
        // before_last_month isn't checked.
        android.view.View figures = Ui.row(info, 2);
        assertEquals("业绩", ((TextView) figures.findViewById(R.id.tip1)).getText().toString());
        assertEquals("5", ((TextView) figures.findViewById(R.id.time2)).getText().toString());
        assertEquals("6", ((TextView) figures.findViewById(R.id.time3)).getText().toString());
    }

    // the agent leaves while the lists still load: their late answers no longer reach them
    @Test
    public void leavingWhileTheListsLoad() throws Exception {
        HomeScreens.signIn();
        // The list answers with a failure, code 101.
        Backend.answer("broker/gradeApplyList", "{\"code\":\"101\",\"msg\":\"查询失败\",\"data\":null}");
        List<Runnable> held = new ArrayList<>();
        // Every io task is queued in held instead of running, so no request completes while the
        // screen is alive.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(held::add));
        ActivityController<PromotionActivity> promotion;
        try {
            promotion = Robolectric.buildActivity(PromotionActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PromotionActivity.class)).setup();
            HomeScreens.idle();
        } finally {
            // Removes the hook in finally so later tests get the real io scheduler even if setup
            // throws.
            RxJavaHooks.setOnIOScheduler(null);
        }
        promotion.pause().stop().destroy();
        // Runs each held task on its own thread and joins it, so the answers are posted before the
        // main looper is idled.
        for (Runnable r : held) {
            Thread t = new Thread(r);
            t.start();
            t.join();
        }
        // an answer that fails on the main thread goes to its uncaught handler, which on a device
        // ends the app
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        // Catches anything thrown while the late answers run on the main thread, and the handler
        // is restored in finally.
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            HomeScreens.idle();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        // held being non-empty shows that work was really deferred, so an empty crash list means
        // something.
        assertFalse(held.isEmpty());
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
