/*
 * Drives the expense-claim screens under Robolectric against a server that records every request.
 * Each test signs in, sets the answers for the endpoints it touches, opens a screen and acts on
 * its views. It then checks the toast text and the parameters of the recorded requests. list()
 * finds a status list by top tab and status, and asked() lets a test wait until that list has been
 * requested before looking it up. CLAIM is served in every test, and its fields come back in what
 * the resubmit form sends.
 */
package com.evlevex.tonglian.ui.mine.reimbursement;

import static com.evlevex.tonglian.ui.mine.Mine3Steps.click;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.clickModule;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.count;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.idle;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.next;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.open;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.page;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.profile;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.row;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.Mine2Steps;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 费用报销: the claim lists and totals, approving or rejecting a claim, and resubmitting one. */
@RunWith(RobolectricTestRunner.class)
public class ReimbursementTest {

    /**
     * A JSON array holding a single claim with id 21. Its type 4, fee_item 401, purpose, agent id
     * 10001 and image a.png are what the resubmit test later expects in the form and in
     * broker/addApplyFor. Tests wait for a list count of 2 when it is served, one item beyond its
     * single claim.
     */
    private static final String CLAIM = "[{\"id\":21,\"type\":4,\"type_name\":\"不计入成本\",\"fee_item\":401,"
            + "\"fee_item_name\":\"团建\",\"purpose\":\"门店团建\",\"total_fee\":\"300\",\"agent_id\":10001,\"store_id\":12,"
            + "\"payee_agent_id\":10001,\"payee_agent_name\":\"测试经纪人\",\"return_type\":2,\"image_base_url\":\"static/fee/\","
            + "\"image_array\":[{\"img_name\":\"a.png\"}],\"check_list\":[]}]";

    /** The list of the given top tab (0 我审核的, 1 我提交的) and status. */
    private static ResimbursementChildFragment list(ResimbursementActivity activity, int tab, String status) {
        // page() picks the fragment of the top tab, and the status lists are children of that
        // fragment rather than of the activity, so the search runs over its child fragment
        // manager.
        ResimbursementFragment top = page(activity, ResimbursementFragment.class, tab);
        for (Fragment f : top.getChildFragmentManager().getFragments()) {
            // getFragments returns only child fragments already added, so a status page the inner
            // ViewPager has not built yet is not found, and callers first wait for its request or
            // move the pager. Matching is on the "status" argument: list(activity, 1, "7") finds
            // the 我提交的 page whose status argument is "7".
            if (f instanceof ResimbursementChildFragment && status.equals(f.getArguments().getString("status"))) {
                return (ResimbursementChildFragment) f;
            }
        }
        // Throwing AssertionError turns a missing page into a test failure that names the status.
        throw new AssertionError("no list " + status);
    }

    private static boolean asked(StubServer server, String type, boolean mine) {
        // Matches any recorded broker/costList call of the given type whose is_submit_my is
        // present exactly when mine is true. For example, asked(server, "1", true) needs type=1
        // plus some is_submit_my value, while mine=false needs that parameter absent.
        return server.getRequests("broker/costList").stream().anyMatch(r -> type.equals(r.getParam("type"))
                && (r.getParam("is_submit_my") != null) == mine);
    }

    @Test
    public void reviewerApprovesAClaimAndSeesTheTotal() throws Exception {
        StubServer server = Backend.signIn();
        // With show_cost_list set to 1 the add button is expected visible, while the rejection
        // test sets no such flag and expects it GONE.
        profile("show_cost_list", 1);
        Backend.answer("broker/costList", CLAIM);
        // Answering "null" leads to the 审核成功 toast awaited below, while the rejection test's
        // code-102 answer surfaces its msg instead.
        Backend.answer("broker/checkCost", "null");
        Backend.answer("broker/costListSum", "{\"total_money\":\"12345.00\"}");
        ResimbursementActivity activity = open(ResimbursementActivity.class, clickModule("费用报销"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivAddReimbursement).getVisibility());
        Backend.waitFor(() -> asked(server, "1", false));
        RecyclerView rows = list(activity, 0, "1").getView().findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(rows) == 2);

        // tv_check on the first row opens a dialog that the activity's fragment manager holds
        // under the tag "check", and the text put into etGenjin is sent as remark.
        click(row(rows, 0).findViewById(R.id.tv_check));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("check");
        assertNotNull(dialog);
        ((EditText) dialog.getDialog().findViewById(R.id.etGenjin)).setText("同意");
        click(dialog.getDialog().findViewById(R.id.tvCommit));
        // Approving sends exactly one broker/checkCost with the claim's id 21, the typed remark
        // and status 2.
        Backend.waitFor(() -> server.getRequests("broker/checkCost").size() == 1);
        StubServer.RequestRecord check = server.getRequests("broker/checkCost").get(0);
        assertEquals("21", check.getParam("id"));
        assertEquals("同意", check.getParam("remark"));
        assertEquals("2", check.getParam("status"));
        Backend.waitFor(() -> "审核成功".equals(toast()));

