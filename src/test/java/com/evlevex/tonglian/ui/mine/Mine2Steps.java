package com.evlevex.tonglian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.common.utils.ModuleClickUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps the tests of the Mine tab's modules share: a tap on a module tile (as MineFragment2 and
 * HomeFragment hand it to ModuleClickUtils), opening the screen it starts, and the photo album
 * answering a pick.
 */
public final class Mine2Steps {

    private Mine2Steps() {
    }

    /** Taps the module with this label, as the Mine tab does; returns the screen it starts. */
    public static Intent clickModule(String label) {
        fresh();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ModuleClickUtils(host).onModuleClick(label);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * RxPermission keeps the first test's application in a static; each test has its own, with
     * the permissions Backend.start() granted.
     */
    public static void fresh() {
        try {
            java.lang.reflect.Field f = com.vanniktech.rxpermission.RealRxPermission.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs in an agent whose profile (broker/centerV2) carries these extra fields, e.g.
     * "\"is_brand_detail\":1"; later sign-ins get the plain profile again.
     */
    public static com.evlevex.tonglian.stubserver.StubServer signInWith(String fields) throws Exception {
        com.evlevex.tonglian.Backend.start();
        String center = new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server/data/broker/centerV2.json")), java.nio.charset.StandardCharsets.UTF_8);
        org.json.JSONObject profile = new org.json.JSONObject(center);
        org.json.JSONObject extra = new org.json.JSONObject("{" + fields + "}");
        for (java.util.Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
            String key = keys.next();
            profile.put(key, extra.get(key));
        }
        com.evlevex.tonglian.Backend.answer("broker/centerV2", profile.toString());
        try {
            return com.evlevex.tonglian.Backend.signIn();
        } finally {
            com.evlevex.tonglian.Backend.answer("broker/centerV2", center);
        }
    }

    /** Opens the started screen, checking it is the expected one. */
    public static <T extends Activity> T open(Class<T> cls, Intent started) {
        assertNotNull("no screen started", started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        fresh();
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets answers already sent reach the screen: runs the main looper for half a second. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out the list so that its rows exist, e.g. to tap one. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Taps a view as a user does, one tap at a time: ButterKnife's click listeners ignore a tap
     * until the main looper has run after the previous one.
     */
    public static void click(View view) {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
            java.lang.reflect.Field t = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            t.setAccessible(true);
            t.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The screen's own view of that id, not one of the pages (fragments) it hosts. */
    public static View own(Activity activity, int id) {
        View found = own(activity.getWindow().getDecorView(), id);
        assertNotNull("no own view " + id, found);
        return found;
    }

    private static View own(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof android.view.ViewGroup && !(root instanceof androidx.viewpager.widget.ViewPager)) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = own(g.getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the view of that id in the row at that position of the list. */
    public static void tapRow(RecyclerView list, int position, int viewId) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        click(viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId));
    }

    /** Clicks the view showing exactly this text within the root, e.g. a dialog's button. */
    public static boolean clickText(View root, String text) {
        if (root instanceof android.widget.TextView
                && text.contentEquals(((android.widget.TextView) root).getText()) && root.isShown()) {
            click(root);
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Turns the wheel of that index in the latest picker dialog by some rows, as a user scrolls it. */
    public static void turnWheel(int index, int rows) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        collect(d.getWindow().getDecorView(), wheels);
        android.widget.NumberPicker wheel = wheels.get(index);
        try {
            java.lang.reflect.Method m = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            m.setAccessible(true);
            m.invoke(wheel, wheel.getValue() + rows, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    private static void collect(View root, List<android.widget.NumberPicker> out) {
        if (root instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) root);
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Submits the latest picker dialog (TimePickerView / OptionsPickerView) with its shown value. */
    public static void submitPicker(String submitText) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no picker shown", d);
        if (!clickText(d.getWindow().getDecorView(), submitText)) {
            throw new AssertionError("no button " + submitText);
        }
    }

    /** The content of the latest popup window shown (a PopupWindow over the screen). */
    public static View latestPopup() {
        idle();
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl)
                org.robolectric.shadow.api.Shadow.extract(
                        org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.view.WindowManager.class)))
                .getViews();
        // only popup windows; those left from earlier tests belong to their own application
        for (int i = views.size() - 1; i >= 0; i--) {
            View top = views.get(i);
            if (top.getClass().getSimpleName().equals("PopupDecorView")
                    && top.getContext().getApplicationContext() == org.robolectric.RuntimeEnvironment.getApplication()) {
                layout(top);
                return top;
            }
        }
        throw new AssertionError("no popup");
    }

    /** The list of that id in the latest popup window, once it shows rows (its data may be on the way). */
    public static RecyclerView popupList(int id) throws Exception {
        RecyclerView[] found = new RecyclerView[1];
        com.evlevex.tonglian.Backend.waitFor(() -> {
            try {
                found[0] = latestPopup().findViewById(id);
            } catch (AssertionError notYet) {
                return false;
            }
            return found[0] != null && count(found[0]) > 0;
        });
        return found[0];
    }

    /** The album (PictureSelector) answers the pick it was opened for with these images. */
    public static void pickPhotos(File... files) {
        assertNotNull("no album opened", PictureSelectionConfig.listener);
        List<LocalMedia> result = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getAbsolutePath());
            m.setRealPath(f.getAbsolutePath());
            m.setFileName(f.getName());
            m.setMimeType("image/png");
            result.add(m);
        }
        PictureSelectionConfig.listener.onResult(result);
        PictureSelectionConfig.listener = null;
    }

    /** A small PNG on disk. */
    public static File image() throws IOException {
        File f = File.createTempFile("photo", ".png");
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
