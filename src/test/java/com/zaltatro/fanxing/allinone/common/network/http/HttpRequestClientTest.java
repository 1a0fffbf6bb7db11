/*
 * Sends real protocol requests to a local BackendServer that is reset and started before each test
 * and stopped after it. fetch sends a user-info request and records the outcome in two fields, one
 * set on success and one on failure. It then pumps the main looper until either field is set. The
 * tests check the parsed entity, the server's error code, and that a JSON client's post reaches
 * the server with the POST method.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.common.user.entity.GuestUserInfo;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.watch.common.protocol.userinfo.UserInfoProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * An HttpRequestClient protocol goes out through the HttpRequester to the URL its config key
 * names, and its callback gets the parsed entity or the error.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestClientTest {
    /**
     * Set by onSuccess and null until a success arrives; JUnit builds a new instance for each
     * test, so it starts null every time.
     */
    private GuestUserInfo user;
    /**
     * The server's error code, or -1 for a network error; null means no failure has arrived yet.
     */
    private Integer failCode;

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void fetch(long id) throws InterruptedException {
        new UserInfoProtocol(RuntimeEnvironment.getApplication()).fetchUserInfo(id,
                new NetworkCallbacks.DataCallback<GuestUserInfo>() {
                    @Override
                    public void onSuccess(GuestUserInfo info) {
                        user = info;
                    }

                    @Override
                    public void onFail(Integer errorCode, String errorMessage) {
                        failCode = errorCode;
                    }

                    @Override
                    public void onNetworkError() {
                        // Any value ends the wait loop in fetch, so a network error stops the
                        // polling just as a server error does.
                        failCode = -1;
                    }
                });
        // Callbacks are posted to the main looper, so it is idled on each turn. At most 500 turns
        // of 10 ms make about 5 seconds, after which the test's assertions report the missing
        // result.
        for (int i = 0; i < 500 && user == null && failCode == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void userInfoIsParsedIntoTheEntity() throws Exception {
        // Id 2003 is a user the server knows; the three values below are the ones it returns for
        // that user.
        fetch(2003);
        assertNotNull(user);
        assertEquals(9003, user.getKugouId());
        assertEquals("Star C", user.getNickName());
        assertEquals(1003, user.getRoomId());
    }

    @Test
    public void unknownUserReachesOnFail() throws Exception {
        // Id 77 is unknown to the server, so onFail receives its code 100001.
        fetch(77);
        assertEquals(Integer.valueOf(100001), failCode);
    }

    @Test
    public void jsonClientPostIsSentAsPost() throws Exception {
        // This route answers with the request's HTTP method, so the success result names the
        // method the client used.
        BackendServer.route("/test/json/method", req -> req.method);
        final String[] method = new String[1];
        JsonRequestClient client = new JsonRequestClient(RuntimeEnvironment.getApplication());
        client.setCodeKey("code");
        client.post("http://json.test.example/test/json/method", null, new JsonRequestClient.JsonCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                method[0] = result;
            }

            @Override
            public void onError(int code, String msg) {
                // An error is recorded as text, so the final assertion shows the code instead of
                // only timing out.
                method[0] = "error " + code;
            }
        });
        for (int i = 0; i < 500 && method[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("POST", method[0]);
    }
}
