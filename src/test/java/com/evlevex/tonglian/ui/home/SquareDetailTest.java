/*
 * Tests the detail screen of a square post under Robolectric. The helper open registers canned
 * answers for the post and its comment list, starts the screen and waits for both to be bound.
 * actions then opens a comment's action sheet, and the tests check the requests that commenting,
 * replying, pinning, deleting and starting a chat send. Several checks use a second
 * broker/getSquareCommentList request as the sign that a write succeeded and the list was
 * reloaded.
 */
package com.evlevex.tonglian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.square.SquareDetailActivity;
import com.evlevex.tonglian.ui.message.ChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Discussing a post of the open-market square. */
@RunWith(RobolectricTestRunner.class)
public class SquareDetailTest {

    /**
     * One comment, id 501, by agent 21 with sort 0. Sort 0 makes the sheet offer 置顶, and agent 21
     * differs from the signed-in agent, so reply is offered and delete is hidden.
     */
    private static final String COMMENTS = "{\"data\":[{\"id\":501,\"agent_id\":21,\"name\":\"赵六\",\"phone\":\"13922223333\","
            + "\"comment\":\"位置不错\",\"create_time\":\"2024-05-02\",\"sort\":0}]}";

    private static SquareDetailActivity open() throws Exception {
        return open(COMMENTS);
    }

    /**
     * Both answers must be registered before start, because the screen asks for the post and its
     * comments as it opens.
     */
    private static SquareDetailActivity open(String comments) throws Exception {
        // The post, id 31, is written by agent 20. That 20 is the author_id expected whenever a
        // comment is sent to the post itself.
        Backend.answer("broker/getSquareInfo", "{\"id\":31,\"title\":\"人民路新铺开盘\",\"agent_id\":20,\"name\":\"王五\","
                + "\"create_time\":\"2024-05-01\",\"site_name\":\"杭州\",\"house_id\":9,\"internal_title\":\"人民路\",\"floor\":\"1\","
                + "\"content\":\"<p>开盘</p>\",\"user_competence\":{\"set_top\":0}}");
        Backend.answer("broker/getSquareCommentList", comments);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SquareDetailActivity.start(host, 31);
        SquareDetailActivity detail = HomeScreens.open(SquareDetailActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // With one comment the adapter reports three items. The title check also makes sure the
        // post header row has been bound, not just counted.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3
                && "人民路新铺开盘".equals(((TextView) list.findViewById(R.id.tv_desc_title)).getText().toString()));
        return detail;
    }

    private static View comment(SquareDetailActivity detail) {
        // Position 1 is the first comment, because the post's own content is shown at position 0
        // of the same list.
        return HomeScreens.row((RecyclerView) detail.findViewById(R.id.recyclerView), 1);
    }

    private static DialogFragment actions(SquareDetailActivity detail) {
        comment(detail).findViewById(R.id.rl_parent).performClick();
        // The click shows the sheet through a fragment transaction, and the idle runs it so the
        // fragment can be found under the tag "upgrade".
        HomeScreens.idle();
        return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("upgrade");
    }

    // the post and its comments show; the user comments, then replies to a colleague's
    // comment from its action sheet
    @Test
    public void userCommentsAndReplies() throws Exception {
        StubServer server = HomeScreens.signIn();
        SquareDetailActivity detail = open();
        assertEquals("31", server.getRequests("broker/getSquareInfo").get(0).getParam("id"));
        // The first load asks for page 1 of the comments.
        assertEquals("1", server.getRequests("broker/getSquareCommentList").get(0).getParam("page_no"));
        assertEquals("王五  2024-05-01", ((TextView) detail.findViewById(R.id.tv_name_time)).getText().toString());
        assertEquals("位置不错", ((TextView) comment(detail).findViewById(R.id.tv_comment_content)).getText().toString());

        // An empty input is refused with a toast and sends nothing.
        HomeScreens.click(detail.findViewById(R.id.tv_send));
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("broker/addComent").isEmpty());

        ((EditText) detail.findViewById(R.id.et_comment)).setText("价格合适");
        HomeScreens.click(detail.findViewById(R.id.tv_send));
        // The comment list reloading for a second time marks the comment as sent.
        Backend.waitFor(() -> server.getRequests("broker/getSquareCommentList").size() == 2);
        StubServer.RequestRecord sent = server.getRequests("broker/addComent").get(0);
        assertEquals("31", sent.getParam("square_id"));
        assertEquals("20", sent.getParam("author_id"));
        assertEquals("价格合适", sent.getParam("comment"));
        // A sent comment clears the input.
        assertEquals("", ((EditText) detail.findViewById(R.id.et_comment)).getText().toString());

