/*
 * Calls MineModel.getUpdateVersion against the stub server and checks the parsed BaseResponse and
 * the form fields sent. It then checks that an error envelope arrives unchanged, and that a
 * connection refused on a closed port yields an error NetErrorUtils turns into the network-failure
 * message.
 */
package com.evlevex.tonglian.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.versionupdate.VersionUpdate;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/**
 * A model call goes through RetrofitNewService to the stored API host, and its answer is parsed
 * into the bean; a non-200 envelope and a failed connection reach the caller as the presenters
 * read them.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelCallTest {

    @Test
    public void answerIsParsedIntoItsBean() throws Exception {
        // start runs the stub server without signing in.
        StubServer server = Backend.start();
        Backend.answer("api/getVersionNoV2",
                "{\"version_no\":\"4.2.0\",\"app_path\":\"http://127.0.0.1/t.apk\",\"intro\":\"修复\",\"is_update\":1}");

        BaseResponse<VersionUpdate> response =
                MineModel.getInstance().getUpdateVersion("2", "token-1").toBlocking().first();

        assertEquals("200", response.getCode());
        assertEquals("4.2.0", response.getData().getVersion_no());
        assertEquals(1, response.getData().getIs_update());
        StubServer.RequestRecord request = server.getRequests("api/getVersionNoV2").get(0);
        assertEquals("POST", request.getMethod());
        assertEquals("2", request.getFormField("type"));
        assertEquals("token-1", request.getFormField("AuthToken"));
    }

    @Test
    public void errorEnvelopeAndLostConnectionReachTheCaller() throws Exception {
        Backend.start();
        // A code other than 200 still parses as an ordinary response; the caller reads code and
        // msg, and data is null.
        Backend.answer("api/getVersionNoV2", "{\"code\":\"102\",\"msg\":\"登录已失效\",\"data\":null}");

        BaseResponse<VersionUpdate> response =
                MineModel.getInstance().getUpdateVersion("2", "t").toBlocking().first();
        assertEquals("102", response.getCode());
        assertEquals("登录已失效", response.getMsg());
        assertNull(response.getData());

        int closedPort;
        // Binding port 0 lets the system pick a free port, and closing the socket leaves nothing
        // listening there, so the call is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Backend.pointAppAt("http://127.0.0.1:" + closedPort);
        try {
            MineModel.getInstance().getUpdateVersion("2", "t").toBlocking().first();
            throw new AssertionError("no error");
        } catch (RuntimeException e) {
            // The blocking call rethrows the failure inside a RuntimeException, so the cause is
            // unwrapped when present before it is handed to NetErrorUtils.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            assertTrue(NetErrorUtils.handleThrowable(cause), NetErrorUtils.handleThrowable(cause).contains("网络连接失败"));
        } finally {
            // Points the app back at a running stub server for later tests, whether or not the
            // assertion passed.
            Backend.start();
        }
    }
}
