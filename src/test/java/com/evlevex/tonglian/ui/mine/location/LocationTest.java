/*
 * Covers the location-track screen: the day's query, the empty-day message, and the hand-off to
 * the schedule list. The stub location comes from two system properties set before sign-in, so the
 * test clears them afterwards. Dates are not hard-coded: the test reads back whatever day the
 * picker confirmed and compares it to what the request and the next intent carry.
 */
package com.evlevex.tonglian.ui.mine.location;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 定位图: my location track on a day, and its list. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * System properties live for the whole JVM, so without clearing them a later test would still
     * see the stub location.
     */
    @After
    public void unlocate() {
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lon");
    }

    @Test
    public void myTrackOfADayThenItsList() throws Exception {
        System.setProperty("stub.location.lat", "30.25");
        System.setProperty("stub.location.lon", "120.16");
        StubServer server = Backend.signIn();
        Backend.answer("broker/getLocationList", "{\"list\":[{\"latitude\":\"30.25\",\"longitude\":\"120.16\",\"address\":\"解放路\","
                + "\"location_time\":\"09:00\"},{\"latitude\":\"30.26\",\"longitude\":\"120.17\",\"address\":\"延安路\",\"location_time\":\"10:00\"}]}");
        LocationActivity screen = open(LocationActivity.class, clickModule("定位图"));
        assertEquals("测试经纪人", ((TextView) screen.findViewById(R.id.etClientName)).getText().toString());
        // Searching before a date has been chosen only shows a toast.
        click(screen, R.id.tvSelect);
        assertEquals("请选择日期", toast());
        click(screen, R.id.etTime);
        // Confirming the picker without changing it accepts its default day, which is then read
        // from the field.
        submitPicker("确定");
        String day = ((TextView) screen.findViewById(R.id.etTime)).getText().toString();
        click(screen, R.id.tvSelect);
        Backend.waitFor(() -> !server.getRequests("broker/getLocationList").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/getLocationList").get(0);
        assertEquals("10001", sent.getParam("agent_id"));
        // The track query is sent with type "2", the signed-in agent's id, and the chosen day as
        // its start date.
        assertEquals("2", sent.getParam("type"));
        assertEquals(day, sent.getParam("location_date_start"));
        settle();
        // With two points returned, the no-track toast must not appear once the screen has
        // settled.
        assertFalse(ShadowToast.showedToast("暂无定位轨迹"));

        click(screen, R.id.tv_schedule);
        Intent list = next(screen);
        assertEquals(ScheduleActivity.class.getName(), list.getComponent().getClassName());
        // The schedule list receives the same day that was searched.
        assertEquals(day, list.getStringExtra("date"));
    }

    @Test
    public void noTrackOnThatDay() throws Exception {
        StubServer server = Backend.signIn();
        // An empty array is the day with no points, which must end in the no-track toast.
        Backend.answer("broker/getLocationList", "[]");
        LocationActivity screen = open(LocationActivity.class, clickModule("定位图"));
        click(screen, R.id.etTime);
        submitPicker("确定");
        click(screen, R.id.tvSelect);
        Backend.waitFor(() -> ShadowToast.showedToast("暂无定位轨迹"));
        assertTrue(!server.getRequests("broker/getLocationList").isEmpty());
    }

    @Test
    public void scheduleOfTheListSwipedTo() throws Exception {
        Backend.signIn();
        LocationActivity screen = open(LocationActivity.class, clickModule("定位图"));
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        click(screen, R.id.tv_schedule);
        assertEquals("1", next(screen).getStringExtra("parent_state"));
    }
}
