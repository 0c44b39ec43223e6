/*
 * Sends one JSON POST per call and returns the reply as a JSONObject. Failures are both rethrown
 * and recorded in two static flags on PostParseGet, so a caller can tell a network failure from a
 * reply that is not JSON. The flags are shared static state and describe only the latest call.
 */
package com.pelrovo.comman.utils.network;

import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON body and parses the reply as JSON. Sets PostParseGet.isNetError when the exchange
 * fails and PostParseGet.isOtherError when the reply is not JSON; both are cleared first.
 */
public class HttpConnector {

    /**
     * In milliseconds, so 30 seconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 30000;

    public static JSONObject getJSONObject(String url, JSONObject body) throws IOException, JSONException {
        PostParseGet.isNetError = false;
        PostParseGet.isOtherError = false;

        String reply;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // An error status still has a body; it is read and parsed like any other reply.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            // When no stream is available the reply becomes an empty string, which then fails JSON
            // parsing and sets isOtherError rather than isNetError.
            reply = in == null ? "" : read(in);
            connection.disconnect();
        } catch (IOException e) {
            // Any IOException from connecting, writing the body, reading the status or reading the
            // reply counts as a network error. It is rethrown, so the parse step below is never
            // reached.
            PostParseGet.isNetError = true;
            throw e;
        } finally {
            if (connection != null)
                connection.disconnect();
        }

        Utility.debugger("jvs reply..." + url + "..." + reply);
        try {
            return new JSONObject(reply);
        } catch (JSONException e) {
            PostParseGet.isOtherError = true;
            throw e;
        }
    }

    /**
     * Buffers the whole stream in memory in 4 KB chunks, closes it, then decodes the bytes as
     * UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1)
            bytes.write(buffer, 0, count);
        in.close();
        return bytes.toString("UTF-8");
    }
}
