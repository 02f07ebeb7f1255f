package com.evlevex.tonglian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.common.utils.ModuleClickUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps the tests of the Mine tab's review and listing modules share: a tap on a module tile (as
 * MineFragment2 and HomeFragment hand it to ModuleClickUtils), the screen it starts, and the
 * agent's stored profile as broker/centerV2 left it.
 */
public final class Mine3Steps {

    private Mine3Steps() {
    }

    /** Taps the module with this label, as the Mine tab does; returns the screen it starts. */
    public static Intent clickModule(String label) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ModuleClickUtils(host).onModuleClick(label);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Opens the started screen, checking it is the expected one. */
    public static <T extends Activity> T open(Class<T> cls, Intent started) {
        assertNotNull("no screen started", started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, started).setup().get();
        idle();
        return activity;
    }

    /**
     * Changes fields of the stored agent profile (user_info/agents), e.g. "level", 30, as a
     * profile of another level answered by broker/centerV2 would.
     */
    public static void profile(Object... keyValues) {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        JsonObject o = JsonParser.parseString(sp.getString("agents", "{}")).getAsJsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) keyValues[i], (Number) v);
            } else {
                o.addProperty((String) keyValues[i], String.valueOf(v));
            }
        }
        sp.edit().putString("agents", o.toString()).commit();
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the view and lets the main looper run, as between two taps of a user (the screens'
     * ButterKnife clicks drop a second tap until the looper has run).
     */
    public static void click(View view) {
        assertNotNull("no view to tap", view);
        view.performClick();
        idle();
    }

    /**
     * A moment passes, as between two taps on a button that drops taps within a second (it reads
     * the wall clock, so the test waits for real).
     */
    public static void aSecondLater() throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment shown at this page of the activity (fragments added to its manager in order). */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F page(FragmentActivity activity, Class<F> cls, int index) {
        int i = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && i++ == index) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " #" + index);
    }

    /** Lays out the view so that a list's rows exist, e.g. to tap one. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row at this position of a laid-out list. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder vh = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, vh);
        return vh.itemView;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
