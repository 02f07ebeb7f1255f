/*
 * Covers the brokerage agreement screens against a stubbed backend. The tests use the tabbed list
 * in BrokerageAgreementActivity, an agreement's detail, returning an agreement with a photo,
 * requesting blank agreements, and paging within a list tab. Each test registers canned answers
 * before acting, drives the screens through the shared steps, and checks the parameters of the
 * recorded requests. An answer with code 102 is expected to show its msg as a toast while the
 * screen stays open.
 */
package com.evlevex.tonglian.ui.mine.brokerage_agreement;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** 居间协议: tracking, requesting and returning brokerage agreements. */
@RunWith(RobolectricTestRunner.class)
public class BrokerageAgreementTest {

    @Test
    public void trackAgreementsThenReturnOne() throws Exception {
        StubServer server = Backend.signIn();
        // One agreement, id 3; the detail answer gives it status 1 with one log entry.
        Backend.answer("broker/agreementBrokerList", "[{\"id\":3,\"create_time\":\"2024-05-01\",\"agreement_no\":\"JJ-3\",\"remark\":\"\"}]");
        Backend.answer("broker/getAgreementDetail", "{\"id\":3,\"agreement_no\":\"JJ-3\",\"status\":1,\"status_name\":\"待归还\","
                + "\"create_time\":\"2024-05-01\",\"agent_name\":\"测试经纪人\",\"log_data\":[{\"create_time\":\"2024-05-02\",\"remark\":\"已发放\"}]}");
        BrokerageAgreementActivity screen = open(BrokerageAgreementActivity.class, clickModule("居间协议"));
        // The first tab asks with status 0, and the test waits for that request before reading the
        // list.
        Backend.waitFor(() -> server.getRequests("broker/agreementBrokerList").stream().anyMatch(r -> "0".equals(r.getParam("status"))));
        RecyclerView list = screen.findViewById(R.id.rvBrokerageAgreement);
        Backend.waitFor(() -> count(list) == 2);

        tapRow(list, 0, R.id.llContent);
        BroerageAgreementDetailActivity detail = open(BroerageAgreementDetailActivity.class, next(screen));
        // With status 1 the detail shows tv_reback, and waiting for it also waits for the detail
        // answer.
        Backend.waitFor(() -> detail.findViewById(R.id.tv_reback).getVisibility() == View.VISIBLE);
        assertEquals("3", server.getRequests("broker/getAgreementDetail").get(0).getParam("id"));

        click(detail, R.id.tv_reback);
        ReturnBrokerageAgreementActivity back = open(ReturnBrokerageAgreementActivity.class, next(detail));
        click(back, R.id.tvCommit);
        assertEquals("请上传图片！", toast());
        // a photo whose upload fails (an answer that cannot be read) stays out of the grid
        Backend.answer("broker/uploadImg", "[");
        tapRow(back.findViewById(R.id.recyclerView), 0, R.id.iv_selected_image);
        pickPhotos(image());
        Backend.waitFor(() -> !server.getRequests("broker/uploadImg").isEmpty()
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The failed upload adds nothing, so the grid holds only its add tile.
        assertEquals(1, count(back.findViewById(R.id.recyclerView)));
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"agreement/r.jpg\"}]");
        tapRow(back.findViewById(R.id.recyclerView), 0, R.id.iv_selected_image);
        pickPhotos(image());
        // The second upload is the one answered with agreement/r.jpg.
        Backend.waitFor(() -> server.getRequests("broker/uploadImg").size() == 2);
        settle();
        Thread.sleep(1001); // the commit button takes one tap a second
        click(back, R.id.tvCommit);
        Backend.waitFor(back::isFinishing);
        assertEquals("提交成功", toast());
        StubServer.RequestRecord sent = server.getRequests("broker/returnAgreement").get(0);
        assertEquals("3", sent.getParam("id"));
        // The uploaded path goes out as a JSON array with an escaped slash, under image_array, for
        // agreement id 3.
        assertEquals("[\"agreement\\/r.jpg\"]", sent.getParam("image_array"));
    }

    /**
     * The steps run in order: with no quantity there is a toast and no request; a code 102 answer
     * shows its msg and the screen stays; a success answer finishes the screen.
     */
    @Test
    public void requestBlankAgreementsNeedsQuantity() throws Exception {
        StubServer server = Backend.signIn();
        BrokerageAgreementActivity screen = open(BrokerageAgreementActivity.class, clickModule("居间协议"));
        click(screen, R.id.ivAddRequest);
        RequestBrokerageAgreementActivity request = open(RequestBrokerageAgreementActivity.class, next(screen));
        click(request, R.id.tvCommit);
        assertEquals("请填写申请数量！", toast());
        assertTrue(server.getRequests("broker/addAgreementAgent").isEmpty());

        Backend.answer("broker/addAgreementAgent", "{\"code\":\"102\",\"msg\":\"超出可申请数量\",\"data\":null}");
        ((EditText) request.findViewById(R.id.etRequestNum)).setText("5");
        click(request, R.id.tvCommit);
        Backend.waitFor(() -> "超出可申请数量".equals(toast()));
        assertFalse(request.isFinishing());

        Backend.answer("broker/addAgreementAgent", "[]");
        click(request, R.id.tvCommit);
        Backend.waitFor(request::isFinishing);
        assertEquals("提交成功", toast());
        // get(1) is the second request: the first carried the same 5 and got the 102 answer, and
        // the empty try sent nothing.
        assertEquals("5", server.getRequests("broker/addAgreementAgent").get(1).getParam("num"));
    }

    /**
     * Page 1 on refresh gives 10 rows plus the footer, which is 11. Scrolling to the end asks for
     * page_no 2, and its one row makes 12.
     */
    @Test
    public void aPageAfterAPulledFirstPageAddsToIt() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/agreementBrokerList", "[]");
        BrokerageAgreementActivity screen = open(BrokerageAgreementActivity.class, clickModule("居间协议"));
        // the first tab asks for its first page twice as it opens; both find none
        Backend.waitFor(() -> server.getRequests("broker/agreementBrokerList").stream().filter(r -> "0".equals(r.getParam("status"))).count() == 2);
        settle();
        // Among the fragments the screen holds, this finds the tab whose status argument is 0.
        BrokerageAgreementListFragment tab = (BrokerageAgreementListFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BrokerageAgreementListFragment && f.getArguments().getInt("status") == 0).findFirst().get();
        RecyclerView list = tab.getView().findViewById(R.id.rvBrokerageAgreement);

        String row = "{\"id\":3,\"create_time\":\"2024-05-01\",\"agreement_no\":\"JJ-3\",\"remark\":\"\"}";
        Backend.answer("broker/agreementBrokerList", "[" + String.join(",", Collections.nCopies(10, row)) + "]");
        // Calling onRefresh directly reloads page 1 and gets the ten-row answer.
        tab.onRefresh();
        Backend.waitFor(() -> count(list) == 11); // ten agreements and the footer
        // Measuring and laying out the list at 1080 by 100 pixels gives it a size, so scrollBy can
        // move it and reach the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        // This is registered before the scroll, so the next-page request gets one row.
        Backend.answer("broker/agreementBrokerList", "[" + row + "]");
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> server.getRequests("broker/agreementBrokerList").stream().anyMatch(r -> "2".equals(r.getParam("page_no"))));
        Backend.waitFor(() -> count(list) == 12);
    }
}
