/*
 * Builds one JSON request from the user id and the address fields, wraps it through RequestFactory
 * and posts it to the caller's url with HttpConnector. It copies the reply's data.status, data.msg
 * and data.address_id into a ServerResponseVO. Any exception is caught, so the caller gets a VO
 * back instead of an exception.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;
import com.pelrovo.vos.UserDetailsVO;

import org.json.JSONObject;

/**
 * Saves a delivery address of the user on the server: a new one, or the one with the address id.
 * The data is the id of the saved address.
 */
public class AddAddressService {

    public ServerResponseVO addAddress(Context context, String url, String userId, UserDetailsVO address) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            // Each put returns the same JSONObject, so the chain fills one request. A null value,
            // such as an unset address id, makes put remove that key, so the field is left out
            // rather than sent as JSON null.
            JSONObject request = new JSONObject().put("qes_app_user_id", userId).put("address_id", address.getAddress_id())
                    .put("app_user_firstname", address.getApp_user_firstname()).put("app_user_lastname", address.getApp_user_lastname())
                    .put("app_user_mobileno", address.getApp_user_mobileno()).put("app_user_address1", address.getApp_user_address1())
                    .put("app_user_address2", address.getApp_user_address2()).put("app_user_city_id", address.getApp_user_city_id())
                    .put("app_user_zip_id", address.getApp_user_zip_id()).put("app_user_state_name", address.getApp_user_state_name())
                    .put("app_user_country_id", address.getApp_user_country_id()).put("country_name", address.getCountry_name());
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON addAddress " + serverResponse);
            // Status is read with getString, so a reply without data or data.status throws here
            // and msg and data stay unset. Msg and address_id use optString and read "" when
            // absent.
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
            serverResponseVO.setData(serverResponse.getJSONObject("data").optString("address_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}
