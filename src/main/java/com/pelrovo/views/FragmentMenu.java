/*
 * Builds the account screen from the stored language and user data, in one of three states. With
 * no stored user it offers a guest session, a guest (is_active "2") may log in, and a signed-in
 * account shows its name and email with a log-out row. Log-out runs LogoutExecutor on loader 0 in
 * the background, which leaves the reply in logoutResponse for onLoadFinished to read. On success
 * that callback stores a new guest user built from the reply, ends the social sign-ins and then
 * clears local data and opens the home screen. The language row lists the .json files in the
 * store's folder, and choosing one both saves and loads it.
 */
package com.pelrovo.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.FetchLogoutInfoService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.ActivitySplashScreen;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * The account screen of the popup menu: who is signed in, log-in for a guest, log-out for an
 * account, a guest session when no user is stored, and the language when the store offers several.
 */
public class FragmentMenu extends NonCartFragment {

    View fragmentView;
    PostParseGet postParseGet;
    GetLanguageData.GetLanguage mGetLanguage;
    GetLoginData loginData;
    /**
     * Written on the loader's background thread by LogoutExecutor and read on the main thread in
     * onLoadFinished; it is not assigned when the request throws.
     */
    ServerResponseVO logoutResponse;
    String mStringAndroidId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        // Read once here so that LogoutExecutor can send it with the sign-out request without
        // touching the content resolver off the main thread.
        mStringAndroidId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_menu, container, false);
        // Language and user data are read again each time the view is built, so returning to the
        // menu shows the current session.
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);
        loginData = postParseGet.getUserDataObj(mainActivity);
        // A stored login whose data is missing counts as no user at all, which is not the same
        // state as a guest.
        final GetLoginData.User user = loginData.getData() != null ? loginData.getData().getUser() : null;
        boolean isGuest = user != null && user.getIs_active().equalsIgnoreCase("2");

        TextView title = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_title);
        title.setText(mGetLanguage.getAccount());
        TextView name = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_name);
        TextView email = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_email);
        // A missing user and a guest both get the guest greeting, and the email line is hidden for
        // both.
        if (user == null || isGuest) {
            name.setText(mGetLanguage.getHiguest());
            email.setVisibility(View.GONE);
        } else {
            // First and last name joined by one space: "Ana" and "Ruiz" give "Ana Ruiz".
            name.setText(user.getApp_user_firstname() + " " + user.getApp_user_lastname());
            email.setText(user.getApp_user_email());
        }

        TextView login = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_login);
        login.setText(mGetLanguage.getLoginorsignup());
        // Only a guest sees this row, so user is non-null whenever its click handler runs.
        login.setVisibility(isGuest ? View.VISIBLE : View.GONE);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As the drawer's log-in row: the guest id is handed on so the session carries over.
                Fragment fragment = new FragmentLoginScreen();
                Bundle bundle = new Bundle();
                bundle.putBoolean(Tags.IS_FROM_MIDDLE, true);
                bundle.putString(getString(R.string.app_name), user.getQes_app_user_id());
                fragment.setArguments(bundle);
                // Added to the back stack, so Back returns to this menu.
                mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
            }
        });

        TextView guest = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_guest);
        guest.setText(mGetLanguage.getContinueguest());
        // Offered only when no user is stored at all; a guest already has a session.
        guest.setVisibility(user == null ? View.VISIBLE : View.GONE);
        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.loginAsGuestUser();
                // After the guest session starts, the menu is popped off the back stack.
                mainActivity.getSupportFragmentManager().popBackStack();
            }
        });

        TextView logout = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_logout);
        // Shown only to a stored user who is not a guest.
        logout.setVisibility(user != null && !isGuest ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutUser();
            }
        });

        // The splash keeps the store's language files here; "multilang" is the store's setting.
        final File langFolder = new File(Environment.getExternalStorageDirectory() + Tags.FOLDERPATH
                + getString(R.string.app_name) + "/" + getString(R.string.folder_name_lang));
        String multiLanguage = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE)
                .getString("multilang", "");
        TextView language = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_language);
        language.setText(mGetLanguage.getS_Preferred_Language());
        // Hidden when the setting is absent (""), or when it is "0"; any other value, such as "2",
        // shows the row.
        language.setVisibility(multiLanguage.equalsIgnoreCase("") || multiLanguage.equalsIgnoreCase("0") ? View.GONE : View.VISIBLE);
        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<String> files = new ArrayList<>();
                // File.list() returns null when the folder is missing or unreadable, and the loop
                // condition checks for that before indexing.
                String[] names = langFolder.list();
                for (int i = 0; names != null && i < names.length; i++) {
                    // The splash copies its country and phone-code lists into the same folder.
                    if (names[i].endsWith(".json") && !names[i].equals("countrylist.json") && !names[i].equals("phone.json")) {
                        files.add(names[i]);
                    }
                }
                // With no language file left after filtering, a snackbar is shown instead of an
                // empty dialog.
                if (files.isEmpty()) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getNodataavailable()).show(mainActivity);
                    return;
                }
                new AlertDialog.Builder(mainActivity).setTitle(mGetLanguage.getS_Preferred_Language())
                        .setItems(files.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Kept for the splash's next start and loaded now as it does; setLanguage restarts the activity.
                                mainActivity.getSharedPreferences("SHARED_PREFRENCE_LANGUAGE", Context.MODE_PRIVATE).edit()
                                        .putString("langfile", files.get(which)).commit();
                                ActivitySplashScreen.getresponse(mainActivity, files.get(which));
                                // The activity gets the bare name: "fr.json" becomes "fr".
                                mainActivity.setLanguage(files.get(which).replace(".json", ""));
                            }
                        }).show();
            }
        });
        return fragmentView;
    }

    /**
     * Logs out as FragmentPaymentFinal and FragmentProductDetails do: the reply's new guest user is
     * stored, local data cleared and the home screen opened.
     */
    public void logoutUser() {
        // Id 0 replaces any logout loader still registered under that id, so only the newest
        // request reports back.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new LogoutExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // The reply can arrive after the fragment has left its activity; getString and
                // getLoaderManager need it attached.
                if (isAdded()) {
                    // Destroying the loader stops the LoaderManager from delivering this finished
                    // result again when the fragment is shown anew.
                    getLoaderManager().destroyLoader(0);
                    // The PostParseGet error flags are checked before the reply itself; with
                    // neither flag set and no status "1", nothing is shown.
                    if (PostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (PostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (logoutResponse != null && logoutResponse.getStatus() != null
                            && logoutResponse.getStatus().equalsIgnoreCase("1")) {
                        // Sends the notification action with an empty count.
                        Intent intent = new Intent();
                        intent.putExtra(getString(R.string.notification_count), "");
                        intent.setAction(getString(R.string.notification_action));
                        mainActivity.sendBroadcast(intent);
                        // The supplier goes back to the app's own supplier id and name.
                        mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE).edit()
                                .putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID)
                                .putString(Tags.TAG_SUP_NAME, getString(R.string.app_name)).commit();
                        mainActivity.getSharedPreferences("SHARED_PREFRENCE_PHONE_CODE_SLECTED", Context.MODE_PRIVATE).edit()
                                .clear().commit();
                        // Social sessions end as well: FragmentLoginScreen.gPlusSignOut, then
                        // Facebook's log-out with its current access token set to null.
                        FragmentLoginScreen.gPlusSignOut();
                        LoginManager.getInstance().logOut();
                        AccessToken.setCurrentAccessToken(null);
                        try {
                            // Builds {"data":{"user":{...}}} so that later getUserDataObj calls
                            // return a guest carrying the reply's id, group and is_active, the
                            // guest first name and an empty email.
                            JSONObject userObject = new JSONObject();
                            userObject.put("qes_app_user_id", logoutResponse.getQes_app_user_id());
                            userObject.put("app_user_firstname", Tags.GUEST_USER_NAME);
                            userObject.put("group_id", logoutResponse.getGroup_id());
                            userObject.put("app_user_email", "");
                            userObject.put("is_active", logoutResponse.getIs_active());
                            postParseGet.setUserDataObj(mainActivity, new JSONObject().put("data", new JSONObject().put("user", userObject)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE).edit()
                                .putString(Tags.GROUP_ID, logoutResponse.getGroup_id()).commit();
                        // The handler is created on the main thread here, and the message runs
                        // after onLoadFinished returns, since the support library does not allow
                        // fragment transactions inside that callback.
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 1) {
                                    // Clears the tag preferences and the local addresses, cart and
                                    // wishlist before the home screen opens.
                                    mainActivity.clearTagsSharedPrefData();
                                    new DBService().deleteAllAdressCartAndWishlistItem(mainActivity);
                                    // With an empty theme no home screen is opened; "1" opens
                                    // FragmentHome and any other value opens FragmentHomeNewTheme.
                                    if (!Tags.AppTheme.equalsIgnoreCase("")) {
                                        if (Tags.AppTheme.equalsIgnoreCase("1")) {
                                            // Not added to the back stack.
                                            mainActivity.addFragment(new FragmentHome(), false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);
                                        } else {
                                            Fragment fragment = new FragmentHomeNewTheme();
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean(getString(R.string.app_name), false);
                                            fragment.setArguments(bundle);
                                            mainActivity.addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
                                        }
                                    }
                                }
                            }
                        }.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * The work runs on the loader's background thread, and its result reaches the UI through
     * logoutResponse rather than the return value.
     */
    public class LogoutExecutor extends TaskExecutor {
        protected LogoutExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                // Posts to the sign-out path on the CRM base URL, with the device's ANDROID_ID.
                logoutResponse = new FetchLogoutInfoService().fetchLogoutInformation(mainActivity,
                        AllURL.NEW_CRM1_URL + Tags.SignOutWebservice, mStringAndroidId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns null because onLoadFinished ignores data and reads the field instead.
            return null;
        }
    }
}
