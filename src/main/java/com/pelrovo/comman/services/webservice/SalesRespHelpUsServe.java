/*
 * Builds one request from the user and device fields, posts it through RequestFactory's wrapper,
 * and turns the reply's "data" into a status, a message and a SalesRepreHelpUS that pairs the
 * help-choice list with the representative list. Any exception stops the parse where it happened,
 * and the partly filled VO is returned.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.HelpUsServe;
import com.pelrovo.vos.SalesRepreHelpUS;
import com.pelrovo.vos.SalesRepres;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the sign-up pickers' lists: "how can we help you" choices and sales representatives.
 */
public class SalesRespHelpUsServe {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     * The data is a SalesRepreHelpUS whose lists are never null.
     */
    public ServerResponseVO getSalesRespHelpUsServeData(Context context, String url, String userId, String userToken, String deviceId, String deviceType) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("qes_app_user_id", userId).put("user_token", userToken)
                    .put("device_id", deviceId).put("device_type", deviceType);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON getSalesRespHelpUsServeData " + serverResponse);
            // A reply without "data" or without "status" throws here, so status, message and data
            // all stay unset on the returned VO.
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));

            ArrayList<HelpUsServe> helpUsServes = new ArrayList<>();
            // optJSONArray gives null for a missing key or a non-array value, and the loop's null
            // check then leaves the list empty instead of throwing.
            JSONArray array = data.optJSONArray("help_us_serve");
            for (int i = 0; array != null && i < array.length(); i++) {
                HelpUsServe helpUsServe = new HelpUsServe();
                // optString yields "" for a missing field, so an entry lacking "help_us_id" or
                // "title" is still added, with empty text.
                helpUsServe.setHelp_us_id(array.getJSONObject(i).optString("help_us_id"));
                helpUsServe.setTitle(array.getJSONObject(i).optString("title"));
                helpUsServes.add(helpUsServe);
            }
            ArrayList<SalesRepres> salesRepres = new ArrayList<>();
            array = data.optJSONArray("sales_representatives");
            // Same pattern as the help list; an element that is not an object makes getJSONObject
            // throw, and the VO is returned before setData, so its data stays unset.
            for (int i = 0; array != null && i < array.length(); i++) {
                SalesRepres salesRepre = new SalesRepres();
                salesRepre.setId(array.getJSONObject(i).optString("id"));
                salesRepre.setName(array.getJSONObject(i).optString("name"));
                salesRepres.add(salesRepre);
            }
            SalesRepreHelpUS salesRepreHelpUS = new SalesRepreHelpUS();
            salesRepreHelpUS.setHelpUsServeVo(helpUsServes);
            salesRepreHelpUS.setSalesRepreVo(salesRepres);
            serverResponseVO.setData(salesRepreHelpUS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}
