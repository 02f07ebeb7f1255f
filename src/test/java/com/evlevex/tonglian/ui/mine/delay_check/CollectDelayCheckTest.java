/*
 * Robolectric tests of the deal-delay review list fed by broker/getBargainWarning. A sign-in with
 * level 40 approves a row and follows its two detail links. The default sign-in gets the approve
 * button hidden.
 */
package com.evlevex.tonglian.ui.mine.delay_check;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.deal.MyBargainDetailWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 成交推迟审核: reviewing requests to push back a deal's receipt date. */
@RunWith(RobolectricTestRunner.class)
public class CollectDelayCheckTest {

    /**
     * The request id 81, bargain 82, order 83 and house 84 all differ, so each assert can tell
     * which id a call used.
     */
    private static final String DELAYS = "[{\"id\":81,\"bargain_id\":82,\"order_id\":83,\"house_id\":84,\"commission\":\"3000\","
            + "\"address\":\"人民路1号\",\"old_estimated_receipt_date\":\"2024-05-01\",\"estimated_receipt_date\":\"2024-06-01\","
            + "\"commit_name\":\"张三\",\"apply_name\":\"李四\"}]";

    @Test
    public void directorApprovesADelay() throws Exception {
        StubServer server = signInWith("\"level\":40");
        Backend.answer("broker/getBargainWarning", DELAYS);
        Backend.answer("broker/checkBargainWarning", "[]");
        CollectDelayCheckActivity screen = open(CollectDelayCheckActivity.class, clickModule("成交推迟审核"));
        RecyclerView list = screen.findViewById(R.id.rvCancleDealCheck);
        Backend.waitFor(() -> count(list) == 2);
        // The list asks for unreviewed requests with is_check 0.
        assertTrue(server.getRequests("broker/getBargainWarning").stream().anyMatch(r -> "0".equals(r.getParam("is_check"))));

        tapRow(list, 0, R.id.tv_check_ok);
        Backend.waitFor(() -> "审核通过！".equals(toast()));
        // Approval sends the request's own id 81, not the bargain id.
        assertEquals("81", server.getRequests("broker/checkBargainWarning").get(0).getParam("id"));

        tapRow(list, 0, R.id.tv_look_detail);
        // The package is stripped by regex so only the simple class name is compared.
        assertEquals("LookClientDetailActivity", next(screen).getComponent().getShortClassName().replaceAll(".*\\.", ""));

        tapRow(list, 0, R.id.tv_bargain_detail);
        MyBargainDetailWebViewActivity detail = open(MyBargainDetailWebViewActivity.class, next(screen));
        // The URL carries bargain_id 82 and the session token. The Tencent WebView wraps a
        // platform WebView, reached through getView, whose shadow records the load.
        assertEquals(server.getHost() + "/app/dist/index.html#/reportDetails?token=stub-token-10001&bargain_id=82",
                shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.webView)).getView()).getLastLoadedUrl());
    }

    @Test
    public void agentCannotApprove() throws Exception {
        Backend.signIn();
        Backend.answer("broker/getBargainWarning", DELAYS);
        CollectDelayCheckActivity screen = open(CollectDelayCheckActivity.class, clickModule("成交推迟"));
        RecyclerView list = screen.findViewById(R.id.rvCancleDealCheck);
        Backend.waitFor(() -> count(list) == 2);
        // Laying out the list creates the view holder that findViewHolderForAdapterPosition needs.
        layout(list);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_check_ok).getVisibility());
    }
}
