/*
 * Posts the user id and e-mail to the given url and copies each entry of the reply's data.details
 * array, field by field, into a UserDetailsVO. Status and message come from the same data object,
 * and the list is stored as the VO's data only after every entry has been read.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;
import com.pelrovo.vos.UserDetailsVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the user's delivery addresses; the data is an ArrayList of UserDetailsVO.
 */
public class GetAllAddressService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     */
    public ServerResponseVO getAllAddress(Context context, String url, String userId, String email) {
        // Created outside the try, so a VO is returned even when the request or the parsing fails.
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("qes_app_user_id", userId).put("email", email);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON getAllAddress " + serverResponse);
            // A reply without a data object, or a data object without status, throws here, so the
            // status, the message and the list all stay unset.
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));

            ArrayList<UserDetailsVO> addresses = new ArrayList<>();
            // optJSONArray gives null when details is absent or is not an array; the loop then
            // never runs, and an empty list is stored beside the server's status.
            JSONArray details = data.optJSONArray("details");
            for (int i = 0; details != null && i < details.length(); i++) {
                // getJSONObject throws if an entry is not an object; the catch then skips setData,
                // so the caller gets no list rather than a partial one.
                JSONObject item = details.getJSONObject(i);
                UserDetailsVO address = new UserDetailsVO();
                // Every field is read with optString, so a missing key gives a default string
                // instead of an exception, and ids are kept as text.
                address.setAddress_id(item.optString("address_id"));
                address.setQes_app_user_id(item.optString("qes_app_user_id"));
                address.setIs_default(item.optString("is_default"));
                address.setApp_user_firstname(item.optString("app_user_firstname"));
                address.setApp_user_lastname(item.optString("app_user_lastname"));
                address.setApp_user_company_name(item.optString("app_user_company_name"));
                address.setApp_user_mobileno(item.optString("app_user_mobileno"));
                address.setApp_user_contactno(item.optString("app_user_contactno"));
                address.setApp_user_address1(item.optString("app_user_address1"));
                address.setApp_user_address2(item.optString("app_user_address2"));
                address.setApp_user_city_id(item.optString("app_user_city_id"));
                address.setApp_user_zip_id(item.optString("app_user_zip_id"));
                address.setApp_user_state_id(item.optString("app_user_state_id"));
                address.setApp_user_state_name(item.optString("app_user_state_name"));
                address.setApp_user_country_id(item.optString("app_user_country_id"));
                address.setCountry_name(item.optString("country_name"));
                addresses.add(address);
            }
            serverResponseVO.setData(addresses);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}
