/*
 * Sends the last date with device id, type, app version and language, copies status, message and
 * the server's date, and turns each details entry into a LanguageVO holding a file name and URL,
 * set as the VO's data.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.LanguageVO;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Asks which language files changed since lastDate. The data is the list of files to download,
 * the date is the server's date to send next time.
 */
public class GetLanguageService {

    /**
     * Never throws; because the date is set before the list is built, a bad entry can leave a VO
     * with a date but no data, so callers should require data before saving the date.
     */
    public ServerResponseVO getLanguageData(Context context, String url, String lastDate, String androidId, String deviceType, String appVersion, String lang) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("last_date", lastDate).put("device_id", androidId).put("device_type", deviceType)
                    .put("app_version", appVersion).put("lang", lang);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON getLanguageData " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            // optString gives "" when the reply has no date.
            serverResponseVO.setDate(data.optString("date"));

            ArrayList<LanguageVO> languages = new ArrayList<>();
            JSONArray details = data.optJSONArray("details");
            // A missing or non-array details gives an empty list, meaning nothing to download; a
            // non-object entry throws and leaves data unset.
            for (int i = 0; details != null && i < details.length(); i++) {
                LanguageVO languageVO = new LanguageVO();
                // Each entry is fetched with getJSONObject(i) per field; an absent field becomes
                // "".
                languageVO.setLangfilename(details.getJSONObject(i).optString("langfilename"));
                languageVO.setLangurl(details.getJSONObject(i).optString("langurl"));
                languages.add(languageVO);
            }
            serverResponseVO.setData(languages);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}
