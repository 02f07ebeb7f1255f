/*
 * Drives two steps of a viewing order under Robolectric against the stub server: the move-in from
 * the order detail, and the signing of the viewing confirmation letter. The move-in is gated by a
 * shop-type confirmation dialog, and it may pass through the store-type editor first. Each test
 * signs in to get the StubServer, preloads answers with Backend.answer and builds every next
 * screen from the intent the previous one started. Checks then cover the toasts shown and the
 * parameters the server recorded. Backend.waitFor polls until background answers have landed, so
 * request checks always follow a wait.
 */
package com.evlevex.tonglian.ui.client;

import static com.evlevex.tonglian.ui.client.ClientDetailsTest.dialog;
import static com.evlevex.tonglian.ui.client.ClientDetailsTest.in;
import static com.evlevex.tonglian.ui.client.LookClientTest.info;
import static com.evlevex.tonglian.ui.client.LookClientTest.openDetail;
import static com.evlevex.tonglian.ui.client.LookClientTest.startedBy;
import static com.evlevex.tonglian.ui.client.TotalClientTest.last;
import static com.evlevex.tonglian.ui.client.TotalClientTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.EnterPlaceActivity;
import com.evlevex.tonglian.ui.client.clientnew.ClientPhoneSelectActivity;
import com.evlevex.tonglian.ui.client.clientnew.EditStoreTypeActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookBookActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A move-in from the order detail, and the viewing confirmation letter. */
@RunWith(RobolectricTestRunner.class)
public class LookStepsTest {

    /**
     * Tapping No on the shop-type dialog sends the user to the store-type editor for house 77.
     * Only once the areas are filled does the editor send updateHouse and then start the move-in
     * for order 88. A brand order confirmed with Yes opens the move-in at once.
     */
    @Test
    public void moveInFixesTheShopTypeFirst() throws Exception {
        StubServer server = Backend.signIn();
        LookClientDetailActivity detail = openDetail(info(""), "[]");
        tap(detail.findViewById(R.id.rlEnter));
        // The dialog is looked up by its fragment tag, and its tips text must name the shop type
        // the order now has.
        DialogFragment confirm = dialog(detail, "shop_type_confirm");
        assertTrue(((TextView) in(confirm, R.id.tvTips)).getText().toString().contains("商铺类型：街铺"));
        tap(in(confirm, R.id.tvNo));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditStoreTypeActivity.class.getName(), edit.getComponent().getClassName());
        // The house id travels as an int extra, so the default 0 would mean it was not passed.
        assertEquals(77, edit.getIntExtra("house_id", 0));

