/*
 * Robolectric tests for the profile screen and for the bank card, emergency contact and head photo
 * edit screens, run against a stub server after Backend.signIn. Each test sets canned answers with
 * Backend.answer before the action that sends the matching request. It then drives views through
 * the Mine2Steps and MineUi helpers and checks both what the screen shows and the parameters the
 * stub server recorded. answerProfile swaps the profile answer for the stub file plus extra
 * fields, and restoreProfile puts the plain file back after any test that did so. Replies arrive
 * asynchronously, so checks on them go through Backend.waitFor.
 */
package com.evlevex.tonglian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.mine.personalinfo.*;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** My profile, ID card, bank card, emergency contact and head photo. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /**
     * Profile fields to add to the plain profile answer, written as a JSON member list without
     * braces so answerProfile can splice it in. relation 2 is expected to check the mother radio
     * button, and the end of validity lies in the past, which should bring up the expired-card
     * dialog.
     */
    private static final String PROFILE_EXTRA = "\"id_card\":\"310101199001011234\",\"account\":\"测试经纪人\",\"card_no\":\"6222000011112222\","
            + "\"bank\":\"陆家嘴支行\",\"bank_name\":\"招商银行\",\"bank_code\":\"308290003011\",\"relation\":2,"
            + "\"emergency_contact\":\"李四\",\"urgency_phone\":\"13700000002\",\"validity_date_start\":\"2010-01-01\","
            + "\"validity_date_end\":\"2020-01-01\"";

    /**
     * Holds the stub file's original text once answerProfile has run. JUnit builds a new instance
     * for each test, so a null value here means the current test never changed the answer.
     */
    private String plainProfile;

    /**
     * Builds the new answer by cutting the trimmed file text at its last closing brace and
     * appending a comma, the extra members and a closing brace. For example, {"a":1} with extra
     * "b":2 becomes {"a":1,"b":2}, so the fields join the outermost object. The file must contain
     * a '}', or substring gets -1 and throws.
     */
    private void answerProfile(String extra) throws Exception {
        // The path is relative to the working directory the tests run in.
        plainProfile = new String(Files.readAllBytes(Paths.get("stubs/server/data/broker/centerV2.json")), StandardCharsets.UTF_8);
        String p = plainProfile.trim();
        Backend.answer("broker/centerV2", p.substring(0, p.lastIndexOf('}')) + "," + extra + "}");
    }

    /**
     * Runs after every test so that later tests relying on the plain profile answer don't receive
     * the spliced fields.
     */
    @After
    public void restoreProfile() throws Exception {
        if (plainProfile != null) {
            Backend.answer("broker/centerV2", plainProfile);
        }
    }

    /**
     * Opens the profile screen and returns only after the profile request has been recorded and
     * its reply has filled the phone field. Waiting on the request alone could return before the
     * views are filled.
     */
    private static PersonalOtherInfoActivity openProfile(StubServer server) throws Exception {
        PersonalOtherInfoActivity a = Mine2Steps.open(PersonalOtherInfoActivity.class,
                PersonalOtherInfoActivity.launchIntent(RuntimeEnvironment.getApplication()));
        Backend.waitFor(() -> !server.getRequests("broker/centerV2").isEmpty() && !MineUi.text(a, R.id.tv_personal_phone).isEmpty());
        return a;
    }

    @Test
    public void viewMyProfileWithAnExpiredIdCard() throws Exception {
        StubServer server = Backend.signIn();
        answerProfile(PROFILE_EXTRA);
        PersonalOtherInfoActivity a = openProfile(server);
        // Checks that the profile request carries the signed-in account's agent_id.
        assertEquals("10001", server.getRequests("broker/centerV2").get(0).getParam("agent_id"));
        assertEquals("13800000001", MineUi.text(a, R.id.tv_personal_phone));
        assertEquals("测试经纪人", MineUi.text(a, R.id.tv_personal_name));
        assertEquals("310101199001011234", MineUi.text(a, R.id.tv_idcard_number));
        assertEquals("卡号：6222000011112222", MineUi.text(a, R.id.tv_bank_number));
        assertEquals("开户行：招商银行", MineUi.text(a, R.id.tv_bank_type));
        assertEquals("李四", MineUi.text(a, R.id.et_emergency_contact_name));
        assertEquals(R.id.rb_mother, ((RadioGroup) a.findViewById(R.id.rg_emergency)).getCheckedRadioButtonId());
        // Because the card's validity has ended, the screen should show the dialog tagged
        // timeout_dialog.
        assertNotNull("the expired ID card is not shown", MineUi.dialog(a, "timeout_dialog"));

        // the rows open the edit screens with what is on file
        Mine2Steps.click(a, R.id.rl_bank_msg);
        // The bank row hands the branch and the bank name on file to the bank edit screen as
        // extras.
        Intent bank = Mine2Steps.next(a);
        assertEquals(BankInfoEditActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("陆家嘴支行", bank.getStringExtra(BankInfoEditActivity.EXTRA_KEY_BANK_NAME));
        assertEquals("招商银行", bank.getStringExtra(BankInfoEditActivity.EXTRA_KEY_BANK_TYPE));
        Mine2Steps.click(a, R.id.fl_click);
        Intent contact = Mine2Steps.next(a);
        assertEquals(EmergencyContactEditActivity.class.getName(), contact.getComponent().getClassName());
        // The relation loaded from the profile (2) is passed on unchanged as the relation extra.
        assertEquals(2, contact.getIntExtra("relation", 0));
        Mine2Steps.click(a, R.id.ll_head_layout);
        assertEquals(PersonalHeadPicActivity.class.getName(), Mine2Steps.next(a).getComponent().getClassName());
    }

    /**
     * Checks that a refused profile request, answered with code 102 and null data, shows the
     * server's message. Afterwards neither the bank row nor the contact row starts another screen.
     */
    @Test
    public void aRefusedProfileOpensNoEditScreen() throws Exception {
        Backend.signIn();
        Backend.answer("broker/centerV2", "{\"code\":\"102\",\"msg\":\"查询失败\",\"data\":null}");
        PersonalOtherInfoActivity a = Mine2Steps.open(PersonalOtherInfoActivity.class,
                PersonalOtherInfoActivity.launchIntent(RuntimeEnvironment.getApplication()));
        Backend.waitFor(() -> ShadowToast.showedToast("查询失败"));

        Mine2Steps.click(a, R.id.rl_bank_msg);
        Mine2Steps.click(a, R.id.fl_click);
        // Both rows have been clicked, so a null here means neither of them started anything.
        assertNull(Mine2Steps.next(a));
    }

    @Test
    public void uploadMyIdCard() throws Exception {
        StubServer server = Backend.signIn();
        PersonalOtherInfoActivity a = openProfile(server);

        // save needs both sides uploaded; an end date before today is refused
        Mine2Steps.click(a, R.id.tv_save);
        assertEquals("请选择身份证正面照片", ShadowToast.getTextOfLatestToast());
        Mine2Steps.click(a, R.id.et_idcard_time_end);
        Mine2Steps.submitPicker("确定");
        assertEquals("有效期结束时间不得小于当前时间！", ShadowToast.getTextOfLatestToast());

        // the number, through its dialog
        Mine2Steps.click(a, R.id.tv_idcard_number);
        // The number row opens a dialog fragment tagged dialog with its own input and confirm
        // button.
        DialogFragment numberDialog = MineUi.dialog(a, "dialog");
        ((EditText) numberDialog.getView().findViewById(R.id.etNumber)).setText("310101199001011234");
        Mine2Steps.click(numberDialog.getView().findViewById(R.id.tvSure));
        // Confirming the number sends editBank right away with id_card. That request is index 0,
        // so the final save later becomes index 1.
        Backend.waitFor(() -> !server.getRequests("broker/editBank").isEmpty());
        assertEquals("310101199001011234", server.getRequests("broker/editBank").get(0).getParam("id_card"));
        Backend.waitFor(() -> ShadowToast.showedToast("上传成功"));

        // both photos, then save
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"idcard/front.png\"}]");
        Mine2Steps.click(a, R.id.iv_image_1);
        Mine2Steps.pickPhotos(Mine2Steps.image());
        Backend.waitFor(() -> server.getRequests("broker/uploadImg").size() == 1);
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"idcard/back.png\"}]");
        Mine2Steps.fresh();
        Mine2Steps.click(a, R.id.iv_image_2);
        Mine2Steps.pickPhotos(Mine2Steps.image());
        Backend.waitFor(() -> server.getRequests("broker/uploadImg").size() == 2);
        // The first upload (the front side) is tagged with the ID-card type.
        assertEquals("user_id_card", server.getRequests("broker/uploadImg").get(0).getParam("type"));
        // save, again if the uploads' answers have not come in yet
        Backend.waitFor(() -> {
            // Clicks save only while it is shown. Polling repeats the click until the second
            // editBank request (the save) is recorded.
            if (a.findViewById(R.id.tv_save).getVisibility() == android.view.View.VISIBLE) {
                Mine2Steps.click(a, R.id.tv_save);
            }
            return server.getRequests("broker/editBank").size() == 2;
        });
        StubServer.RequestRecord save = server.getRequests("broker/editBank").get(1);
        // The save sends the server paths returned by the two uploads, not local files.
        assertEquals("idcard/front.png", save.getParam("id_card_image_front"));
        assertEquals("idcard/back.png", save.getParam("id_card_image_back"));
        Backend.waitFor(() -> ShadowToast.showedToast("上传成功"));
    }

    /**
     * Checks the bank edit screen's checks, run in order: bank, then branch number. A server
     * refusal keeps the screen open, while success finishes it and broadcasts one refresh.
     */
    @Test
    public void editMyBankCard() throws Exception {
        StubServer server = Backend.signIn();
        List<Intent> refreshes = new ArrayList<>();
        // Collects every local mine_refresh broadcast, so the count at the end shows how many
        // saves announced a refresh.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes.add(intent);
            }
        }, new IntentFilter("mine_refresh"));
        Activity host = MineUi.host();
        // Only the account name is prefilled; the other fields start empty, so the screen's own
        // checks fire.
        BankInfoEditActivity.startForScaleEdit(host, "", "", "测试经纪人", "", "");
        BankInfoEditActivity bank = Mine2Steps.open(BankInfoEditActivity.class, Mine2Steps.next(host));
        MineUi.type(bank, R.id.et_bank_number, "6222000011112222");
        Mine2Steps.click(bank, R.id.btn_submit);
        assertEquals("请选择银行！", ShadowToast.getTextOfLatestToast());

        Mine2Steps.click(bank, R.id.et_bank_type);
        // Row 2 of the bank drop-down list is expected to fill in the bank name asserted next.
        Mine2Steps.tapRow(Mine2Steps.latestPopup().findViewById(R.id.recyclerView), 2, R.id.ll_rent_layout);
        assertEquals("招商银行", MineUi.text(bank, R.id.et_bank_type));
        MineUi.type(bank, R.id.et_bank_name, "陆家嘴支行");
        Mine2Steps.click(bank, R.id.btn_submit);
        assertEquals("请输入支行行号！", ShadowToast.getTextOfLatestToast());
        MineUi.type(bank, R.id.et_bank_type_number, "308290003011");

        // A code-101 answer makes the next submit fail; the server's message is shown and the
        // screen must stay open.
        Backend.answer("broker/editBank", "{\"code\":\"101\",\"msg\":\"卡号有误\",\"data\":null}");
        Mine2Steps.click(bank, R.id.btn_submit);
        Backend.waitFor(() -> ShadowToast.showedToast("卡号有误"));
        assertTrue(!bank.isFinishing());

        Backend.answer("broker/editBank", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":null}");
        Mine2Steps.click(bank, R.id.btn_submit);
        Backend.waitFor(bank::isFinishing);
        // Index 1 is the successful submit; index 0 was the refused one.
        StubServer.RequestRecord sent = server.getRequests("broker/editBank").get(1);
        assertEquals("10001", sent.getParam("agent_id"));
        assertEquals("陆家嘴支行", sent.getParam("bank"));
        assertEquals("6222000011112222", sent.getParam("card_no"));
        assertEquals("测试经纪人", sent.getParam("account"));
        assertEquals("招商银行", sent.getParam("bank_name"));
        assertEquals("308290003011", sent.getParam("bank_code"));
        // Exactly one refresh across both submits shows the refused submit broadcast nothing.
        assertEquals(1, refreshes.size());
        Backend.answer("broker/editBank", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":null}");
    }

    /**
     * Checks the contact screen's checks, run in order: relation first, then phone. The name is
     * typed before the second submit, so only the phone check is left to fail. A valid submit
     * finishes the screen and sends the form.
     */
    @Test
    public void editMyEmergencyContact() throws Exception {
        StubServer server = Backend.signIn();
        Activity host = MineUi.host();
        EmergencyContactEditActivity.startForScaleEdit(host, 0, null, null);
        EmergencyContactEditActivity edit = Mine2Steps.open(EmergencyContactEditActivity.class, Mine2Steps.next(host));
        Mine2Steps.click(edit, R.id.btn_submit);
        assertEquals("请选择与紧急联系人的关系！", ShadowToast.getTextOfLatestToast());
        Mine2Steps.click(edit, R.id.rb_man_and_wife);
        MineUi.type(edit, R.id.et_emergency_contact_name, "王五");
        Mine2Steps.click(edit, R.id.btn_submit);
        assertEquals("请输入紧急联系人电话！", ShadowToast.getTextOfLatestToast());
        MineUi.type(edit, R.id.et_emergency_contact_phone, "13600000003");
        Mine2Steps.click(edit, R.id.btn_submit);
        Backend.waitFor(edit::isFinishing);
        StubServer.RequestRecord sent = server.getRequests("broker/editBank").get(0);
        assertEquals("10001", sent.getParam("agent_id"));
        // Choosing the spouse radio button is sent as relation 4.
        assertEquals("4", sent.getParam("relation"));
        assertEquals("王五", sent.getParam("emergency_contact"));
        assertEquals("13600000003", sent.getParam("urgency_phone"));
    }

    /**
     * Picking an album photo opens a crop screen. The crop's result is fed back by hand, and the
     * cropped file is then uploaded as a multipart POST.
     */
    @Test
    public void changeMyHeadPhoto() throws Exception {
        StubServer server = Backend.signIn();
        Activity host = MineUi.host();
        PersonalHeadPicActivity.start(host, "");
        PersonalHeadPicActivity head = Mine2Steps.open(PersonalHeadPicActivity.class, Mine2Steps.next(host));
        Mine2Steps.click(head, R.id.ll_photo_album);
        File photo = Mine2Steps.image();
        Mine2Steps.pickPhotos(photo);
        Intent crop = Mine2Steps.next(head);
        assertNotNull("no crop screen", crop);

        // the crop screen returns the square picture
        Backend.answer("broker/uploadHeadImg", "{\"code\":\"200\",\"msg\":\"修改成功\",\"data\":{\"user_header\":\"http://127.0.0.1/head.png\"}}");
        Intent result = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        // Delivers RESULT_OK for the crop intent, with EXTRA_OUTPUT pointing at the picked file,
        // as the crop screen would return it.
        shadowOf(head).receiveResult(crop, Activity.RESULT_OK, result);
        Backend.waitFor(() -> ShadowToast.showedToast("修改成功"));
        StubServer.RequestRecord sent = server.getRequests("broker/uploadHeadImg").get(0);
        assertEquals("POST", sent.getMethod());
        assertTrue(sent.getParts().size() >= 1);
    }
}
