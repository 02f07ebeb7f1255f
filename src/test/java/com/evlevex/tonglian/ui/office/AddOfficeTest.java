/*
 * Covers the two-step office form and the building search that feeds it. It drives real activities
 * under Robolectric with answers from the stub server; a few tests instead drive presenters whose
 * view is a Recorder. Screens are chained by hand: a test starts one activity, takes the intent it
 * started from the shadow, and builds the next activity from that intent, and results travel back
 * through receiveResult. The draft tests share state through SharedPreferences and through the
 * static PictureSelectionConfig.listener, which one test sets back to null after use.
 */
package com.evlevex.tonglian.ui.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.Recorder;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.contract.MainContact;
import com.evlevex.tonglian.contract.office.AddOfficeNextContract;
import com.evlevex.tonglian.model.newentity.office.EditOfficeBean;
import com.evlevex.tonglian.presenter.MainPresenter;
import com.evlevex.tonglian.presenter.office.AddOfficeNextPresenter;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.office.add.AddOfficeFirstActivity;
import com.evlevex.tonglian.ui.office.add.AddOfficeNextActivity;
import com.evlevex.tonglian.ui.office.add.OfficeBuildingSearchActivity;
import com.evlevex.tonglian.ui.project.Ui;
import com.google.gson.Gson;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * Adding an office, first step (AddOfficeFirstActivity): a new office starts from its building, picked
 * in OfficeBuildingSearchActivity; an edit loads the office.
 */
