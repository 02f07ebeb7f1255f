/*
 * Checks the lists for reviewing deal cancellations, for shops on the broker endpoints and for
 * office buildings on the office endpoints. A level-30 sign-in approves a cancellation and then
 * uploads a receipt that completes it. A plain sign-in sees no approve button and can switch to
 * the office tab, and scrolling loads a second page. PAGE is one page of the list answer, with the
 * is_check flag and a single cancellation, id 31. layout(list) is called before row views are
 * read, because findViewHolderForAdapterPosition returns null for rows that are not laid out.
 */
package com.evlevex.tonglian.ui.mine.cancle_deal_check;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 撤销成交审核: reviewing deal cancellations of shops and office buildings. */
@RunWith(RobolectricTestRunner.class)
public class CancleDealCheckTest {

    private static final String PAGE = "{\"is_check\":1,\"list\":[{\"id\":31,\"order_id\":8,\"house_id\":9,\"commission\":\"5000\","
            + "\"address\":\"人民路1号\",\"audit_name\":\"张三\",\"create_time\":\"2024-05-01\",\"remark\":\"客户反悔\",\"image\":[]}]}";

    @Test
    public void directorApprovesThenCancellationRunsWithReceipt() throws Exception {
        StubServer server = signInWith("\"level\":30");
        Backend.answer("broker/bargainCheckList", PAGE);
        Backend.answer("broker/checkBackOut", "[]");
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"receipt/1.jpg\"}]");
        Backend.answer("broker/backOutOne", "[]");
        CancleDealCheckActivity screen = open(CancleDealCheckActivity.class, clickModule("撤销成交审核"));
        RecyclerView list = screen.findViewById(R.id.rvCancleDealCheck);
        Backend.waitFor(() -> count(list) == 2);
        // The shop list is requested with type 1.
        assertTrue(server.getRequests("broker/bargainCheckList").stream().anyMatch(r -> "1".equals(r.getParam("type"))));

        layout(list);
        // For this sign-in, the approve button on cancellation 31 is visible.
        View approve = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_check_ok);
        assertEquals(View.VISIBLE, approve.getVisibility());
        click(approve);
        Backend.waitFor(() -> "审核通过！".equals(toast()));
        StubServer.RequestRecord check = server.getRequests("broker/checkBackOut").get(0);
        assertEquals("31", check.getParam("id"));
        // Approval sends the cancellation id 31 with type 1.
        assertEquals("1", check.getParam("type"));

        RecyclerView receipts = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_image);
        // Tapping the first receipt tile and picking a photo uploads it, and backOutOne then goes
        // out with the stored path.
        tapRow(receipts, 0, R.id.iv_image);
        pickPhotos(image());
        Backend.waitFor(() -> !server.getRequests("broker/backOutOne").isEmpty());
        StubServer.RequestRecord done = server.getRequests("broker/backOutOne").get(0);
        assertEquals("31", done.getParam("bargain_id"));
        assertEquals("[\"receipt\\/1.jpg\"]", done.getParam("image"));
        // A shop cancellation does not reach office/backOutOne.
        assertTrue(server.getRequests("office/backOutOne").isEmpty());
    }

    @Test
    public void officeTabUsesOfficeEndpointsAndAgentCannotApprove() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/bargainCheckList", PAGE);
        Backend.answer("office/bargainCheckList", PAGE);
        CancleDealCheckActivity screen = open(CancleDealCheckActivity.class, clickModule("撤销成交"));
        RecyclerView list = screen.findViewById(R.id.rvCancleDealCheck);
        Backend.waitFor(() -> count(list) == 2);
        layout(list);
        // Without the level-30 field, the approve button is gone.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_check_ok).getVisibility());
        tapRow(list, 0, R.id.tv_bargain_detail);
        // The detail link passes id 31 as bargain_id.
        assertEquals(31, next(screen).getIntExtra("bargain_id", 0));

        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        Backend.waitFor(() -> server.getRequests("office/bargainCheckList").stream().anyMatch(r -> "1".equals(r.getParam("type"))));
    }

    @Test
    public void secondPageAddsToTheFirst() throws Exception {
        StubServer server = Backend.signIn();
        // The substring starts at the row's {"id" and ends before the last ] in PAGE, the one that
        // closes list. So row is exactly the one cancellation object, even though that object
        // contains image:[].
        String row = PAGE.substring(PAGE.indexOf("{\"id\""), PAGE.lastIndexOf("]"));
        // Ten rows fill page 1, this time with is_check 0.
        Backend.answer("broker/bargainCheckList", "{\"is_check\":0,\"list\":[" + String.join(",", java.util.Collections.nCopies(10, row)) + "]}");
        CancleDealCheckActivity screen = open(CancleDealCheckActivity.class, clickModule("撤销成交"));
        RecyclerView list = screen.findViewById(R.id.rvCancleDealCheck);
        Backend.waitFor(() -> count(list) == 11);
        layout(list);
        list.scrollBy(0, 100000);
        // Ten rows from each page plus the footer make 21.
        Backend.waitFor(() -> count(list) == 21);
        // the scroll asks for the next page, not the first one again
        StubServer.RequestRecord more = server.getRequests("broker/bargainCheckList").get(server.getRequests("broker/bargainCheckList").size() - 1);
        assertEquals("2", more.getParam("page_no"));
        assertEquals("10", more.getParam("page_size"));
    }
}
