/*
 * Exercises the money screens of a viewing order: gifts after a deal, refunds, collections,
 * adjustments, deal reports, voucher receipts and agent splits. Each test signs in, preloads
 * answers, and builds the screen from an intent captured through its static start method. Most
 * tests then check the request parameters the stub server recorded. PAYMENT and payment() give
 * several screens the same paid step, and pickPhoto stands in for the gallery by calling the
 * picker library's static result listener. Uploads are answered in the background, so the tests
 * wait on recorded requests, dialogs or toasts before they act again.
 */
package com.evlevex.tonglian.ui.client;

import static com.evlevex.tonglian.ui.client.LookClientTest.info;
import static com.evlevex.tonglian.ui.client.LookClientTest.openDetail;
import static com.evlevex.tonglian.ui.client.LookClientTest.startedBy;
import static com.evlevex.tonglian.ui.client.TotalClientTest.last;
import static com.evlevex.tonglian.ui.client.TotalClientTest.row;
import static com.evlevex.tonglian.ui.client.TotalClientTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.model.newentity.client.LookClientProgressBean;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.clientnew.AdjustActivity;
import com.evlevex.tonglian.ui.client.clientnew.BargainActivity;
import com.evlevex.tonglian.ui.client.clientnew.CollectionActivity;
import com.evlevex.tonglian.ui.client.clientnew.GitfActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.client.clientnew.SelectCollectActivity;
import com.evlevex.tonglian.ui.client.clientnew.TuiKuanActivity;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** Payments, refunds, adjustments, deals, gifts and payment vouchers of a viewing order. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /** A payment step of the order: one 中介费 (type 91) payment with one photo. */
    static final String PAYMENT = "{\"step_name\":\"pay_log\",\"img_path\":\"http://img/\",\"img\":[{\"id\":1,\"img_name\":\"p1.png\"}],"
            + "\"list\":[{\"id\":301,\"order_id\":66,\"type\":91,\"pay_type\":1,\"money\":\"5000\",\"income_time\":\"2024-05-01 10:00:00\"}]}";

    /**
     * Parses PAYMENT with Gson, so each call returns a new bean holding payment 301 of order 66.
     */
    static LookClientProgressBean payment() {
        return GsonUtils.fromJson(PAYMENT, new TypeToken<LookClientProgressBean>() {
        });
    }

    /** The photo the user picks in the gallery (PictureSelector's own screen is a device's). */
    static void pickPhoto() throws Exception {
        // The file only needs to exist with some bytes, because only its path is handed to the
        // screen.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        media.setMimeType("image/png");
        // The listener is set when the album opens; calling onResult delivers the media as if the
        // user had chosen it.
        Backend.waitFor(() -> PictureSelectionConfig.listener != null);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // Clearing it makes the next pickPhoto wait for the next album opening instead of reusing
        // this one.
        PictureSelectionConfig.listener = null;
    }

    /**
     * A gift is refused until a deal report exists. With a bargain step, the gift screen sends
     * addGift with the chosen type, the uploaded photo and the deal's ids.
     */
    @Test
    public void logAGiftAfterTheDeal() throws Exception {
        StubServer server = Backend.signIn();
        // without a deal report the gift is refused
        LookClientDetailActivity none = openDetail(info(""), "[]");
        // iv_btn is tapped before iv_gift each time in this test.
        tap(none.findViewById(R.id.iv_btn));
        tap(none.findViewById(R.id.iv_gift));
        assertEquals("提交过成交报告才能进行售后送礼", ShadowToast.getTextOfLatestToast());

        // This step carries bargain 9 with father_id 44 and report_id 55, which addGift later
        // sends.
        LookClientDetailActivity detail = openDetail(info(""), "[{\"step_name\":\"bargain\",\"list_array\":"
                + "[{\"id\":9,\"father_id\":44,\"order_id\":66,\"report_id\":55}]}]");
        // The gift button acts on the report list, so its request must have gone out first.
        Backend.waitFor(() -> !server.getRequests("broker/selectReportAll").isEmpty());
        tap(detail.findViewById(R.id.iv_btn));
        // The tap is repeated inside the wait, because a tap before the reports are answered
        // starts nothing.
        Backend.waitFor(() -> {
            tap(detail.findViewById(R.id.iv_gift));
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        Intent gift = shadowOf(detail).getNextStartedActivity();
        assertEquals(GitfActivity.class.getName(), gift.getComponent().getClassName());

        Backend.answer("broker/uploadImg", "[{\"img_path\":\"upload/gift.png\"}]");
        GitfActivity activity = Robolectric.buildActivity(GitfActivity.class, gift).setup().get();
        // A plain click on an empty form is refused first for the missing gift choice.
        activity.findViewById(R.id.btn_summit_next).performClick();
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
        ((RadioButton) activity.findViewById(R.id.rb_cat)).setChecked(true);
        RecyclerView pics = activity.findViewById(R.id.recyclerView);
        // Row 0 of the photo grid is the add tile while no photo is chosen.
        row(pics, 0).findViewById(R.id.iv_selected_image).performClick();
        pickPhoto();
        Backend.waitFor(() -> !server.getRequests("broker/uploadImg").isEmpty());
        // Waiting 500 ms of wall time lets the upload answer be applied before the form is sent.
        long answered = System.currentTimeMillis() + 500; // the upload's answer comes back
        Backend.waitFor(() -> System.currentTimeMillis() > answered);
        ((EditText) activity.findViewById(R.id.edit_beizhu)).setText("送了开业花篮");
        Thread.sleep(1100);
        // Clicks repeat until addGift is recorded, since an early click may land inside the
        // one-second window.
        Backend.waitFor(() -> {
            activity.findViewById(R.id.btn_summit_next).performClick();
            return !server.getRequests("broker/addGift").isEmpty();
        });
        StubServer.RequestRecord sent = last(server, "broker/addGift");
        assertEquals("1", sent.getParam("type"));
        assertEquals("55", sent.getParam("report_id"));
        assertEquals("66", sent.getParam("order_id"));
        // bargain_id takes the step's father_id 44, not its own id 9.
        assertEquals("44", sent.getParam("bargain_id"));
        assertTrue(sent.getParam("img_arr").contains("gift.png"));
        Backend.waitFor(activity::isFinishing);
    }

    /**
     * A photo whose upload failed is left in the grid. Once the later good upload is deleted, the
     * form has no photo and sends nothing.
     */
    @Test
    public void aGiftPhotoWhoseUploadFailedIsDropped() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/uploadImg", "["); // the reply breaks off: the upload fails
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GitfActivity.class);
        GitfActivity activity = Robolectric.buildActivity(GitfActivity.class, intent).setup().get();
        ((RadioButton) activity.findViewById(R.id.rb_cat)).setChecked(true);
        RecyclerView pics = activity.findViewById(R.id.recyclerView);
        row(pics, 0).findViewById(R.id.iv_selected_image).performClick();
        pickPhoto();
        // The broken answer ends in a failure toast.
        Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"upload/gift.png\"}]");
        Thread.sleep(1100); // the album opens once a second
        // The last row is the add tile, now behind the failed photo.
        row(pics, pics.getAdapter().getItemCount() - 1).findViewById(R.id.iv_selected_image).performClick();
        pickPhoto();
        Backend.waitFor(() -> server.getRequests("broker/uploadImg").size() == 2);
        // The closing progress dialog marks the second upload as answered.
        Backend.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // answered
        // the photo just uploaded is deleted, so none is left to send
        row(pics, pics.getAdapter().getItemCount() - 2).findViewById(R.id.iv_delete_image).performClick();
        activity.findViewById(R.id.btn_summit_next).performClick();
        // With no photo left, the form is refused and no addGift is recorded.
        assertEquals("请选择拍照上传图片", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("broker/addGift").isEmpty());
    }

    /**
     * The refund form starts from the balance that adjustment returns. It checks the amount and
     * the phone, then sends refund for payment 301.
     */
    @Test
    public void refundAPayment() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/adjustment", "{\"residue_money\":3000}");
        Intent intent = startedBy(host -> TuiKuanActivity.startFrom(host, "88", "DK0066", "55", "南京路1号", payment(), false, 0, "store"));
        TuiKuanActivity activity = Robolectric.buildActivity(TuiKuanActivity.class, intent).setup().get();
        EditText adjust = activity.findViewById(R.id.etAdjustMoney);
        Backend.waitFor(() -> "3000".equals(adjust.getText().toString()));
        // pay_id comes from the single payment in PAYMENT.
        assertEquals("301", server.getRequests("broker/adjustment").get(0).getParam("pay_id"));
        // Payment type 91 is shown with this refund label.
        assertEquals("退中介费", ((TextView) activity.findViewById(R.id.tvTuikuanType)).getText().toString());

        tap(activity.findViewById(R.id.tvCommit));
        // An empty amount is refused first.
        assertEquals(activity.getString(R.string.tuikuan_money_not_null), ShadowToast.getTextOfLatestToast());
        EditText money = activity.findViewById(R.id.etEnterMoney);
        money.setText("3500");
        tap(activity.findViewById(R.id.tvCommit));
        // 3500 is over the balance of 3000, so it is refused with this toast.
        assertEquals("退款金额不能大于调整金额", ShadowToast.getTextOfLatestToast());
        money.setText("2000");
        ((EditText) activity.findViewById(R.id.etRefundProofNumber)).setText("TK001");
        ((EditText) activity.findViewById(R.id.etReason)).setText("客户放弃");
        ((EditText) activity.findViewById(R.id.etRefundWay)).setText("银行转账");
        ((EditText) activity.findViewById(R.id.etAccount)).setText("6222000011112222");
        ((EditText) activity.findViewById(R.id.etBank)).setText("某银行");
        ((EditText) activity.findViewById(R.id.etName)).setText("王先生");
        ((EditText) activity.findViewById(R.id.etPhone)).setText("1390000000");
        tap(activity.findViewById(R.id.tvCommit));
        // The ten-digit phone 1390000000 is refused, while the eleven-digit one below passes.
        assertEquals(activity.getString(R.string.refund_phone_error), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etPhone)).setText("13900000001");
        tap(activity.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/refund").isEmpty());
        StubServer.RequestRecord sent = last(server, "broker/refund");
        assertEquals("2000", sent.getParam("refund_money"));
        // The refund goes with type 4 and the payment's id 301 as pay_log_id.
        assertEquals("4", sent.getParam("type"));
        assertEquals("301", sent.getParam("pay_log_id"));
        assertEquals("DK0066", sent.getParam("order_no"));
        // The payment's existing photo p1.png is sent with the refund.
        assertTrue(sent.getParam("remark_img").contains("p1.png"));
    }

    /**
     * On open, the collection screen asks for the house details and the commission. A commit
     * without a payment date sends nothing.
     */
    @Test
    public void recordAPaymentOpensWithTheDealsParties() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getBeForNum", "{\"house_number\":\"A-101\",\"industry_type\":\"餐饮\"}");
        Intent intent = startedBy(host -> CollectionActivity.start(host, 88, "DK0066", 55, 44, "100000", 77, "南京路1号",
                "store", 5000, "normal"));
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        Backend.waitFor(() -> !server.getRequests("broker/getBeForNum").isEmpty() && !server.getRequests("broker/getCommission").isEmpty());
        assertEquals("88", server.getRequests("broker/getBeForNum").get(0).getParam("order_id"));
        // bargain_id is the fifth argument of CollectionActivity.start, 44.
        assertEquals("44", server.getRequests("broker/getCommission").get(0).getParam("bargain_id"));
        // the payment date comes first
        tap(activity.findViewById(R.id.tvCommit));
        assertTrue(ShadowToast.showedToast("请选择收款时间"));
        // The date check stops the commit before collectingBill is sent.
        assertTrue(server.getRequests("broker/collectingBill").isEmpty());
    }

    /**
     * Opening the adjustment screen asks adjustment for the balance of payment 301 and shows that
     * id in the header.
     */
    @Test
    public void adjustAPaymentStartsFromItsBalance() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/adjustment", "{\"residue_money\":4200}");
        Intent intent = startedBy(host -> AdjustActivity.start(host, payment(), null));
        AdjustActivity activity = Robolectric.buildActivity(AdjustActivity.class, intent).setup().get();
        Backend.waitFor(() -> !server.getRequests("broker/adjustment").isEmpty());
        assertEquals("301", server.getRequests("broker/adjustment").get(0).getParam("pay_id"));
        assertEquals("(ID：301)", ((TextView) activity.findViewById(R.id.tvCollectId)).getText().toString());
    }

    /**
     * With getPayLogPrice answered null, adding a split role before a commission amount is
     * refused. Commit then sends no bargain request.
     */
    @Test
    public void fileADealReportChecksItsParts() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getPayLogPrice", "null");
        Intent intent = startedBy(host -> BargainActivity.start(host, "88", "DK0066", "55", "A-101", 1, "餐饮", "store"));
        BargainActivity activity = Robolectric.buildActivity(BargainActivity.class, intent).setup().get();
        Backend.waitFor(() -> !server.getRequests("broker/getPayLogPrice").isEmpty());
        assertEquals("88", server.getRequests("broker/getPayLogPrice").get(0).getParam("order_id"));
        tap(activity.findViewById(R.id.tvAddRole));
        assertTrue(ShadowToast.showedToast("请先输入应收佣金"));
        tap(activity.findViewById(R.id.tvCommit));
        assertTrue(server.getRequests("broker/bargain").isEmpty());
    }

    /**
     * The receipt list is asked for with the payment id 301 as pay_log_id and the order id 66.
     */
    @Test
    public void pickTheReceiptsOfAVoucher() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getCommissionList", "[]");
        Intent intent = startedBy(host -> SelectCollectActivity.start(host, 301, 66, "from_client_progress"));
        Robolectric.buildActivity(SelectCollectActivity.class, intent).setup().get();
        Backend.waitFor(() -> !server.getRequests("broker/getCommissionList").isEmpty());
        assertEquals("301", server.getRequests("broker/getCommissionList").get(0).getParam("pay_log_id"));
        assertEquals("66", server.getRequests("broker/getCommissionList").get(0).getParam("order_id"));
    }

    /**
     * With an empty receipt list, commit starts no activity.
     */
    @Test
    public void committingWithNoReceiptsListedStaysOnTheList() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getCommissionList", "[]");
        Intent intent = startedBy(host -> SelectCollectActivity.start(host, 301, 66, "from_client_progress"));
        SelectCollectActivity activity = Robolectric.buildActivity(SelectCollectActivity.class, intent).setup().get();
        Backend.waitFor(() -> !server.getRequests("broker/getCommissionList").isEmpty());
        tap(activity.findViewById(R.id.tv_commit));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * When the first upload fails, the failed photo is left out of the grid. The next upload sends
     * only the newly picked file.
     */
    @Test
    public void aRefundPhotoPickedAfterAFailedUploadIsTheOneSent() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/adjustment", "{\"residue_money\":3000}");
        Intent intent = startedBy(host -> TuiKuanActivity.startFrom(host, "88", "DK0066", "55", "南京路1号", payment(), false, 0, "store"));
        TuiKuanActivity activity = Robolectric.buildActivity(TuiKuanActivity.class, intent).setup().get();
        RecyclerView pics = activity.findViewById(R.id.recyclerView);
        // the payment's photo comes first; the first upload's answer breaks off
        Backend.answer("broker/uploadImg", "[");
        // Row 1 is the add tile, since row 0 holds the payment's photo p1.png.
        row(pics, 1).findViewById(R.id.iv_selected_image).performClick();
        pickPhoto();
        Backend.waitFor(() -> ShadowToast.showedToast("请求失败，请稍后重试"));
        // The failed file's name is read from the multipart part named image[].
        String failed = last(server, "broker/uploadImg").getParts().stream()
                .filter(p -> "image[]".equals(p.getName())).findFirst().get().getFileName();

        // the user picks another photo: that one is uploaded, once
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"upload/b.png\"}]");
        Thread.sleep(1100); // the album opens for one tap a second
        // the failed photo is not in the grid: the add tile is still second
        row(pics, 1).findViewById(R.id.iv_selected_image).performClick();
        pickPhoto();
        // The second pick leads to a second uploadImg request, which is awaited before its parts
        // are read.
        Backend.waitFor(() -> server.getRequests("broker/uploadImg").size() == 2);
        java.util.List<String> sent = last(server, "broker/uploadImg").getParts().stream()
                .filter(p -> "image[]".equals(p.getName())).map(StubServer.Part::getFileName)
                .collect(java.util.stream.Collectors.toList());
        // One image part, unlike the failed one, shows only the new photo went up.
        assertEquals(1, sent.size());
        org.junit.Assert.assertNotEquals(failed, sent.get(0));
    }

    /**
     * Tapping the agent field of the first split row opens a search for result. The returned agent
     * and position fill that row's name.
     */
    @Test
    public void pickASplitAgentBeforeTheCommission() throws Exception {
        Backend.signIn();
        Intent intent = startedBy(host -> BargainActivity.start(host, "88", "DK0066", "55", "A-101", 1, "餐饮", "store"));
        BargainActivity activity = Robolectric.buildActivity(BargainActivity.class, intent).setup().get();
        RecyclerView roles = activity.findViewById(R.id.recyclerViewAdd);
        tap(row(roles, 0).findViewById(R.id.etAgent));
        // The search is started for result, so it is read from the for-result queue.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        com.evlevex.tonglian.model.newentity.client.SearchAgent agent = new com.evlevex.tonglian.model.newentity.client.SearchAgent();
        agent.setId(20);
        agent.setName("李四");
        // position_key 0 picks which row receives the agent.
        shadowOf(activity).receiveResult(search, android.app.Activity.RESULT_OK, new Intent().putExtra("agent_key", agent).putExtra("position_key", 0));
        assertEquals("李四", ((EditText) row(roles, 0).findViewById(R.id.etAgent)).getText().toString());
    }
}
