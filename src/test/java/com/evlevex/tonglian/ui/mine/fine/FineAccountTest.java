/*
 * Drives the growth-fund fine screens end to end against a stub server: listing my fines, paying
 * one or a batch, switching status tabs, issuing a fine with photos, cancelling it, and blocking
 * exit while a fine is unpaid. Each test signs in, registers canned answers per endpoint before
 * opening a screen, then taps views and waits on the recorded requests. Every request check reads
 * the parameters the stub server recorded. The local addPhoto helper chains album picks so each
 * upload's answer is handled before the next photo is added.
 */
package com.evlevex.tonglian.ui.mine.fine;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.stubserver.StubServer;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 成长基金: my growth-fund fines, paying them, issuing and cancelling fines. */
@RunWith(RobolectricTestRunner.class)
public class FineAccountTest {

    /**
     * One unpaid fine (status 0) with id 61 and both money and money_sum at 20. Tests check that
     * these exact values come back as the paid amount, the fine id sent on payment and the id sent
     * on cancel.
     */
    private static final String FINE = "[{\"id\":61,\"type\":2,\"type_name\":\"卫生\",\"status\":0,\"create_time\":\"2024-05-01\","
            + "\"submit_agent_id\":20002,\"submit_agent_name\":\"店长\",\"submit_agent_phone\":\"13100000000\",\"money\":\"20\",\"money_sum\":\"20\"}]";

    /**
     * Fine rows sit in this view on both the my-fines and issued-fines screens, so one lookup
     * serves every test.
     */
    private static RecyclerView firstList(Activity screen) {
        return screen.findViewById(R.id.rvLookRecord);
    }

    @Test
    public void payMyFineThenSeeTheResult() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAmercementList", FINE);
        Backend.answer("api/pay/alipay", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"merid\":\"M9\",\"payinfo\":\"https://pay.example/qr\","
                + "\"tranamt\":\"20\"},\"meta\":{\"tran_flow\":\"F61\",\"tran_timestamp\":\"1714521600\"}}");
        Backend.answer("broker/savePayAmercement", "[]");
        Backend.answer("broker/getPayStatusByCurl", "{\"status\":1,\"remark\":\"支付成功\"}");
        // Opening the module from the mine page shows that this entry sets fine_type "0", the
        // my-fines mode.
        Intent started = clickModule("成长基金");
        assertEquals("0", started.getStringExtra("fine_type"));
        fresh();
        // The controller is kept, unlike with open(), so the test can pause and resume this
        // activity later.
        ActivityController<FineAccountActivity> controller = Robolectric.buildActivity(FineAccountActivity.class, started).setup();
        FineAccountActivity screen = controller.get();
        RecyclerView list = firstList(screen);
        // A count of 2 is the single fine plus the list's footer row.
        Backend.waitFor(() -> count(list) == 2);
        StubServer.RequestRecord asked = server.getRequests("broker/getAmercementList").get(0);
        assertEquals("0", asked.getParam("amercement_type"));
        // 10001 is the agent id of the signed-in user, and it is sent with the fine type from the
        // intent.
        assertEquals("10001", asked.getParam("agent_id"));

