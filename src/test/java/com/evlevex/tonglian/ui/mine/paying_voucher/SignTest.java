/*
 * Tests SignActivity in its two modes, chosen by whether the starting intent carries an "id". With
 * an id, committing a drawn signature uploads the image through uploadImg, then sends the returned
 * img_path to saveSignature with that id. A refused save keeps the screen open. Without an id, the
 * drawing goes back to the caller in the "picture" extra and nothing is uploaded. A commit before
 * anything is drawn is refused with a toast.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import static com.evlevex.tonglian.ui.mine.Mine3Steps.click;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.layout;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing by hand: uploaded and saved for a record id, or handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    /**
     * Builds and sets up the activity, then lays out its whole window before any touch events are
     * sent to the pad.
     */
    private static SignActivity open(Intent intent) {
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        layout(sign.getWindow().getDecorView());
        return sign;
    }

    /** A stroke across the pad, as a finger draws it. */
    private static void draw(View pad) {
        // Every event shares downTime t. The moves come at t + 20, t + 40 and t + 60, and the up
        // comes at t + 100.
        long t = SystemClock.uptimeMillis();
        // Four points: the first is the ACTION_DOWN, the other three are moves, and ACTION_UP
        // repeats the last point (300, 120).
        float[][] points = {{50, 50}, {120, 80}, {200, 60}, {300, 120}};
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0));
        for (int i = 1; i < points.length; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 120, 0));
    }

    @Test
    public void signatureForAnInventoryIsUploadedThenSaved() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"sign/20240101/a.png\"}]");
        Backend.answer("broker/saveSignature", "null");
        // as AddPropertyActivity starts it for an inventory that needs a signature
        SignActivity sign = open(new Intent(RuntimeEnvironment.getApplication(), SignActivity.class).putExtra("id", 9));

        click(sign.findViewById(R.id.tv_commit));
        // Committing an empty pad gives the 请签名! toast straight away, with no waitFor.
        assertEquals("请签名!", toast());

        draw(sign.findViewById(R.id.signature_pad));
        click(sign.findViewById(R.id.tv_commit));
        Backend.waitFor(() -> sign.isFinishing());
        StubServer.RequestRecord upload = server.getRequests("broker/uploadImg").get(0);
        // The image is sent as a multipart part named "image[]".
        assertTrue(upload.getParts().stream().anyMatch(p -> "image[]".equals(p.name)));
        StubServer.RequestRecord save = server.getRequests("broker/saveSignature").get(0);
        // saveSignature gets the upload answer's img_path as signature_img, and the starting
        // intent's id 9 as id.
        assertEquals("sign/20240101/a.png", save.getParam("signature_img"));
        assertEquals("9", save.getParam("id"));
        assertEquals("10001", save.getParam("agent_id"));
        // The screen finishes with RESULT_OK only after the save has been accepted.
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
    }

    @Test
    public void refusedSaveStaysAndWithoutIdTheImageGoesBack() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"sign/a.png\"}]");
        Backend.answer("broker/saveSignature", "{\"code\":\"102\",\"msg\":\"盘点已确认\",\"data\":null}");
        SignActivity sign = open(new Intent(RuntimeEnvironment.getApplication(), SignActivity.class).putExtra("id", 9));
        draw(sign.findViewById(R.id.signature_pad));
        click(sign.findViewById(R.id.tv_commit));
        Backend.waitFor(() -> "盘点已确认".equals(toast()));
        // A save refused with code 102 toasts its msg and leaves the screen open.
        assertFalse(sign.isFinishing());

        // the client notices start it without an id and take the picture back
        server.clearRequests();
        SignActivity plain = open(new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
        draw(plain.findViewById(R.id.signature_pad));
        click(plain.findViewById(R.id.tv_commit));
        // Without an id the commit finishes at once, with no waitFor, and sends no request.
        assertTrue(plain.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(plain).getResultCode());
        assertNotNull(shadowOf(plain).getResultIntent().getByteArrayExtra("picture"));
        assertTrue(server.getRequests("broker/uploadImg").isEmpty());
    }
}
