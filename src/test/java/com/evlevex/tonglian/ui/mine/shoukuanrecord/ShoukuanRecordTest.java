/*
 * Checks the collection-record list, its opening of a detail screen, and the form that applies to
 * declare a shop opened. The list screen's second tab title depends on the broker/getCheckType
 * answer, so the @Before hook resets the static title array to 公司 before each test. The apply
 * form's checks are walked one missing field at a time. Photos enter either by feeding the album
 * listener directly or through pickPhotos, and a submit goes out only after an upload has
 * succeeded.
 */
package com.evlevex.tonglian.ui.mine.shoukuanrecord;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.pickPhotos;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.aSecondLater;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.click;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.clickModule;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.count;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.next;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.open;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.page;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.row;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** 收款记录: the collection records and their detail; applying to declare a shop opened. */
@RunWith(RobolectricTestRunner.class)
public class ShoukuanRecordTest {

    /**
     * Two records with ids 31 and 32. The list shows them plus one more item, so the test waits
     * for 3, and tapping the first is expected to pass 31 to the detail screen.
     */
    private static final String RECORDS = "[{\"id\":31,\"type\":20,\"money\":\"5000\",\"house_id\":301,"
            + "\"house_address\":\"南京路1号\"},{\"id\":32,\"type\":10,\"money\":\"800\"}]";

    /**
     * The screen keeps its tab titles in a static array that a fresh process starts with 公司; an
     * earlier test in this JVM may have changed it.
     */
    @Before
    public void freshTitles() throws Exception {
        // getDeclaredField with setAccessible reads the field whatever its access modifier, and
        // f.get(null) works because the field is static. The array is changed in place at index 1,
        // the title that tab() reads.
        java.lang.reflect.Field f = ShoukuanListActivity.class.getDeclaredField("TITLES");
        f.setAccessible(true);
        ((String[]) f.get(null))[1] = "公司";
    }

    /** The title of the second tab (the scope of the agent). */
    private static String tab(ShoukuanListActivity activity) {
        // Index 1 is the second tab, and its text is read from the title view SlidingTabLayout
        // keeps for it.
        return ((SlidingTabLayout) activity.findViewById(R.id.tab_layout)).getTitleView(1).getText().toString();
    }

    @Test
    public void agentSearchesRecordsAndOpensOne() throws Exception {
        StubServer server = Backend.signIn();
        // A check_type of 3 is expected to turn the second title into 门店 once it is answered.
        Backend.answer("broker/getCheckType", "{\"check_type\":3}");
        Backend.answer("broker/getPayLogList", RECORDS);
        ShoukuanListActivity activity = open(ShoukuanListActivity.class, clickModule("收款记录"));
        // The pager fragments are awaited before the title, since the title is rebuilt only after
        // the scope answer arrives.
        Backend.waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        // the tab titles are rebuilt when the scope (broker/getCheckType) is answered
        Backend.waitFor(() -> "门店".equals(tab(activity)));
        assertEquals("门店", ((SlidingTabLayout) activity.findViewById(R.id.tab_layout)).getTitleView(1).getText().toString());

        ShouKuanListFragment mine = page(activity, ShouKuanListFragment.class, 0);
        // tvSelect asks for the first page of records: page_no 1, with both submit-time bounds
        // set.
        click(mine.getView().findViewById(R.id.tvSelect));
        Backend.waitFor(() -> server.getRequests("broker/getPayLogList").size() == 1);
        StubServer.RequestRecord asked = server.getRequests("broker/getPayLogList").get(0);
        assertNotNull(asked.getParam("submit_time_start"));
        assertNotNull(asked.getParam("submit_time_end"));
        assertEquals("1", asked.getParam("page_no"));
        RecyclerView list = mine.getView().findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(list) == 3);

        click(row(list, 0).findViewById(R.id.layout_parent));
        Intent detail = next(activity);
        assertEquals(ShouKuanDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        // The extra's key is not named here, so the check scans every extra for the Integer 31,
        // the id of the first record.
        assertTrue(detail.getExtras().keySet().stream().anyMatch(k -> Integer.valueOf(31).equals(detail.getExtras().get(k))));
    }

    @Test
    public void noRightsTabAndRefusedListAreShown() throws Exception {
        Backend.signIn();
        // A code-102 answer to the scope query is expected to set the second title to the fixed
        // 无权限, not to the msg that was sent.
        Backend.answer("broker/getCheckType", "{\"code\":\"102\",\"msg\":\"无查看权限\",\"data\":null}");
        Backend.answer("broker/getPayLogList", "{\"code\":\"102\",\"msg\":\"查询失败\",\"data\":null}");
        ShoukuanListActivity activity = open(ShoukuanListActivity.class, clickModule("收款记录"));
        Backend.waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        Backend.waitFor(() -> "无权限".equals(tab(activity)));
        assertEquals("无权限", ((SlidingTabLayout) activity.findViewById(R.id.tab_layout)).getTitleView(1).getText().toString());
        ShouKuanListFragment mine = page(activity, ShouKuanListFragment.class, 0);
        click(mine.getView().findViewById(R.id.tvSelect));
        // The refused list query shows the server's msg as a toast.
        Backend.waitFor(() -> "查询失败".equals(toast()));
    }

