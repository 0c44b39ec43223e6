/*
 * Login-screen fragment that sends social sign-in, profile and help-us requests through background
 * TaskExecutors and fills its pick-list dialogs from adapters. The executors read shared fields
 * such as guestId, deviceId2, the social names and appVersion, and store each reply in one of the
 * public ServerResponseVO fields for the rest of the class to read after the task ends. The
 * phone-code and country adapters keep the full list plus a filtered list, and a Filter rebuilds
 * the filtered list as the query changes. Clicking a row writes the choice into fragment fields
 * and edit texts, then dismisses the dialog that shows the list. MyTextWatcher sends each edit to
 * the validator that matches the edited view's id.
 */
package com.pelrovo.views;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.pelrovo.R;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetCountryData;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetPhoneCodeData;
import com.pelrovo.comman.services.webservice.FetchSocialLoginInfoService;
import com.pelrovo.comman.services.webservice.FetchViewProfileService;
import com.pelrovo.comman.services.webservice.SalesRespHelpUsServe;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.HelpUsServe;
import com.pelrovo.vos.SalesRepres;
import com.pelrovo.vos.ServerResponseVO;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds the state that the inner executors, adapters and watcher read and write; mainActivity and
 * viewFlipper are static, so every instance of the fragment shares them.
 */
public class FragmentLoginScreen extends CartFragments  implements BundleInterface,TextWatcher {
    CommonHelper commonHelper;
    /**
     * Each field stays null until its executor runs. A failed call leaves the field as it was,
     * because the catch blocks only print the stack trace and the assignment never happens.
     */
    public ServerResponseVO serverResponseVOSocial,serverResponseVOSocialFB,
            serverResponseVOUserProfile,serverResponseVOHelpUs;

    /**
     * These are dismissed by row clicks. countryDialog is closed by both phone-code and country
     * rows, listDialog by sales-rep rows and chooserDialog by help-us rows, so each must be
     * assigned before its rows can be clicked.
     */
    Dialog countryDialog,listDialog,chooserDialog;

    public static MainActivity mainActivity;
    /**
     * Static, so an email set through one instance is seen by all of them. GoogleLoginExecutor
     * only calls the service when this is non-null and non-empty.
     */
    public static String mStringSocialEmail = "";

    public String mStringPasswordDialog = "",mStringSocialFirstName = "",
            mStringSocialLastName = "",mStringSocialId = "";

    /**
     * Set by a phone-code row click: phoneCode holds the dial code without the "+" shown in
     * mEditTextPhoneCode, and countryCode holds the row's display name.
     */
    String phoneCode="",countryCode="";

    View contentView;
    GetLanguageData.GetLanguage languageStrings;
    static ViewFlipper viewFlipper;
    public EditText mEditTextPhoneCode,mEditTextHelpUsServe,mEditTextSalesrepresentative,mEditTextCountry;
    public SharedPreferences.Editor mEditorSlecetedItem;

    String facebookFirstName="",facebookLastName="",facebookEmail="",facebookId="";
    /**
     * guestId decides which argument the social-login calls send in the guest slot. deviceId2 goes
     * with both the social-login and help-us requests. countryCode2 receives the phone-code row's
     * code.
     */
    String searchText="",deviceId2="",guestId="",countryCode2="",extraText="";
    private String mStringCountryID = "",mStringCountry = "";
    /**
     * Position in the filtered list at click time, not in the original list. For example, after
     * the query cuts the list to three rows, picking the second row stores 1.
     */
    int selectedPhoneIndex = 0;
    String deviceId="";
    String userId="",userToken="";
    /**
     * Despite the names, addressLine2 receives the chosen sales representative's id and
     * addressLine1 receives the chosen help-us id.
     */
    String addressLine2="",addressLine1="";
    String appVersion="";

    /**
     * Requests the help-us sales-rep data with userId, userToken and deviceId2, so those fields
     * must be set before the task is executed.
     */
    public class SalesRespHelpUsExecutor extends TaskExecutor {

