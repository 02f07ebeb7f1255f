package com.evlevex.tonglian.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the home tests share: the signed-in main screen with its home tab, list rows bound by
 * their own adapters, and the answers that keep the main screen's dialogs away.
 */
final class HomeScreens {

    private HomeScreens() {
    }

    /** Signs in and answers the main screen's start calls with nothing to show. */
    static StubServer signIn() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("api/getVersionNoV2", "null");
        Backend.answer("api/bannerList", "[]");
        Backend.answer("broker/popupConfirmMessage", "null");
        Backend.answer("broker/checkDeviceToken", "null");
        Backend.answer("chat/getMessageIsRead", "0");
        Backend.answer("broker/getMessageNum", "{\"num\":0}");
        Backend.answer("broker/feedList", "[]");
        Backend.answer("broker/getShopList", "[]");
        return server;
    }

    static MainActivity openMain() {
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(MainActivity.class, MainActivity.launchIntent(app)).setup().get();
    }

    static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row at that position, made and bound by the list's own adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the latest picker dialog's 确定. */
    static void submitPicker() {
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.evlevex.tonglian.ui.project.Ui.withText(picker.getWindow().getDecorView(), "确定").performClick();
        idle();
    }

    /** Clicks and lets a debouncing listener take the next click. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static String next(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
