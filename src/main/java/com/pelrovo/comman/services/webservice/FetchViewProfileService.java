/*
 * Posts a view-profile request for one app user and wraps the JSON reply in a ServerResponseVO.
 * fetchViewProfileInfo builds the body through generateRequestJSON and sends it with sendRequest.
 * It then copies status, msg and two optional flags and attaches the whole raw reply as data.
 * Exceptions are caught and printed, so the caller always receives a non-null object.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.services.webservice.requestutils.requestobjects.ViewProfileInfo;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchViewProfileService {

    /**
     * Fields stay unset when the request or parsing fails; context is only passed on to
     * sendRequest.
     */
    public ServerResponseVO fetchViewProfileInfo(Context context, String url, String qesAppUserId) {

        ServerResponseVO serverResponseVO = new ServerResponseVO();
        JSONObject requestObj = null;

        try {
            requestObj = generateRequestJSON(qesAppUserId);
            Utility.debugger("jvs jvs view URL " + url);
            JSONObject serverResponse = sendRequest(url, requestObj, context);
            Utility.debugger("jvs responseJSON fetchViewProfileInfo " + serverResponse);
            if (serverResponse != null) {
                // A reply without data, status or msg throws here, and the catch returns the
                // object without data attached.
                serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(serverResponse.getJSONObject("data").getString("msg"));
                // Both flags are optional and left unset when absent.
                if (serverResponse.getJSONObject("data").has("password_available")) {
                    serverResponseVO.setPasswordavailable(serverResponse.getJSONObject("data").getString("password_available"));
                }

                if (serverResponse.getJSONObject("data").has("sms_country")) {
                    serverResponseVO.setSmscountry(serverResponse.getJSONObject("data").getString("sms_country"));
                }

                // The whole raw reply is attached regardless of status, so callers read profile
                // fields from the JSON themselves and must check status first.
                serverResponseVO.setData(serverResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }

    public JSONObject generateRequestJSON(String customer_qes_app_user_id) {
        return new RequestFactory().getFinalRequestObject(new ViewProfileInfo(customer_qes_app_user_id));
    }

    /**
     * Logs the request body and posts it; failures are logged by type and rethrown, and
     * HttpConnector's result is returned unchanged.
     */
    public JSONObject sendRequest(String url, JSONObject dataJSON, Context context) throws IOException, JSONException {

        JSONObject responseObj = null;
        try {
            Utility.debugger("jvs URL req" + dataJSON.toString());
            responseObj = HttpConnector.getJSONObject(url, dataJSON);
        } catch (MalformedURLException e) {
            Utility.debugger("MalformedURLException");
            e.printStackTrace();
            throw e;
        } catch (SocketTimeoutException e) {
            Utility.debugger("SocketTimeoutException");
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            Utility.debugger("IOException");
            e.printStackTrace();
            throw e;
        } catch (JSONException e) {
            Utility.debugger("JSONException");
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            Utility.debugger("Exception");
            e.printStackTrace();
            throw e;
        }

        return responseObj;

    }

}
