/*
 * Tests the task list screen under Robolectric. The screen loads its unfinished tasks from
 * broker/missionList, finishes a single task or all tasks through broker/agentTaskTime, and posts
 * a CheckRefreshListEvent on RxBus after a finish. Each launch is expected to send at least two
 * missionList requests, at least one of them with is_finish 0. The second test checks that
 * recreating the screen keeps finish-all reloading both lists.
 */
package com.evlevex.tonglian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.task.TaskListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * My tasks: the unfinished list, finishing one task and finishing all.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {

    @Test
    public void finishingTasksMarksThemDone() throws Exception {
        StubServer server = HomeScreens.signIn();
        // A single unfinished task, id 31; the answer must be registered before the screen is
        // built, because it loads on creation.
        Backend.answer("broker/missionList", "[{\"id\":31,\"colour_type\":1,\"intro\":\"回访客户王先生\","
                + "\"task_type_name\":\"回访\",\"create_time\":\"2024-05-01 10:00\"}]");
        // The screen is built from an explicit intent whose context is a throwaway activity.
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class,
                new android.content.Intent(Robolectric.buildActivity(android.app.Activity.class).get(), TaskListActivity.class))
                .setup().get();
        // Opening the screen sends at least two list requests, and at least one of them asks for
        // unfinished tasks.
        Backend.waitFor(() -> server.getRequests("broker/missionList").size() >= 2);
        assertTrue(server.getRequests("broker/missionList").stream().anyMatch(r -> "0".equals(r.getParam("is_finish"))));
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        // the task and the footer (the footer alone is its one row until the answer is in)
        Backend.waitFor(() -> list.getAdapter().getItemCount() >= 2 && HomeScreens.row(list, 0).findViewById(R.id.rl_finish) != null);

        List<Object> events = new ArrayList<>();
        // Subscribing before the click is needed so that the refresh event posted after finishing
        // is caught.
        Subscription sub = RxBus.getInstance().toObservable().subscribe(events::add);
        View row = HomeScreens.row(list, 0);
        row.findViewById(R.id.rl_finish).performClick();
        Backend.waitFor(() -> !server.getRequests("broker/agentTaskTime").isEmpty()
                && "该任务完成！".equals(ShadowToast.getTextOfLatestToast()));
        // A single finish sends the task's own id.
        assertEquals("31", server.getRequests("broker/agentTaskTime").get(0).getParam("id"));
        assertTrue(events.stream().anyMatch(e -> e instanceof CheckRefreshListEvent));
        // Unsubscribing keeps the collector from receiving events for the rest of the run.
        sub.unsubscribe();

        // Finish-all is refused with code 102, and its msg should be toasted.
        Backend.answer("broker/agentTaskTime", "{\"code\":\"102\",\"msg\":\"暂无可完成的任务\",\"data\":null}");
        HomeScreens.click(tasks.findViewById(R.id.tv_finish_all));
        Backend.waitFor(() -> server.getRequests("broker/agentTaskTime").size() == 2);
        // Finish-all is sent as id -1.
        assertEquals("-1", server.getRequests("broker/agentTaskTime").get(1).getParam("id"));
        Backend.waitFor(() -> ShadowToast.showedToast("暂无可完成的任务"));
        // Sets the finish answer back to "null", which the screen treats as success.
        Backend.answer("broker/agentTaskTime", "null");
    }

    // once the screen is recreated (e.g. turned), finishing all still reloads both pages
    @Test
    public void recreatedScreenReloadsItsPages() throws Exception {
        StubServer server = HomeScreens.signIn();
        ActivityController<TaskListActivity> tasks = Robolectric.buildActivity(TaskListActivity.class,
                new android.content.Intent(Robolectric.buildActivity(android.app.Activity.class).get(), TaskListActivity.class))
                .setup();
        // The first launch makes two list requests.
        Backend.waitFor(() -> server.getRequests("broker/missionList").size() >= 2);
        tasks.recreate();
        // Recreating the screen makes two more.
        Backend.waitFor(() -> server.getRequests("broker/missionList").size() >= 4);
        HomeScreens.click(tasks.get().findViewById(R.id.tv_finish_all));
        Backend.waitFor(() -> ShadowToast.showedToast("任务完成！"));
        // After finish-all succeeds, two further list requests are expected, reaching six: one for
        // each list.
        Backend.waitFor(() -> server.getRequests("broker/missionList").size() >= 6);
    }
}
