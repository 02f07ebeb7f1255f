package com.evlevex.tonglian;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;

import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.versionupdatenew.utils.SPUtil;
import com.evlevex.tonglian.contract.MainContact;
import com.evlevex.tonglian.contract.mine.LoginContract;
import com.evlevex.tonglian.model.network.RetrofitNewService;
import com.evlevex.tonglian.presenter.MainPresenter;
import com.evlevex.tonglian.presenter.mine.LoginPresenter;
import com.evlevex.tonglian.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The backend stand-in (stubs/server) for the tests: one server on a free loopback port, answering
 * from a fresh copy of stubs/server/data, and the app's stored hosts pointed at it.
 */
public final class Backend {

    private static StubServer server;
    private static File dataDir;
    private static Context dataFor;

    private Backend() {
    }

    /**
     * Starts the server once and stores its address as every base the app builds; the device has
     * granted the app's permissions.
     */
    public static synchronized StubServer start() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        if (server == null) {
            dataDir = Files.createTempDirectory("stub-data").toFile();
            server = StubServer.start(dataDir, 0);
        }
        // each test (each has its own application) starts from the shipped data
        if (dataFor != RuntimeEnvironment.getApplication()) {
            dataFor = RuntimeEnvironment.getApplication();
            delete(dataDir);
            copy(new File("stubs/server/data"), dataDir);
            freshStatics();
        }
        pointAppAt(server.getHost());
        server.clearRequests();
        enableClicks();
        return server;
    }

    /**
     * Signs the agent of stubs/server/data in as the app does: LoginPresenter's login
     * (broker/loginV2) stores the token, MainPresenter's profile call (broker/centerV2) the agent
     * info; the guide counts as seen.
     */
    public static StubServer signIn() throws Exception {
        StubServer stub = start();
        Context app = RuntimeEnvironment.getApplication();
        Recorder login = new Recorder();
        new LoginPresenter(login.view(LoginContract.View.class), app)
                .onLogin("13800000001", "abc12345", "", "robolectric", "", "", "", "");
        waitFor(() -> login.has("showLoginResultView"));
        Recorder main = new Recorder();
        new MainPresenter(main.view(MainContact.View.class), app)
                .getUserInfo(UserInfoUtils.getAgentId(app), UserInfoUtils.getUserToken(app));
        waitFor(() -> main.has("showGetAgentInfoResultView"));
        UserInfoUtils.updateFirstLaunch(app);
        stub.clearRequests();
        return stub;
    }

    /**
     * ButterKnife ignores clicks after one until a posted runnable enables them again; a test that
     * ended before the looper ran it would leave every later test's clicks ignored.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Singletons of the libraries that outlive a test: RxPermission keeps the application it was
     * first asked with (its permission screen would start from an earlier test's application),
     * PictureSelector ignores a tap that comes soon after the last one; the app's RxBus keeps the
     * screens of earlier tests subscribed (an event posted now would make them reload and toast),
     * and so does LocalBroadcastManager with their receivers, and LocationUtils' client with their
     * location listeners (the next fix would reach them).
     */
    private static void freshStatics() {
        try {
            java.lang.reflect.Field bus = com.evlevex.tonglian.common.rxbus.RxBus.class.getDeclaredField("sInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field instance = com.vanniktech.rxpermission.RealRxPermission.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            java.lang.reflect.Field location = com.evlevex.tonglian.common.utils.LocationUtils.class.getDeclaredField("sInstance");
            location.setAccessible(true);
            location.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the host as the API, admin, image and pay base, as a run on this machine does. */
    public static void pointAppAt(String host) {
        SPUtil.put(SPUtil.KEY_API_HOST, host);
        SPUtil.put(SPUtil.KEY_ADMIN_HOST, host);
        SPUtil.put(SPUtil.KEY_IMAGE_HOST, host);
        SPUtil.put(SPUtil.KEY_PAY_HOST, host);
        RetrofitNewService.reset();
        // The other services keep the base they were built with, and one built by a screen of an
        // earlier test while the app pointed at a closed port would keep that port.
        try {
            for (Class<?> service : new Class<?>[]{com.evlevex.tonglian.model.network.RetrofitService.class,
                    com.evlevex.tonglian.model.network.RetrofitImageService.class,
                    com.evlevex.tonglian.model.network.RetrofitPayService.class}) {
                java.lang.reflect.Field instance = service.getDeclaredField("Instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the answer of one endpoint path, e.g. "broker/loginV2". */
    public static void answer(String path, String json) throws IOException {
        File file = new File(dataDir, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds; the requests run on
     * Rx's io threads.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                delete(f);
            }
            f.delete();
        }
    }

    private static void copy(File from, File to) throws IOException {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            File target = new File(to, f.getName());
            if (f.isDirectory()) {
                target.mkdirs();
                copy(f, target);
            } else {
                Files.copy(f.toPath(), target.toPath());
            }
        }
    }
}
