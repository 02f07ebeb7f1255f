/*
 * Robolectric tests of the invite screen. Each test answers inviteList (and qrCode where needed),
 * opens the screen, and counts adapter items. The list wraps its records in a header and a footer,
 * so N records give N+2 items. The header carries the invite code, the record-column heading and
 * the QR and WeChat buttons.
 */
package com.evlevex.tonglian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.invitefriend.InviteFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Invite colleagues (invite code, QR code, share sheet, invite records). */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest {

    /**
     * Builds an explicit Intent for the screen and opens it through Mine2Steps, so every test
     * starts from the same fresh screen.
     */
    private static InviteFriendActivity open() {
        return Mine2Steps.open(InviteFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(), InviteFriendActivity.class));
    }

    @Test
    public void inviteColleagues() throws Exception {
        StubServer server = Backend.signIn();
        // The second record has an empty first_login_time, which shows that such a record still
        // gets a row.
        Backend.answer("broker/inviteList", "[{\"id\":31,\"user_nick\":\"小王\",\"user_phone\":\"13500000005\",\"create_time\":\"2024-05-01\",\"first_login_time\":\"2024-05-02\"},"
                + "{\"id\":32,\"user_nick\":\"小李\",\"user_phone\":\"13500000006\",\"create_time\":\"2024-05-03\",\"first_login_time\":\"\"}]");
        // The QR image path points at the stub server's own host, so loading the image also goes
        // to the stub.
        Backend.answer("broker/qrCode", "{\"path\":\"" + server.getHost() + "/static/qr.png\"}");
        InviteFriendActivity a = open();
        RecyclerView list = a.findViewById(R.id.rcy_invite_list);
        // header, two records, footer
        Backend.waitFor(() -> Mine2Steps.count(list) == 4 && !server.getRequests("broker/qrCode").isEmpty());
        // The first page is requested with pageNo "1", and the token is the one that signIn
        // stored.
        assertEquals("1", server.getRequests("broker/inviteList").get(0).getParam("pageNo"));
        assertEquals("stub-token-10001", server.getRequests("broker/inviteList").get(0).getParam("AuthToken"));
        // The QR request is made with referrer_source "20".
        assertEquals("20", server.getRequests("broker/qrCode").get(0).getParam("referrer_source"));
        // The list has to be laid out before findViewHolderForAdapterPosition returns holders.
        Mine2Steps.layout(list);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        // The invite code shown is the signed-in user's phone.
        assertEquals("您的邀请码：13800000001", ((android.widget.TextView) header.findViewById(R.id.tvInvitedCode)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.llListColum).getVisibility());
        assertNotNull(MineUi.withText(list.findViewHolderForAdapterPosition(1).itemView, "小王"));

        // The QR button adds a dialog fragment tagged "share", and the WeChat button adds one
        // tagged "dialog".
        MineUi.click(header.findViewById(R.id.tvQr));
        assertNotNull("no QR dialog", MineUi.dialog(a, "share"));
        MineUi.click(header.findViewById(R.id.tvWeiChat));
        assertNotNull("no share sheet", MineUi.dialog(a, "dialog"));
    }

    /**
     * One record gives 3 items. A refresh answered with an empty list must drop that row and leave
     * 2.
     */
    @Test
    public void refreshWhenNoRecordIsLeft() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/inviteList", "[{\"id\":31,\"user_nick\":\"小王\",\"user_phone\":\"13500000005\",\"create_time\":\"2024-05-01\",\"first_login_time\":\"2024-05-02\"}]");
        InviteFriendActivity a = open();
        RecyclerView list = a.findViewById(R.id.rcy_invite_list);
        Backend.waitFor(() -> Mine2Steps.count(list) == 3);

        Backend.answer("broker/inviteList", "[]");
        // The request count is taken before the refresh, so the wait below is released only by the
        // new request.
        int asked = server.getRequests("broker/inviteList").size();
        a.onRefresh();
        Backend.waitFor(() -> server.getRequests("broker/inviteList").size() > asked);
        Mine2Steps.settle();
        // only the header and the footer remain
        assertEquals(2, Mine2Steps.count(list));
    }

    /**
     * A refused list shows the server's msg as a toast, hides the column heading llListColum, and
     * keeps only the header and footer.
     */
    @Test
    public void recordsRefused() throws Exception {
        Backend.signIn();
        Backend.answer("broker/inviteList", "{\"code\":\"101\",\"msg\":\"暂无权限\",\"data\":null}");
        InviteFriendActivity a = open();
        RecyclerView list = a.findViewById(R.id.rcy_invite_list);
        Backend.waitFor(() -> ShadowToast.showedToast("暂无权限"));
        Mine2Steps.layout(list);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, header.findViewById(R.id.llListColum).getVisibility());
        // only the header and the footer remain
        assertEquals(2, Mine2Steps.count(list));
        Backend.answer("broker/inviteList", "[]");
    }
}