        protected SalesRespHelpUsExecutor(Context mContext, Bundle mBundle) {
            super(mContext,mBundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                SalesRespHelpUsServe helpUsServe = new SalesRespHelpUsServe();
                serverResponseVOHelpUs = helpUsServe.getSalesRespHelpUsServeData(mainActivity,
                        AllURL.NEW_CRM1_URL + Tags.GetHelpUSSalesRepsWebservice, userId,userToken,deviceId2,
                        getString(R.string.device_type));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns null; the reply is passed on only through serverResponseVOHelpUs.
            return null;
        }
    }

    /**
     * Sends the Facebook profile fields to the social-login service. facebookId goes in the
     * Facebook id slot, the other id slot is left empty and the provider is Tags.SOCIAL_FACEBOOK.
     */
    public class FacebookLoginExecutor extends TaskExecutor {

        protected FacebookLoginExecutor(Context mContext, Bundle mBundle) {
            super(mContext,mBundle);
        }

        @Override
        protected Object runInBackground() {
            FetchSocialLoginInfoService infoService = new FetchSocialLoginInfoService();
            try {
                // A null guestId is turned into an empty string first, so the equalsIgnoreCase
                // call that follows cannot throw.
                if(guestId==null)
                    guestId="";
                if(guestId!=null) {
                    // An empty guestId sends an empty guest argument; any other value is passed
                    // through unchanged in the same slot.
                    if (guestId.equalsIgnoreCase("")) {
                        serverResponseVOSocialFB = infoService
                                .fetchSocialLoginInformation(mainActivity,
                                        AllURL.NEW_CRM1_URL + Tags.SocialLoginWebservice, facebookEmail,
                                        mStringPasswordDialog, deviceId2, Tags.mStringGCMID, facebookFirstName,
                                        facebookLastName, facebookId, "", Tags.SOCIAL_FACEBOOK,
                                        "",
                                        getString(R.string.device_type),deviceId,appVersion);
                    } else {
                        serverResponseVOSocialFB = infoService
                                .fetchSocialLoginInformation(mainActivity,
                                        AllURL.NEW_CRM1_URL + Tags.SocialLoginWebservice, facebookEmail,
                                        mStringPasswordDialog, deviceId2, Tags.mStringGCMID, facebookFirstName,
                                        facebookLastName, facebookId, "", Tags.SOCIAL_FACEBOOK,
                                        guestId,
                                        getString(R.string.device_type),deviceId,appVersion);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    /**
     * Uses the same social-login service with the Google fields. The Facebook id slot is empty,
     * mStringSocialId goes in the slot after it and the provider is Tags.SOCIAL_GOOGLE.
     */
    public class GoogleLoginExecutor extends TaskExecutor {

        protected GoogleLoginExecutor(Context mContext, Bundle mBundle) {
            super(mContext,mBundle);
        }

        @Override
        protected Object runInBackground() {
            FetchSocialLoginInfoService infoService = new FetchSocialLoginInfoService();
            try {
                if(guestId==null)
                    guestId="";

                if(guestId!=null) {
                    // Without an email no request is made and serverResponseVOSocial keeps its
                    // previous value; a message from languageStrings is shown in its place.
                    if (mStringSocialEmail != null && !mStringSocialEmail.equalsIgnoreCase("")) {
                            if(guestId.equalsIgnoreCase("")) {
                                serverResponseVOSocial = infoService
                                        .fetchSocialLoginInformation(mainActivity,
                                                AllURL.NEW_CRM1_URL + Tags.SocialLoginWebservice, mStringSocialEmail,
                                                mStringPasswordDialog, deviceId2, Tags.mStringGCMID, mStringSocialFirstName, mStringSocialLastName, "",
                                                mStringSocialId, Tags.SOCIAL_GOOGLE, "",
                                                getString(R.string.device_type),deviceId,appVersion);
                            }else {
                                serverResponseVOSocial = infoService
                                        .fetchSocialLoginInformation(mainActivity,
                                                AllURL.NEW_CRM1_URL + Tags.SocialLoginWebservice, mStringSocialEmail,
                                                mStringPasswordDialog, deviceId2, Tags.mStringGCMID, mStringSocialFirstName, mStringSocialLastName, "",
                                                mStringSocialId, Tags.SOCIAL_GOOGLE, guestId,
                                                getString(R.string.device_type),deviceId,appVersion);
                            }
                    } else {
                        Snackbar.with(mainActivity)
                                .text(languageStrings.getWecantfetchdetail()).show(mainActivity);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Loads the profile for Tags.User_Id, not for this fragment's userId field.
     */
    public class ViewUserProfileExecutor extends TaskExecutor {

        protected ViewUserProfileExecutor(Context mContext, Bundle mBundle) {
            super(mContext,mBundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                FetchViewProfileService viewProfileService = new FetchViewProfileService();
                serverResponseVOUserProfile = viewProfileService.fetchViewProfileInfo(mainActivity, AllURL.NEW_CRM1_URL + Tags.ViewUserProfileWebservice,Tags.User_Id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Caches the row's TextView, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView phoneCodeNameView;
    }

    /**
     * originalPhoneCodes always refers to the list passed in. searchPhoneCodes starts as that same
     * list and is replaced by a fresh copy on each filter result. getCount and getView read only
     * searchPhoneCodes, so the rows shown are the filtered ones, while the list handed to
     * ArrayAdapter stays the full one.
     */
    public class MyBaseAdapter extends ArrayAdapter<GetPhoneCodeData.PhonecodeDetail> {

        ArrayList<GetPhoneCodeData.PhonecodeDetail> searchPhoneCodes;
        ArrayList<GetPhoneCodeData.PhonecodeDetail> originalPhoneCodes;

        private Filter filter;
        public MyBaseAdapter(Context context, int textViewResourceId,
                             ArrayList<GetPhoneCodeData.PhonecodeDetail> phoneCodeDetilsList) {
            super(context, textViewResourceId, phoneCodeDetilsList );
            this.originalPhoneCodes = phoneCodeDetilsList;
            this.searchPhoneCodes = phoneCodeDetilsList;
        }

        @Override
        public int getCount() {
            return searchPhoneCodes.size();
        }

        @Override
        public Filter getFilter() {
            // The filter is created on first request and then reused, so every query goes through
            // the same CustomFilter bound to this adapter.
            if(filter == null){
                filter = new CustomFilter(MyBaseAdapter.this);
            }
            return filter;
        }

        public ArrayList<GetPhoneCodeData.PhonecodeDetail> getOriginalDataSet() {
            return originalPhoneCodes;
        }

        public ArrayList<GetPhoneCodeData.PhonecodeDetail> getSearchDataSet() {
            return searchPhoneCodes;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(
                        R.layout.row_title, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.phoneCodeNameView = (TextView) convertView
                        .findViewById(R.id.row_name_textview_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.phoneCodeNameView.setText(searchPhoneCodes.get(position).getName());
            // A new listener is set on every bind, so a recycled row acts on its current position.
            // The position is read against searchPhoneCodes when the click happens.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneCode = searchPhoneCodes.get(position).getPhone_code();
                    mEditTextPhoneCode.setText("+" + phoneCode);
                    countryCode = searchPhoneCodes.get(position).getName();
                    countryCode2 =searchPhoneCodes.get(position).getCode();
                     selectedPhoneIndex = position;
                    // commit writes the index synchronously. mEditorSlecetedItem must be assigned
                    // before any row is clicked, or this line throws.
                    mEditorSlecetedItem.putInt("", selectedPhoneIndex);
                    mEditorSlecetedItem.commit();

                    // Closes the picker and hides the keyboard that was left open by the search
                    // field.
                    countryDialog.dismiss();
                    commonHelper.hideKeyboard(mainActivity);
                }
            });
            return convertView;
        }

        public void setSearchDataSet(ArrayList<GetPhoneCodeData.PhonecodeDetail> phoneCodes) {
            // Takes a copy, so the adapter never shares a list with the filter's result object.
            // notifyDataSetChanged then redraws using the new count.
            this.searchPhoneCodes = new ArrayList<>(phoneCodes);
            notifyDataSetChanged();
        }
    }
    /**
     * Filters the phone-code rows by country name and hands the result to MyBaseAdapter through
     * setSearchDataSet.
     */
    private class CustomFilter extends Filter {
        MyBaseAdapter myBaseAdapter;

        public CustomFilter(MyBaseAdapter myBaseAdapter) {
            this.myBaseAdapter = myBaseAdapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            Utility.debugger(" filter called ");
            FilterResults results = new FilterResults();
            String itemName;
            // The query is lowercased in the default locale and trimmed, so an all-space query
            // counts as empty.
            String prefix = charSequence.toString().toLowerCase(Locale.getDefault()).trim();

            if (prefix == null || prefix.length() == 0) {
                // An empty query restores the whole original list as a copy, which leaves the
                // original untouched.
                ArrayList<GetPhoneCodeData.PhonecodeDetail> list =
                        new ArrayList<>(myBaseAdapter.getOriginalDataSet());
                results.values = list;
                results.count = list.size();
            } else {
                ArrayList<GetPhoneCodeData.PhonecodeDetail> originalList =
                        new ArrayList<>(myBaseAdapter.getOriginalDataSet());
                ArrayList<GetPhoneCodeData.PhonecodeDetail> filteredDataList = new ArrayList<>();

                // Walks a copy of the original list, so each query always filters the full data
                // and never only the previous result.
                for (int i = 0, l = originalList.size(); i < l; i++) {
                    GetPhoneCodeData.PhonecodeDetail dataitem = originalList.get(i);
                    itemName = dataitem.getName();
                    String value = itemName.toLowerCase(Locale.getDefault());
                    // Matches anywhere in the name, not just at the start. For example, "an" keeps
                    // both "japan" and "andorra", since each lowercased name contains "an".
                    boolean startWith=value.contains(prefix);
                    Utility.debugger("value: "+value+" prefix: "+prefix+" compare: "+startWith);
                    if (startWith) {
                        filteredDataList.add(dataitem);
                    }
                }
                results.values = filteredDataList;
                results.count = filteredDataList.size();
            }
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers this on the UI thread, so the adapter swap and redraw happen there.
            myBaseAdapter.setSearchDataSet((ArrayList<GetPhoneCodeData.PhonecodeDetail>) results.values);
        }
    }
    /**
     * Same two-list filtering scheme as MyBaseAdapter, but for countries and using
     * CustomFilterCountry.
     */
    public class MyBaseAdapterCountry extends ArrayAdapter<GetCountryData.CountryDetail> {

        ArrayList<GetCountryData.CountryDetail> originalCountries;
        ArrayList<GetCountryData.CountryDetail> searchCountries;

        private Filter filter;

        public MyBaseAdapterCountry(Context context, int textViewResourceId, ArrayList<GetCountryData.CountryDetail> countriesList) {
            super(context, textViewResourceId, countriesList );
            this.originalCountries = countriesList;
            this.searchCountries = countriesList;
        }

        @Override
        public int getCount() {
            return searchCountries.size();
        }

        @Override
        public Filter getFilter() {
            // Created once and cached, like the phone-code filter.
            if ( filter == null ) {
                filter = new CustomFilterCountry( MyBaseAdapterCountry.this );
            }
            return filter;
        }

        public ArrayList<GetCountryData.CountryDetail> getOriginalDataSet() {
            return originalCountries;
        }

        public ArrayList<GetCountryData.CountryDetail> getSearchDataSet() {
            return searchCountries;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolderContry viewHolder;
            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(
                        R.layout.row_title, parent, false);

                viewHolder = new ViewHolderContry();
                viewHolder.countryNameView = (TextView) convertView
                        .findViewById(R.id.row_name_textview_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderContry) convertView.getTag();
            }
            viewHolder.countryNameView.setText(searchCountries.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The country id and name are stored, and the field is filled, before the
                    // dialog closes and GetStateDataProcess is started.
                    mStringCountryID=searchCountries.get(position).getCountry_id();
                    mStringCountry=searchCountries.get(position).getName();
                    mEditTextCountry.setText(mStringCountry);
                    countryDialog.dismiss();
                    commonHelper.hideKeyboard(mainActivity);
                    new GetStateDataProcess().execute();

                }
            });
            return convertView;
        }

        public void setSearchDataSet(ArrayList<GetCountryData.CountryDetail> countries) {
            this.searchCountries = new ArrayList<>(countries);
            notifyDataSetChanged();
        }
    }
    static class ViewHolderContry {
        TextView countryNameView;
    }


    /**
     * Shared by the sales-rep and help-us adapters, since both inflate the same row_title layout.
     */
    static class ViewHolderNew {
        TextView rowNameView;
    }

    /**
     * Unfiltered: the given list is shown as it is, and getCount follows its size.
     */
    public class MyBaseAdapterSalesRepre extends ArrayAdapter<SalesRepres> {

        ArrayList<SalesRepres> salesReps;

        public MyBaseAdapterSalesRepre(Context context, int textViewResourceId,
                                       ArrayList<SalesRepres> salesReps) {
            super(context, textViewResourceId, salesReps);
            this.salesReps = salesReps;
        }

        @Override
        public int getCount() {
            return salesReps.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolderNew viewHolder;
            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(
                        R.layout.row_title, parent, false);

                viewHolder = new ViewHolderNew();
                viewHolder.rowNameView = (TextView) convertView
                        .findViewById(R.id.row_name_textview_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderNew) convertView.getTag();
            }
            viewHolder.rowNameView.setText(salesReps.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a rep closes listDialog, keeps the rep's id in addressLine2 and
                    // shows the rep's name in the field.
                    listDialog.dismiss();
                    addressLine2=salesReps.get(position).getId();
                    mEditTextSalesrepresentative.setText(salesReps.get(position).getName());
                }
            });
            return convertView;
        }
    }

    /**
     * Unfiltered list of help-us options. A pick stores help_us_id in addressLine1 and shows the
     * title.
     */
    public class MyBaseAdapterHelp extends ArrayAdapter<HelpUsServe> {

        ArrayList<HelpUsServe> helpItems;

        public MyBaseAdapterHelp(Context context, int textViewResourceId, ArrayList<HelpUsServe> helpUsServes) {
            super(context, textViewResourceId, helpUsServes);
            this.helpItems = helpUsServes;
        }

        @Override
        public int getCount() {
            return helpItems.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolderNew viewHolder;
            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(
                        R.layout.row_title, parent, false);
                viewHolder = new ViewHolderNew();
                viewHolder.rowNameView = (TextView) convertView
                        .findViewById(R.id.row_name_textview_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderNew) convertView.getTag();
            }

            viewHolder.rowNameView.setText(helpItems.get(position).getTitle());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooserDialog.dismiss();
                   addressLine1= helpItems.get(position).getHelp_us_id();
                    mEditTextHelpUsServe.setText(helpItems.get(position).getTitle());
                }
            });
            return convertView;
        }
    }

    /**
     * One instance per watched view. Only afterTextChanged acts, so validation runs after every
     * edit.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;
        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Dispatches on the watched view's id; ids that are not listed do nothing. The
            // input_layout ids run the login validators and the fragment_signup ids run the
            // sign-up ones.
            switch (view.getId()) {
                case R.id.fragment_signup_input_tax_id:
                    validateTaxId();
                    break;

                case R.id.fragment_signup_input_email_id:
                    validateSignUpEmail();
                    break;

                case R.id.input_layout_name:
                    validateEmail();
                    break;
                case R.id.fragment_signup_input_first_name:
                    validateFirstName();
                    break;
                case R.id.fragment_signup_input_last_name:
                    validateLastName();
                    break;
                case R.id.fragment_signup_input_phone_number:
                    validateMobile();
                    break;
                case R.id.input_layout_password:
                    validateLoginPassword();
                    break;
                case R.id.fragment_signup_input_password:
                    validateSignupPassword();
                    break;

            }
        }
    }
}
