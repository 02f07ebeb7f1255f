/*
 * Exercises SettingActivity's version check against the stub server. A 9.9.9 answer with is_update
 * 1 must show the "app_update" dialog without its cancel button; confirming then enqueues one
 * DownloadManager request while the dialog stays bound to DownloadService. An answer with
 * is_update 0 closes the dialog on confirm and unbinds the service, and version "0" only shows a
 * toast. downloadServiceBound must run before the click so that the dialog's bind finds a service.
 */
package com.evlevex.tonglian.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.versionupdatenew.DownloadService;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * S5: the settings screen's version check (api/getVersionNoV2): a newer version shows the update
 * dialog with its notes, and "update" downloads the APK through the download service; the same
 * or an older version is only told.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {

    /** Puts back the stand-in's own answer of api/getVersionNoV2 for the tests that follow. */
    @After
    public void restore() throws Exception {
        // The path is relative, so it resolves against the working directory the tests run in.
        Backend.answer("api/getVersionNoV2", new String(java.nio.file.Files.readAllBytes(
                new java.io.File("stubs/server/data/api/getVersionNoV2.json").toPath()), java.nio.charset.StandardCharsets.UTF_8));
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionDownloadsOlderIsToldUpToDate() throws Exception {
        StubServer server = Backend.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The APK URL points at the stub server's host, and the same URL is handed to the bound
        // service below.
        String apk = server.getHost() + "/download/tonglian-9.9.9.apk";
        Backend.answer("api/getVersionNoV2", "{\"version_no\":\"9.9.9\",\"is_update\":1,\"intro\":\"修复若干问题\","
                + "\"app_path\":\"" + apk + "\"}");
        downloadServiceBound(app, apk);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_version_update).performClick();
        // The check answers asynchronously, and the dialog fragment appears under the tag
        // "app_update" once it does.
        Backend.waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("app_update") != null);
        assertEquals("2", server.getRequests("api/getVersionNoV2").get(0).getParam("type"));
        // Idling lets the dialog finish creating its view before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("app_update")).getView();
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // a forced update cannot be put off
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());

        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在下载！", ShadowToast.getTextOfLatestToast());
        assertEquals("下载中", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.number_bar).getVisibility());
        // The shadow DownloadManager counts enqueued requests; a count of one means confirm
        // enqueued the APK once.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // For a forced update the bound connection is still held after confirm, unlike the
        // optional case below.
        assertNotNull(shadowOf(app).getBoundServiceConnections().get(0));

        // Version "0" with is_update 0 makes the second check report that the app is current.
        Backend.answer("api/getVersionNoV2", "{\"version_no\":\"0\",\"is_update\":0,\"intro\":\"\",\"app_path\":\"\"}");
        // commitNow removes the old dialog synchronously, so the second check starts with no
        // "app_update" fragment present.
        settings.getSupportFragmentManager().beginTransaction()
                .remove(settings.getSupportFragmentManager().findFragmentByTag("app_update")).commitNow();
        settings.findViewById(R.id.btn_version_update).performClick();
        // The toast appears only after the asynchronous answer, so the test polls for it.
        Backend.waitFor(() -> ShadowToast.showedToast("已是最新版本！"));
    }

    // an optional update closes on "update" and lets go of the download service it bound, which would go on reporting to it
    @Test
    public void optionalUpdateLetsGoOfTheServiceWhenItCloses() throws Exception {
        StubServer server = Backend.signIn();
        Application app = RuntimeEnvironment.getApplication();
        String apk = server.getHost() + "/download/tonglian-9.9.9.apk";
        // is_update 0 makes this update optional.
        Backend.answer("api/getVersionNoV2", "{\"version_no\":\"9.9.9\",\"is_update\":0,\"intro\":\"修复若干问题\","
                + "\"app_path\":\"" + apk + "\"}");
        downloadServiceBound(app, apk);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_version_update).performClick();
        Backend.waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("app_update") != null);
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("app_update")).getView()
                .findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm on an optional update dismisses the dialog and unbinds exactly one connection.
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("app_update"));
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    /** The device's download manager is there, and the system binds the app's own download service. */
    private static void downloadServiceBound(Application app, String apk) {
        // Installs a package under the system downloads provider's name in the shadow package
        // manager, so the app finds that package present.
        android.content.pm.PackageInfo downloadsProvider = new android.content.pm.PackageInfo();
        downloadsProvider.packageName = "com.android.providers.downloads";
        downloadsProvider.applicationInfo = new android.content.pm.ApplicationInfo();
        downloadsProvider.applicationInfo.packageName = downloadsProvider.packageName;
        shadowOf(app.getPackageManager()).installPackage(downloadsProvider);
        Intent bind = new Intent(app, DownloadService.class).putExtra("download_url", apk);
        // A real DownloadService is created with the bind intent, and its binder is taken from
        // onBind.
        IBinder binder = Robolectric.buildService(DownloadService.class, bind).create().get().onBind(bind);
        // Robolectric then hands that component and binder to any bindService call made with this
        // intent.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, DownloadService.class), binder);
    }
}
