/*
 * Drives the exclusive-agency screens under Robolectric against a stub backend. Each test signs
 * in, registers canned answers for broker endpoints, and opens a screen, often by replaying an
 * intent that another activity started. It then clicks through the screen with the Ui helpers and
 * checks both the views and the request parameters recorded by the StubServer. Answers arrive
 * asynchronously, so any check that depends on them goes through Backend.waitFor. The helpers
 * pickDate, firstOf and file set dates through the picker dialog, find views inside dialogs, and
 * create temporary files of a chosen size for the upload tests.
 */
package com.evlevex.tonglian.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.store.StorePhoneSearchActivity;
import com.evlevex.tonglian.ui.project.dujia.AddDujiaActivity;
import com.evlevex.tonglian.ui.project.dujia.DujiaDetailActivity;
import com.evlevex.tonglian.ui.project.dujia.DujiaRequestRecordActivity;
import com.zlylib.fileselectorlib.bean.EssFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * The exclusive-agency application form (AddDujiaActivity) and viewing an application
 * (DujiaDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class DujiaTest {

    /** A record of type 散铺 (2), contract 二级 (2), monthly rent, with one file. */
    static final String RECORD = "{\"id\":31,\"house_id\":701,\"exclusive_agent_id\":10005,\"exclusive_agent_name\":\"周经理\","
            + "\"agent_start_time\":\"2024-01-01\",\"agent_end_time\":\"2025-01-01\",\"dish_type\":2,\"dish_contract_type\":2,"
            + "\"rent_type\":1,\"rent_price\":\"8000\",\"file_path\":\"/exclusive/\",\"file_list\":[{\"id\":1,\"file_name\":\"a.pdf\"}],"
            + "\"file_list_old\":[{\"id\":1,\"file_name\":\"a.pdf\"}]}";

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    /**
     * Robolectric only records the activities an activity starts, so the list is opened by calling
     * start on a plain host and building the recorded intent. The "5" and "12" passed here are the
     * shop width and depth that reappear in the add form checked by appliesForExclusiveAgency.
     */
    private static DujiaRequestRecordActivity openList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DujiaRequestRecordActivity.start(host, 701, "5", "12", 0, 0, 0, 0, 0, 0);
        return Robolectric.buildActivity(DujiaRequestRecordActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Picks a date in the picker the field opens: the shown date moved by a number of years. */
    private static void pickDate(View field, int yearsLater) throws Exception {
        // Clicking the field opens a dialog, which getLatestDialog then returns.
        Ui.click(field);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first NumberPicker found depth-first in the dialog is taken as the year wheel. It is
        // only used when the year changes, so a null here matters only for a nonzero yearsLater.
        NumberPicker year = firstOf(picker.getWindow().getDecorView(), NumberPicker.class);
        if (yearsLater != 0) {
            // the user turns the year wheel
            java.lang.reflect.Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            turn.setAccessible(true);
            // The year moves by yearsLater from the one shown, e.g. year Y with yearsLater 2
            // becomes Y+2, while month and day stay as shown.
            turn.invoke(year, year.getValue() + yearsLater, true);
        }
        // The date only reaches the field once the dialog's confirm button, labelled 确定, is
        // clicked.
        Ui.click(Ui.withText(picker.getWindow().getDecorView(), "确定"));
    }

    /**
     * Searches depth-first in pre-order: the root itself is tested before its children, and
     * children are tested in index order. It returns the first match, or null when no view of that
     * class is in the tree.
     */
    private static <T> T firstOf(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Creates the file in the JVM temp directory, or resizes it if it already exists, to exactly
     * size bytes without writing any content. The tests only need the length, e.g. 8L * 1024 *
     * 1024 = 8388608 bytes, which is above the 7M limit named in the refusal toast.
     */
    private static File file(String name, long size) throws Exception {
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    @Test
    public void appliesForExclusiveAgency() throws Exception {
        // Answers are registered before any screen opens, so the screen's first requests already
        // find them.
        StubServer server = Backend.signIn();
        Backend.answer("broker/getExclusiveList", "[]");
        Backend.answer("broker/getBroker", "[{\"id\":\"10005\",\"name\":\"周经理\",\"phone\":\"13700000010\"}]");
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"exclusive/tmp/contract.pdf\"}]");
        Backend.answer("broker/addExclusiveApplyFor", "[]");
        DujiaRequestRecordActivity list = openList();
        // The list's right-hand title button opens the add form; its intent is captured and
        // replayed to build the form.
        Ui.click(list.findViewById(R.id.tv_right));
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        assertEquals(AddDujiaActivity.class.getName(), toAdd.getComponent().getClassName());
        AddDujiaActivity add = Robolectric.buildActivity(AddDujiaActivity.class, toAdd).setup().get();
        assertEquals("5", Ui.text(add, R.id.edit_store_width)); // the shop's width and depth come along
        assertEquals("12", Ui.text(add, R.id.edit_store_deep));

        // On an empty form the first check to fail is the exclusive agent, so its toast is the one
        // shown.
        Ui.click(add.findViewById(R.id.tvCommit));
        assertEquals("请选择输入独家方的手机号或姓名", ShadowToast.getTextOfLatestToast());

        // the exclusive agent, picked in the agent search
        Ui.click(add.findViewById(R.id.tv_dujia_name));
        Intent toAgents = shadowOf(add).getNextStartedActivity();
        assertEquals(StorePhoneSearchActivity.class.getName(), toAgents.getComponent().getClassName());
        StorePhoneSearchActivity agents = Robolectric.buildActivity(StorePhoneSearchActivity.class, toAgents).setup().get();
        ((EditText) agents.findViewById(R.id.edit_search_keyWords)).setText("周");
        RecyclerView agentList = agents.findViewById(R.id.rcy_phone_list);
        Backend.waitFor(() -> agentList.getAdapter().getItemCount() == 2); // one agent and the footer
        // Choosing row 0 sends the agent back to the add form, whose agent field then shows the
        // name directly followed by the phone.
        Ui.clickRow(agentList, 0, R.id.ll_shop_retrieve_item);
        Backend.waitFor(() -> "周经理13700000010".equals(Ui.text(add, R.id.tv_dujia_name)));

        // The commit button is clicked again through Ui.clickAgain. With an agent now chosen, the
        // next missing item reported is the start date.
        Ui.clickAgain(add.findViewById(R.id.tvCommit));
        assertEquals("请选择独家代理有效期的起始时间", ShadowToast.getTextOfLatestToast());
        pickDate(add.findViewById(R.id.tv_start_date), 0);
        pickDate(add.findViewById(R.id.tv_end_date), 1);
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based, so one is added before formatting: a Calendar month of 0
        // prints as "01".
        String start = String.format("%04d-%02d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        assertEquals(start, Ui.text(add, R.id.tv_start_date));
        // substring(4) keeps the "-MM-DD" part of the start date, so the expected end date is the
        // same day one year later, e.g. "Y-03-15" becomes "(Y+1)-03-15".
        assertEquals((today.get(Calendar.YEAR) + 1) + start.substring(4), Ui.text(add, R.id.tv_end_date));

        // type 综合服务平台 needs no shop details; contract 一级
        Ui.click(add.findViewById(R.id.et_dujia_type));
        // Popup row 2 is the third type; the request later carries dish_type 3, so here the row
        // index is the dish_type minus one.
        Ui.clickPopupRow(R.id.recyclerView, 2, R.id.ll_rent_layout);
        assertEquals(View.GONE, add.findViewById(R.id.llDujiaDetailInfo).getVisibility());
        Ui.click(add.findViewById(R.id.et_dujia_hetong));
        // Contract popup row 0 is sent as dish_contract_type 1.
        Ui.clickPopupRow(R.id.recyclerView, 0, R.id.ll_rent_layout);
        Ui.clickAgain(add.findViewById(R.id.tvCommit));
        // With every other field valid, only the missing file is reported.
        assertEquals("请上传独家文件", ShadowToast.getTextOfLatestToast());

        // files: one of 8 MB is refused, the other is uploaded
        RecyclerView files = add.findViewById(R.id.recyclerView);
        // While no file is listed, row 0 of the file list is the add button.
        Ui.clickRow(files, 0, R.id.iv_add);
        ShadowActivity.IntentForResult toFiles = shadowOf(add).getNextStartedActivityForResult();
        assertTrue(toFiles.intent.getComponent().getClassName().endsWith("FileSelectorActivity"));
        ArrayList<EssFile> chosen = new ArrayList<>();
        chosen.add(new EssFile(file("contract.pdf", 1024)));
        chosen.add(new EssFile(file("scan.pdf", 8L * 1024 * 1024)));
        // The selector's result is delivered by hand under the extra "extra_result_selection", as
        // a list of EssFile holding one small file and one file of 8 MB.
        shadowOf(add).receiveResult(toFiles.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_selection", chosen));
        // Only the 8 MB file is refused; the 1024-byte file goes on to upload.
        assertEquals("scan.pdf文件大小超过7M,不能上传！请压缩该文件后再上传！", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> !server.getRequests("broker/uploadImg").isEmpty());
        StubServer.RequestRecord upload = server.getRequests("broker/uploadImg").get(0);
        assertEquals("exclusive_file_temp", upload.getParam("type"));
        // Exactly one image[] part is sent, which shows the refused file never reached the upload.
        assertEquals(1, upload.getParts().stream().filter(p -> "image[]".equals(p.getName())).count());
        assertEquals(2, files.getAdapter().getItemCount()); // the file and the add button

        // The commit now passes every check and sends the application.
        Ui.clickAgain(add.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/addExclusiveApplyFor").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/addExclusiveApplyFor").get(0);
        assertEquals("701", sent.getParam("house_id"));
        assertEquals("10005", sent.getParam("exclusive_agent_id"));
        // These values come from the popup rows chosen above: type row 2 gives 3 and contract row
        // 0 gives 1.
        assertEquals("3", sent.getParam("dish_type"));
        assertEquals("1", sent.getParam("dish_contract_type"));
        assertEquals(start, sent.getParam("agent_start_time"));
        // file_list is a JSON array of the img_path values returned by the upload, with slashes
        // escaped as \/.
        assertEquals("[\"exclusive\\/tmp\\/contract.pdf\"]", sent.getParam("file_list"));
        // With the answer "[]" counted as success, the form closes itself.
        Backend.waitFor(add::isFinishing);
    }

    @Test
    public void editsAnApplicationAndKeepsTheFormWhenRefused() throws Exception {
        StubServer server = Backend.signIn();
        // Switching the record to dish_type 3 selects the type that needs no shop details. The
        // update answer carries code 101 with a message, so it is refused.
        Backend.answer("broker/getExclusiveData", RECORD.replace("\"dish_type\":2", "\"dish_type\":3"));
        Backend.answer("broker/updateExclusiveApplyFor", "{\"code\":\"101\",\"msg\":\"申请已审核，不可修改\",\"data\":null}");
        // as a declined row's 重新提交 does
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddDujiaActivity.class);
        // Passing both id and house_id makes the form load the existing record before anything can
        // be edited.
        intent.putExtra("id", 31);
        intent.putExtra("house_id", 701);
        AddDujiaActivity edit = Robolectric.buildActivity(AddDujiaActivity.class, intent).setup().get();
        // The agent name appearing shows that the record has loaded and been applied to the form.
        Backend.waitFor(() -> "周经理".equals(Ui.text(edit, R.id.tv_dujia_name)));
        StubServer.RequestRecord load = server.getRequests("broker/getExclusiveData").get(0);
        assertEquals("701", load.getParam("house_id"));
        assertEquals("31", load.getParam("id"));
        assertEquals("申请ID：31", Ui.text(edit, R.id.tv_id));
        assertEquals("综合服务平台", Ui.text(edit, R.id.et_dujia_type));
        // dish_contract_type 2 in the record is shown as 二级.
        assertEquals("二级", Ui.text(edit, R.id.et_dujia_hetong));

        // the kept file counts as uploaded
        Ui.click(edit.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/updateExclusiveApplyFor").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/updateExclusiveApplyFor").get(0);
        assertEquals("31", sent.getParam("id"));
        // An update is addressed by id alone; house_id is left out of the request.
        assertEquals(null, sent.getParam("house_id"));
        // The end date is sent unchanged from the loaded record.
        assertEquals("2025-01-01", sent.getParam("agent_end_time"));
        Backend.waitFor(() -> ShadowToast.showedToast("申请已审核，不可修改"));
        // A refused update shows the server's message and keeps the activity open, so the entries
        // are not lost.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aFileWhoseUploadIsRefusedLeavesTheListAndTheNextIsSent() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getExclusiveData", RECORD.replace("\"dish_type\":2", "\"dish_type\":3"));
        // The first upload is answered with an error.
        Backend.answer("broker/uploadImg", "{\"code\":\"101\",\"msg\":\"文件上传失败\",\"data\":null}");
        Backend.answer("broker/updateExclusiveApplyFor", "[]");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddDujiaActivity.class);
        intent.putExtra("id", 31);
        intent.putExtra("house_id", 701);
        AddDujiaActivity edit = Robolectric.buildActivity(AddDujiaActivity.class, intent).setup().get();
        Backend.waitFor(() -> "周经理".equals(Ui.text(edit, R.id.tv_dujia_name)));
        RecyclerView files = edit.findViewById(R.id.recyclerView);
        assertEquals(2, files.getAdapter().getItemCount()); // the kept file and the add button

        // the upload of a new file is refused: only the kept file stays listed
        Ui.clickRow(files, 1, R.id.iv_add);
        ShadowActivity.IntentForResult toFiles = shadowOf(edit).getNextStartedActivityForResult();
        ArrayList<EssFile> chosen = new ArrayList<>();
        chosen.add(new EssFile(file("b.pdf", 1024)));
        shadowOf(edit).receiveResult(toFiles.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_selection", chosen));
        Backend.waitFor(() -> ShadowToast.showedToast("文件上传失败"));
        // After the refusal the list still holds only the kept file and the add button.
        assertEquals(2, files.getAdapter().getItemCount());
        assertEquals("a.pdf", ((TextView) Ui.row(files, 0).findViewById(R.id.tv_file_name)).getText().toString());

        // another file is uploaded and sent beside the kept one
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"exclusive/tmp/c.pdf\"}]");
        Ui.clickRow(files, 1, R.id.iv_add);
        toFiles = shadowOf(edit).getNextStartedActivityForResult();
        chosen = new ArrayList<>();
        chosen.add(new EssFile(file("c.pdf", 1024)));
        shadowOf(edit).receiveResult(toFiles.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_selection", chosen));
        // Waits until the second upload has been requested and the latest dialog is no longer
        // showing before the rows are counted.
        Backend.waitFor(() -> server.getRequests("broker/uploadImg").size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        // Three rows: the kept file, c.pdf and the add button.
        assertEquals(3, files.getAdapter().getItemCount());
        Ui.clickAgain(edit.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/updateExclusiveApplyFor").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/updateExclusiveApplyFor").get(0);
        // file_list holds only the newly uploaded path. The kept a.pdf is not in it, and the
        // refused b.pdf leaves neither a path nor a del_file_id.
        assertEquals("[\"exclusive\\/tmp\\/c.pdf\"]", sent.getParam("file_list"));
        assertEquals(null, sent.getParam("del_file_id"));
    }

    @Test
    public void viewsAnApplicationFromTheList() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getExclusiveList", "[{\"id\":31,\"dish_type\":2,\"exclusive_agent_name\":\"周经理\","
                + "\"agent_start_time\":\"2024-01-01\",\"agent_end_time\":\"2025-01-01\",\"status\":1}]");
        Backend.answer("broker/getExclusiveData", RECORD);
        DujiaRequestRecordActivity list = openList();
        // The list lives in the first fragment of the list screen; Ui.firstList finds its
        // RecyclerView.
        RecyclerView rows = Ui.firstList(list.getSupportFragmentManager().getFragments().get(0).getView());
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 2); // one application and the footer
        assertEquals("701", server.getRequests("broker/getExclusiveList").get(0).getParam("house_id"));
        // dish_type 2 in the list row is shown as 散铺.
        assertEquals("独家类型：散铺", ((TextView) Ui.row(rows, 0).findViewById(R.id.tv_dujia_type)).getText().toString());

        // The row's detail arrow opens the detail screen, passing the row's id.
        Ui.clickRow(rows, 0, R.id.iv_to_detail);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(DujiaDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(31, toDetail.getIntExtra("id", 0));
        DujiaDetailActivity detail = Robolectric.buildActivity(DujiaDetailActivity.class, toDetail).setup().get();
        Backend.waitFor(() -> "周经理".equals(Ui.text(detail, R.id.tv_dujia_name)));
        StubServer.RequestRecord sent = server.getRequests("broker/getExclusiveData").get(0);
        // The detail screen's request sends house_id 701 even though only the id extra was checked
        // on its intent.
        assertEquals("701", sent.getParam("house_id"));
        assertEquals("31", sent.getParam("id"));
        // A loaded record makes the top info block, holding the application id, visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_exclusive_top_info).getVisibility());
        assertEquals("申请ID：31", Ui.text(detail, R.id.tv_id));
        assertEquals("2024-01-01", Ui.text(detail, R.id.tv_start_date));
        assertEquals("散铺", Ui.text(detail, R.id.et_dujia_type));
        assertEquals("二级", Ui.text(detail, R.id.et_dujia_hetong));
        assertEquals("月租金", Ui.text(detail, R.id.et_rent_type));
    }

    @Test
    public void shopPageOpensItsExclusiveInfo() throws Exception {
        StubServer server = Backend.signIn();
        // Inserting is_exclusive_type 1 after the shop id is what makes the header offer its
        // exclusive-info link.
        Backend.answer("broker/getShopDetail", ProjectDetailsTest.SHOP.replace("\"id\":701,", "\"id\":701,\"is_exclusive_type\":1,"));
        Backend.answer("broker/getExclusiveData", "{\"code\":\"101\",\"msg\":\"暂无独家\",\"data\":null}");
        ProjectDetailsActivity shop = ProjectDetailsTest.open(701, "南京路铺");
        // The title is filled only once the shop detail has loaded, so the header can then be
        // clicked.
        Backend.waitFor(() -> ProjectDetailsTest.title(shop) != null && ProjectDetailsTest.title(shop).getText().length() > 0);
        Ui.click(ProjectDetailsTest.header(shop).findViewById(R.id.tv_exclusice_info));
        Intent toDetail = shadowOf(shop).getNextStartedActivity();
        assertEquals(DujiaDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // Opened from the shop page, the detail screen gets no id extra.
        assertFalse(toDetail.hasExtra("id"));

        // no application yet: the screen stays empty
        DujiaDetailActivity detail = Robolectric.buildActivity(DujiaDetailActivity.class, toDetail).setup().get();
        Backend.waitFor(() -> !server.getRequests("broker/getExclusiveData").isEmpty());
        // Without an id extra the detail request sends id "0".
        assertEquals("0", server.getRequests("broker/getExclusiveData").get(0).getParam("id"));
        // With code 101 answered, no field is filled and the screen stays empty.
        assertEquals("", Ui.text(detail, R.id.tv_dujia_name));
        assertEquals("", Ui.text(detail, R.id.tv_start_date));
    }

    @Test
    public void aRefusedStartDateLeavesTheShownOneForTheEndDate() throws Exception {
        Backend.signIn();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddDujiaActivity.class);
        intent.putExtra("house_id", 701);
        AddDujiaActivity add = Robolectric.buildActivity(AddDujiaActivity.class, intent).setup().get();
        // The start date is set to today and the end date two years later.
        pickDate(add.findViewById(R.id.tv_start_date), 0);
        pickDate(add.findViewById(R.id.tv_end_date), 2);
        // a start after the end is refused and the shown start stays
        pickDate(add.findViewById(R.id.tv_start_date), 3);
        // A start three years ahead would fall after the end date two years ahead, so it is
        // refused.
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        Calendar today = Calendar.getInstance();
        String start = String.format("%04d-%02d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        assertEquals(start, Ui.text(add, R.id.tv_start_date));

        // an end a year after the shown start is taken
        pickDate(add.findViewById(R.id.tv_end_date), 1);
        // The end date is now compared with the start that was kept, today, not with the refused
        // one, so one year later is accepted.
        assertEquals((today.get(Calendar.YEAR) + 1) + start.substring(4), Ui.text(add, R.id.tv_end_date));
    }

    @Test
    public void aFurtherPageOfApplicationsThatFailsIsAskedAgain() throws Exception {
        StubServer server = Backend.signIn();
        String row = "{\"id\":31,\"dish_type\":2,\"exclusive_agent_name\":\"周经理\","
                + "\"agent_start_time\":\"2024-01-01\",\"agent_end_time\":\"2025-01-01\",\"status\":1}";
        // Ten copies of the same row make up a full first page, so reaching the end of the list
        // asks for page 2.
        Backend.answer("broker/getExclusiveList", "[" + String.join(",", Collections.nCopies(10, row)) + "]");
        DujiaRequestRecordActivity list = openList();
        RecyclerView rows = Ui.firstList(list.getSupportFragmentManager().getFragments().get(0).getView());
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 11); // ten applications and the footer
        // the further pages the first tab asks for
        Supplier<List<String>> pages = () -> server.getRequests("broker/getExclusiveList").stream()
                .filter(r -> "0".equals(r.getParam("commit_agent_id")))
                .map(r -> r.getParam("pageNo")).filter(p -> !"1".equals(p)).collect(Collectors.toList());
        // Gives the list a real size so that scrollBy can move it; at 100 px tall the ten rows run
        // past the bottom.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 100);

        // The next page is answered with an error, which is shown as a toast.
        Backend.answer("broker/getExclusiveList", "{\"code\":\"500\",\"msg\":\"服务器繁忙\",\"data\":null}");
        rows.scrollBy(0, 100000);
        Backend.waitFor(() -> ShadowToast.showedToast("服务器繁忙"));
        Backend.answer("broker/getExclusiveList", "[" + row + "]");
        // Scrolling back up and down again reaches the end a second time, which asks for the page
        // once more.
        rows.scrollBy(0, -100000);
        rows.scrollBy(0, 100000);
        // 12 counts the eleven applications and the footer.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 12);
        // Page 2 appears twice, for the failed request and for the retry, so a failure does not
        // move on to the next page number.
        assertEquals("[2, 2]", pages.get().toString());
    }
}
