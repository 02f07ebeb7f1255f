package com.evlevex.tonglian.ui.secondary_house;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.project.Ui;
import com.evlevex.tonglian.ui.secondary_house.add.AddSecondaryHouseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs secondary_house 1 (browse), 3 (details) and 4 (follow-up); the add button of job 5.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondaryHouseTest {

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    @Test
    public void listsHousesOpensDetailsAndAdd() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getSecondHandRoomList", "[{\"id\":901,\"area_title\":\"阳光小区\",\"covered_area\":\"89\",\"listed_price\":\"300\"},"
                + "{\"id\":902,\"area_title\":\"幸福家园\",\"covered_area\":\"120\",\"listed_price\":\"450\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecondaryHouseListActivity.start(host);
        SecondaryHouseListActivity list = Robolectric.buildActivity(SecondaryHouseListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.rcy_list);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("POST", server.getRequests("broker/getSecondHandRoomList").get(0).getMethod());

        Ui.clickRow(rv, 1, R.id.ll_house_layout);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(SecondaryHouseDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(902, details.getIntExtra(SecondaryHouseDetailActivity.EXTRA_KEY_PROJECT_ID, 0));

        Ui.click(list.findViewById(R.id.tv_add));
        assertEquals(AddSecondaryHouseActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    static TextView title(SecondaryHouseDetailActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailMsgFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.tv_project_title);
            }
        }
        return null;
    }

    @Test
    public void houseDetailsAndFollowUp() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getSecondHandRoomInfo", "{\"room_info\":{\"id\":901,\"area_title\":\"阳光小区\",\"room\":2,\"hall\":1,\"toilet\":1}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecondaryHouseDetailActivity.startForListItem(host, 901, "阳光小区");
        SecondaryHouseDetailActivity activity = Robolectric.buildActivity(SecondaryHouseDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> title(activity) != null && title(activity).getText().length() > 0);
        assertEquals("阳光小区2室1厅1卫", title(activity).getText().toString());
        assertEquals("901", server.getRequests("broker/getSecondHandRoomInfo").get(0).getParam("id"));

        Ui.click(activity.findViewById(R.id.tvGenjin));
        View dv = activity.getSupportFragmentManager().findFragmentByTag("genjin").getView();
        Ui.click(dv.findViewById(R.id.tvCommit));
        assertEquals("请填写跟进内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dv.findViewById(R.id.etGenjin)).setText("业主同意议价");
        Ui.clickAgain(dv.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/addRoomPhoneFollowUp").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/addRoomPhoneFollowUp").get(0);
        assertEquals("901", sent.getParam("room_id"));
        assertEquals("业主同意议价", sent.getParam("content"));
    }
}
