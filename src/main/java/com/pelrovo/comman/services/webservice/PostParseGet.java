package com.pelrovo.comman.services.webservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the logged-in user and the language data as JSON in shared preferences, so every Activity
 * and Service reads the same ones, and holds the failure flags of the last request.
 */
public class PostParseGet {

    static final String PREFS = "SHARED_PREFRENCE_POST_PARSE_GET";
    static final String KEY_USER = "user";
    static final String KEY_LANGUAGE = "language";

    /**
     * Set by HttpConnector: a connection failure, or a reply that is not JSON. Reset when a request
     * starts.
     */
    public static boolean isNetError, isOtherError;

    public PostParseGet(Context context) {
    }

    SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Never null: with no stored user, getData() is null.
     */
    public GetLoginData getUserDataObj(Context context) {
        try {
            return new GetLoginData(new JSONObject(prefs(context).getString(KEY_USER, "{}")));
        } catch (JSONException e) {
            e.printStackTrace();
            return new GetLoginData();
        }
    }

    /**
     * The user as {"data":{"user":{...}}}.
     */
    public void setUserDataObj(Context context, JSONObject user) {
        prefs(context).edit().putString(KEY_USER, user.toString()).commit();
    }

    /**
     * The raw reply of a log-in service (a JSONObject or its text), {"data":{"status","msg","user":{...}}}.
     */
    public void setUserDataObjs(Context context, Object reply) {
        try {
            setUserDataObj(context, new JSONObject(String.valueOf(reply)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Never null: with no stored language, every text is "".
     */
    public GetLanguageData.GetLanguage getLangDataObj(Context context) {
        try {
            return new GetLanguageData.GetLanguage(new JSONObject(prefs(context).getString(KEY_LANGUAGE, "{}")));
        } catch (JSONException e) {
            e.printStackTrace();
            return new GetLanguageData.GetLanguage();
        }
    }

    /**
     * The "data" object of a language file.
     */
    public void setLangDataObjs(Context context, JSONObject language) {
        prefs(context).edit().putString(KEY_LANGUAGE, language.toString()).commit();
    }
}