    private static File photo() throws Exception {
        // A real 8×8 PNG on disk gives the upload a readable image file, and createTempFile names
        // it with the "open" prefix and ".png" suffix.
        File f = File.createTempFile("open", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void agentAppliesToDeclareAShopOpened() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"open/a.png\"}]");
        Backend.answer("broker/applyForOpen", "null");
        // as the deal page's "apply to open" button starts it
        Activity deal = Robolectric.buildActivity(Activity.class).setup().get();
        // The first, second and fourth arguments come back as order_id 41, bargain_id 51 and
        // pay_log_id 31 in the request checked below, and edit_jiesuan_type shows 项目.
        ApplyOpenActivity.start1(deal, "41", "51", "61", "31", "301", "南京路1号", "1");
        ApplyOpenActivity apply = open(ApplyOpenActivity.class, next(deal));
        assertEquals("项目", ((EditText) apply.findViewById(R.id.edit_jiesuan_type)).getText().toString());

        // aSecondLater before each click spaces the clicks apart. The submit checks run in order:
        // intro text, then application type, then pictures.
        aSecondLater();
        click(apply.findViewById(R.id.btn_summit_next));
        assertEquals("请输入开业说明！", toast());
        ((EditText) apply.findViewById(R.id.edit_beizhu)).setText("已正常营业");
        aSecondLater();
        click(apply.findViewById(R.id.btn_summit_next));
        assertEquals("请选择申请类型！", toast());
        ((RadioButton) apply.findViewById(R.id.rbType1)).setChecked(true);
        aSecondLater();
        click(apply.findViewById(R.id.btn_summit_next));
        assertEquals("请选择上传图片!", toast());

        RecyclerView pics = apply.findViewById(R.id.recyclerView);
        aSecondLater(); // the album drops an opening right after another
        click(row(pics, 0).findViewById(R.id.iv_selected_image));
        // Opening the album sets the static PictureSelectionConfig.listener. The test feeds it a
        // LocalMedia for the temp PNG directly, then clears it so no later test reaches a stale
        // listener.
        assertNotNull("no album opened", PictureSelectionConfig.listener);
        File f = photo();
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setFileName(f.getName());
        m.setMimeType("image/png");
        PictureSelectionConfig.listener.onResult(Collections.singletonList(m));
        PictureSelectionConfig.listener = null;
        // The pick triggers one broker/uploadImg, and after the upload succeeds the picture list
        // grows from 1 to 2 items.
        Backend.waitFor(() -> server.getRequests("broker/uploadImg").size() == 1);
        Backend.waitFor(() -> count(pics) == 2);

        aSecondLater();
        click(apply.findViewById(R.id.btn_summit_next));
        Backend.waitFor(() -> apply.isFinishing());
        StubServer.RequestRecord sent = server.getRequests("broker/applyForOpen").get(0);
        // Checking rbType1 is sent as type 1, and open_img carries the uploaded img_path.
        assertEquals("1", sent.getParam("type"));
        assertEquals("1", sent.getParam("account_type"));
        assertEquals("41", sent.getParam("order_id"));
        assertEquals("51", sent.getParam("bargain_id"));
        assertEquals("31", sent.getParam("pay_log_id"));
        assertEquals("已正常营业", sent.getParam("intro"));
        assertTrue(sent.getParam("open_img").contains("a.png"));
        assertEquals("提交成功", toast());
    }

    @Test
    public void aPhotoWhoseUploadFailedIsNotTakenAsAttached() throws Exception {
        StubServer server = Backend.signIn();
        // A code-101 answer to the upload is expected to show as the 上传失败 toast.
        Backend.answer("broker/uploadImg", "{\"code\":\"101\",\"msg\":\"上传失败\",\"data\":null}");
        Activity deal = Robolectric.buildActivity(Activity.class).setup().get();
        ApplyOpenActivity.start1(deal, "41", "51", "61", "31", "301", "南京路1号", "1");
        ApplyOpenActivity apply = open(ApplyOpenActivity.class, next(deal));
        ((EditText) apply.findViewById(R.id.edit_beizhu)).setText("已正常营业");
        ((RadioButton) apply.findViewById(R.id.rbType1)).setChecked(true);

        RecyclerView pics = apply.findViewById(R.id.recyclerView);
        aSecondLater();
        click(row(pics, 0).findViewById(R.id.iv_selected_image));
        pickPhotos(photo());
        Backend.waitFor(() -> "上传失败".equals(toast()));
        // The picture list stays at its single starting item, so the failed picture is not counted
        // as attached. The submit is then refused for missing pictures, and broker/applyForOpen is
        // never called.
        assertEquals(1, count(pics));

        aSecondLater();
        click(apply.findViewById(R.id.btn_summit_next));
        assertEquals("请选择上传图片!", toast());
        assertTrue(server.getRequests("broker/applyForOpen").isEmpty());
    }
}