@RunWith(RobolectricTestRunner.class)
public class AddOfficeTest {

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    @Test
    public void newOfficeStartsFromItsBuilding() throws Exception {
        StubServer server = Backend.signIn();
        // The home list is filled from OfficeTest.OFFICES; its first row holds the add-office
        // button.
        Backend.answer("office/getBuildingRoom", OfficeTest.OFFICES);
        Backend.answer("office/getBuildingSearch", "[{\"id\":55,\"title\":\"环球金融中心\",\"business_name\":\"陆家嘴\",\"address\":\"世纪大道100号\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OfficeHomeActivity.start(host);
        // OfficeHomeActivity.start only records an intent on the host, so the home screen is built
        // from that intent.
        OfficeHomeActivity home = Robolectric.buildActivity(OfficeHomeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView homeList = home.findViewById(R.id.rcy_office_list);
        Backend.waitFor(() -> homeList.getAdapter().getItemCount() >= 2);
        Ui.click(Ui.row(homeList, 0).findViewById(R.id.rly_add_office));
        Intent toAdd = shadowOf(home).getNextStartedActivity();
        assertEquals(AddOfficeFirstActivity.class.getName(), toAdd.getComponent().getClassName());
        AddOfficeFirstActivity add = Robolectric.buildActivity(AddOfficeFirstActivity.class, toAdd).setup().get();

        // Submitting before a building is picked must stop on the building prompt.
        Ui.click(add.findViewById(R.id.btn_summit_next));
        assertEquals("请选择楼盘", ShadowToast.getTextOfLatestToast());

        Ui.click(add.findViewById(R.id.tv_office_name));
        // The search is started for a result, so the building picked there comes back to the add
        // screen.
        ShadowActivity.IntentForResult toSearch = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(OfficeBuildingSearchActivity.class.getName(), toSearch.intent.getComponent().getClassName());
        OfficeBuildingSearchActivity search = Robolectric.buildActivity(OfficeBuildingSearchActivity.class, toSearch.intent).setup().get();
        ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText("环球");
        RecyclerView buildings = search.findViewById(R.id.rcy_location_list);
        Backend.waitFor(() -> buildings.getAdapter().getItemCount() == 2); // one building and the footer
        // The typed keyword is sent as the title parameter.
        assertEquals("环球", server.getRequests("office/getBuildingSearch").get(0).getParam("title"));
        // Picking a row ends the search with RESULT_OK, as the two checks below show.
        Ui.clickRow(buildings, 0, R.id.ll_location_item);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // The result is handed back by hand. toSearch.intent identifies the request, and the
        // search's result intent carries the picked building.
        shadowOf(add).receiveResult(toSearch.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("环球金融中心", Ui.text(add, R.id.tv_office_name));
        // With the building set, validation moves on and stops at the floor prompt instead.
        Ui.clickAgain(add.findViewById(R.id.btn_summit_next));
        assertEquals("请输入所在楼层", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editLoadsTheOffice() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("office/getOfficeRoomInfo", OfficeCallTest.OFFICE);
        // The edit data: floor 12, is_rent 0 and shop_sign "可注册". These are the values the checks
        // below expect on screen.
        Backend.answer("office/houseEdit", "{\"id\":801,\"building_id\":55,\"floor\":12,\"room_number\":\"1203\",\"is_rent\":0,"
                + "\"station_start\":10,\"station_end\":20,\"area\":\"200\",\"shop_sign\":\"可注册\",\"is_exclusive_type\":\"0\"}");
        OfficeDetailsActivity details = OfficeTest.openDetails(801, "陆家嘴写字楼A座");
        Backend.waitFor(() -> OfficeTest.title(details) != null && OfficeTest.title(details).getText().length() > 0);
        // The edit button is looked up under the screen's root view rather than by id on the whole
        // activity.
        View screen = ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0);
        Ui.click(Ui.child(screen, R.id.imageBtn_edit));
        Intent toEdit = shadowOf(details).getNextStartedActivity();
        assertEquals(AddOfficeFirstActivity.class.getName(), toEdit.getComponent().getClassName());
        // The details screen closes itself when it opens the edit screen.
        assertTrue(details.isFinishing());

        AddOfficeFirstActivity edit = Robolectric.buildActivity(AddOfficeFirstActivity.class, toEdit).setup().get();
        // Floor 12 from houseEdit shows as "12", which marks the edit data as loaded.
        Backend.waitFor(() -> "12".equals(Ui.text(edit, R.id.edit_floor)));
        assertEquals("801", server.getRequests("office/houseEdit").get(0).getParam("id"));
        // is_rent 0 from the answer shows as "求租".
        assertEquals("求租", Ui.text(edit, R.id.tv_office_state));
        // the building stays as it is
        while (shadowOf(edit).getNextStartedActivityForResult() != null) {
            // the screens started before
        }
        // The loop above drains every intent already started for a result, so the check below sees
        // only what this click starts.
        Ui.click(edit.findViewById(R.id.tv_office_name));
        // Nothing is started: in an edit, tapping the building name does not open the search.
        assertNull(shadowOf(edit).getNextStartedActivityForResult());

        // the second step offers the tags of the office filter the main screen stored, the office's own marked
        new MainPresenter(new Recorder().view(MainContact.View.class), edit).getOfficeFilter("上海市");
        // getOfficeFilter for "上海市" stores the filter that the second step reads its tags from.
        Backend.waitFor(() -> UserInfoUtils.getOfficeFilter(edit) != null);
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty EditOfficeBean with id 801; the tag to mark is not in the bean.
        AddOfficeNextActivity.startForEdit(first, "801", new EditOfficeBean());
        ViewGroup tags = Robolectric.buildActivity(AddOfficeNextActivity.class, shadowOf(first).getNextStartedActivity()).setup().get()
                .findViewById(R.id.flow_tag_layout);
        // Two tags are offered, and the second, "可注册", matches shop_sign in the houseEdit answer;
        // it is the one expected checked.
        Backend.waitFor(() -> tags.getChildCount() == 2 && ((Checkable) tags.getChildAt(1)).isChecked());
        // The tags keep the order of the stored filter: "精装修" first, "可注册" second.
        assertEquals("精装修", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_type_name)).getText().toString());
        assertEquals("可注册", ((TextView) tags.getChildAt(1).findViewById(R.id.tv_type_name)).getText().toString());
    }

    // a saved draft with tags opens, though no office filter is stored yet to offer tags
    @Test
    public void aDraftWithTagsOpensWithoutTheTagList() throws Exception {
        Backend.signIn();
        // A draft with a tag (shop_sign), a fee rule and an exclusivity type.
        EditOfficeBean draft = new EditOfficeBean();
        draft.setShop_sign("可注册");
        draft.setFee_rule("一个月租金");
        draft.setIs_exclusive_type("0");
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        // The draft is written into the preference file and key the screen reads it from. commit
        // writes synchronously, so the draft is stored before the screen starts.
        first.getSharedPreferences("office_cache_info_secong", Context.MODE_PRIVATE).edit()
                .putString("cacheAddOfficeSecond", new Gson().toJson(draft)).commit();
        // Started with true, as the draft is reopened at the end of aDraftKeepsItsPhotosAddress.
        AddOfficeNextActivity.start(first, new EditOfficeBean(), true);
        AddOfficeNextActivity add = Robolectric.buildActivity(AddOfficeNextActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        // The fee rule from the draft is restored into edit_commission_rule.
        assertEquals("一个月租金", Ui.text(add, R.id.edit_commission_rule));
    }

    // an edited office that is let, whose building came without its data, goes on as let and in its building
    @Test
    public void editOfALetOfficeKeepsItsStateAndBuilding() throws Exception {
        Backend.signIn();
        String agent = "{\"id\":\"10001\",\"name\":\"张三\",\"phone\":\"13800000001\"}";
        // Edit data with is_rent 1 and building_id 55. The check below expects both in the bean
        // passed to the second step.
        Backend.answer("office/houseEdit", "{\"id\":801,\"building_id\":55,\"floor\":12,\"mansion\":\"A座\",\"room_number\":\"1203\","
                + "\"is_rent\":1,\"floor_tag\":2,\"station_start\":10,\"station_end\":20,\"area\":\"200\",\"is_register\":0,"
                + "\"rent_free\":-1,\"dish_name_arr\":[" + agent + "],\"agents_name_arr\":[" + agent + "],\"price_total\":\"20000\","
                + "\"price\":\"3.3\",\"management_fee\":\"30\",\"decoration\":4,\"is_partition\":0,\"enter_date\":\"2026-01-01\","
                + "\"carport\":\"10\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The edit is started straight from a host, with no details screen before it.
        AddOfficeFirstActivity.startForEdit(host, "801");
        AddOfficeFirstActivity edit = Robolectric.buildActivity(AddOfficeFirstActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> "12".equals(Ui.text(edit, R.id.edit_floor)));
        // is_rent 1 shows as "已租".
        assertEquals("已租", Ui.text(edit, R.id.tv_office_state));

        Ui.click(edit.findViewById(R.id.btn_summit_next));
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(AddOfficeNextActivity.class.getName(), next.getComponent().getClassName());
        // The second step receives the office as a serialized EditOfficeBean under
        // "edit_project_info".
        EditOfficeBean bean = (EditOfficeBean) next.getSerializableExtra("edit_project_info");
        assertEquals(1, bean.getIs_rent());
        assertEquals(55, bean.getBuilding_id());
    }

    // a failed submit of the second step, or a photo that cannot be read for upload, reaches the error
    // path, which ends the screen's spinner
    @Test
    public void aFailedSubmitOrUnreadablePhotoReachesTheErrorPath() throws Exception {
        Backend.signIn();
        // A body that cannot be parsed as JSON makes the submit fail.
        Backend.answer("office/houseAdd", "[");
        // Recorder supplies the view and records the names of the view methods called on it.
        Recorder view = new Recorder();
        new AddOfficeNextPresenter(view.view(AddOfficeNextContract.View.class), RuntimeEnvironment.getApplication())
                .postAddOfficeNext(new HashMap<>());
        Backend.waitFor(() -> view.has("showNetErrorView"));
        // The failed submit must not also reach the success method.
        assertFalse(view.has("showAddStoreNextResultView"));

        Recorder photo = new Recorder();
        ArrayList<MediaFile> photos = new ArrayList<>();
        // A path in the cache directory where no file is created, so the photo cannot be read.
        photos.add(new MediaFileImp(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getAbsolutePath()));
        new AddOfficeNextPresenter(photo.view(AddOfficeNextContract.View.class), RuntimeEnvironment.getApplication())
                .uploadStorePhoto("t", "2", photos);
        Backend.waitFor(() -> photo.has("showNetErrorView"));
    }

    // an exclusive end date picked before any start date is shown, and the screen stays
    @Test
    public void anExclusiveEndDatePickedBeforeTheStartIsShown() throws Exception {
        Backend.signIn();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        // Started with false: a fresh form with no draft.
        AddOfficeNextActivity.start(first, new EditOfficeBean(), false);
        AddOfficeNextActivity add = Robolectric.buildActivity(AddOfficeNextActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        // Choosing exclusive first, before the end date is picked.
        Ui.click(add.findViewById(R.id.rb_dujia_yes));
        Ui.click(add.findViewById(R.id.tv_end_date));
        // Confirms the date dialog by its "确定" button without picking a date.
        Ui.click(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The end date shows today's date, formatted yyyy-MM-dd, though no start date was ever
        // picked.
        assertEquals(TimeUtils.date2String(new Date(), "yyyy-MM-dd"), Ui.text(add, R.id.tv_end_date));
    }

    // a photo whose compression cannot even start (it has no file path) reaches the error path,
    // which ends the spinner, rather than an unhandled error
    @Test
    public void aPhotoWithoutAFilePathReachesTheErrorPath() throws Exception {
        Backend.signIn();
        Recorder photo = new Recorder();
        ArrayList<MediaFile> photos = new ArrayList<>();
        // The cast picks the String constructor, so the photo has a null path.
        photos.add(new MediaFileImp((String) null));
        new AddOfficeNextPresenter(photo.view(AddOfficeNextContract.View.class), RuntimeEnvironment.getApplication())
                .uploadStorePhoto("t", "2", photos);
        Backend.waitFor(() -> photo.has("showNetErrorView"));
    }

    // an uploaded photo kept in the draft opens again at the address it was uploaded to
    @Test
    public void aDraftKeepsItsPhotosAddress() throws Exception {
        StubServer server = Backend.signIn();
        // The upload reply gives the relative img_path that the draft must keep.
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"upload/office.png\"}]");
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        AddOfficeNextActivity.start(first, new EditOfficeBean(), false);
        AddOfficeNextActivity add = Robolectric.buildActivity(AddOfficeNextActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        // Opening the picker registers the static listener that the lines below drive.
        Ui.click(add.findViewById(R.id.img_details_add));
        File picked = File.createTempFile("photo", ".png");
        // Three bytes make the picked file non-empty and readable.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setRealPath(picked.getPath());
        media.setMimeType("image/png");
        // The pick is simulated by calling the registered listener with one LocalMedia.
        Backend.waitFor(() -> PictureSelectionConfig.listener != null);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The static listener is cleared so it does not carry over into other tests.
        PictureSelectionConfig.listener = null;
        ViewGroup strip = add.findViewById(R.id.ll_details_container);
        // One thumbnail in the strip and one upload request mean the photo was uploaded once.
        Backend.waitFor(() -> strip.getChildCount() == 1);
        assertEquals(1, server.getRequests("broker/uploadImg").size());

        // the user leaves and keeps the draft
        add.onBackPressed();
        // Idling the main looper lets the back press show the keep-draft dialog before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment keep = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("isShowCacheDialog");
        // tvYes keeps the draft.
        Ui.click(keep.getView().findViewById(R.id.tvYes));

        // Reopened with true, so the saved draft is loaded.
        AddOfficeNextActivity.start(first, new EditOfficeBean(), true);
        AddOfficeNextActivity again = Robolectric.buildActivity(AddOfficeNextActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ViewGroup restored = again.findViewById(R.id.ll_details_container);
        Ui.click(restored.getChildAt(0).findViewById(R.id.iv_selected_image));
        ArrayList<?> images = (ArrayList<?>) shadowOf(again).getNextStartedActivity().getSerializableExtra("images");
        // The reopened photo's path is the photo host, getAddHousePhotoUrl(), followed by
        // "upload/office.png". Its name stays the relative img_path from the upload reply.
        assertEquals(ApiHostManager.getInstance().getAddHousePhotoUrl() + "upload/office.png", ((MediaFile) images.get(0)).path());
        assertEquals("upload/office.png", ((MediaFile) images.get(0)).name());
    }

    // a longer keyword shows the buildings found for it, not those of the shorter one as well
    @Test
    public void aLongerKeywordReplacesTheBuildingsFound() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("office/getBuildingSearch", "[{\"id\":55,\"title\":\"环球金融中心\",\"address\":\"世纪大道100号\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Started for a result with "add", as the add screen would start it.
        OfficeBuildingSearchActivity.startForOfficeAdd(host, "add");
        OfficeBuildingSearchActivity search = Robolectric.buildActivity(OfficeBuildingSearchActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        EditText keyword = search.findViewById(R.id.edit_search_keyWords);
        RecyclerView buildings = search.findViewById(R.id.rcy_location_list);
        keyword.setText("环球");
        // One building and the footer for "环球".
        Backend.waitFor(() -> buildings.getAdapter().getItemCount() == 2); // one building and the footer

        // The longer keyword gets a different building, so stale rows can be told apart.
        Backend.answer("office/getBuildingSearch", "[{\"id\":56,\"title\":\"环球港\",\"address\":\"中山北路3300号\"}]");
        keyword.setText("环球港");
        // Two search requests: one for each keyword.
        Backend.waitFor(() -> server.getRequests("office/getBuildingSearch").size() == 2);
        // Waits until the row before the footer (count - 2) shows "环球港". The checks below then
        // prove that the old building did not stay in the list with it.
        Backend.waitFor(() -> "环球港".equals(((TextView) Ui.row(buildings, buildings.getAdapter().getItemCount() - 2)
                .findViewById(R.id.tv_location_details)).getText().toString()));
        assertEquals(2, buildings.getAdapter().getItemCount());
        assertEquals("环球港", ((TextView) Ui.row(buildings, 0).findViewById(R.id.tv_location_details)).getText().toString());
    }

    // two quick keystrokes list the buildings of the last one once, not the first answer's as well
    @Test
    public void twoQuickKeystrokesListTheBuildingsOnce() throws Exception {
        Backend.signIn();
        Backend.answer("office/getBuildingSearch", "[{\"id\":55,\"title\":\"环球金融中心\",\"business_name\":\"陆家嘴\",\"address\":\"世纪大道100号\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Built straight from an explicit intent, with no host screen involved.
        OfficeBuildingSearchActivity search = Robolectric.buildActivity(OfficeBuildingSearchActivity.class,
                new Intent(host, OfficeBuildingSearchActivity.class)).setup().get();
        EditText keyword = search.findViewById(R.id.edit_search_keyWords);
        RecyclerView buildings = search.findViewById(R.id.rcy_location_list);
        // The two keystrokes come back to back, without waiting for the first search.
        keyword.setText("环");
        keyword.setText("环球");
        Backend.waitFor(() -> buildings.getAdapter().getItemCount() == 2); // one building and the footer
        // The pause leaves time for a late answer to the first keystroke. Idling the main looper
        // then runs whatever that answer posted before the count is checked again.
        Thread.sleep(500); // time for an answer to the first keystroke to come as well
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, buildings.getAdapter().getItemCount());
    }
}
