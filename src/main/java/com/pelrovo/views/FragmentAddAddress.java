/*
 * Collects a delivery address in a form, either blank or filled from an address passed in for
 * editing, and saves it through a background loader. onCreate picks the UserDetailsVO to work on.
 * onCreateView fills the fields and the country spinner from the local country table. The save
 * button validates the form, copies the fields back into that same object and calls saveAddress.
 * SaveAddressData posts the address and, on success, refreshes the locally stored address list;
 * onLoadFinished then reports the outcome, records the new address id as the selected one and
 * leaves the screen.
 */
package com.pelrovo.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetCountryData;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.AddAddressService;
import com.pelrovo.comman.services.webservice.GetAllAddressService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.ClickGuard;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;
import com.pelrovo.vos.UserDetailsVO;

import java.util.ArrayList;

/**
 * Adds a delivery address, or edits the one in Tags.KEY_ADDRESS_DATA (Tags.isFromEdit). The saved
 * address is stored locally and becomes the selected one that the review screen shows.
 */
public class FragmentAddAddress extends CartFragments {
    MainActivity mainActivity;
    CommonHelper mCommonHelper;
    PostParseGet mPostParseGet;
    GetLanguageData.GetLanguage mGetLanguage;
    GetLoginData mGetLoginData;
    /**
     * The address being created or edited; the save button writes the form into this object and
     * SaveAddressData sends it.
     */
    UserDetailsVO mUserDetails;
    /**
     * Reply of the add request, written on the loader's thread by SaveAddressData and read in
     * onLoadFinished; null means no reply was parsed.
     */
    ServerResponseVO mServerResponseVO;
    /**
     * Countries in spinner order: when the address is saved, the spinner's selected position
     * indexes this list directly.
     */
    ArrayList<GetCountryData.CountryDetail> mCountries;
    EditText mEditTextFirstName, mEditTextLastName, mEditTextMobile, mEditTextAddress, mEditTextCity, mEditTextZip, mEditTextState;
    Spinner mSpinnerCountry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mCommonHelper = new CommonHelper();
        mPostParseGet = new PostParseGet(mainActivity);
        mUserDetails = new UserDetailsVO();
        // When editing, the passed address replaces the empty one, so the form opens filled;
        // without arguments, or with isFromEdit false, every field starts from a new
        // UserDetailsVO.
        if (getArguments() != null && getArguments().getBoolean(Tags.isFromEdit)) {
            mUserDetails = getArguments().getParcelable(Tags.KEY_ADDRESS_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_address, container, false);
        // Language strings and the logged-in user are read each time the view is built;
        // mGetLoginData supplies the user id and email that the background task sends.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        ((TextView) view.findViewById(R.id.fragment_add_address_textview_title)).setText(mGetLanguage.getAddaddress());
        mEditTextFirstName = (EditText) view.findViewById(R.id.fragment_add_address_edittext_firstname);
        mEditTextLastName = (EditText) view.findViewById(R.id.fragment_add_address_edittext_lastname);
        mEditTextMobile = (EditText) view.findViewById(R.id.fragment_add_address_edittext_mobile);
        mEditTextAddress = (EditText) view.findViewById(R.id.fragment_add_address_edittext_address);
        mEditTextCity = (EditText) view.findViewById(R.id.fragment_add_address_edittext_city);
        mEditTextZip = (EditText) view.findViewById(R.id.fragment_add_address_edittext_zip);
        mEditTextState = (EditText) view.findViewById(R.id.fragment_add_address_edittext_state);
        mSpinnerCountry = (Spinner) view.findViewById(R.id.fragment_add_address_spinner_country);
        TextView mTextViewSave = (TextView) view.findViewById(R.id.fragment_add_address_textview_save);
        mEditTextFirstName.setHint(mGetLanguage.getFirstname());
        mEditTextLastName.setHint(mGetLanguage.getLastname());
        mEditTextMobile.setHint(mGetLanguage.getMobilenumber());
        mEditTextAddress.setHint(mGetLanguage.getDeliveryaddress());
        mEditTextCity.setHint(mGetLanguage.getS_Town());
        mEditTextZip.setHint(mGetLanguage.getZipcode());
        mEditTextState.setHint(mGetLanguage.getState());
        mTextViewSave.setText(mGetLanguage.getSubmit());

        // Pre-fills the form from mUserDetails; for a new address these are the new object's
        // values.
        mEditTextFirstName.setText(mUserDetails.getApp_user_firstname());
        mEditTextLastName.setText(mUserDetails.getApp_user_lastname());
        mEditTextMobile.setText(mUserDetails.getApp_user_mobileno());
        mEditTextAddress.setText(mUserDetails.getApp_user_address1());
        mEditTextCity.setText(mUserDetails.getApp_user_city_id());
        mEditTextZip.setText(mUserDetails.getApp_user_zip_id());
        mEditTextState.setText(mUserDetails.getApp_user_state_name());

        mCountries = new DBService().getCountries(mainActivity);
        ArrayList<String> countryNames = new ArrayList<>();
        // Stays 0 when no country id matches, so the first country is preselected, for example for
        // a new address or for an id missing from the local table.
        int selectedCountry = 0;
        for (int i = 0; i < mCountries.size(); i++) {
            countryNames.add(mCountries.get(i).getName());
            if (mCountries.get(i).getCountry_id().equals(mUserDetails.getApp_user_country_id())) {
                selectedCountry = i;
            }
        }
        mSpinnerCountry.setAdapter(new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_dropdown_item, countryNames));
        // setSelection is skipped on an empty list, where position 0 would not exist.
        if (countryNames.size() > 0) {
            mSpinnerCountry.setSelection(selectedCountry);
        }

        mTextViewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonHelper.hideKeyboard(mainActivity);
                // Checks run in order: connectivity first, then the required fields; only when
                // both pass is the object changed and the request sent.
                if (!mCommonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else if (mEditTextFirstName.getText().toString().trim().equals("") || mEditTextMobile.getText().toString().trim().equals("")
                        || mEditTextAddress.getText().toString().trim().equals("") || mEditTextCity.getText().toString().trim().equals("")
                        || mEditTextZip.getText().toString().trim().equals("")) {
                    // Shown when any of first name, mobile, address, city or zip is blank after
                    // trimming; last name and state may be left empty.
                    Snackbar.with(mainActivity).text(mGetLanguage.getFillallmadatoryfields()).show(mainActivity);
                } else {
                    // Trimmed values overwrite mUserDetails in place, so any fields of an edited
                    // address that the form does not show are kept and sent with it.
                    mUserDetails.setApp_user_firstname(mEditTextFirstName.getText().toString().trim());
                    mUserDetails.setApp_user_lastname(mEditTextLastName.getText().toString().trim());
                    mUserDetails.setApp_user_mobileno(mEditTextMobile.getText().toString().trim());
                    mUserDetails.setApp_user_address1(mEditTextAddress.getText().toString().trim());
                    mUserDetails.setApp_user_city_id(mEditTextCity.getText().toString().trim());
                    mUserDetails.setApp_user_zip_id(mEditTextZip.getText().toString().trim());
                    mUserDetails.setApp_user_state_name(mEditTextState.getText().toString().trim());
                    // The country is set only when the table has rows and something is selected;
                    // otherwise the address keeps the country it already had.
                    if (mSpinnerCountry.getSelectedItemPosition() >= 0 && mCountries.size() > 0) {
                        mUserDetails.setApp_user_country_id(mCountries.get(mSpinnerCountry.getSelectedItemPosition()).getCountry_id());
                        mUserDetails.setCountry_name(mCountries.get(mSpinnerCountry.getSelectedItemPosition()).getName());
                    }
                    saveAddress();
                }
            }
        });
        ClickGuard.guard(mTextViewSave);
        return view;
    }

    public void saveAddress() {
        // Loader id 0 is restarted on each save, so a new request replaces any earlier one still
        // under that id.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<>(mainActivity, new SaveAddressData(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // The reply can arrive after the fragment is detached, and then nothing is
                // touched; otherwise loader 0 is destroyed so its finished result is not delivered
                // again.
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    // Error flags come first. With neither set, status "1" is success, any other
                    // reply with a message shows that message, and a null reply (for example when
                    // the request threw) counts as a server failure.
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (mServerResponseVO != null && mServerResponseVO.getStatus() != null && mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                        // The review screen shows the address whose id is stored here.
                        mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, 0).edit()
                                .putInt(Tags.USER_FIRST_NAME, Integer.parseInt((String) mServerResponseVO.getData())).commit();
                        // The server's success message is shown before onBackPressed pops this
                        // form.
                        Snackbar.with(mainActivity).text(mServerResponseVO.getMsg()).show(mainActivity);
                        mainActivity.onBackPressed();
                    } else if (mServerResponseVO != null && mServerResponseVO.getMsg() != null) {
                        Snackbar.with(mainActivity).text(mServerResponseVO.getMsg()).show(mainActivity);
                    } else if (mServerResponseVO == null) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * Saves the address, then stores the user's addresses from the server in the local database.
     */
    public class SaveAddressData extends TaskExecutor {
        protected SaveAddressData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            // Cleared first, so that a reply left by an earlier save is never taken as this one's
            // result if the request throws.
            mServerResponseVO = null;
            try {
                String userId = mGetLoginData.getData().getUser().getQes_app_user_id();
                // The add request sends the user id together with the whole mUserDetails object.
                mServerResponseVO = new AddAddressService().addAddress(mainActivity, AllURL.NEW_CRM1_URL + "addAddress", userId, mUserDetails);
                if (mServerResponseVO.getStatus() != null && mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                    // The full address list is fetched and written to the local database only
                    // after a successful add, so the local table includes the new address. If this
                    // second call throws, the catch swallows it and mServerResponseVO still holds
                    // the successful add reply.
                    ServerResponseVO addresses = new GetAllAddressService().getAllAddress(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetAllAddressWebservice, userId, mGetLoginData.getData().getUser().getApp_user_email());
                    if (addresses.getData() != null) {
                        new DBService().insertAllAddress(mainActivity, (ArrayList<UserDetailsVO>) addresses.getData());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result travels through mServerResponseVO, not through the return value.
            return null;
        }
    }
}