        tapRow(list, 0, R.id.tv_pay);
        Backend.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("pay") != null);
        // The amount paid comes from the fine's money field (20), and savePayAmercement links the
        // payment to fine id 61.
        assertEquals("20", server.getRequests("api/pay/alipay").get(0).getParam("tranamt"));
        assertEquals("61", server.getRequests("broker/savePayAmercement").get(0).getParam("amercement_id"));
        assertEquals("支付成功，请不要重复支付，五分钟后返回支付结果！", toast());

        // Pausing and resuming, as when the user comes back from the payment page, sends the
        // status query and then opens the result page.
        controller.pause().resume();
        Backend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The flow number queried is the tran_flow from the meta block of the pay answer, not the
        // fine id.
        assertEquals("F61", server.getRequests("broker/getPayStatusByCurl").get(0).getParam("tranflow"));
        PayResultActivity result = open(PayResultActivity.class, next(screen));
        idle();
        // The result dialog shows the total from the paid fine, so 20 becomes "总计：20元".
        Dialog paid = ((DialogFragment) result.getSupportFragmentManager().findFragmentByTag("pay_commit_dialog")).getDialog();
        assertEquals("总计：20元", ((TextView) paid.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void theTabTappedShowsTheFinesOfItsStatus() throws Exception {
        Backend.signIn();
        Backend.answer("broker/getAmercementList", FINE);
        FineAccountActivity screen = open(FineAccountActivity.class, clickModule("成长基金"));
        ViewPager pager = screen.findViewById(R.id.view_pager);
        SlidingTabLayout tabs = screen.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tabs are matched by title, not position, and the click goes to the title's parent
            // view, which is the part of the tab that takes clicks.
            if ("支付中".contentEquals(tabs.getTitleView(i).getText())) {
                click((View) tabs.getTitleView(i).getParent());
            }
        }
        // The pager's current page after the tap must carry status "1", the status value this tab
        // lists.
        Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertEquals("1", shown.getArguments().getString("status"));
    }

    @Test
    public void batchPayOfALargeFineSendsItsExactTotal() throws Exception {
        StubServer server = Backend.signIn();
        // Only money_sum is changed, so the batch total can come only from that field. 654321.07
        // has eight significant digits, more than a float holds exactly, so any float step would
        // change the sent amount.
        Backend.answer("broker/getAmercementList", FINE.replace("\"money_sum\":\"20\"", "\"money_sum\":\"654321.07\""));
        Backend.answer("broker/addAmercementMergePay", "{\"merge_id\":88}");
        Backend.answer("api/pay/alipay", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"merid\":\"M9\",\"payinfo\":\"https://pay.example/qr\","
                + "\"tranamt\":\"654321.07\"},\"meta\":{\"tran_flow\":\"F88\",\"tran_timestamp\":\"1714521600\"}}");
        Backend.answer("broker/savePayAmercement", "[]");
        FineAccountActivity screen = open(FineAccountActivity.class, clickModule("成长基金"));
        Backend.waitFor(() -> count(firstList(screen)) == 2);

        click(screen, R.id.rlBatchPay);
        idle();
        // The batch dialog is found by its fragment tag once idle() has run the pending
        // transaction.
        Dialog batch = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("batch_pay")).getDialog();
        click(batch.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("api/pay/alipay").isEmpty());
        // The amount must arrive as the exact string, with no rounding or added zeros.
        assertEquals("654321.07", server.getRequests("api/pay/alipay").get(0).getParam("tranamt"));
    }

    @Test
    public void issueAFineThenCancelIt() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAmercementList", FINE);
        Backend.answer("broker/getAmercementType", "[{\"id\":2,\"name\":\"卫生\"},{\"id\":3,\"name\":\"迟到\"}]");
        Backend.answer("broker/addAmercement", "[]");
        Backend.answer("broker/cancelAmercementBySubmitAgentId", "[]");
        FineAccountActivity mine = open(FineAccountActivity.class, clickModule("成长基金"));
        click(mine, R.id.tvSiteCity);
        // The issued-fines entry reopens the same activity with fine_type "1" instead of "0".
        Intent issuedIntent = next(mine);
        assertEquals("1", issuedIntent.getStringExtra("fine_type"));
        FineAccountActivity issued = open(FineAccountActivity.class, issuedIntent);
        // The add button shows only in the issued mode.
        assertEquals(View.VISIBLE, issued.findViewById(R.id.tvAdd).getVisibility());

        click(issued, R.id.tvAdd);
        AddFineActivity add = open(AddFineActivity.class, next(issued));
        click(add, R.id.tvCommit);
        // With nothing filled in, the fine type is the first field checked.
        assertEquals("请选择罚款类型", toast());
        click(add, R.id.etFineType);
        Backend.waitFor(() -> !server.getRequests("broker/getAmercementType").isEmpty());
        // Row 1 of the type popup is the second answered type, id 3, so the sent type must be "3",
        // not its name.
        tapRow(popupList(R.id.recyclerView), 1, R.id.ll_rent_layout);
        assertEquals("迟到", ((TextView) add.findViewById(R.id.etFineType)).getText().toString());
        click(add, R.id.etFinePeople);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        SearchAgent agent = new SearchAgent("30003", "13900000003", "李四");
        // The picked agent comes back as the "agent_key" extra of the result, and its id 30003 is
        // sent as agent_id.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("agent_key", agent));
        ((EditText) add.findViewById(R.id.etFineMoney)).setText("100");
        click(add, R.id.tvCommit);
        // Type, person and money are set by now, so the reason is the next field the commit
        // checks.
        assertEquals("请填写罚款原因", toast());
        ((EditText) add.findViewById(R.id.etFineReason)).setText("未打扫");
        click(add, R.id.tvCommit);
        // A successful add finishes the add screen, which is why the test waits for it before
        // reading the sent request.
        Backend.waitFor(add::isFinishing);
        StubServer.RequestRecord sent = server.getRequests("broker/addAmercement").get(0);
        assertEquals("3", sent.getParam("type"));
        assertEquals("30003", sent.getParam("agent_id"));
        assertEquals("100", sent.getParam("money"));
        assertEquals("未打扫", sent.getParam("remarks"));

        RecyclerView list = firstList(issued);
        Backend.waitFor(() -> count(list) == 2);
        // In the issued mode the same tv_pay button on a row opens the cancel dialog instead of
        // paying.
        tapRow(list, 0, R.id.tv_pay);
        idle();
        Dialog cancel = ((DialogFragment) issued.getSupportFragmentManager().findFragmentByTag("mCancelCheckDialog")).getDialog();
        click(cancel.findViewById(R.id.tvCommit));
        // An empty cancel reason is refused before any request is made.
        assertEquals("请输入取消原因！", toast());
        ((EditText) cancel.findViewById(R.id.et_user_name)).setText("已整改");
        click(cancel.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> "取消成功".equals(toast()));
        // The cancel request carries the fine id 61 and the typed reason as remarks.
        assertEquals("61", server.getRequests("broker/cancelAmercementBySubmitAgentId").get(0).getParam("id"));
        assertEquals("已整改", server.getRequests("broker/cancelAmercementBySubmitAgentId").get(0).getParam("remarks"));
    }

    @Test
    public void deletingAPhotoAfterARefusedUploadDropsItsOwnPath() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAmercementType", "[{\"id\":2,\"name\":\"卫生\"}]");
        Backend.answer("broker/addAmercement", "[]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddFineActivity.start(host);
        // The add screen is opened through its static start() from a bare host activity, skipping
        // the fine list.
        AddFineActivity add = open(AddFineActivity.class, next(host));
        RecyclerView pics = add.findViewById(R.id.recyclerView);
        // Photos a and c upload fine, and the middle upload is refused with code 500, which shows
        // the server's message as a toast.
        addPhoto(server, pics, "[{\"img_path\":\"fine/a.png\"}]");
        addPhoto(server, pics, "{\"code\":\"500\",\"msg\":\"上传失败\",\"data\":null}");
        assertEquals("上传失败", toast());
        addPhoto(server, pics, "[{\"img_path\":\"fine/c.png\"}]");
        // the last photo shown (the add tile comes after it)
        tapRow(pics, count(pics) - 2, R.id.iv_delete_image);

        // The rest of the form is filled as in the issue test so that the commit goes through.
        click(add, R.id.etFineType);
        tapRow(popupList(R.id.recyclerView), 0, R.id.ll_rent_layout);
        click(add, R.id.etFinePeople);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("agent_key", new SearchAgent("30003", "13900000003", "李四")));
        ((EditText) add.findViewById(R.id.etFineMoney)).setText("100");
        ((EditText) add.findViewById(R.id.etFineReason)).setText("未打扫");
        click(add, R.id.tvCommit);
        Backend.waitFor(add::isFinishing);
        // After c is deleted only a's path is left. If the refused upload had kept a tile or a
        // path, deleting the last photo would drop a different path. The slash arrives escaped as
        // \/ by the JSON encoding the screen uses.
        assertEquals("[\"fine\\/a.png\"]", server.getRequests("broker/addAmercement").get(0).getParam("img"));
    }

    /** Adds one photo from the album; the upload answers with this, and the answer reaches the screen. */
    private static void addPhoto(StubServer server, RecyclerView pics, String answer) throws Exception {
        // The upload count before this photo lets the wait below tell this upload apart from
        // earlier ones.
        int uploads = server.getRequests("broker/uploadImg").size();
        Backend.answer("broker/uploadImg", answer);
        // The add tile is always the last row, so count minus one opens the album.
        tapRow(pics, count(pics) - 1, R.id.iv_selected_image);
        pickPhotos(image());
        // Waiting for the latest dialog to close, not just for the request, means the screen has
        // handled the answer before the next step.
        Backend.waitFor(() -> server.getRequests("broker/uploadImg").size() > uploads
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fromTheMineCheckTheScreenCannotBeLeft() throws Exception {
        Backend.signIn();
        // a fine is still unpaid (an empty list would unlock the screen)
        Backend.answer("broker/getAmercementList", FINE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // FROM_MINE_CHECK is the mode that may lock the screen, and the fine type "0" selects my
        // fines.
        FineAccountActivity.start(host, "0", 0, FineAccountActivity.FROM_MINE_CHECK);
        FineAccountActivity screen = open(FineAccountActivity.class, next(host));
        Backend.waitFor(() -> count(firstList(screen)) == 2);
        click(screen, R.id.rly_back);
        assertNotNull(org.robolectric.shadows.ShadowToast.getLatestToast());
        // While a fine is unpaid, back shows the pay-first toast and the activity keeps running.
        assertFalse(screen.isFinishing());
        assertEquals(true, org.robolectric.shadows.ShadowToast.showedToast("请交完罚款再离开本页面！"));
    }
}
