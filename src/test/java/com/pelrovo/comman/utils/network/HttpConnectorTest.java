/*
 * Checks that HttpConnector.getJSONObject records what kind of failure happened in two static
 * flags on PostParseGet. A refused connection must set the network flag alone, and a reply that
 * arrives but is not JSON must set the other flag alone. Each test provokes its failure against a
 * local address, then reads both flags.
 */
package com.pelrovo.comman.utils.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelrovo.comman.services.webservice.PostParseGet;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectorTest {

    /**
     * Any exception from getJSONObject is swallowed, so the tests judge the outcome only by the
     * PostParseGet flags.
     */
    void call(String url) {
        try {
            HttpConnector.getJSONObject(url, new JSONObject());
        } catch (Exception expected) {
        }
    }

    @Test
    public void refusedConnectionSetsNetError() throws Exception {
        // Port 0 lets the system pick a free port, and closing the socket at once leaves a port
        // where nothing listens, so the connection is refused.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        call("http://127.0.0.1:" + port + "/api/getVersion");
        assertTrue(PostParseGet.isNetError);
        assertFalse(PostParseGet.isOtherError);
    }

    @Test
    public void replyThatIsNotJsonSetsOtherError() throws Exception {
        // A server on a free port answers every path with status 200 and an HTML body, so the
        // connection succeeds and only reading the reply as JSON fails.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html>Service Unavailable</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            call("http://127.0.0.1:" + server.getAddress().getPort() + "/api/getVersion");
        } finally {
            server.stop(0);
        }
        assertTrue(PostParseGet.isOtherError);
        assertFalse(PostParseGet.isNetError);
    }
}
