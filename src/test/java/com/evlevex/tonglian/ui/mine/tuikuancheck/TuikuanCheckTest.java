/*
 * Tests the refund-review screens: the shop and office-building tabs with their own list
 * endpoints, adding a proof image, and paging with a refused page. firstList digs the first review
 * list out of a top tab's child fragments. pick answers the album by calling the result listener
 * that the picture library keeps in PictureSelectionConfig. The img_path from broker/uploadImg
 * ends up in remark_img for the tab's own uploadRefundImage endpoint, and each test checks that
 * the other tab's endpoint got nothing.
 */
package com.evlevex.tonglian.ui.mine.tuikuancheck;

import static com.evlevex.tonglian.ui.mine.Mine3Steps.aSecondLater;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.click;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.clickModule;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.count;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.layout;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.open;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.page;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.row;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.stream.Collectors;

/** 退款审核: refund lists for shops and office buildings, and adding the refund proof. */
@RunWith(RobolectricTestRunner.class)
public class TuikuanCheckTest {

    /**
     * One refund whose id 81 travels as refund_id; image_array is empty, so the pictures list
     * starts with its add cell.
     */
    private static final String REFUND = "[{\"id\":81,\"type\":20,\"refund_money\":\"2000\",\"pay_log_id\":31,"
            + "\"house_address\":\"南京路1号\",\"file_path\":\"static/refund/\",\"image_array\":[],\"check_log\":[]}]";

    /** The first (行政审核) list of the given top tab: 0 shops, 1 office buildings. */
    private static TuikuanCheckFragment firstList(TuikuanCheckActivity activity, int tab) {
        // Each top tab keeps its review lists as child fragments, so they are searched in its
        // child manager, not the activity's.
        TuikuanFragment top = page(activity, TuikuanFragment.class, tab);
        for (Fragment f : top.getChildFragmentManager().getFragments()) {
            if (f instanceof TuikuanCheckFragment) {
                return (TuikuanCheckFragment) f;
            }
        }
        // Reached when the tab has no TuikuanCheckFragment attached yet.
        throw new AssertionError("no list");
    }

    private static void pick() throws Exception {
        // The listener is set only when the album was really opened, so this fails a click that
        // opened nothing.
        assertNotNull("no album opened", PictureSelectionConfig.listener);
        File f = File.createTempFile("refund", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8 by 8 PNG is written so that the picked path points to a readable image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setFileName(f.getName());
        m.setMimeType("image/png");
        // Delivers the file as the album's result; clearing the listener afterwards makes the next
        // pick require a fresh opening.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(m));
        PictureSelectionConfig.listener = null;
    }

    @Test
    public void reviewerAddsRefundProofToAShopRefund() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/myRefundList", REFUND);
        Backend.answer("office/myRefundList", "[]");
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"refund/a.png\"}]");
        Backend.answer("broker/uploadRefundImage", "null");
        TuikuanCheckActivity activity = open(TuikuanCheckActivity.class, clickModule("退款审核"));
        // The shop list request with type 1 is awaited before its agent_id is checked.
        Backend.waitFor(() -> server.getRequests("broker/myRefundList").stream().anyMatch(r -> "1".equals(r.getParam("type"))));
        assertEquals("10001", server.getRequests("broker/myRefundList").get(0).getParam("agent_id"));
        Backend.waitFor(() -> !server.getRequests("office/myRefundList").isEmpty());
        RecyclerView list = firstList(activity, 0).getView().findViewById(R.id.rvLookRecord);
        // The single answered row must be on screen before its pictures list is read.
        Backend.waitFor(() -> count(list) >= 2);

