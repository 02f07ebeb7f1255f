/*
 * Tests the daily report module, where the signed-in agent's level picks the screen. signInAtLevel
 * edits the level inside the stub profile JSON before signing in, and the @After hook puts the
 * unedited profile back so a changed level does not reach later tests. openModule taps the module
 * through ModuleClickUtils from a bare host and returns the intent it started. commitPosition and
 * fillAll walk the grid adapter's data list by cell type, so the tests find the commit button and
 * the inputs wherever the server's data places them.
 */
package com.evlevex.tonglian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.utils.ModuleClickUtils;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.achievement.cell.AchievementCommitCell;
import com.evlevex.tonglian.ui.home.achievement.cell.AchievementEditCell;
import com.evlevex.tonglian.ui.home.achievement.dailypaper.AchievementAgentActivity;
import com.evlevex.tonglian.ui.home.achievement.dailypaper.AchievementDirectorActivity;
import com.evlevex.tonglian.ui.home.achievement.dailypaper.AchievementShopownerActivity;
import com.evlevex.tonglian.ui.mine.MineWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The daily work report, opened by the agent's level. */
@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {

    private static String profile() throws Exception {
        // The profile is read from the stub data file on each call and trimmed, so every edit
        // starts from the file's text.
        return new String(Files.readAllBytes(Paths.get("stubs/server/data/broker/centerV2.json")), StandardCharsets.UTF_8).trim();
    }

    private static StubServer signInAtLevel(int level) throws Exception {
        // The backend is started before the answer is registered, so the edited profile is in
        // place when signIn runs.
        Backend.start();
        // The replace only matches the exact text "level": 10 with one space. For level 30 it
        // yields "level": 30; if the file's spacing differs, nothing changes and the level stays
        // 10.
        Backend.answer("broker/centerV2", profile().replace("\"level\": 10", "\"level\": " + level));
        return HomeScreens.signIn();
    }

    @After
    public void restoreProfile() throws Exception {
        // Registers the file's own profile again, undoing any level edit made by signInAtLevel.
        Backend.answer("broker/centerV2", profile());
    }

    private static Intent openModule() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ModuleClickUtils(host).onModuleClick("业绩日报");
        return shadowOf(host).getNextStartedActivity();
    }

    private static int commitPosition(RecyclerView grid) {
        // The data list index is used as the adapter position, so the scan assumes one data entry
        // per row.
        MultiSortAdapter adapter = (MultiSortAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getDataList().get(i) instanceof AchievementCommitCell) {
                return i;
            }
        }
        // With no commit cell in the data the test fails here rather than clicking a wrong row.
        throw new AssertionError("no commit button");
    }

    /** Types into every input cell of the grid, as the agent does cell by cell. */
    private static void fillAll(RecyclerView grid, String text) {
        MultiSortAdapter adapter = (MultiSortAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getDataList().get(i) instanceof AchievementEditCell) {
                // HomeScreens.row gives the laid-out view for a position; only edit cells have the
                // etContentEdit input.
                EditText input = HomeScreens.row(grid, i).findViewById(R.id.etContentEdit);
                // The focus listener is called by hand before typing, as focusing the field would
                // on a device, so the cell's handling of the text is set up first.
                input.getOnFocusChangeListener().onFocusChange(input, true);
                input.setText(text);
            }
        }
    }

    // an agent's report loads, is refused while cells are empty, and once filled is
    // rendered to a picture, uploaded and submitted
    @Test
    public void agentSubmitsTheDailyReport() throws Exception {
        StubServer server = signInAtLevel(10);
        Backend.answer("broker/uploadImg", "[{\"id\":1,\"img_path\":\"/broker/daily/r.png\",\"name\":\"r.png\"}]");
        Intent opened = openModule();
        // Level 10 (the profile's own value) leads to the agent's report.
        assertEquals(AchievementAgentActivity.class.getName(), opened.getComponent().getClassName());
        // answers held until the grid is laid out, as on a device (see BargainDetailTest.laidOutAny)
        AchievementAgentActivity report = BargainDetailTest.laidOutAny(AchievementAgentActivity.class, opened);
        // Both the report data and the login list must be requested before the grid is used.
        Backend.waitFor(() -> !server.getRequests("broker/dayOrWeekStatement").isEmpty()
                && !server.getRequests("broker/loginList").isEmpty());
        assertEquals("10001", server.getRequests("broker/loginList").get(0).getParam("agent_id"));

        RecyclerView grid = report.findViewById(R.id.recyclerView);
        // The commit row view is taken once and clicked again after filling, so it must stay the
        // same view.
        View commit = HomeScreens.row(grid, commitPosition(grid));
        commit.performClick();
        // With all cells empty the submit is refused by toast, and no picture is uploaded.
        assertEquals("请完善日数据中【独家】【日目标】的数据！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("broker/uploadImg").isEmpty());

        fillAll(grid, "已完成十次客户回访工作");
        commit.performClick();
        // Success comes only after the upload and the submit request, so the test waits for the
        // toast.
        Backend.waitFor(() -> ShadowToast.showedToast("提交成功"));
        assertEquals(1, server.getRequests("broker/uploadImg").size());
        StubServer.RequestRecord sent = server.getRequests("broker/weekWorkImgField").get(0);
        // img is the img_path from the uploadImg answer, so the uploaded picture's path flows into
        // the submit request.
        assertEquals("/broker/daily/r.png", sent.getParam("img"));
        assertEquals("1", sent.getParam("type"));
        assertEquals("10001", sent.getParam("agent_id"));
        assertFalse(sent.getParam("start_date").isEmpty());

        // The title bar's right button opens the web history of daily reports.
        report.findViewById(R.id.tv_right).performClick();
        Intent mine = shadowOf(report).getNextStartedActivity();
        assertEquals(MineWebActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("my_daily_achivement", mine.getStringExtra("web_which"));
    }

    // a refused upload closes the loading dialog, so the report can be sent again
    @Test
    public void refusedUploadClosesTheLoadingDialog() throws Exception {
        StubServer server = signInAtLevel(10);
        // An error envelope, code 102, makes the upload fail.
        Backend.answer("broker/uploadImg", "{\"code\":\"102\",\"msg\":\"上传失败\",\"data\":null}");
        AchievementAgentActivity report = BargainDetailTest.laidOutAny(AchievementAgentActivity.class, openModule());
        Backend.waitFor(() -> !server.getRequests("broker/dayOrWeekStatement").isEmpty());
        RecyclerView grid = report.findViewById(R.id.recyclerView);
        fillAll(grid, "已完成十次客户回访工作");
        HomeScreens.row(grid, commitPosition(grid)).performClick();
        Backend.waitFor(() -> !server.getRequests("broker/uploadImg").isEmpty());
        // Polls until the latest dialog, the loading one, is no longer showing after the failed
        // upload.
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    // a shop owner (20) and directors (30, 40) get their own report screens
    @Test
    public void levelChoosesTheReport() throws Exception {
        // Each signInAtLevel call registers a new profile and signs in again, so the three checks
        // run in sequence in one test.
        signInAtLevel(20);
        assertEquals(AchievementShopownerActivity.class.getName(), openModule().getComponent().getClassName());
        signInAtLevel(30);
        assertEquals(AchievementDirectorActivity.class.getName(), openModule().getComponent().getClassName());
        // Level 40 lands on the same director screen as level 30.
        signInAtLevel(40);
        assertEquals(AchievementDirectorActivity.class.getName(), openModule().getComponent().getClassName());
    }
}
