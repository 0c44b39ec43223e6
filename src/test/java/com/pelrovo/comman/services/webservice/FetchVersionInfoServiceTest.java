/*
 * Calls fetchVersionInformation against a local JDK HttpServer. The server records the seller_id
 * inside the posted data object and answers with a fixed version reply, and the test then checks
 * both the request that was sent and the parsed AppVersionVO.
 */
package com.pelrovo.comman.services.webservice;

import static org.junit.Assert.assertEquals;

import com.pelrovo.vos.AppVersionVO;
import com.pelrovo.vos.ServerResponseVO;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FetchVersionInfoServiceTest {

    /**
     * stable_version appears only at the top of data, while version_id and baseurl appear only
     * inside details. The asserts below therefore show that values from both levels reach one
     * AppVersionVO.
     */
    static final String REPLY = "{\"data\":{\"status\":\"1\",\"msg\":\"ok\",\"stable_version\":\"2.7\","
            + "\"enable_social_media\":\"0\",\"wishlist_price\":\"1\",\"guest_login\":\"1\",\"splash_images\":[],\"details\":{"
            + "\"version_id\":\"12\",\"app_theme\":\"2\",\"seller_id\":\"5\",\"device_type\":\"android\","
            + "\"device_version\":\"2.7\",\"baseurl\":\"http://127.0.0.1/api/\",\"update_status\":\"0\","
            + "\"update_message\":\"\",\"created_at\":\"2019-01-01\"}}}";

    @Test
    public void readsVersionReplyIntoAppVersionVO() throws Exception {
        final String[] sellerSent = new String[1];
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream request = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) != -1; ) {
                request.write(b);
            }
            // A body that is not JSON, or that lacks data.seller_id, records "unreadable". That
            // fails the seller assertion instead of throwing inside the handler.
            try {
                sellerSent[0] = new JSONObject(request.toString("UTF-8")).getJSONObject("data").getString("seller_id");
            } catch (Exception e) {
                sellerSent[0] = "unreadable";
            }
            byte[] body = REPLY.getBytes("UTF-8");
            // The length is counted in UTF-8 bytes, not characters, and is sent as the fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ServerResponseVO response;
        try {
            response = new FetchVersionInfoService().fetchVersionInformation(RuntimeEnvironment.getApplication(),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/api/getVersion",
                    "5", "android", "2.7", "device-1", "", "Pixel", "15", "en");
        } finally {
            // Stopping in finally frees the port even when the service call throws. The 0 means no
            // delay before the stop.
            server.stop(0);
        }

        assertEquals("5", sellerSent[0]);
        assertEquals("1", response.getStatus());
        AppVersionVO version = (AppVersionVO) response.getData();
        assertEquals("12", version.getVersion_id());
        assertEquals("2.7", version.getStable_version());
        assertEquals("1", version.getDisable_wishlist());
        assertEquals("http://127.0.0.1/api/", version.getBaseurl());
    }
}