        RecyclerView pics = row(list, 0).findViewById(R.id.recyclerView);
        aSecondLater(); // the album drops an opening right after another
        click(row(pics, 0).findViewById(R.id.iv_image)); // the add cell
        pick();
        Backend.waitFor(() -> server.getRequests("broker/uploadRefundImage").size() == 1);
        StubServer.RequestRecord sent = server.getRequests("broker/uploadRefundImage").get(0);
        assertEquals("81", sent.getParam("refund_id"));
        assertTrue(sent.getParam("remark_img").contains("a.png"));
        // A shop refund's proof never goes to the office endpoint.
        assertTrue(server.getRequests("office/uploadRefundImage").isEmpty());
    }

    @Test
    public void secondPageAddsToTheFirst() throws Exception {
        Backend.signIn();
        // Stripping the outer brackets leaves the bare object, which is then repeated ten times.
        String row = REFUND.substring(1, REFUND.length() - 1);
        Backend.answer("broker/myRefundList", "[" + String.join(",", Collections.nCopies(10, row)) + "]");
        Backend.answer("office/myRefundList", "[]");
        TuikuanCheckActivity activity = open(TuikuanCheckActivity.class, clickModule("退款审核"));
        RecyclerView list = firstList(activity, 0).getView().findViewById(R.id.rvLookRecord);
        // 11 items are the ten rows plus one more; after the scroll, 21 means the second page was
        // appended to the first, not swapped in for it.
        Backend.waitFor(() -> count(list) == 11);
        layout(list);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> count(list) == 21);
    }

    @Test
    public void aRefusedPageIsAskedForAgain() throws Exception {
        StubServer server = Backend.signIn();
        String row = REFUND.substring(1, REFUND.length() - 1);
        String page = "[" + String.join(",", Collections.nCopies(10, row)) + "]";
        Backend.answer("broker/myRefundList", page);
        Backend.answer("office/myRefundList", "[]");
        TuikuanCheckActivity activity = open(TuikuanCheckActivity.class, clickModule("退款审核"));
        RecyclerView list = firstList(activity, 0).getView().findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(list) == 11);
        layout(list);
        // Only the next page request is refused, after the first page has loaded.
        Backend.answer("broker/myRefundList", "{\"code\":\"500\",\"msg\":\"服务器繁忙\",\"data\":null}");
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> "服务器繁忙".equals(toast()));
        Backend.answer("broker/myRefundList", page);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> count(list) == 21);
        // Page-1 requests are filtered out because list loads other than paging also ask for page
        // 1; [2, 2] shows the refused page 2 was asked for again instead of being skipped.
        assertEquals("[2, 2]", server.getRequests("broker/myRefundList").stream()
                .map(r -> r.getParam("page_no")).filter(p -> !"1".equals(p)).collect(Collectors.toList()).toString());
    }

    @Test
    public void officeRefundProofGoesToTheOfficeAndRefusalsAreShown() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/myRefundList", "[]");
        Backend.answer("office/myRefundList", REFUND);
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"refund/b.png\"}]");
        // A code 102 refusal of the upload, whose msg the test expects as a toast.
        Backend.answer("office/uploadRefundImage", "{\"code\":\"102\",\"msg\":\"退款已完成\",\"data\":null}");
        TuikuanCheckActivity activity = open(TuikuanCheckActivity.class, clickModule("退款审核"));
        Backend.waitFor(() -> !server.getRequests("office/myRefundList").isEmpty());
        RecyclerView list = firstList(activity, 1).getView().findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(list) >= 2);
        RecyclerView pics = row(list, 0).findViewById(R.id.recyclerView);
        aSecondLater();
        click(row(pics, 0).findViewById(R.id.iv_image));
        pick();
        Backend.waitFor(() -> "退款已完成".equals(toast()));
        assertEquals("81", server.getRequests("office/uploadRefundImage").get(0).getParam("refund_id"));
        // An office refund's proof never goes to the broker endpoint.
        assertTrue(server.getRequests("broker/uploadRefundImage").isEmpty());

        Backend.answer("office/myRefundList", "{\"code\":\"102\",\"msg\":\"无权限\",\"data\":null}");
        // onRefresh is called directly to reload the tab's list, which gets the refused answer
        // registered just above.
        firstList(activity, 1).onRefresh();
        Backend.waitFor(() -> "无权限".equals(toast()));
    }
}
