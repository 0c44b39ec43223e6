package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Fetches the currency list. The whole reply is the data; the caller reads data.details itself.
 */
public class FetchCurrencyService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     * The third argument is not sent.
     */
    public ServerResponseVO fetchCurrencyInfo(Context context, String url, String unused) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(new JSONObject()));
            Utility.debugger("jvs responseJSON fetchCurrencyInfo " + serverResponse);
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
            serverResponseVO.setData(serverResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}
