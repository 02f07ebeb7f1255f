/*
 * Tests the office details screen's contact paths. These are calling a landlord through a bound
 * masked number, a refused binding, sharing, and contacting the case manager. open() serves OFFICE
 * and waits until the title shows. The helpers find dialogs by fragment tag and the content
 * fragment's view, so each step of the call flow is looked up only after the previous one has put
 * it on screen. The call flow runs in this order: the agent's numbers, bindAXBV2, dialling the
 * bound number, a follow-up dialog, then agentsUnBind.
 */
package com.evlevex.tonglian.ui.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.project.ContactCaseManagerActivity;
import com.evlevex.tonglian.ui.project.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Calling an office's landlord through a masked number, then 分享 and 联系案场.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeCallTest {

    /**
     * One landlord with id 9 and a masked phone; both reappear as bind and unbind parameters. The
     * id is also shared with AddOfficeTest.
     */
    static final String OFFICE = "{\"id\":801,\"title\":\"陆家嘴写字楼A座\",\"city\":\"上海市\",\"agents_id\":10002,\"is_collect\":2,"
            + "\"landlord_info\":[{\"id\":9,\"name\":\"钱房东\",\"phone\":\"139****0009\",\"landlord_role\":1}]}";

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    /**
     * Returns null when no fragment with that tag is present.
     */
    private static DialogFragment dialog(OfficeDetailsActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Returns the view of the first OfficeDetailContentFragment found, or null when there is none.
     */
    private static View content(OfficeDetailsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OfficeDetailContentFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static OfficeDetailsActivity open() throws Exception {
        Backend.answer("office/getOfficeRoomInfo", OFFICE);
        OfficeDetailsActivity activity = OfficeTest.openDetails(801, "陆家嘴写字楼A座");
        // A non-empty title marks the OFFICE answer as shown.
        Backend.waitFor(() -> OfficeTest.title(activity) != null && OfficeTest.title(activity).getText().length() > 0);
        return activity;
    }

    @Test
    public void callsTheLandlordThroughAMaskedNumber() throws Exception {
        StubServer server = Backend.signIn();
        // One agent number, marked default; it is expected as phone_a in the bind request.
        Backend.answer("broker/agentsPhone", "[{\"phone\":\"13800000002\",\"is_default\":1}]");
        // The bound number 17000000002 is what the screen must dial and later unbind.
        Backend.answer("broker/bindAXBV2", "{\"phone\":\"17000000002\",\"follow_id\":44}");
        Backend.answer("broker/agentsUnBind", "[]");
        OfficeDetailsActivity activity = open();

        RecyclerView landlords = content(activity).findViewById(R.id.rcy_fangdong_list);
        Backend.waitFor(() -> landlords.getAdapter().getItemCount() == 1);
        Ui.clickRow(landlords, 0, R.id.ivCall);
        // Both the dialog fragment and its view must exist before its list is read.
        Backend.waitFor(() -> dialog(activity, "yinhao") != null && dialog(activity, "yinhao").getView() != null);
        // the agent's numbers (his own and the answered one) are listed before he confirms
        RecyclerView phones = dialog(activity, "yinhao").getView().findViewById(R.id.rlPhoneList);
        Backend.waitFor(() -> phones.getAdapter().getItemCount() == 2);
        Ui.click(dialog(activity, "yinhao").getView().findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/bindAXBV2").isEmpty());
        StubServer.RequestRecord bind = server.getRequests("broker/bindAXBV2").get(0);
        // phone_a is the agent's default number, user_id is landlord 9, house_id is office 801,
        // and type is "2".
        assertEquals("13800000002", bind.getParam("phone_a"));
        assertEquals("9", bind.getParam("user_id"));
        assertEquals("801", bind.getParam("house_id"));
        assertEquals("2", bind.getParam("type"));

        // peek leaves the intent queued, so getNextStartedActivity below still returns the dial
        // intent.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The dial goes to the bound number from the bind answer, not to the landlord's masked
        // phone.
        assertEquals("tel:17000000002", shadowOf(activity).getNextStartedActivity().getData().toString());
        Backend.waitFor(() -> dialog(activity, "genjin") != null && dialog(activity, "genjin").getView() != null);
        View genjin = dialog(activity, "genjin").getView();
        Ui.click(((ViewGroup) genjin.findViewById(R.id.flow_type_layout)).getChildAt(0)); // 未打通
        Ui.click(genjin.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/agentsUnBind").isEmpty());
        StubServer.RequestRecord unbind = server.getRequests("broker/agentsUnBind").get(0);
        // phone_x is the bound number from bindAXBV2 and phone_b is the landlord's masked phone
        // from OFFICE.
        assertEquals("17000000002", unbind.getParam("phone_x"));
        assertEquals("139****0009", unbind.getParam("phone_b"));
        assertEquals("3", unbind.getParam("type"));
    }

    @Test
    public void refusedBindingShowsWhy() throws Exception {
        StubServer server = Backend.signIn();
        // No agent numbers are offered before the commit.
        Backend.answer("broker/agentsPhone", "[]");
        Backend.answer("broker/bindAXBV2", "{\"code\":\"101\",\"msg\":\"房东号码已失效\",\"data\":null}");
        OfficeDetailsActivity activity = open();
        RecyclerView landlords = content(activity).findViewById(R.id.rcy_fangdong_list);
        Backend.waitFor(() -> landlords.getAdapter().getItemCount() == 1);
        Ui.clickRow(landlords, 0, R.id.ivCall);
        Backend.waitFor(() -> dialog(activity, "yinhao") != null && dialog(activity, "yinhao").getView() != null);
        Ui.click(dialog(activity, "yinhao").getView().findViewById(R.id.tvCommit));
        // showedToast accepts the message among any toasts shown, not only the latest.
        Backend.waitFor(() -> ShadowToast.showedToast("房东号码已失效"));
        // A refused binding dials nothing, and the confirm dialog stays open.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertNotNull(dialog(activity, "yinhao"));
    }

    @Test
    public void sharesAndContactsTheCaseManager() throws Exception {
        Backend.signIn();
        OfficeDetailsActivity activity = open();
        // the screen's own 分享 (the detail page inside has a button of the same id)
        View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Ui.click(Ui.child(screen, R.id.imageBtn_share));
        // The share dialog is found by its tag "shareDialog".
        assertNotNull(dialog(activity, "shareDialog"));

        Ui.click(activity.findViewById(R.id.rly_zixuan));
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactCaseManagerActivity.class.getName(), contact.getComponent().getClassName());
        // The case-manager screen gets the office id and "office" as the screen it came from.
        assertEquals("801", contact.getStringExtra("house_id"));
        assertEquals("office", contact.getStringExtra("tag_from"));
    }
}
