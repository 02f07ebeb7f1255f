/*
 * Exercises the brand library screens against a stubbed backend. It browses and filters
 * BrandStoreHouseActivity, opens BrandDetailsActivity, adds a brand contact through
 * NewAddBrandRelateActivity, and unbinds contacts on BrandRelateActivity. A screen is reached
 * either from the 品牌库 module or by calling its static start on a bare host Activity and then
 * opening the intent that start launched. Each test registers canned answers, drives views, popups
 * and dialogs, and then reads the parameters of the requests the stub server recorded. BRAND is
 * the single brand record shared by the list and details answers.
 */
package com.evlevex.tonglian.ui.mine.brand;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.BrandStoreHouseListBean;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** 品牌库: the brand library, a brand's details, adding a brand contact, unbinding contacts. */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {

    /**
     * This is brand 7, with name 喜茶 and abbreviation HEYTEA; the details screen joins the two into
     * its title.
     */
    private static final String BRAND = "{\"id\":7,\"brand_name\":\"喜茶\",\"brand_abbreviation\":\"HEYTEA\","
            + "\"brand_grade\":\"高端\",\"code_1_str\":\"餐饮\",\"area_start\":\"50\",\"area_end\":\"100\"}";

    @Test
    public void browseBrandsThenOpenOne() throws Exception {
        StubServer server = signInWith("\"is_brand_detail\":1");
        Backend.answer("broker/getBrandWareList", "[" + BRAND + "]");
        BrandStoreHouseActivity screen = open(BrandStoreHouseActivity.class, clickModule("品牌库"));
        RecyclerView list = screen.findViewById(R.id.rlyList);
        // The list answer holds one brand, so the list shows it and its footer as two rows.
        Backend.waitFor(() -> count(list) == 2);
        // The first page is asked for as pageNo 1 with a POST.
        assertEquals("1", server.getRequests("broker/getBrandWareList").get(0).getParam("pageNo"));
        assertEquals("POST", server.getRequests("broker/getBrandWareList").get(0).getMethod());
        // Opening the library also requests getIndustryLinkageList.
        Backend.waitFor(() -> !server.getRequests("broker/getIndustryLinkageList").isEmpty());

        tapRow(list, 0, R.id.ll_client_list_item);
        Intent detail = next(screen);
        // The tapped row passes the id 7 from BRAND as the brand_id extra.
        assertEquals(7, detail.getIntExtra("brand_id", 0));
    }

    /**
     * The industry tree is 餐饮 (code 1) with one child 中餐 (code 11), and 零售 (code 2) with no
     * children.
     */
    @Test
    public void industryWithoutASecondLevelDropsTheEarlierSecondLevel() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getIndustryLinkageList", "[{\"code\":1,\"name\":\"餐饮\",\"list\":[{\"code\":11,\"name\":\"中餐\",\"list\":[]}]},"
                + "{\"code\":2,\"name\":\"零售\",\"list\":[]}]");
        BrandStoreHouseActivity screen = open(BrandStoreHouseActivity.class, clickModule("品牌库"));
        // The test waits until UserInfoUtils holds a nonempty brand filter for the screen before
        // it opens the industry popup.
        Backend.waitFor(() -> !com.evlevex.tonglian.common.utils.StringUtils.isEmpty(
                com.evlevex.tonglian.common.utils.UserInfoUtils.getBrandFilter(screen)));
        click(screen, R.id.rly_industry_layout);
        android.view.View popup = latestPopup();
        tapRow(popup.findViewById(R.id.rcy_column1), 0, R.id.ll_industry_layout);
        tapRow(popup.findViewById(R.id.rcy_column2), 0, R.id.ll_industry_layout);
        click(popup.findViewById(R.id.btn_save));
        // Saving sends a second list request; the first came from opening the screen.
        Backend.waitFor(() -> server.getRequests("broker/getBrandWareList").size() == 2);
        // 中餐 was picked in the second column, so code_2 is 11.
        assertEquals("11", server.getRequests("broker/getBrandWareList").get(1).getParam("code_2"));

        click(screen, R.id.rly_industry_layout);
        popup = latestPopup();
        // Row 1 is 零售, which has no second level, so only the first column is picked before
        // saving.
        tapRow(popup.findViewById(R.id.rcy_column1), 1, R.id.ll_industry_layout);
        click(popup.findViewById(R.id.btn_save));
        Backend.waitFor(() -> server.getRequests("broker/getBrandWareList").size() == 3);
        assertEquals("2", server.getRequests("broker/getBrandWareList").get(2).getParam("code_1"));
        // The earlier code_2 of 11 is dropped rather than carried over, so the third request has
        // no code_2 at all.
        assertEquals(null, server.getRequests("broker/getBrandWareList").get(2).getParam("code_2"));
    }

    @Test
    public void brandDetailsAndItsFollowUps() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getBrandWareInfo", BRAND);
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // start launches an intent from the host that carries brand id 7, and next(host) hands
        // that intent to open.
        BrandDetailsActivity.start(host, 7);
        BrandDetailsActivity screen = open(BrandDetailsActivity.class, next(host));
        // The title joins brand_name and brand_abbreviation with full-width parentheses:
        // 喜茶（HEYTEA）.
        Backend.waitFor(() -> "喜茶（HEYTEA）".contentEquals(((TextView) screen.findViewById(R.id.tvBrandName)).getText()));
        assertEquals("7", server.getRequests("broker/getBrandWareInfo").get(0).getParam("id"));
        // The follow-ups are requested with brand_id 7 as well.
        Backend.waitFor(() -> !server.getRequests("broker/getBrandWareFollowUp").isEmpty());
        assertEquals("7", server.getRequests("broker/getBrandWareFollowUp").get(0).getParam("brand_id"));

        click(screen, R.id.tvMore);
        // tvMore leads to the brand's contact list, BrandRelateActivity.
        assertEquals(BrandRelateActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    /**
     * The checks run in order: no brand gives 请选择品牌！; with brand, name and phone set but no
     * position, 请输入联系人职位！; with no area, 请选择负责区域！. Only after all three pass does the request go
     * out and the screen finish with 新增成功.
     */
    @Test
    public void addBrandContactChecksThenSends() throws Exception {
        StubServer server = signInWith("\"is_show_add_brand\":1");
        BrandStoreHouseActivity library = open(BrandStoreHouseActivity.class, clickModule("品牌库"));
        click(library, R.id.tvAddBrand);
        NewAddBrandRelateActivity add = open(NewAddBrandRelateActivity.class, next(library));

        click(add, R.id.tvCommit);
        assertTrue("请选择品牌！", ShadowToast.showedToast("请选择品牌！"));
        click(add, R.id.etSelectBrand);
        // etSelectBrand starts the brand search for a result, and the RESULT_OK below delivers
        // brand 7 under select_data as the picked brand.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(BrandStoreHouseSearchActivity.class.getName(), pick.getComponent().getClassName());
        BrandStoreHouseListBean brand = new BrandStoreHouseListBean();
        brand.setId(7);
        brand.setBrand_name("喜茶");
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("select_data", brand));
        ((EditText) add.findViewById(R.id.etBrandRelate)).setText("王五");
        ((EditText) add.findViewById(R.id.etPhone)).setText("13900000000");
        click(add, R.id.tvCommit);
        assertTrue("请输入联系人职位！", ShadowToast.showedToast("请输入联系人职位！"));
        ((EditText) add.findViewById(R.id.etPosition)).setText("拓展经理");
        click(add, R.id.tvCommit);
        assertTrue("请选择负责区域！", ShadowToast.showedToast("请选择负责区域！"));
        // Tapping the first tag selects one responsible area.
        tapRow(add.findViewById(R.id.rcyResponsibleArea), 0, R.id.tv_tag);
        click(add, R.id.tvCommit);

        Backend.waitFor(add::isFinishing);
        assertTrue("新增成功", ShadowToast.showedToast("新增成功"));
        StubServer.RequestRecord sent = server.getRequests("broker/addBrandClient").get(0);
        assertEquals("7", sent.getParam("brand_id"));
        assertEquals("王五", sent.getParam("user_name"));
        assertEquals("13900000000", sent.getParam("user_phone"));
        // From the library screen the contact goes to addBrandClient, and addShopUserBrandClient
        // gets no request.
        assertTrue(server.getRequests("broker/addShopUserBrandClient").isEmpty());
    }

    @Test
    public void unbindContactNeedsReasonThenHistory() throws Exception {
        StubServer server = Backend.signIn();
        // One contact, user 55, so the list shows it and its footer.
        Backend.answer("broker/getBrandLinkList", "[{\"user_id\":55,\"user_name\":\"赵六\",\"position\":\"经理\",\"area\":\"华东\"}]");
        Backend.answer("broker/relieveBindBrandUser", "[]");
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        BrandRelateActivity.start(host, 7);
        BrandRelateActivity screen = open(BrandRelateActivity.class, next(host));
        RecyclerView list = screen.findViewById(R.id.rlyList);
        Backend.waitFor(() -> count(list) == 2);
        assertEquals("7", server.getRequests("broker/getBrandLinkList").get(0).getParam("brand_id"));

        tapRow(list, 0, R.id.tv_bind_status);
        // Tapping the bind status opens the reason dialog under the tag unbind.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("unbind");
        click(dialog.getDialog().findViewById(R.id.tvCommit));
        assertEquals("请填写解绑原因！", toast());
        ((EditText) dialog.getDialog().findViewById(R.id.etReason)).setText("已离职");
        click(dialog.getDialog().findViewById(R.id.tvCommit));
        Backend.waitFor(() -> "解绑成功！".equals(toast()));
        StubServer.RequestRecord sent = server.getRequests("broker/relieveBindBrandUser").get(0);
        assertEquals("55", sent.getParam("user_id"));
        // The typed reason goes out as remark, together with the contact's user_id.
        assertEquals("已离职", sent.getParam("remark"));

        // tv_right opens the unbind history, which requests relieveBindBrandUserList for brand 7.
        click(screen, R.id.tv_right);
        UnbindRelateRecordActivity history = open(UnbindRelateRecordActivity.class, next(screen));
        Backend.waitFor(() -> !server.getRequests("broker/relieveBindBrandUserList").isEmpty());
        assertEquals("7", server.getRequests("broker/relieveBindBrandUserList").get(0).getParam("brand_id"));
    }

    /**
     * The dialog is shown through a transaction and idle() lets it appear. Closing it with ivClose
     * must leave the fragment manager's back stack empty, so Back has nothing of it to pop.
     */
    @Test
    public void unbindReasonClosedLeavesNothingForBack() throws Exception {
        Backend.signIn();
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        BrandRelateActivity.start(host, 7);
        BrandRelateActivity screen = open(BrandRelateActivity.class, next(host));
        com.evlevex.tonglian.ui.mine.brand.dialog.UnBindRelateDialog.newInstance()
                .show(screen.getSupportFragmentManager().beginTransaction(), "unbind");
        idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("unbind");
        click(dialog.getDialog().findViewById(R.id.ivClose));
        assertEquals(0, screen.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void priceOfOnlyAPointAsksForWholePrices() throws Exception {
        signInWith("\"is_brand_detail\":1");
        BrandStoreHouseActivity library = open(BrandStoreHouseActivity.class, clickModule("品牌库"));
        click(library, R.id.rly_more_layout);
        android.view.View popup = latestPopup();
        ((EditText) popup.findViewById(R.id.etStartPrice)).setText(".");
        ((EditText) popup.findViewById(R.id.etEndPrice)).setText("50");
        click(popup.findViewById(R.id.btn_save));
        assertTrue("请完整输入人均消费！", ShadowToast.showedToast("请完整输入人均消费！"));
    }
}