        // totals of the 财务二审 list
        ResimbursementFragment top = page(activity, ResimbursementFragment.class, 0);
        ((ViewPager) top.getView().findViewById(R.id.view_pager)).setCurrentItem(3, false);
        // Page index 3 of the 我审核的 pager is the list whose total is asked for, and the
        // broker/costListSum request is expected to carry type 3.
        idle();
        click(top.getView().findViewById(R.id.ivTotal));
        // The totals dialog may sit in the activity under "total_money_dialog" or in the top
        // fragment's child manager, so either one ends the wait, and only the type sent for the
        // sum is checked.
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("total_money_dialog") != null
                || top.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        assertEquals("3", server.getRequests("broker/costListSum").get(0).getParam("type"));
    }

    @Test
    public void reviewerRejectsAndRefusalsAreShown() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/costList", CLAIM);
        // A code-102 answer with msg 已审核 is expected to reach the user as that toast.
        Backend.answer("broker/checkCost", "{\"code\":\"102\",\"msg\":\"已审核\",\"data\":null}");
        ResimbursementActivity activity = open(ResimbursementActivity.class, clickModule("费用报销"));
        // No show_cost_list flag is set in this test, so the add button is expected GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.ivAddReimbursement).getVisibility());
        Backend.waitFor(() -> asked(server, "1", false));
        RecyclerView rows = list(activity, 0, "1").getView().findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(rows) == 2);
        // tv_refuse opens the dialog tagged "refuse", which has the same etGenjin and tvCommit
        // views as the approval dialog.
        click(row(rows, 0).findViewById(R.id.tv_refuse));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("refuse");
        ((EditText) dialog.getDialog().findViewById(R.id.etGenjin)).setText("票据不全");
        click(dialog.getDialog().findViewById(R.id.tvCommit));
        Backend.waitFor(() -> "已审核".equals(toast()));
        // Rejecting sends status 6, where approving sent 2.
        assertEquals("6", server.getRequests("broker/checkCost").get(0).getParam("status"));

        // my own claims carry no review buttons
        Backend.waitFor(() -> asked(server, "1", true));
        // Top tab 1 is 我提交的, and its status "1" list is read only after asked(..., true) has seen
        // its request.
        RecyclerView mine = list(activity, 1, "1").getView().findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(mine) == 2);
        // On the 我提交的 list the tv_check button is expected hidden.
        assertEquals(View.GONE, row(mine, 0).findViewById(R.id.tv_check).getVisibility());

        // Swapping the answer before onRefresh makes the next load of the 我审核的 list fail, and that
        // failure's msg 无权限 is expected as a toast.
        Backend.answer("broker/costList", "{\"code\":\"102\",\"msg\":\"无权限\",\"data\":null}");
        list(activity, 0, "1").onRefresh();
        Backend.waitFor(() -> "无权限".equals(toast()));
    }

    @Test
    public void photosAddedAfterARefusedOneGoToTheirOwnClaim() throws Exception {
        StubServer server = Backend.signIn();
        // substring(1, length - 1) strips the outer brackets of CLAIM, so the two copies joined by
        // a comma, the second renamed to id 22, form a two-claim array, and the list then counts
        // 3.
        Backend.answer("broker/costList", "[" + CLAIM.substring(1, CLAIM.length() - 1) + ","
                + CLAIM.substring(1, CLAIM.length() - 1).replace("\"id\":21", "\"id\":22") + "]");
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"fee/one.png\"}]");
        // The saving of the first photo is refused with msg 已审核.
        Backend.answer("broker/addFeeImage", "{\"code\":\"102\",\"msg\":\"已审核\",\"data\":null}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The search screen is started from a plain host activity, and the intent it records is
        // read with next(host) and opened.
        ReimbursementSearchActivity.start(host, 0, "1", "7");
        ReimbursementSearchActivity search = open(ReimbursementSearchActivity.class, next(host));
        ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText("测试");
        RecyclerView rows = search.findViewById(R.id.rcy_record_list);
        // No button is clicked: setting the keyword text is enough for the search to run, and the
        // wait ends once both claims and one extra item are shown.
        Backend.waitFor(() -> count(rows) == 3);

        // a photo for the first claim, whose saving is refused
        Mine2Steps.click(row(row(rows, 0).findViewById(R.id.recyclerView), 1).findViewById(R.id.iv_image));
        Mine2Steps.pickPhotos(Mine2Steps.image());
        Backend.waitFor(() -> "已审核".equals(toast()));

        // then one for the second claim: only its own photo goes with it
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"fee/two.png\"}]");
        Backend.answer("broker/addFeeImage", "null");
        Mine2Steps.fresh();
        Mine2Steps.click(row(row(rows, 1).findViewById(R.id.recyclerView), 1).findViewById(R.id.iv_image));
        Mine2Steps.pickPhotos(Mine2Steps.image());
        // The second broker/addFeeImage must name claim 22 and carry only two.png. one.png, whose
        // saving was refused, is expected not to be carried over to the next claim.
        Backend.waitFor(() -> server.getRequests("broker/addFeeImage").size() == 2);
        StubServer.RequestRecord second = server.getRequests("broker/addFeeImage").get(1);
        assertEquals("22", second.getParam("id"));
        assertTrue(second.getParam("img_arr").contains("two.png"));
        assertFalse(second.getParam("img_arr").contains("one.png"));
    }

    @Test
    public void agentResubmitsARejectedClaim() throws Exception {
        StubServer server = Backend.signIn();
        profile("show_cost_list", 1);
        Backend.answer("broker/costList", CLAIM);
        // The bank info answered here is expected to fill the form's etBankNumber and to go out as
        // card_no.
        Backend.answer("broker/getAgentBankInfo", "{\"id_card_name\":\"测试经纪人\",\"card_no\":\"6222000011112222\","
                + "\"bank\":\"工商银行\",\"bank_code\":\"102290000001\"}");
        Backend.answer("broker/addApplyFor", "null");
        ResimbursementActivity activity = open(ResimbursementActivity.class, clickModule("费用报销"));
        // The clickable tab is the parent of the SlidingTabLayout title view, so the click goes to
        // the parent of getTitleView(1), the 我提交的 tab.
        click((View) ((SlidingTabLayout) activity.findViewById(R.id.tab_layout)).getTitleView(1).getParent()); // 我提交的
        ResimbursementFragment submitted = page(activity, ResimbursementFragment.class, 1);
        ((ViewPager) submitted.getView().findViewById(R.id.view_pager)).setCurrentItem(6, false); // 未通过
        idle();
        // Pager index 6 leads to a broker/costList request with type "7" and is_submit_my set,
        // which is awaited before the list is looked up.
        Backend.waitFor(() -> asked(server, "7", true));
        ResimbursementChildFragment rejected = list(activity, 1, "7");
        RecyclerView rows = rejected.getView().findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(rows) == 2);

        // a search from here looks among my refused claims
        click(activity.findViewById(R.id.rly_search));
        // rly_search starts ReimbursementSearchActivity from the list screen, and its recorded
        // intent is opened with next(activity).
        ReimbursementSearchActivity search = open(ReimbursementSearchActivity.class, next(activity));
        ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText("测试");
        // The search request is told apart from the list's own requests by its agent_name
        // parameter. It is expected to keep the current tab's type 7 and is_submit_my 1.
        Backend.waitFor(() -> server.getRequests("broker/costList").stream().anyMatch(r -> r.getParam("agent_name") != null));
        StubServer.RequestRecord searched = server.getRequests("broker/costList").stream()
                .filter(r -> r.getParam("agent_name") != null).findFirst().get();
        assertEquals("7", searched.getParam("type"));
        assertEquals("1", searched.getParam("is_submit_my"));

        click(row(rows, 0).findViewById(R.id.tv_commit_again));
        // The form is started from the activity hosting the rejected list, so next() reads the
        // intent from there.
        AddReimbursementActivity form = open(AddReimbursementActivity.class, next(rejected.requireActivity()));
        // The form fetches bank info by agent id 10001, the id the claim carries. The wait ends
        // once the card number lands in etBankNumber, and the purpose is prefilled from the claim.
        Backend.waitFor(() -> "6222000011112222".equals(((EditText) form.findViewById(R.id.etBankNumber)).getText().toString()));
        assertEquals("10001", server.getRequests("broker/getAgentBankInfo").get(0).getParam("agent_id"));
        assertEquals("门店团建", ((EditText) form.findViewById(R.id.etFeeUsage)).getText().toString());

        // each missing field stops the claim
        ((EditText) form.findViewById(R.id.etFeeUsage)).setText("");
        // The checks run in order: the empty purpose is reported first, and only after it is
        // filled does the missing invoice choice stop the submit.
        click(form.findViewById(R.id.tvCommit));
        assertEquals("请填写详细用途", toast());
        ((EditText) form.findViewById(R.id.etFeeUsage)).setText("门店团建聚餐");
        click(form.findViewById(R.id.tvCommit));
        assertEquals("请选择有无发票", toast());

        ((RadioButton) form.findViewById(R.id.rb_has)).setChecked(true);
        // With rb_has checked the submit goes through and the form finishes. The request mixes the
        // claim's id 21, type 4 and fee_item 401 with the edited purpose and is_invoice 1.
        click(form.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> form.isFinishing());
        StubServer.RequestRecord sent = server.getRequests("broker/addApplyFor").get(0);
        assertEquals("21", sent.getParam("id"));
        assertEquals("4", sent.getParam("type"));
        assertEquals("401", sent.getParam("fee_item"));
        assertEquals("门店团建聚餐", sent.getParam("purpose"));
        assertEquals("6222000011112222", sent.getParam("card_no"));
        assertEquals("1", sent.getParam("is_invoice"));
        // img_arr is built from the claim's image_array, so the resubmitted claim keeps a.png
        // without a new pick.
        assertTrue(sent.getParam("img_arr").contains("a.png"));
    }
}
