/*
 * Drives real presenters through their models and Retrofit against the StubServer that Backend
 * runs, and checks which View callback each outcome reaches. Each View is built by a Recorder,
 * whose has and argsOf read back the calls the presenter made on it. Answers arrive
 * asynchronously, so every test blocks in Backend.waitFor on a condition instead of asserting at
 * once. A network failure is produced by pointing the app at a port that was bound and then
 * released, and tests doing this call Backend.start() again in finally. Unreadable photos come
 * from a cache-dir file named gone.jpg that these tests never create, or from a null path.
 */
package com.evlevex.tonglian.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.Recorder;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.versionupdate.VersionUpdate;
import com.evlevex.tonglian.contract.MainContact;
import com.evlevex.tonglian.contract.client.ClientContract;
import com.evlevex.tonglian.contract.client.clientnew.BargainContract;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailGenjinContract;
import com.evlevex.tonglian.contract.client.clientnew.GiftContract;
import com.evlevex.tonglian.contract.client.clientnew.LookClientDetailContract;
import com.evlevex.tonglian.contract.home.LongLeaveDepartureContract;
import com.evlevex.tonglian.contract.home.RevocateBargainContract;
import com.evlevex.tonglian.contract.home.UploadImageContract;
import com.evlevex.tonglian.contract.mine.AddFineContract;
import com.evlevex.tonglian.contract.mine.AskForLeaveTypeContract;
import com.evlevex.tonglian.contract.mine.CancleDealCheckContract;
import com.evlevex.tonglian.contract.mine.ClockPicContract;
import com.evlevex.tonglian.contract.mine.PersonalInfoContract;
import com.evlevex.tonglian.contract.mine.ReturnBrokerageAgreementContract;
import com.evlevex.tonglian.contract.mine.SignContract;
import com.evlevex.tonglian.contract.project.MyStoreListSearchContract;
import com.evlevex.tonglian.contract.secondary_house.AddSecondaryHouseContract;
import com.evlevex.tonglian.model.entity.Client;
import com.evlevex.tonglian.presenter.client.ClientPresenter;
import com.evlevex.tonglian.presenter.client.clientnew.BargainPresenter;
import com.evlevex.tonglian.presenter.client.clientnew.ClientDetailGenjinPresenter;
import com.evlevex.tonglian.presenter.client.clientnew.GiveGiftPresenter;
import com.evlevex.tonglian.presenter.client.clientnew.LookClientDetailPresenter;
import com.evlevex.tonglian.presenter.home.LongLeaveDeparturePresenter;
import com.evlevex.tonglian.presenter.home.RevocateBargainPresenter;
import com.evlevex.tonglian.presenter.home.UploadImagePresenter;
import com.evlevex.tonglian.presenter.mine.AddFinePresenter;
import com.evlevex.tonglian.presenter.mine.AskForLeaveTypePresenter;
import com.evlevex.tonglian.presenter.mine.CancleDealCheckPresenter;
import com.evlevex.tonglian.presenter.mine.ClockPicPresenter;
import com.evlevex.tonglian.presenter.mine.MyStoreSearchListPresenter;
import com.evlevex.tonglian.presenter.mine.PersonalInfoPresenter;
import com.evlevex.tonglian.presenter.mine.ReturnBrokerageAgreementPresenter;
import com.evlevex.tonglian.presenter.mine.SignPresenter;
import com.evlevex.tonglian.presenter.secondary_house.AddSecondaryHousePresenter;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.salary.SalarySureContract;
import com.evlevex.tonglian.ui.home.salary.SalarySurePresenter;
import com.evlevex.tonglian.ui.mine.banner.BannerCommitContract;
import com.evlevex.tonglian.ui.mine.banner.BannerCommitPresenterImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The rules most jobs rest on, through a real presenter, model and Retrofit against the backend
 * stand-in: a success answer reaches the View callback with the parsed data, an error answer the
 * error path, and a token-lost answer showTokenInvalidView.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterRulesTest {

    @Test
    public void successReachesTheViewWithParsedData() throws Exception {
        Backend.start();
        // The answer for the version path is a bare object with version_no and intro, which the
        // presenter must parse into a VersionUpdate before it reaches showUpdateVersionDialog.
        Backend.answer("api/getVersionNoV2", "{\"version_no\":\"4.3.0\",\"app_path\":\"a.apk\",\"intro\":\"新版本\",\"is_update\":0}");
        Recorder recorder = new Recorder();
        MainPresenter presenter = new MainPresenter(recorder.view(MainContact.View.class), AppApplication.getInstance());

        presenter.getUpdateVersion("token");

        Backend.waitFor(() -> recorder.has("showUpdateVersionDialog"));
        // The first argument of the recorded call is the parsed object, so a field read here
        // proves the JSON was mapped rather than passed through as text.
        VersionUpdate update = (VersionUpdate) recorder.argsOf("showUpdateVersionDialog")[0];
        assertEquals("4.3.0", update.getVersion_no());
        assertEquals("新版本", update.getIntro());
    }

    @Test
    public void failedRequestReachesTheErrorPath() throws Exception {
        int closedPort;
        // Port 0 makes the OS pick a free port; closing the socket at the end of the try releases
        // it, so connections to closedPort are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Backend.start();
        Backend.pointAppAt("http://127.0.0.1:" + closedPort);
        Recorder recorder = new Recorder();
        try {
            new MainPresenter(recorder.view(MainContact.View.class), AppApplication.getInstance()).getUpdateVersion("token");
            Backend.waitFor(() -> recorder.has("showNetErrorView"));
        } finally {
            // Runs even when the wait throws, so the closed-port address set above is not the one
            // the next test starts from.
            Backend.start();
        }
        assertFalse(recorder.has("showUpdateVersionDialog"));
        // Only a non-empty message is required, since the wording comes from the networking
        // layer's failure rather than from any answer body.
        assertTrue(((String) recorder.argsOf("showNetErrorView")[0]).length() > 0);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void tokenLostReachesShowTokenInvalidView() throws Exception {
        Backend.start();
        // Status 300 is the token-lost case; its msg and status are what showTokenInvalidView is
        // expected to receive, in that order.
        Backend.answer("AppTab2/new_listsforload", "{\"status\":300,\"msg\":\"登录已过期\",\"data\":null,\"total\":0}");
        Recorder recorder = new Recorder();
        ClientPresenter presenter = new ClientPresenter(recorder.view(ClientContract.View.class), "0", AppApplication.getInstance());

        presenter.subscribe();

        Backend.waitFor(() -> recorder.has("showTokenInvalidView"));
        Object[] args = recorder.argsOf("showTokenInvalidView");
        assertEquals("登录已过期", args[0]);
        assertEquals(300, args[1]);
        // A token-lost answer must not also fall through to the list callback.
        assertFalse(recorder.has("showClientListView"));

        // Same path, now status 0 with one row and total 2; the second subscribe on the same
        // presenter must be served normally after the token-lost round.
        Backend.answer("AppTab2/new_listsforload", "{\"status\":0,\"msg\":\"ok\",\"total\":2,"
                + "\"data\":[{\"id\":\"7\",\"realname\":\"王先生\",\"phone\":\"13800000000\"}]}");
        presenter.subscribe();
        Backend.waitFor(() -> recorder.has("showClientListView"));
        List<Client> clients = (List<Client>) recorder.argsOf("showClientListView")[0];
        assertEquals("王先生", clients.get(0).getRealname());
        // For this answer, where total (2) is larger than the single row sent, the second argument
        // of showClientListView is asserted true.
        assertEquals(true, recorder.argsOf("showClientListView")[1]);
    }

    // a photo that cannot be read for compression reaches the error path, not silence
    @Test
    public void unreadablePhotoReachesTheErrorPath() throws Exception {
        Backend.start();
        Recorder recorder = new Recorder();
        ArrayList<MediaFile> photos = new ArrayList<>();
        // gone.jpg is never written, so compression cannot read it before any request is made.
        photos.add(new MediaFileImp(new File(AppApplication.getInstance().getCacheDir(), "gone.jpg").getAbsolutePath()));
        new ClockPicPresenter(recorder.view(ClockPicContract.View.class), AppApplication.getInstance()).uploadImage(photos);
        Backend.waitFor(() -> recorder.has("showNetErrorView"));
        // The failure must not also report a successful upload.
        assertFalse(recorder.has("showUploadImageView"));
    }

    // the client, home and mine screens' uploads too: an unreadable photo reaches each view's error path
    @Test
    public void unreadablePhotoReachesTheErrorPathOfTheOtherUploadScreens() throws Exception {
        Backend.start();
        ArrayList<MediaFile> photos = new ArrayList<>();
        photos.add(new MediaFileImp(new File(AppApplication.getInstance().getCacheDir(), "gone.jpg").getAbsolutePath()));
        // One Recorder per presenter, so each screen's error callback is checked on its own View.
        Recorder bargain = new Recorder(), genjin = new Recorder(), gift = new Recorder(), look = new Recorder();
        new BargainPresenter(bargain.view(BargainContract.View.class), AppApplication.getInstance(), "").uploadImage(photos);
        new ClientDetailGenjinPresenter(genjin.view(ClientDetailGenjinContract.View.class), AppApplication.getInstance(), "chat").uploadImage(photos);
        new GiveGiftPresenter(gift.view(GiftContract.View.class), AppApplication.getInstance()).uploadImage(photos);
        new LookClientDetailPresenter(look.view(LookClientDetailContract.View.class), AppApplication.getInstance()).uploadImage(photos);
        Recorder leave = new Recorder(), revoke = new Recorder(), upload = new Recorder(), fine = new Recorder();
        new LongLeaveDeparturePresenter(leave.view(LongLeaveDepartureContract.View.class), AppApplication.getInstance()).uploadImage(photos);
        new RevocateBargainPresenter(revoke.view(RevocateBargainContract.View.class), AppApplication.getInstance()).uploadImage(photos);
        new UploadImagePresenter(upload.view(UploadImageContract.View.class), AppApplication.getInstance()).uploadImage(photos);
        new AddFinePresenter(fine.view(AddFineContract.View.class), AppApplication.getInstance()).uploadImage(photos);
        Recorder agreement = new Recorder();
        new ReturnBrokerageAgreementPresenter(agreement.view(ReturnBrokerageAgreementContract.View.class), AppApplication.getInstance()).uploadImage(photos);
        // All nine uploads run at once; the single wait passes only when every one of them has
        // reached showNetErrorView.
        Backend.waitFor(() -> bargain.has("showNetErrorView") && genjin.has("showNetErrorView")
                && gift.has("showNetErrorView") && look.has("showNetErrorView")
                && leave.has("showNetErrorView") && revoke.has("showNetErrorView")
                && upload.has("showNetErrorView") && fine.has("showNetErrorView")
                && agreement.has("showNetErrorView"));
    }

    // a photo the compressor refuses with a runtime error (no path) reaches the revoke view's error path, not a crash
    @Test
    public void photoTheCompressorRefusesReachesTheRevokeErrorPath() throws Exception {
        Backend.start();
        ArrayList<MediaFile> photos = new ArrayList<>();
        // The cast picks the String-path constructor with no path at all, the case the comment
        // above calls a runtime error from the compressor.
        photos.add(new MediaFileImp((String) null));
        Recorder revoke = new Recorder();
        new RevocateBargainPresenter(revoke.view(RevocateBargainContract.View.class), AppApplication.getInstance()).uploadImage(photos);
        Backend.waitFor(() -> revoke.has("showNetErrorView"));
    }

    // a further search page whose request failed is asked for again, not skipped
    @Test
    public void failedSearchPageIsAskedForAgain() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        StubServer server = Backend.signIn();
        // Emptying the request log makes the counts below start from this test's own calls.
        server.clearRequests();
        Recorder recorder = new Recorder();
        MyStoreSearchListPresenter presenter = new MyStoreSearchListPresenter(recorder.view(MyStoreListSearchContract.View.class));
        // The first page is asked for with page number 1 and must succeed before the failing load
        // is tried.
        presenter.getStoreSearchList("t", "人民路", "商铺地址", 1);
        Backend.waitFor(() -> recorder.has("showStoreSearchGetResultView"));
        // Only the next page request goes to the refused port, so it fails after page 1 has been
        // shown.
        Backend.pointAppAt("http://127.0.0.1:" + closedPort);
        presenter.loadMoreStoreSearchList();
        Backend.waitFor(() -> recorder.has("showNetErrorView"));
        // server.getHost() points the app back at the live server for the retry.
        Backend.pointAppAt(server.getHost());
        presenter.loadMoreStoreSearchList();
        // The failed request never reached the server, so two recorded requests are page 1 and the
        // retry.
        Backend.waitFor(() -> server.getRequests("broker/getShopList").size() == 2);
        // Traced: page 1 succeeded, page 2 failed, the next load must ask for pageNo 2 again
        // rather than 3.
        assertEquals("2", server.getRequests("broker/getShopList").get(1).getParam("pageNo"));
    }

    // the leave, cancel-deal, id-card, signature, salary and banner uploads: an unreadable photo reaches each view's error path
    @Test
    public void unreadablePhotoReachesTheErrorPathOfTheMineSalaryAndBannerUploadScreens() throws Exception {
        Backend.start();
        File gone = new File(AppApplication.getInstance().getCacheDir(), "gone.jpg");
        ArrayList<MediaFile> photos = new ArrayList<>();
        photos.add(new MediaFileImp(gone.getAbsolutePath()));
        Recorder leave = new Recorder(), cancel = new Recorder(), idCard = new Recorder(), sign = new Recorder(), salary = new Recorder(),
                banner = new Recorder();
        new AskForLeaveTypePresenter(leave.view(AskForLeaveTypeContract.View.class), AppApplication.getInstance()).uploadImage(photos);
        // This presenter and the id-card one take a second argument besides the photos, and
        // SignPresenter below takes a single path string.
        new CancleDealCheckPresenter(cancel.view(CancleDealCheckContract.View.class), "store", AppApplication.getInstance()).uploadImage(photos, 1);
        new PersonalInfoPresenter(idCard.view(PersonalInfoContract.View.class), AppApplication.getInstance()).uploadImage(photos, "1");
        new SignPresenter(sign.view(SignContract.View.class), AppApplication.getInstance()).uploadImage(gone.getAbsolutePath());
        new SalarySurePresenter(salary.view(SalarySureContract.View.class), AppApplication.getInstance()).uploadImage(photos);
        new BannerCommitPresenterImp(AppApplication.getInstance(), banner.view(BannerCommitContract.View.class)).upLoadImages(photos);
        // One wait over the six recorders, as in the test for the other upload screens.
        Backend.waitFor(() -> leave.has("showNetErrorView") && cancel.has("showNetErrorView")
                && idCard.has("showNetErrorView") && sign.has("showNetErrorView") && salary.has("showNetErrorView")
                && banner.has("showNetErrorView"));
    }

    // unSubscribe while the photos are compressed drops the upload that would follow; a later one is sent
    // (the upload screen's presenter and the deal form's)
    @Test
    public void unSubscribeDuringCompressionSendsNoUpload() throws Exception {
        StubServer server = Backend.signIn();
        File photo = new File(AppApplication.getInstance().getCacheDir(), "shot.jpg");
        // Eight bytes make shot.jpg exist and be readable, unlike gone.jpg, so compression can
        // finish and an upload can follow.
        Files.write(photo.toPath(), new byte[8]);
        ArrayList<MediaFile> photos = new ArrayList<>();
        photos.add(new MediaFileImp(photo.getAbsolutePath()));
        Recorder recorder = new Recorder(), deal = new Recorder();
        UploadImagePresenter presenter = new UploadImagePresenter(recorder.view(UploadImageContract.View.class), AppApplication.getInstance());
        BargainPresenter bargain = new BargainPresenter(deal.view(BargainContract.View.class), AppApplication.getInstance(), "");
        presenter.uploadImage(photos);
        bargain.uploadImage(photos);
        // unSubscribe comes straight after the first calls, while compression is still running for
        // both presenters.
        presenter.unSubscribe();
        bargain.unSubscribe();
        // The second calls on the same presenters must still work after unSubscribe.
        presenter.uploadImage(photos);
        bargain.uploadImage(photos);
        Backend.waitFor(() -> recorder.has("showUploadImageView") && deal.has("showUploadImageView"));
        // Two presenters each called twice: exactly 2 uploadImg requests means both first uploads
        // were dropped and both second ones sent; 3 or 4 would mean a dropped one went out.
        assertEquals(2, server.getRequests("broker/uploadImg").size());
    }

    // a second-hand house submit, new or edited, that fails on the network reaches the error path
    @Test
    public void failedHouseSubmitReachesTheErrorPath() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Backend.start();
        Backend.pointAppAt("http://127.0.0.1:" + closedPort);
        Recorder add = new Recorder(), edit = new Recorder();
        try {
            // An empty parameter map is enough, since the request fails on the closed port
            // whatever it carries.
            new AddSecondaryHousePresenter(add.view(AddSecondaryHouseContract.View.class), AppApplication.getInstance())
                    .postAddSecondaryHouseParams(new HashMap<>());
            new AddSecondaryHousePresenter(edit.view(AddSecondaryHouseContract.View.class), AppApplication.getInstance())
                    .postEditSecondaryHouseParams(new HashMap<>());
            Backend.waitFor(() -> add.has("showNetErrorView") && edit.has("showNetErrorView"));
        } finally {
            Backend.start();
        }
    }
}
