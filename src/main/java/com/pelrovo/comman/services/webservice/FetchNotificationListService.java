/*
 * Sends the user id and e-mail, reads status and message from the reply's data, and collects each
 * entry of details unchanged into a list that becomes the VO's data.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the user's notifications; the data is an ArrayList of the notification JSON objects
 * (notification_id, title, message, date, is_read and the cat_id, cat_name, prod_id, sku they
 * point to).
 */
public class FetchNotificationListService {

    /**
     * Never throws; if anything fails before the list is set, data stays unset and only the status
     * fields read so far are filled.
     */
    public ServerResponseVO fetchNotificationList(Context context, String url, String userId, String email) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("qes_app_user_id", userId).put("email", email);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON getNotifications " + serverResponse);
            // Status is required; without it the catch returns a VO with neither status nor data.
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
            ArrayList<JSONObject> notifications = new ArrayList<>();
            JSONArray details = serverResponse.getJSONObject("data").optJSONArray("details");
            // A missing details array gives an empty list, which callers can tell apart from a
            // failed request, where data is unset.
            for (int i = 0; details != null && i < details.length(); i++) {
                // Entries stay raw JSONObjects, so readers pick their own fields; a single
                // non-object entry throws and fails the whole list.
                notifications.add(details.getJSONObject(i));
            }
            serverResponseVO.setData(notifications);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}