        EditStoreTypeActivity type = Robolectric.buildActivity(EditStoreTypeActivity.class, edit).setup().get();
        tap(type.findViewById(R.id.btn_summit_next));
        // An empty submit is refused with the area toast before any request goes out.
        assertEquals("请输入使用面积", ShadowToast.getTextOfLatestToast());
        ((EditText) type.findViewById(R.id.edit_store_area_right)).setText("60");
        ((EditText) type.findViewById(R.id.edit_business_area)).setText("80");
        tap(type.findViewById(R.id.btn_summit_next));
        // updateHouse is sent off the main thread, so the record is awaited before it is read.
        Backend.waitFor(() -> !server.getRequests("broker/updateHouse").isEmpty());
        StubServer.RequestRecord sent = last(server, "broker/updateHouse");
        assertEquals("77", sent.getParam("id"));
        assertEquals("1", sent.getParam("shop_type"));
        // A single usage area of 60 is sent as both ends of the range, and the business area 80
        // goes as market_area.
        assertEquals("60", sent.getParam("shop_area_start"));
        assertEquals("60", sent.getParam("shop_area_end"));
        assertEquals("80", sent.getParam("market_area"));
        // then the move-in itself (location and photos, a device's job) opens for this order
        Backend.waitFor(() -> shadowOf(type).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so it is taken once, after peek has shown it
        // is there.
        Intent enter = shadowOf(type).getNextStartedActivity();
        assertEquals(EnterPlaceActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(88, enter.getIntExtra("order_id", 0));
        assertEquals("DK0066", enter.getStringExtra("order_no"));

        // the shop type confirmed as right: a brand client's order goes straight to the move-in
        LookClientDetailActivity brand = openDetail(info(",\"entrust_type\":2"), "[]");
        // The extra JSON fragment gives this order entrust_type 2.
        tap(brand.findViewById(R.id.rlEnter));
        // Yes skips the editor, so the next started activity is already the move-in.
        tap(in(dialog(brand, "shop_type_confirm"), R.id.tvYes));
        assertEquals(EnterPlaceActivity.class.getName(), shadowOf(brand).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signTheViewingConfirmation() throws Exception {
        StubServer server = Backend.signIn();
        // The answer supplies the company name shown for the second party and user 501, whose id
        // is later passed to the phone check.
        Backend.answer("broker/getCompanyInfo", "{\"user_info\":{\"user_id\":501,\"user_phone\":\"13900000001\","
                + "\"agent_name\":\"测试经纪人\",\"house_address\":\"南京路1号\"},\"company_info\":{\"name\":\"某某置业\"}}");
        Backend.answer("broker/getAgentBankInfo", "[]");
        // The path in this upload answer is the one addOrderAgree must send at the end.
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"upload/sign.png\"}]");
        Intent intent = startedBy(host -> LookBookActivity.start(host, 66));
        LookBookActivity book = Robolectric.buildActivity(LookBookActivity.class, intent).setup().get();
        TextView company = book.findViewById(R.id.tv_yifang_name);
        Backend.waitFor(() -> "某某置业".equals(company.getText().toString()));
        // The order id 66 given to LookBookActivity.start goes out as the string parameter
        // order_id.
        assertEquals("66", server.getRequests("broker/getCompanyInfo").get(0).getParam("order_id"));
        Backend.waitFor(() -> ((TextView) book.findViewById(R.id.tv_chengban_sign)).getText().toString().startsWith("承办人："));

        // the commit button takes one tap a second (RxViews, on the real clock)
        View commit = book.findViewById(R.id.tv_commit);
        commit.performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("甲方（委托方）不能为空！"));
        ((EditText) book.findViewById(R.id.et_jiafang)).setText("王先生");
        // Sleeping 1100 ms clears the one-second click window with some margin.
        Thread.sleep(1100);
        commit.performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("请甲方或经办人/甲方委托代表签名！"));

        // the client's phone is verified on ClientPhoneSelectActivity, then the pad opens
        tap(book.findViewById(R.id.ll_sign_name));
        // Tapping the sign area starts the phone check for user 501 instead of opening the pad.
        Intent select = shadowOf(book).getNextStartedActivity();
        assertEquals(ClientPhoneSelectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(501, select.getIntExtra("user_id", 0));
        // Feeding back RESULT_OK with the phone sets the label shown next, which the test then
        // taps without drawing.
        shadowOf(book).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("phone", "13900000001"));
        TextView sign = book.findViewById(R.id.jiafang_sign);
        assertEquals("签名完成", sign.getText().toString());
        tap(sign);
        // With no stroke drawn, the tap is refused with a toast asking for a signature.
        assertEquals("请签名!", ShadowToast.getTextOfLatestToast());

        ViewGroup pad = book.findViewById(R.id.ll_sign_name);
        // The signature pad is the last child added to ll_sign_name.
        View signaturePad = pad.getChildAt(pad.getChildCount() - 1);
        // The pad needs a size, or the touch points would fall outside it.
        signaturePad.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        // Down, two moves and up draw one stroke, with event times spaced 20 ms apart.
        signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 80, 0));
        signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200, 120, 0));
        signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200, 120, 0));
        tap(sign);
        Backend.waitFor(() -> "重新签名".equals(sign.getText().toString()));
        // Exactly one upload shows the signature went up once, when the label changed.
        assertEquals(1, server.getRequests("broker/uploadImg").size());

        // the letter as an image goes up, then its path is recorded for the order
        Thread.sleep(1100);
        commit.performClick();
        Backend.waitFor(() -> !server.getRequests("broker/addOrderAgree").isEmpty());
        // addOrderAgree carries the path that the stubbed uploadImg returned, paired with order
        // 66.
        assertEquals("upload/sign.png", last(server, "broker/addOrderAgree").getParam("img_name"));
        assertEquals("66", last(server, "broker/addOrderAgree").getParam("order_id"));
        // The screen finishes itself once the letter is recorded.
        Backend.waitFor(book::isFinishing);
    }
}
