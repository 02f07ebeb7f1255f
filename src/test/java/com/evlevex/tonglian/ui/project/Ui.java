package com.evlevex.tonglian.ui.project;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

/** View helpers for the tests of ui/project, ui/office and ui/secondary_house. */
public final class Ui {

    private Ui() {
    }

    /**
     * ButterKnife lets one click through until its main-thread handler runs again; a test that
     * ended before the looper ran leaves it shut for the next. Opens it, as the idle looper would.
     */
    public static void allowClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks a view as the user does and lets the main thread run what the click posted; a user
     * takes more than a second between taps (the app's PerfectClickListener drops faster ones).
     */
    public static void click(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    /**
     * Clicks a view a second time: PerfectClickListener reads the wall clock, which the looper's
     * clock does not move, and drops a tap less than a second after the last.
     */
    public static void clickAgain(View view) throws InterruptedException {
        Thread.sleep(1001);
        click(view);
    }

    /** The first view under root whose text is exactly the given one. */
    public static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays a list out and returns the row view at a position. */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a view (by id) of a row of the list. */
    public static void clickRow(RecyclerView rv, int position, int viewId) {
        View row = row(rv, position);
        View target = viewId == 0 ? row : row.findViewById(viewId);
        click(target);
    }

    /** The first list in a view tree. */
    public static RecyclerView firstList(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The view of an id among the direct children of a layout (the tag rows of a flow layout
     * above it can carry the same id).
     */
    public static View child(View root, int id) {
        android.view.ViewGroup group = (android.view.ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == id) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    /** The text a screen's TextView shows. */
    public static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks a row of the list (R.id.rcy_pop unless given) in the popup shown last. */
    public static void clickPopupRow(int listId, int position, int viewId) {
        RecyclerView rv = popup().getContentView().findViewById(listId);
        clickRow(rv, position, viewId);
    }
}
