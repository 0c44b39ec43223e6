/*
 * Lists the addresses stored in the local database and saves the tapped one's id to shared
 * preferences before going back. showAddresses refills mAddressList in place from DBService and
 * notifies mBaseAdapter. It runs when the view is built and again from doWork. The add label opens
 * FragmentAddAddress in add mode (isFromEdit false).
 */
package com.pelrovo.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.UserDetailsVO;

import java.util.ArrayList;

/**
 * Picks the delivery address among the saved ones; the review screen then shows the picked one.
 */
public class FragmentChangeAddress extends CartFragments {
    MainActivity mainActivity;
    GetLanguageData.GetLanguage mGetLanguage;
    /**
     * The adapter's backing list; getView indexes into it directly, so it must stay the same
     * object the adapter was given.
     */
    ArrayList<UserDetailsVO> mAddressList = new ArrayList<>();
    MyBaseAdapter mBaseAdapter;

    @Override
    public void doWork() {
        // Back from the add-address screen: the list may have grown.
        showAddresses();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_address, container, false);
        mGetLanguage = new PostParseGet(mainActivity).getLangDataObj(mainActivity);
        ((TextView) view.findViewById(R.id.fragment_change_address_textview_title)).setText(mGetLanguage.getDeliveryaddress());
        TextView mTextViewAdd = (TextView) view.findViewById(R.id.fragment_change_address_textview_add);
        mTextViewAdd.setText(mGetLanguage.getAddaddress());
        ListView listView = (ListView) view.findViewById(R.id.fragment_change_address_listview);
        // Created before showAddresses runs, because showAddresses calls notifyDataSetChanged on
        // it.
        mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_address, mAddressList);
        listView.setAdapter(mBaseAdapter);
        showAddresses();

        mTextViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new FragmentAddAddress();
                Bundle args = new Bundle();
                args.putBoolean(Tags.isFromEdit, false);
                fragment.setArguments(args);
                mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentAddAddress.class.getName());
            }
        });
        // A tap stores the row's address id, parsed with Integer.parseInt (which throws on a
        // non-numeric id), as an int under the key Tags.USER_FIRST_NAME.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The review screen reads the selected address id from here.
                mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, 0).edit()
                        .putInt(Tags.USER_FIRST_NAME, Integer.parseInt(mAddressList.get(position).getAddress_id())).commit();
                // commit writes synchronously, so the id is saved before the previous screen
                // resumes.
                mainActivity.onBackPressed();
            }
        });
        return view;
    }

    /**
     * Clears the list before adding, so repeated calls from doWork replace the rows instead of
     * appending duplicates.
     */
    void showAddresses() {
        mAddressList.clear();
        mAddressList.addAll(new DBService().getAddressData(mainActivity));
        mBaseAdapter.notifyDataSetChanged();
    }

    public class MyBaseAdapter extends ArrayAdapter<UserDetailsVO> {

        public MyBaseAdapter(Context context, int resource, ArrayList<UserDetailsVO> addresses) {
            super(context, resource, addresses);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given and inflates row_address only otherwise.
            View view = convertView != null ? convertView : mainActivity.getLayoutInflater().inflate(R.layout.row_address, parent, false);
            // Reads the backing list directly, which returns the same item as getItem(position).
            UserDetailsVO address = mAddressList.get(position);
            ((TextView) view.findViewById(R.id.row_address_textview_name)).setText(address.getApp_user_firstname() + " " + address.getApp_user_lastname());
            ((TextView) view.findViewById(R.id.row_address_textview_address)).setText(address.getApp_user_address1() + "\n"
                    + address.getCountry_name() + ", " + address.getApp_user_city_id() + "-" + address.getApp_user_zip_id() + "\n"
                    + address.getApp_user_mobileno());
            // The address text has three lines: address1; then country, city id and zip joined as
            // "country, city-zip" (for example city "7" and zip "40001" give ", 7-40001"); then
            // the mobile number.
            return view;
        }
    }
}
