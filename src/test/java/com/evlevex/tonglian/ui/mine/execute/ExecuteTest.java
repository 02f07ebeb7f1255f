/*
 * A Robolectric test of flyer-distribution supervision. A location fix is set through system
 * properties, the labels load, a photo is uploaded, and the record is submitted to
 * broker/addSupervise. It then follows the screen to its record list. The request parameters are
 * checked against the label, the uploaded name and the fix.
 */
package com.evlevex.tonglian.ui.mine.execute;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 派报监督: recording a flyer-distribution supervision, and the records. */
@RunWith(RobolectricTestRunner.class)
public class ExecuteTest {

    /**
     * System properties live for the whole JVM, so they are cleared after each test to keep this
     * fix out of other tests.
     */
    @After
    public void unlocate() {
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lon");
        System.clearProperty("stub.location.address");
        System.clearProperty("stub.location.city");
    }

    @Test
    public void superviseWithLocationLabelAndPhoto() throws Exception {
        // where the device is: the location stand-in's fix
        System.setProperty("stub.location.lat", "30.25");
        // All four properties are set before the screen opens, so its first fix uses them.
        System.setProperty("stub.location.lon", "120.16");
        System.setProperty("stub.location.address", "浙江省杭州市上城区解放路2号");
        System.setProperty("stub.location.city", "杭州市");
        StubServer server = Backend.signIn();
        Backend.answer("broker/getAddSuperviseLable", "[{\"id\":1,\"labelName\":\"派报\"},{\"id\":2,\"labelName\":\"扫街\"}]");
        Backend.answer("broker/superviseUploadImg", "{\"name\":\"supervise/s1.jpg\"}");
        Backend.answer("broker/addSupervise", "{\"id\":91}");
        Backend.answer("broker/superviseListNew", "{\"list\":[]}");
        ExecuteActivity screen = open(ExecuteActivity.class, clickModule("派报监督"));
        // the labels have reached the screen, with 派报 picked
        Backend.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.labelRecyclerView)).getAdapter().getItemCount() == 3);
        TextView place = screen.findViewById(R.id.tv_location);
        // The address text appears once the fix has been turned into a place.
        Backend.waitFor(() -> place.getText().length() > 0);

        click(screen, R.id.btn_visit_confirm);
        // Confirming without a photo only toasts, and nothing is sent.
        assertEquals("请重新上传图片", toast());
        assertTrue(server.getRequests("broker/addSupervise").isEmpty());

        click(screen, R.id.ic_pic_add);
        pickPhotos(image());
        Backend.waitFor(() -> !server.getRequests("broker/superviseUploadImg").isEmpty());
        // Settling lets the upload's answer be stored before confirming. Otherwise img could still
        // be empty.
        settle();
        click(screen, R.id.btn_visit_confirm);
        Backend.waitFor(() -> !server.getRequests("broker/addSupervise").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/addSupervise").get(0);
        // label_id 1 is the first label, picked without a tap.
        assertEquals("1", sent.getParam("label_id"));
        // img is the name returned by the upload answer.
        assertEquals("supervise/s1.jpg", sent.getParam("img"));
        assertEquals("浙江省杭州市上城区解放路2号", sent.getParam("address"));
        assertEquals("30.25", sent.getParam("latitude"));
        Backend.waitFor(() -> "监督执行成功".equals(toast()));
        // After a successful submit the screen moves on to the records, which ask for them by
        // agent id.
        ExecuteRecordActivity records = open(ExecuteRecordActivity.class, next(screen));
        Backend.waitFor(() -> !server.getRequests("broker/superviseListNew").isEmpty());
        assertEquals("10001", server.getRequests("broker/superviseListNew").get(0).getParam("agent_id"));
    }
}