        DialogFragment sheet = actions(detail);
        // Delete is hidden on someone else's comment.
        assertEquals(View.GONE, sheet.getDialog().findViewById(R.id.tv_delete).getVisibility());
        sheet.getDialog().findViewById(R.id.tv_reply).performClick();
        HomeScreens.idle();
        // Choosing reply puts the target commenter's name into the input's hint; the reply then
        // goes to that comment.
        assertEquals("回复赵六:", ((EditText) detail.findViewById(R.id.et_comment)).getHint().toString());
        ((EditText) detail.findViewById(R.id.et_comment)).setText("同意");
        HomeScreens.click(detail.findViewById(R.id.tv_send));
        Backend.waitFor(() -> server.getRequests("broker/addComent").size() == 2);
        StubServer.RequestRecord reply = server.getRequests("broker/addComent").get(1);
        // A reply names the comment (501) and its author (21) and is sent at level 2.
        assertEquals("501", reply.getParam("comment_id"));
        assertEquals("21", reply.getParam("agent_id_b"));
        assertEquals("2", reply.getParam("level"));
    }

    // once a reply is sent, the next comment goes to the post again
    @Test
    public void commentAfterAReplyGoesToThePost() throws Exception {
        StubServer server = HomeScreens.signIn();
        SquareDetailActivity detail = open();
        // A reply is sent first; the second send below must go back to the post, not to comment
        // 501.
        actions(detail).getDialog().findViewById(R.id.tv_reply).performClick();
        HomeScreens.idle();
        ((EditText) detail.findViewById(R.id.et_comment)).setText("同意");
        HomeScreens.click(detail.findViewById(R.id.tv_send));
        // Waits for the reload after the reply, so the reply state has been used up before the
        // next comment is typed.
        Backend.waitFor(() -> server.getRequests("broker/getSquareCommentList").size() == 2);
        ((EditText) detail.findViewById(R.id.et_comment)).setText("价格合适");
        HomeScreens.click(detail.findViewById(R.id.tv_send));
        Backend.waitFor(() -> server.getRequests("broker/addComent").size() == 2);
        StubServer.RequestRecord sent = server.getRequests("broker/addComent").get(1);
        // The post author 20 again shows the second comment went to the post.
        assertEquals("20", sent.getParam("author_id"));
    }

    // pinning a comment, deleting one's own, chatting with a commenter; refusals show their message
    @Test
    public void pinDeleteAndChat() throws Exception {
        StubServer server = HomeScreens.signIn();
        SquareDetailActivity detail = open();
        DialogFragment sheet = actions(detail);
        // The label reads 置顶 because the comment's sort is 0, and pinning then sends sort 1 for id
        // 501.
        assertEquals("置顶", ((TextView) sheet.getDialog().findViewById(R.id.tv_top)).getText().toString());
        sheet.getDialog().findViewById(R.id.tv_top).performClick();
        Backend.waitFor(() -> server.getRequests("broker/getSquareCommentList").size() == 2);
        StubServer.RequestRecord pin = server.getRequests("broker/editCommenSort").get(0);
        assertEquals("1", pin.getParam("sort"));
        assertEquals("501", pin.getParam("id"));

        // Changing the commenter to 10001, the signed-in agent, turns the comment into the user's
        // own: reply is hidden and delete is offered.
        SquareDetailActivity own = open(COMMENTS.replace("\"agent_id\":21", "\"agent_id\":10001"));
        DialogFragment ownSheet = actions(own);
        assertEquals(View.GONE, ownSheet.getDialog().findViewById(R.id.tv_reply).getVisibility());
        // A refused delete is answered with code 102, and its msg should be shown as a toast.
        Backend.answer("broker/delSquare", "{\"code\":\"102\",\"msg\":\"评论已删除\",\"data\":null}");
        ownSheet.getDialog().findViewById(R.id.tv_delete).performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("评论已删除"));
        assertEquals("501", server.getRequests("broker/delSquare").get(0).getParam("id"));
        // type 0 is sent along with the comment id on deleting a comment.
        assertEquals("0", server.getRequests("broker/delSquare").get(0).getParam("type"));

        SquareDetailActivity other = open();
        // Tapping a commenter's avatar asks chat/userChatV2 for a chat with that user (21) before
        // opening ChatRoomActivity.
        Backend.answer("chat/userChatV2", "{\"only_id\":\"hx_21\"}");
        comment(other).findViewById(R.id.iv_header).performClick();
        Backend.waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
        Intent chat = shadowOf(other).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("21", server.getRequests("chat/userChatV2").get(0).getParam("user_id"));
        // The chat answer is set to the stub_chat_10001 id once the checks are done; nothing in
        // this test reads it afterwards.
        Backend.answer("chat/userChatV2", "{\"only_id\":\"stub_chat_10001\"}");
    }
}
