/*
 * Calls one endpoint with an empty request, copies the reply's status, message and three
 * availability flags onto a ServerResponseVO, writes the seven social links to preferences and
 * lists the about pages as the VO's data. The links are stored before the pages are read, so a
 * malformed details entry still leaves them saved. Every failure is printed and the partly filled
 * VO returned, so callers must check status before trusting the other fields.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.AboutPageVO;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the drawer's admin content: the about pages (the data), whether the about, brand and
 * manufacturer entries show, and the social links, which are stored in the preferences
 * SHARED_PREFRENCE_SOCIAL_URL_DATA where the drawer reads them.
 */
public class FetchLeftAboutPageService {

    // Reply key of each social link, and its preference key.
    static final String[][] SOCIAL_KEYS = {{"facebook_url", Tags.FACEBOOK_URL}, {"google_url", Tags.GOOGLE_URL},
            {"twitter_url", Tags.TWITTER_URL}, {"youtube_url", Tags.YOUTUBE_URL}, {"pinterest_url", Tags.PINTEREST_URL},
            {"linkedin_url", Tags.LINKEDIN_URL}, {"instagram_url", Tags.INSTAGRAM_URL}};

    /**
     * Never throws; a missing "data" object or "status" field gives a VO with no status and no
     * data, and no preferences are written.
     */
    public ServerResponseVO fetchAdminDynamicData(Context context, String url) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            // The empty JSONObject goes out as {"data":{}}, the envelope RequestFactory builds.
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(new JSONObject()));
            Utility.debugger("jvs responseJSON fetchAdminDynamicData " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            // getString fails when status is absent, which skips every later step, the social
            // links included.
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            serverResponseVO.setAbout_page(data.optString("about_page"));
            serverResponseVO.setBrandavailable(data.optString("brand_available"));
            serverResponseVO.setManufactureavailable(data.optString("manufacture_available"));

            // A link the reply leaves out is stored as "", which hides its icon.
            JSONObject social = data.optJSONObject("social");
            SharedPreferences.Editor socialEditor = context.getSharedPreferences("SHARED_PREFRENCE_SOCIAL_URL_DATA", 0).edit();
            for (String[] key : SOCIAL_KEYS) {
                // With social {"facebook_url":"x"}, Facebook gets "x" and the other six keys get
                // "", so links from an earlier reply are overwritten, not kept.
                socialEditor.putString(key[1], social == null ? "" : social.optString(key[0]));
            }
            // commit writes synchronously, so a reader of these preferences sees the new links
            // once this method returns.
            socialEditor.commit();

            ArrayList<AboutPageVO> aboutPages = new ArrayList<>();
            JSONArray details = data.optJSONArray("details");
            // A missing or non-array details yields an empty list rather than null.
            for (int i = 0; details != null && i < details.length(); i++) {
                AboutPageVO aboutPageVO = new AboutPageVO();
                aboutPageVO.setPage_name(details.getJSONObject(i).optString("page_name"));
                aboutPageVO.setPage_content(details.getJSONObject(i).optString("page_content"));
                aboutPageVO.setExternal_url(details.getJSONObject(i).optString("external_url"));
                aboutPages.add(aboutPageVO);
            }
            // Reached only when every entry is an object; one bad entry throws and leaves data
            // unset.
            serverResponseVO.setData(aboutPages);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}
