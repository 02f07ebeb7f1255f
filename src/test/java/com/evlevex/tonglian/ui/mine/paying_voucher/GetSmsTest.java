/*
 * Drives GetSmsActivity the way another screen starts it, and checks its two flows against the
 * requests the server records. In the voucher flow the phone is prefilled, asking for a code sends
 * the voucher and user ids, and a confirmed code leads on to InformTheBookActivity. In the
 * viewing-agreement flow an empty code is refused on the spot, a refused code keeps the screen
 * open, and an accepted one finishes with a result for the caller. Each test registers its
 * endpoint answers with Backend.answer before the screen sends anything.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import static com.evlevex.tonglian.ui.mine.Mine3Steps.click;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.next;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.open;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.clientnew.InformTheBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The client's SMS check for a voucher or a viewing agreement, as ClientPhoneSelectActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class GetSmsTest {

    /**
     * A plain Activity, built and set up, acts as the starting screen; the intent that
     * startVertify or start launches from it is read back with next.
     */
    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void clientConfirmsAVoucherBySmsThenSignsTheNotice() throws Exception {
        StubServer server = Backend.signIn();
        // The send endpoint answers "null" and the flow goes on, while the verify endpoint answers
        // an object.
        Backend.answer("broker/sendVoucherSmsV2", "null");
        Backend.answer("broker/verifyUserPhoneV2", "{\"name\":\"王五\"}");
        Activity caller = caller();
        // As passed here, 55 is sent as voucher_id and later comes back as the notice's
        // request_id, 8 is sent as user_id, and the phone fills edit_phone.
        GetSmsActivity.startVertify(caller, 55, "31", GetSmsActivity.FROM_VOUCHER, 0, "13900000000", 8);
        GetSmsActivity sms = open(GetSmsActivity.class, next(caller));
        assertEquals("13900000000", ((EditText) sms.findViewById(R.id.edit_phone)).getText().toString());

        click(sms.findViewById(R.id.btn_get_code));
        // The request can be recorded after the click returns, so the test polls until exactly one
        // send has arrived before reading its params.
        Backend.waitFor(() -> server.getRequests("broker/sendVoucherSmsV2").size() == 1);
        assertEquals("55", server.getRequests("broker/sendVoucherSmsV2").get(0).getParam("voucher_id"));
        assertEquals("8", server.getRequests("broker/sendVoucherSmsV2").get(0).getParam("user_id"));

        ((EditText) sms.findViewById(R.id.edit_code)).setText("1234");
        click(sms.findViewById(R.id.btn_confirm));
        // Finishing marks a successful check; only after it does the test read the verify request
        // and the next intent.
        Backend.waitFor(() -> sms.isFinishing());
        StubServer.RequestRecord verify = server.getRequests("broker/verifyUserPhoneV2").get(0);
        assertEquals("1234", verify.getParam("code"));
        assertEquals("13900000000", verify.getParam("user_phone"));
        // The notice intent is read from sms, not from caller, because GetSmsActivity itself
        // starts InformTheBookActivity in this flow.
        Intent notice = next(sms);
        assertEquals(InformTheBookActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(55, notice.getIntExtra("request_id", 0));
    }

    @Test
    public void viewingAgreementCheckReturnsToTheCallerAndWrongCodesStay() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/sendOrderAgreeSmsV2", "null");
        Activity caller = caller();
        // Here 41 is sent as order_id and the phone as user_phone, and the final 2 comes back as
        // "type" in the result intent.
        GetSmsActivity.start(caller, 41, "13900000000", 8, GetSmsActivity.FROM_LOOK_BOOK, 2);
        GetSmsActivity sms = open(GetSmsActivity.class, next(caller));

        // no code typed: nothing is sent
        click(sms.findViewById(R.id.btn_confirm));
        // The empty-code check gives its toast with no waitFor, and sends nothing: below, get(1)
        // is the second verify request, so only two were made.
        assertEquals(sms.getString(R.string.vcode_not_empty), toast());

        click(sms.findViewById(R.id.btn_get_code));
        Backend.waitFor(() -> server.getRequests("broker/sendOrderAgreeSmsV2").size() == 1);
        assertEquals("41", server.getRequests("broker/sendOrderAgreeSmsV2").get(0).getParam("order_id"));
        assertEquals("13900000000", server.getRequests("broker/sendOrderAgreeSmsV2").get(0).getParam("user_phone"));

        // A body with code "102" is a refusal; the screen toasts its msg and must stay open.
        Backend.answer("broker/verifyOrderAgreeCodeV2", "{\"code\":\"102\",\"msg\":\"验证码错误\",\"data\":null}");
        ((EditText) sms.findViewById(R.id.edit_code)).setText("9999");
        click(sms.findViewById(R.id.btn_confirm));
        Backend.waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(sms.isFinishing());

        // Switching the answer to "null" lets the second code pass; the refused "9999" was verify
        // request 0.
        Backend.answer("broker/verifyOrderAgreeCodeV2", "null");
        ((EditText) sms.findViewById(R.id.edit_code)).setText("1234");
        click(sms.findViewById(R.id.btn_confirm));
        Backend.waitFor(() -> sms.isFinishing());
        assertEquals("1234", server.getRequests("broker/verifyOrderAgreeCodeV2").get(1).getParam("code"));
        // On success the screen finishes with RESULT_OK and hands the type given to start back to
        // the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        assertEquals(2, shadowOf(sms).getResultIntent().getIntExtra("type", 0));
    }
}
