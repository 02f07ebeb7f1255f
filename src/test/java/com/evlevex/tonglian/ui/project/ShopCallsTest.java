/*
 * Tests cover the call features of the shop detail page. The landlord row's call button opens a
 * dialog tagged "yinhao" that lists the agent's numbers from agentsPhone. Its commit sends
 * bindAXBV2 and dials the returned masked number, after which a follow-up dialog tagged "genjin"
 * can release the binding through agentsUnBind. Other header buttons dial numbers taken straight
 * from the shop JSON. The SHOP fixture extends ProjectDetailsTest.SHOP by inserting fields after
 * "\"id\":701,", and each test opens it through openShop, which waits for the title before the
 * header is used.
 */
package com.evlevex.tonglian.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Calling the landlord through a masked number, and the direct dials of the shop
 * page (盘方, uploader, exclusive agent).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCallsTest {

    /** A VIP shop whose landlord may be called, with a 盘方, an uploader and an exclusive agent. */
    static final String SHOP = ProjectDetailsTest.SHOP.replace("\"id\":701,", "\"id\":701,\"is_vip\":1,\"is_show_landlord\":1,"
            + "\"is_call\":1,\"landlord_phone\":[{\"id\":5,\"name\":\"周房东\",\"phone\":\"139****0005\",\"landlord_role\":1}],"
            + "\"panParty\":[{\"id\":7,\"name\":\"盘方甲\",\"phone\":\"13600000007\"}],\"upload_user_phone\":\"13600000008\","
            + "\"exclusive_phone\":\"13600000009\",\"is_exclusive_type\":1,");

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    /**
     * findFragmentByTag yields null when no fragment has the tag, so this helper serves both for
     * waiting on a dialog and for waiting on its dismissal.
     */
    private static DialogFragment dialog(ProjectDetailsActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static ProjectDetailsActivity openShop() throws Exception {
        Backend.answer("broker/getShopDetail", SHOP);
        ProjectDetailsActivity activity = ProjectDetailsTest.open(701, "南京路铺");
        Backend.waitFor(() -> ProjectDetailsTest.title(activity) != null && ProjectDetailsTest.title(activity).getText().length() > 0);
        return activity;
    }

    /**
     * Waits for the dialog's view as well as the fragment, since the tests look up views inside it
     * right after this returns.
     */
    private static void callLandlord(ProjectDetailsActivity activity) throws Exception {
        RecyclerView landlords = ProjectDetailsTest.header(activity).findViewById(R.id.rcy_fangdong_list);
        Ui.clickRow(landlords, 0, R.id.ivCall);
        Backend.waitFor(() -> dialog(activity, "yinhao") != null && dialog(activity, "yinhao").getView() != null);
    }

    @Test
    public void callsTheLandlordThroughAMaskedNumberThenMarksItUnanswered() throws Exception {
        StubServer server = Backend.signIn();
        // The stored number 13800000002 is marked default, and it is the one the bind request
        // sends as phone_a.
        Backend.answer("broker/agentsPhone", "[{\"phone\":\"13800000002\",\"is_default\":1}]");
        Backend.answer("broker/bindAXBV2", "{\"phone\":\"17000000001\",\"follow_id\":33,\"binding_phone_id\":5}");
        Backend.answer("broker/agentsUnBind", "[]");
        ProjectDetailsActivity activity = openShop();

        callLandlord(activity);
        Backend.waitFor(() -> !server.getRequests("broker/agentsPhone").isEmpty());
        RecyclerView numbers = dialog(activity, "yinhao").getView().findViewById(R.id.rlPhoneList);
        Backend.waitFor(() -> numbers.getAdapter().getItemCount() == 2); // own phone and the stored one

        // The commit sends bindAXBV2 with the default number as phone_a, the landlord's id 5 from
        // landlord_phone as user_id, the shop id 701 and type 1.
        Ui.click(dialog(activity, "yinhao").getView().findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/bindAXBV2").isEmpty());
        StubServer.RequestRecord bind = server.getRequests("broker/bindAXBV2").get(0);
        assertEquals("13800000002", bind.getParam("phone_a")); // the default number
        assertEquals("5", bind.getParam("user_id"));
        assertEquals("701", bind.getParam("house_id"));
        assertEquals("1", bind.getParam("type"));

        // the masked number is dialled and the follow-up dialog of the call opens
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The phone in the bind answer is dialled with ACTION_CALL.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:17000000001", dial.getData().toString());
        // After dialling, "genjin" is shown and "yinhao" is dismissed, in that order of waits.
        Backend.waitFor(() -> dialog(activity, "genjin") != null && dialog(activity, "genjin").getView() != null);
        Backend.waitFor(() -> dialog(activity, "yinhao") == null);

        // 未打通: the binding is released
        View genjin = dialog(activity, "genjin").getView();
        ViewGroup tags = genjin.findViewById(R.id.flow_type_layout);
        Ui.click(tags.getChildAt(0));
        // Committing the follow-up with that tag sends agentsUnBind with the caller's number, the
        // masked number from the bind answer as phone_x, the landlord phone from SHOP as phone_b,
        // user_id 5 and type 2; the dialog then closes.
        Ui.click(genjin.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/agentsUnBind").isEmpty());
        StubServer.RequestRecord unbind = server.getRequests("broker/agentsUnBind").get(0);
        assertEquals("13800000002", unbind.getParam("phone_a"));
        assertEquals("17000000001", unbind.getParam("phone_x"));
        assertEquals("139****0005", unbind.getParam("phone_b"));
        assertEquals("5", unbind.getParam("user_id"));
        assertEquals("2", unbind.getParam("type"));
        Backend.waitFor(() -> dialog(activity, "genjin") == null);
    }

    @Test
    public void refusedBindingKeepsTheNumberDialogAndDialsNothing() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/agentsPhone", "[]");
        // An error envelope with code 101; its msg becomes the toast below.
        Backend.answer("broker/bindAXBV2", "{\"code\":\"101\",\"msg\":\"今日拨打次数已用完\",\"data\":null}");
        ProjectDetailsActivity activity = openShop();

        callLandlord(activity);
        // no stored default: the agent's own number becomes the default
        Backend.waitFor(() -> !server.getRequests("broker/setDefaultCall").isEmpty());
        // The number sent to setDefaultCall is the signed-in user's phone as stored by
        // UserInfoUtils.
        assertEquals(UserInfoUtils.getUserPhone(RuntimeEnvironment.getApplication()),
                server.getRequests("broker/setDefaultCall").get(0).getParam("phone"));

        Ui.click(dialog(activity, "yinhao").getView().findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/bindAXBV2").isEmpty());
        Backend.waitFor(() -> ShadowToast.showedToast("今日拨打次数已用完"));
        // A refused bind dials nothing, keeps the "yinhao" dialog open and never shows "genjin".
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(dialog(activity, "yinhao"));
        assertNull(dialog(activity, "genjin"));
    }

    @Test
    public void dialsThePanfangUploaderAndExclusiveAgent() throws Exception {
        Backend.signIn();
        ProjectDetailsActivity activity = openShop();
        View header = ProjectDetailsTest.header(activity);

        // iv_call_panfang dials the first panParty phone and iv_call_upload_user dials
        // upload_user_phone, both checked only by the tel: data.
        Ui.click(header.findViewById(R.id.iv_call_panfang));
        assertEquals("tel:13600000007", shadowOf(activity).getNextStartedActivity().getData().toString());
        Ui.click(header.findViewById(R.id.iv_call_upload_user));
        assertEquals("tel:13600000008", shadowOf(activity).getNextStartedActivity().getData().toString());
        // tv_dujia dials exclusive_phone with ACTION_CALL.
        Ui.click(header.findViewById(R.id.tv_dujia));
        Intent dujia = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dujia.getAction());
        assertEquals("tel:13600000009", dujia.getData().toString());
    }
}
