/*
 * Sends the user id to the orders endpoint and turns the reply's data.details array into
 * GetOrderDetailsData.OrderDetails objects, each built from its own JSON entry. That list becomes
 * the VO's data, next to status and msg.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.gsonvo.GetOrderDetailsData;
import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the user's orders; the data is an ArrayList of GetOrderDetailsData.OrderDetails.
 */
public class FetchOrderListService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     */
    public ServerResponseVO fetchOrderList(Context context, String url, String userId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("qes_app_user_id", userId);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON getOrders " + serverResponse);
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
            ArrayList<GetOrderDetailsData.OrderDetails> orders = new ArrayList<>();
            // optJSONArray gives null when details is missing or is not an array. The loop test
            // then stops at once and an empty list is stored, so a reply with a status but no
            // orders still yields an empty list.
            JSONArray details = serverResponse.getJSONObject("data").optJSONArray("details");
            for (int i = 0; details != null && i < details.length(); i++) {
                orders.add(new GetOrderDetailsData.OrderDetails(details.getJSONObject(i)));
            }
            // Reached only if every entry converted; one failing entry skips this line and the
            // data stays unset.
            serverResponseVO.setData(orders);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}
