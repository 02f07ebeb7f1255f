/*
 * Exercises the deal detail screen and the deal report web page against the stub backend. Each
 * detail test signs in, sets the stub's answers for the detail, the collection list and the order
 * list, opens the screen with laidOut, and polls with Backend.waitFor until the answer shows.
 * Photo tests tap rows of the image list and complete the album pick through pickPhoto. Collection
 * tests follow the report checks, the remaining-money check, the confirmation dialog and the
 * payment-type popup down to the CollectionActivity intent. The bridge test calls the report
 * page's JavaScript interface by reflection.
 */
package com.evlevex.tonglian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.MyDealsBean;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.clientnew.CollectionActivity;
import com.evlevex.tonglian.ui.home.deal.BargainDetailActivity;
import com.evlevex.tonglian.ui.home.deal.MyBargainDetailWebViewActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * A deal's detail screen, recording a client payment from it, and the deal report
 * web page with its bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class BargainDetailTest {

    /**
     * Only trade_type varies: 10 shows as 出租, and 20 makes 收款 run the two report checks. The image
     * list always shows one more row than there are images, and that last row is the add cell, so
     * the single image id 3 gives two rows.
     */
    private static String detail(int tradeType) {
        return "{\"bargainInfo\":{\"id\":4501,\"order_id\":77,\"trade_type\":" + tradeType + ",\"status\":1,\"status_1\":1,"
                + "\"house_id\":9,\"house_number\":\"A-12\",\"internal_title\":\"人民路商铺\",\"internal_address\":\"人民路8号\","
                + "\"user_id\":55,\"user_name\":\"张三\",\"user_phone\":\"13900000000\",\"price\":\"8000\",\"commission\":\"16000\","
                + "\"img_arr\":[{\"id\":3,\"img_name\":\"a.png\"}]},\"cent_commission\":[],\"taxes\":[]}";
    }

    /**
     * Sets the three answers the screen asks for and opens it with bargain 4501, order BG001,
     * report 31 and from=store. Returns once the address from the answer is shown, which proves
     * the detail has been bound.
     */
    private static BargainDetailActivity openDetail(StubServer server, int tradeType) throws Exception {
        Backend.answer("broker/bargainDetail", detail(tradeType));
        Backend.answer("broker/collectionListByBargainId", "[]");
        Backend.answer("broker/getMyOrderAwareList", "[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BargainDetailActivity.class)
                .putExtra("bargain_id", 4501).putExtra("order_no", "BG001").putExtra("report_id", 31).putExtra("from", "store");
        BargainDetailActivity screen = laidOut(intent);
        Backend.waitFor(() -> "人民路8号".equals(((TextView) screen.findViewById(R.id.tv_shop_address)).getText().toString()));
        return screen;
    }

    /**
     * Opens the screen with the answers asked for while it is created delivered before its first
     * layout, as a quick answer may be on a device.
     */
    static BargainDetailActivity laidOut(Intent intent) throws Exception {
        List<Runnable> held = new ArrayList<>();
        // Schedulers.from turns held::add into an executor, so every task an observable subscribes
        // on the IO scheduler during create is appended to held instead of running.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(held::add));
        ActivityController<BargainDetailActivity> controller = Robolectric.buildActivity(BargainDetailActivity.class, intent);
        try {
            controller.create();
        } finally {
            // The hook is cleared in finally, so later IO work is not captured even if create
            // throws.
            RxJavaHooks.setOnIOScheduler(null);
        }
        // Each held task runs on its own thread and is joined before the next starts, so the
        // requests finish one by one in creation order.
        for (Runnable r : held) {
            Thread t = new Thread(r);
            t.start();
            t.join();
        }
        // Idling delivers the results posted back to the main thread while the screen is still
        // only created.
        HomeScreens.idle();
        // The rest of the lifecycle runs only now, so the first layout already sees the bound
        // answers.
        return controller.start().postCreate(null).resume().visible().topActivityResumed(true).get();
    }

    /**
     * Opens the screen with its first answers held until it is laid out: on a device the launch
     * and the first layout come before any answer, while Robolectric idles between the steps.
     */
    static <T extends Activity> T laidOutAny(Class<T> type, Intent intent) {
        List<Runnable> held = new ArrayList<>();
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(held::add));
        T screen;
        try {
            screen = HomeScreens.open(type, intent);
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
        // Unlike laidOut, the tasks are started without join after the screen is fully open, so
        // answers arrive while the test runs and callers must poll for them.
        for (Runnable r : held) {
            new Thread(r).start();
        }
        return screen;
    }

    /** The contract photos at the foot of the 成交信息 page. */
    private static RecyclerView images(BargainDetailActivity screen) {
        // The page is the first fragment's recyclerView. The photo list is found directly when it
        // is attached; otherwise it is taken from the page's last row, and findViewById would
        // return null while that row is detached.
        RecyclerView page = screen.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView);
        RecyclerView shown = page.findViewById(R.id.rv_image);
        return shown != null ? shown : HomeScreens.row(page, page.getAdapter().getItemCount() - 1).findViewById(R.id.rv_image);
    }

    // the detail loads; the user deletes a contract photo, adds one and opens the shop
    @Test
    public void dealDetailShowsTheDealAndManagesPhotos() throws Exception {
        StubServer server = HomeScreens.signIn();
        BargainDetailActivity screen = openDetail(server, 10);
        assertEquals("4501", server.getRequests("broker/bargainDetail").get(0).getParam("bargain_id"));
        assertEquals("张三-13900000000", ((TextView) screen.findViewById(R.id.tv_client_name)).getText().toString());
        // Status 1 in the answer gives the 未收完 tag and keeps the action buttons visible; status 20
        // hides them, as a later test shows.
        assertEquals("未收完", ((TextView) screen.findViewById(R.id.tvTag)).getText().toString());
        assertEquals("出租", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_button).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_apply_order).getVisibility());
        // The collection list is requested separately, so the test waits for it instead of
        // assuming it came with the detail.
        Backend.waitFor(() -> !server.getRequests("broker/collectionListByBargainId").isEmpty());
        assertEquals("4501", server.getRequests("broker/collectionListByBargainId").get(0).getParam("bargain_id"));

        RecyclerView photos = images(screen);
        // The one image from the answer plus the add row.
        assertEquals(2, photos.getAdapter().getItemCount());
        // Deleting row 0 sends the deal id as b_id and the image id 3 as i_id, and the list drops
        // to one row once the answer returns.
        HomeScreens.row(photos, 0).findViewById(R.id.iv_delete_image).performClick();
        Backend.waitFor(() -> photos.getAdapter().getItemCount() == 1);
        StubServer.RequestRecord deleted = server.getRequests("broker/delBargainImg").get(0);
        assertEquals("4501", deleted.getParam("b_id"));
        assertEquals("3", deleted.getParam("i_id"));

        // The upload answer supplies the stored path. The screen must pass it on to
        // uploadBargainImg as a JSON array in img_str, with each slash escaped as the encoder
        // writes it.
        Backend.answer("broker/uploadImg", "[{\"id\":1,\"img_path\":\"/broker/bargain/c.png\",\"name\":\"c.png\"}]");
        // After the delete only the add row remains, at index 0, so tapping it opens the album.
        HomeScreens.row(photos, 0).findViewById(R.id.iv_selected_image).performClick();
        HomeScreens.idle();
        pickPhoto();
        Backend.waitFor(() -> !server.getRequests("broker/uploadBargainImg").isEmpty());
        // Exactly one file upload is made for the one picked photo.
        assertEquals(1, server.getRequests("broker/uploadImg").size());
        StubServer.RequestRecord saved = server.getRequests("broker/uploadBargainImg").get(0);
        assertEquals("4501", saved.getParam("id"));
        assertEquals("[\"\\/broker\\/bargain\\/c.png\"]", saved.getParam("img_str"));
        assertEquals(2, photos.getAdapter().getItemCount());

        // The shop row leads to the project detail screen.
        screen.findViewById(R.id.rl_shop).performClick();
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), shop.getComponent().getClassName());
    }

    // an upload answered with no files still ends the wait
    @Test
    public void uploadAnsweredWithNoFilesEndsTheWait() throws Exception {
        StubServer server = HomeScreens.signIn();
        BargainDetailActivity screen = openDetail(server, 10);
        // With an empty upload answer, the test passes only if the dialog shown for the upload is
        // dismissed anyway.
        Backend.answer("broker/uploadImg", "[]");
        // Row 1 is the add row after the single image.
        HomeScreens.row(images(screen), 1).findViewById(R.id.iv_selected_image).performClick();
        HomeScreens.idle();
        pickPhoto();
        Backend.waitFor(() -> !server.getRequests("broker/uploadImg").isEmpty());
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    // at most 3 photos; a settled deal (status 20) hides the action buttons; an error
    // answer shows its message
    @Test
    public void photoLimitSettledDealAndRefusal() throws Exception {
        StubServer server = HomeScreens.signIn();
        // Three images and status 20 are spliced in by string replacement, so a change to detail's
        // JSON text must keep these substrings exact.
        Backend.answer("broker/bargainDetail", detail(10).replace("[{\"id\":3,\"img_name\":\"a.png\"}]",
                "[{\"id\":3,\"img_name\":\"a.png\"},{\"id\":4,\"img_name\":\"b.png\"},{\"id\":5,\"img_name\":\"c.png\"}]")
                .replace("\"status\":1,", "\"status\":20,"));
        Backend.answer("broker/collectionListByBargainId", "[]");
        Backend.answer("broker/getMyOrderAwareList", "[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BargainDetailActivity.class)
                .putExtra("bargain_id", 4501).putExtra("from", "store");
        BargainDetailActivity screen = laidOut(intent);
        // Four rows mean three images plus the add row; checking the adapter for null first avoids
        // polling before the list is bound.
        Backend.waitFor(() -> images(screen).getAdapter() != null && images(screen).getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_button).getVisibility());
        // Tapping the add row with three images already present is refused with a toast.
        HomeScreens.row(images(screen), 3).findViewById(R.id.iv_selected_image).performClick();
        assertEquals("最多只能上传3张照片！", ShadowToast.getTextOfLatestToast());

        // A fresh screen receives the error answer, and its msg is shown as a toast.
        Backend.answer("broker/bargainDetail", "{\"code\":\"102\",\"msg\":\"成交报告不存在\",\"data\":null}");
        laidOut(intent);
        Backend.waitFor(() -> ShadowToast.showedToast("成交报告不存在"));
    }

    // a 反签增佣 deal passes both report checks, the remaining amount is confirmed, and
    // 正常收款 opens the collection form with the deal's data
    @Test
    public void collectingPaymentChecksTheReportAndTheRemainingMoney() throws Exception {
        StubServer server = HomeScreens.signIn();
        BargainDetailActivity screen = openDetail(server, 20);
        // One answer serves both check calls, so both report full and the money check follows.
        Backend.answer("broker/verifyBargainPayLogIsFull", "{\"is_full\":true}");
        Backend.answer("broker/verifyPayLogMoney", "{\"money\":500}");
        HomeScreens.click(screen.findViewById(R.id.tv_collect));
        DialogFragment confirm = waitForDialog(screen, "client_not_collect");
        // The checks run in order: type 1 first, then type 2 carrying order id 77 from the detail
        // answer.
        assertEquals(2, server.getRequests("broker/verifyBargainPayLogIsFull").size());
        assertEquals("1", server.getRequests("broker/verifyBargainPayLogIsFull").get(0).getParam("type"));
        assertEquals("2", server.getRequests("broker/verifyBargainPayLogIsFull").get(1).getParam("type"));
        assertEquals("77", server.getRequests("broker/verifyBargainPayLogIsFull").get(1).getParam("order_id"));
        assertEquals("4501", server.getRequests("broker/verifyPayLogMoney").get(0).getParam("bargain_id"));

        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();
        HomeScreens.idle();
        // Confirming opens the payment-type popup, and 正常收款 then starts the collection form.
        Intent collect = chooseNormalCollection(screen);
        assertEquals(CollectionActivity.class.getName(), collect.getComponent().getClassName());
        // Each extra traces to a source: order_id 77 comes from the detail answer, order_no BG001
        // and report_id 31 from the launch intent, bargain_id 4501 from both, remain_money 500
        // from the money check, and collect_type normal from the chosen popup entry.
        assertEquals(77, collect.getIntExtra("order_id", 0));
        assertEquals("BG001", collect.getStringExtra("order_no"));
        assertEquals(31, collect.getIntExtra("report_id", 0));
        assertEquals(4501, collect.getIntExtra("bargain_id", 0));
        assertEquals(500.0, collect.getDoubleExtra("remain_money", 0), 0.001);
        assertEquals("normal", collect.getStringExtra("collect_type"));
    }

    // the second report check failing stops with the reminder; a rental deal skips the
    // report checks and with nothing left to confirm goes straight to the payment types
    @Test
    public void incompleteReportStopsCollection() throws Exception {
        StubServer server = HomeScreens.signIn();
        BargainDetailActivity screen = openDetail(server, 20);
        Backend.answer("broker/verifyBargainPayLogIsFull", "{\"is_full\":true}");
        HomeScreens.click(screen.findViewById(R.id.tv_collect));
        // The answer is changed only after the first check has been sent, so the first call sees
        // full and the second sees not full.
        Backend.waitFor(() -> server.getRequests("broker/verifyBargainPayLogIsFull").size() == 1);
        Backend.answer("broker/verifyBargainPayLogIsFull", "{\"is_full\":false}");
        waitForDialog(screen, "client_not_collect");
        // Both checks ran but the money check was never requested, so the flow stopped at the
        // reminder.
        assertEquals(2, server.getRequests("broker/verifyBargainPayLogIsFull").size());
        assertTrue(server.getRequests("broker/verifyPayLogMoney").isEmpty());

        // Cleared so that the rental run's request lists start empty.
        server.clearRequests();
        BargainDetailActivity rental = openDetail(server, 10);
        // An empty array for the money check yields no amount, so the screen skips the
        // confirmation and passes -1 as remain_money.
        Backend.answer("broker/verifyPayLogMoney", "[]");
        HomeScreens.click(rental.findViewById(R.id.tv_collect));
        Intent collect = chooseNormalCollection(rental);
        assertTrue(server.getRequests("broker/verifyBargainPayLogIsFull").isEmpty());
        assertEquals(-1.0, collect.getDoubleExtra("remain_money", 0), 0.001);
    }

    // 收款 tapped while the detail is missing asks for the detail again, and the
    // payment types open once it has loaded
    @Test
    public void collectingWithoutTheDetailLoadsItFirst() throws Exception {
        HomeScreens.signIn();
        Backend.answer("broker/bargainDetail", "{\"code\":\"102\",\"msg\":\"系统繁忙\",\"data\":null}");
        Backend.answer("broker/collectionListByBargainId", "[]");
        Backend.answer("broker/getMyOrderAwareList", "[]");
        BargainDetailActivity screen = laidOut(new Intent(RuntimeEnvironment.getApplication(), BargainDetailActivity.class)
                .putExtra("bargain_id", 4501).putExtra("from", "store"));
        Backend.waitFor(() -> ShadowToast.showedToast("系统繁忙"));
        // The correct answers are set before the tap, so the reload that 收款 triggers succeeds.
        Backend.answer("broker/bargainDetail", detail(10));
        Backend.answer("broker/verifyPayLogMoney", "[]");
        // The first tap only reloads the detail; a second tap, once the address shows, opens the
        // payment types.
        HomeScreens.click(screen.findViewById(R.id.tv_collect));
        Backend.waitFor(() -> "人民路8号".equals(((TextView) screen.findViewById(R.id.tv_shop_address)).getText().toString()));
        HomeScreens.click(screen.findViewById(R.id.tv_collect));
        assertEquals(77, chooseNormalCollection(screen).getIntExtra("order_id", 0));
    }

    // the report page's bridge opens the shop and the client, and its 收款 checks the
    // remaining money before the payment types
    @Test
    public void dealReportPageBridge() throws Exception {
        StubServer server = HomeScreens.signIn();
        // The report page is launched from a plain activity, and the intent it starts is opened as
        // the page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyDealsBean.ResultBean bean = new MyDealsBean.ResultBean();
        bean.setId(4501);
        bean.setOrder_id(77);
        bean.setHouse_id(9);
        bean.setUser_id(55);
        bean.setPrice("8000");
        MyBargainDetailWebViewActivity.start(host, bean, "store");
        MyBargainDetailWebViewActivity page = HomeScreens.open(MyBargainDetailWebViewActivity.class,
                shadowOf(host).getNextStartedActivity());
        // The page's WebView must have registered an interface under the name android; the tests
        // call its methods as page script would.
        Object bridge = shadowOf(webOf(page.getWindow().getDecorView())).getJavascriptInterface("android");
        assertNotNull(bridge);

        call(bridge, "onShopClick");
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), shop.getComponent().getClassName());
        call(bridge, "onClientClick");
        assertEquals("com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The amount 300 from the money check arrives as remain_money after confirming and
        // choosing 正常收款.
        Backend.answer("broker/verifyPayLogMoney", "{\"money\":300}");
        collect(bridge);
        DialogFragment confirm = waitForDialog(page, "client_not_collect");
        assertEquals("4501", server.getRequests("broker/verifyPayLogMoney").get(0).getParam("bargain_id"));
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();
        HomeScreens.idle();
        Intent collect = chooseNormalCollection(page);
        assertEquals(4501, collect.getIntExtra("bargain_id", 0));
        assertEquals(300.0, collect.getDoubleExtra("remain_money", 0), 0.001);

        // An error answer to the money check ends with its message as a toast instead of the
        // dialog.
        Backend.answer("broker/verifyPayLogMoney", "{\"code\":\"102\",\"msg\":\"收款已满\",\"data\":null}");
        collect(bridge);
        Backend.waitFor(() -> ShadowToast.showedToast("收款已满"));
    }

    /**
     * Calls onCollectionClick with deal id 4501 by reflection; unlike call it does not idle,
     * because its callers poll for the outcome.
     */
    private static void collect(Object bridge) throws Exception {
        Method m = bridge.getClass().getMethod("onCollectionClick", int.class);
        m.setAccessible(true);
        m.invoke(bridge, 4501);
    }

    /**
     * Invokes a no-argument bridge method by name, then idles so that any activity start it posted
     * is recorded.
     */
    private static void call(Object bridge, String name) throws Exception {
        Method m = bridge.getClass().getMethod(name);
        m.setAccessible(true);
        m.invoke(bridge);
        HomeScreens.idle();
    }

    /**
     * Polls until the tagged fragment is added, then idles so it is shown and getDialog returns
     * its dialog.
     */
    private static DialogFragment waitForDialog(FragmentActivity screen, String tag) throws Exception {
        Backend.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        HomeScreens.idle();
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Waits for a showing popup that contains the tv_normal entry, taps it and returns the
     * activity that tap started; the test fails when nothing was started.
     */
    private static Intent chooseNormalCollection(Activity screen) throws Exception {
        Backend.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.tv_normal) != null;
        });
        // Read again after the wait, because the popup found inside the lambda is not visible
        // here.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_normal).performClick();
        HomeScreens.idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /**
     * Depth-first search returning the first WebView in the tree, or null when there is none.
     */
    static WebView webOf(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The album (PictureSelector) answers the pick with one small picture. */
    static void pickPhoto() throws Exception {
        // The static listener is set when the screen opens the album; if it is null, the tap never
        // reached the picker.
        assertNotNull("no album opened", PictureSelectionConfig.listener);
        File f = File.createTempFile("photo", ".png");
        // An 8×8 bitmap compressed to PNG gives a real, decodable image file in the temp
        // directory.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setFileName(f.getName());
        m.setMimeType("image/png");
        // Delivers the one-item list as the picker would on the user's choice; the static listener
        // is then cleared so a later pickPhoto cannot answer a stale request.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(m));
        PictureSelectionConfig.listener = null;
    }
}
