package com.pelrovo.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.pelrovo.R;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetCountryData;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.GetStateData;
import com.pelrovo.comman.services.webservice.FetchStateService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.TransparentProgressDialog;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Login screen that asks the server whether a user exists and then either reveals a password field
 * or opens the verification screen. It also holds the list adapters and substring filters for the
 * language, business-type, state and country pickers, and loads a country's states on a background
 * thread.
 */
public class FragmentLoginScreen extends CartFragments implements
		BundleInterface, TextWatcher {

	/**
	 * Shared by every instance, and every adapter, filter callback and task here inflates rows or
	 * shows messages through it, so it must be set before any of them run.
	 */
	public static MainActivity mainActivity;
	public TextView mTextViewForgotPasswordLogin,mTextViewSubmitButton, mTextViewLoginButton;
	public RelativeLayout mRelativeLayoutPwdField;
	public EditText mEditTextPreferredLanguage, mEditTextBusinessType,
			mEditTextPasswordLogin;
	/**
	 * The language and business-type row clicks both dismiss this dialog, so it must be the dialog
	 * that currently shows whichever of those lists is open.
	 */
	Dialog listDialog;
	public EditText mEditTextState;
	/**
	 * onLoadFinished reads status, passwordavailable, smscountry, msg and data from this object;
	 * when it or its status is null after a load, no feedback is shown at all.
	 */
	public ServerResponseVO serverResponseVO;
	TextInputLayout stateLayout;

	/**
	 * Forwarded to the verification screen under Tags.IS_FROM_MIDDLE.
	 */
	public boolean mBooleanVerification = false;

	/**
	 * Forwarded to the verification screen under the app_name string as its key.
	 */
	public String mStringCartInfoData = "";

	GetLanguageData.GetLanguage languageStrings;
	View contentView;
	/**
	 * When the password field is revealed, a value of "0" hides mView and any other value shows
	 * it.
	 */
	String searchText = "", guestId = "", phoneCode = "",mStringShowDivider = "";
	String mStringStateName = "";
	String mStringSelection = "";
	/**
	 * GetStateDataProcess sends this id to the state service, so it must be set before that task
	 * is executed.
	 */
	private String mStringCountryID = "";
	/**
	 * Filled with the region id of the state row the user taps.
	 */
	public String mStringStateID = "";
	/**
	 * The state row click dismisses this dialog, so it must hold the dialog that shows the state
	 * list.
	 */
	Dialog countryDialog;

	TransparentProgressDialog progressDialog;

	/**
	 * On a successful state fetch with details, both this list and businessTypeNames are cleared
	 * and refilled, with the details and with their names in the same order.
	 */
	ArrayList<GetStateData.StateDetail> stateList;
	GetStateData stateData;

	View mView;
	ArrayList<String> businessTypeNames;
	PostParseGet postParseGet;
	GetLoginData loginData;
	CommonHelper commonHelper;
	/**
	 * Set only when the verify response has status "1"; it keeps that response's passwordavailable
	 * value.
	 */
	String mStringPasswordAvailable = "";

	/**
	 * restartLoader with id 0 discards any earlier loader under that id, so every call runs a
	 * fresh VerifyUserExecutor; the outcome is handled in onLoadFinished below.
	 */
	public void userVerifyExecute() {
		getLoaderManager().restartLoader(0, null,
				new LoaderManager.LoaderCallbacks<TaskExecutor>() {
					@Override
					public Loader<TaskExecutor> onCreateLoader(int arg0,
							Bundle arg1) {
						VerifyUserExecutor taskExecutor = new VerifyUserExecutor(
								mainActivity, null);
						return new LoaderTask<TaskExecutor>(mainActivity,
								taskExecutor);
					}

					@Override
					public void onLoadFinished(Loader<TaskExecutor> arg0,
							TaskExecutor res) {
						// The loader can finish after the fragment is detached; without this
						// guard, view and getString calls would run against a fragment that is no
						// longer attached.
						if (isAdded()) {
							// Destroying the loader stops LoaderManager from delivering this same
							// result again, for example when the fragment is re-created, which
							// would otherwise repeat the navigation.
							getLoaderManager().destroyLoader(0);

							// Network errors are checked first, then other transport errors, and
							// only then the server's status.
							if (postParseGet.isNetError) {
								Snackbar.with(mainActivity)
										.text(languageStrings.getCheckinternet())
										.show(mainActivity);
							} else if (postParseGet.isOtherError) {
								Snackbar.with(mainActivity)
										.text(languageStrings
												.getNotabletocommunicatewithserver())
										.show(mainActivity);
							} else if (serverResponseVO != null
									&& serverResponseVO.getStatus() != null) {
								// A status of "1" (any case) means the user was found; any other
								// status shows the server's msg.
								if (serverResponseVO.getStatus()
										.equalsIgnoreCase("1")) {

									mStringPasswordAvailable = serverResponseVO
											.getPasswordavailable();
									// A passwordavailable value of "1" keeps the user here and
									// switches the form to password entry; any other value stores
									// the user and goes on to verification.
									if (serverResponseVO.getPasswordavailable()
											.equalsIgnoreCase("1")) {
										commonHelper.hideKeyboard(mainActivity);

										mRelativeLayoutPwdField
												.setVisibility(View.VISIBLE);
										mTextViewSubmitButton
												.setVisibility(View.GONE);
										mTextViewLoginButton
												.setVisibility(View.VISIBLE);
										mTextViewForgotPasswordLogin
												.setVisibility(View.VISIBLE);
										if(mStringShowDivider.equalsIgnoreCase("0")) {
											mView.setVisibility(View.GONE);
										} else {
											mView.setVisibility(View.VISIBLE);
										}
										mEditTextPasswordLogin.requestFocus();
									} else {
										// The response data is stored first and then read back as
										// GetLoginData, so the user id set globally in
										// Tags.User_Id comes from the stored copy.
										postParseGet.setUserDataObjs(mainActivity,serverResponseVO.getData());
										loginData =postParseGet.getUserDataObj(mainActivity);
										Tags.User_Id = loginData.getData().getUser().getQes_app_user_id();
										Utility.debugger("jvs user id get..." + Tags.User_Id);

										// Fragment transactions can't be committed inside
										// onLoadFinished, so opening the verification screen is
										// deferred by sending a message to a Handler on the
										// current thread and doing the work when it is handled.
										Handler ha = new Handler() {
											@Override
											public void handleMessage(Message msg) {
												if (msg.what == 1) {
													Utility.debugger("jvs pass mStringGuestId..." + guestId);
													Fragment fragmentVerification = new FragmentVerification();
													// The verification screen receives the user's email,
													// the SMS country flag, the password flag, the cart
													// info, the middle-of-flow flag and the user id as
													// the guest-active value.
													Bundle bundle = new Bundle();
													bundle.putString(Tags.KEY, loginData.getData().getUser().getApp_user_email());
													bundle.putString("smscountryflag", serverResponseVO.getSmscountry());
													bundle.putString("pwdavailable", serverResponseVO.getPasswordavailable());
													bundle.putString(getString(R.string.app_name),mStringCartInfoData);
													bundle.putBoolean(Tags.IS_FROM_MIDDLE,mBooleanVerification);
													bundle.putString(Tags.GUEST_ACTIVE,loginData.getData().getUser().getQes_app_user_id());
													fragmentVerification.setArguments(bundle);
													mainActivity.addFragment(fragmentVerification,true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,FragmentVerification.class.getName());
												}
											}
										};

										ha.sendEmptyMessage(1);
									}
								} else {
									commonHelper.hideKeyboard(mainActivity);
									Snackbar.with(mainActivity).text(serverResponseVO.getMsg())
											.show(mainActivity);
								}
							}
						}
					}

					@Override
					public void onLoaderReset(Loader<TaskExecutor> arg0) {
					}
				});
	}

	/**
	 * Needed only to meet the TextWatcher interface; it does nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Always returns null; this screen supplies no bundle through BundleInterface.
	 */
	@Override
	public Bundle getBundle(Object o) {
		return null;
	}

	/**
	 * Caches the row's text view in the row's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolderBusinesstype {
		TextView nameTextView;
	}

	/**
	 * Shows plain strings from the list it was given; tapping a row closes listDialog and copies
	 * that string into the business-type field.
	 */
	public class MyBaseAdapterBusinessType extends ArrayAdapter<String> {
		ArrayList<String> list;

		public MyBaseAdapterBusinessType(Context context, int resource,ArrayList<String> objects) {
			super(context, resource, objects);
			list = objects;
		}

		public int getCount() {
			return list.size();
		}

		/**
		 * A row_title row is inflated only when there is none to recycle. The click listener is
		 * set again on every bind, because a recycled row can now stand for a different position.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolderBusinesstype viewHolder;

			if (convertView == null) {
				convertView = mainActivity.getLayoutInflater().inflate(
						R.layout.row_title, parent, false);
				viewHolder = new ViewHolderBusinesstype();
				viewHolder.nameTextView = (TextView) convertView
						.findViewById(R.id.row_name_textview_name);
				convertView.setTag(viewHolder);
			} else
				viewHolder = (ViewHolderBusinesstype) convertView.getTag();

			viewHolder.nameTextView.setText(list.get(position));

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listDialog.dismiss();
					FragmentLoginScreen.this.mEditTextBusinessType.setText(list.get(position));
				}
			});
			return convertView;
		}
	}

	static class ViewHolderLanguage {
		TextView nameTextView;
	}

	/**
	 * Same row handling as the business-type adapter, but a tap copies the string into the
	 * preferred-language field.
	 */
	public class MyBaseAdapterLanguage extends ArrayAdapter<String> {
		ArrayList<String> list;

		public MyBaseAdapterLanguage(Context context, int resource,
				ArrayList<String> objects) {
			super(context, resource, objects);
			list = objects;
		}

		public int getCount() {
			return list.size();
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolderLanguage viewHolder;

			if (convertView == null) {
				convertView = mainActivity.getLayoutInflater().inflate(
						R.layout.row_title, parent, false);
				viewHolder = new ViewHolderLanguage();
				viewHolder.nameTextView = (TextView) convertView
						.findViewById(R.id.row_name_textview_name);
				convertView.setTag(viewHolder);
			} else
				viewHolder = (ViewHolderLanguage) convertView.getTag();

			viewHolder.nameTextView.setText(list.get(position));

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listDialog.dismiss();
					FragmentLoginScreen.this.mEditTextPreferredLanguage.setText(list.get(position));
				}
			});

			return convertView;
		}
	}

	/**
	 * Matches state names case-insensitively by substring anywhere in the name. For example, the
	 * constraint " Ka " becomes "ka" and keeps both "Karnataka" and "Alaska".
	 */
	private class CustomFilterState extends Filter {
		StateAdapter stateAdapter;

		public CustomFilterState(StateAdapter stateAdapter) {
			super();
			this.stateAdapter = stateAdapter;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			Utility.debugger(" filter called ");
			FilterResults filterResults = new FilterResults();
			// Lowercasing uses the default locale on both the constraint and each name, so
			// matching follows the device's case rules. An all-space constraint trims to empty and
			// takes the full-list branch.
			CharSequence filterSeq = constraint.toString()
					.toLowerCase(Locale.getDefault()).trim();

			if (filterSeq != null && filterSeq.length() != 0) {
				// Works on a copy of the adapter's original data, so filtering never changes the
				// unfiltered list that later filters start from.
				ArrayList<GetStateData.StateDetail> tempList = new ArrayList<>(stateAdapter.getOriginalDataSet());
				ArrayList<GetStateData.StateDetail> filterList = new ArrayList<>();
				for (int i = 0, l = tempList.size(); i < l; i++) {
					GetStateData.StateDetail memberVO = (GetStateData.StateDetail) tempList
							.get(i);
					String value = (memberVO.getName()).toLowerCase(Locale
							.getDefault());
					Utility.debugger("value: " + value + " prefix: "
							+ filterSeq + " compare: "
							+ value.contains(filterSeq));
					if (value.contains(filterSeq)) {
						filterList.add(memberVO);
					}
				}
				filterResults.values = filterList;
				filterResults.count = filterList.size();

			} else {
				// An empty constraint returns a copy of every original item, which restores the
				// full list.
				ArrayList<GetStateData.StateDetail> tempList = new ArrayList<>(stateAdapter.getOriginalDataSet());
				filterResults.values = tempList;
				filterResults.count = tempList.size();
			}
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence contraint,FilterResults filterResults) {
			stateAdapter.setSearchDataSet((ArrayList<GetStateData.StateDetail>) filterResults.values);
		}
	}

	static class ViewHolderState {
		TextView nameTextView;
	}

	/**
	 * Both sets start as the same list passed in. getCount and getView read only searchDataSet, so
	 * the dialog shows whatever the last filter produced, while originalDataSet stays the source
	 * for filtering.
	 */
	public class StateAdapter extends ArrayAdapter<GetStateData.StateDetail> {
		ArrayList<GetStateData.StateDetail> originalDataSet, searchDataSet;
		private Filter filter;

		public StateAdapter(Context context, int resource,ArrayList<GetStateData.StateDetail> items) {
			super(context, resource, items);
			originalDataSet = items;
			searchDataSet = items;
		}

		public int getCount() {
			return searchDataSet.size();
		}

		@Override
		public Filter getFilter() {
			// Created once per adapter, so repeated getFilter calls reuse the same
			// CustomFilterState.
			if (filter == null) {
				filter = new CustomFilterState(this);
			}
			return filter;
		}

		public ArrayList<GetStateData.StateDetail> getOriginalDataSet() {
			return originalDataSet;
		}

		public ArrayList<GetStateData.StateDetail> getSearchDataSet() {
			return searchDataSet;
		}

		public View getView(final int position, View convertView,ViewGroup parent) {
			ViewHolderState viewHolder;

			if (convertView == null) {
				convertView = mainActivity.getLayoutInflater().inflate(
						R.layout.row_title, parent, false);
				viewHolder = new ViewHolderState();
				viewHolder.nameTextView = (TextView) convertView
						.findViewById(R.id.row_name_textview_name);
				convertView.setTag(viewHolder);
			} else
				viewHolder = (ViewHolderState) convertView.getTag();

			viewHolder.nameTextView.setText(searchDataSet.get(position).getName());

			// Reads the tapped state from the current filtered set, keeps its name and region id
			// on the fragment, shows the name in the state field, and then closes countryDialog
			// and the keyboard.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					FragmentLoginScreen.this.mStringStateName = searchDataSet.get(position).getName();
					FragmentLoginScreen.this.mStringStateID = searchDataSet.get(position).getRegion_id();
					mEditTextState.setText(mStringStateName);
					countryDialog.dismiss();
					commonHelper.hideKeyboard(mainActivity);
				}
			});

			return convertView;
		}

		public void setSearchDataSet(ArrayList<GetStateData.StateDetail> filteredArray) {
			// Copies the result so the adapter doesn't share a list with the filter, and notifies
			// the list view to redraw with the new count.
			searchDataSet = new ArrayList<GetStateData.StateDetail>(filteredArray);
			notifyDataSetChanged();
		}
	}

	/**
	 * Fetches the states of mStringCountryID on a worker thread, storing the result in stateData.
	 * On the UI thread it then either shows a clickable state field filled with those states or
	 * clears and hides that field.
	 */
	public class GetStateDataProcess extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... arg0) {
			FetchStateService fetchCountry = new FetchStateService();
			stateData = fetchCountry.fetchStateData(mainActivity,mStringCountryID);
			return null;
		}

		@Override
		protected void onPreExecute() {
			// Created and shown on the UI thread before the fetch starts; it is dismissed in
			// onPostExecute when there is a connection.
			progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
			progressDialog.show();
			super.onPreExecute();
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			if (isAdded()) {
				// Connectivity is checked again once the fetch ends; with no connection, only the
				// message is shown and the state field is left as it was.
				if (!commonHelper.check_Internet(mainActivity)) {
					Snackbar.with(mainActivity)
							.text(languageStrings.getCheckinternet())
							.show(mainActivity);
					return;
				} else {

					if (progressDialog != null)
						progressDialog.dismiss();
					if (postParseGet.isNetError) {
						Snackbar.with(mainActivity)
								.text(languageStrings.getCheckinternet())
								.show(mainActivity);
					} else if (postParseGet.isOtherError) {
						Snackbar.with(mainActivity)
								.text(languageStrings
										.getNotabletocommunicatewithserver())
								.show(mainActivity);
					} else if (stateData != null && stateData.getData() != null) {
						Utility.debugger("jvs status...." + stateData.getData().getStatus());
						// A status of "1" means the country has states. The field is enabled and
						// opens DialogState when tapped, and the lists are refilled only when the
						// details are non-empty, so an empty list keeps the previous entries.
						if (stateData.getData().getStatus().equalsIgnoreCase("1")) {

							mEditTextState.setHint(languageStrings.getState());
							stateLayout.setVisibility(View.VISIBLE);
							mEditTextState.setClickable(true);
							mEditTextState.setEnabled(true);
							mEditTextState.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									DialogState();
								}
							});

							if (stateData.getData().getDetails() != null && stateData.getData().getDetails().size() > 0) {
								stateList.clear();
								stateList.addAll(stateData.getData().getDetails());
								businessTypeNames.clear();
								for (int i = 0; i < stateData.getData().getDetails().size(); i++) {
									businessTypeNames.add(((GetStateData.StateDetail) stateData.getData().getDetails().get(i)).getName());
								}
							}

						} else {
							// Any other status clears a previously chosen state name and hides the
							// field.
							mEditTextState.setText("");
							stateLayout.setVisibility(View.GONE);
						}
					} else {
						// A missing response or missing data is handled the same way as a status
						// other than "1".
						mEditTextState.setText("");
						stateLayout.setVisibility(View.GONE);
					}
				}
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Same matching as CustomFilterState, applied to country names from the country adapter's
	 * original data.
	 */
	private class CustomFilterCountry extends Filter {
		MyBaseAdapterCountry countryAdapter;

		public CustomFilterCountry(MyBaseAdapterCountry countryAdapter) {
			super();
			this.countryAdapter = countryAdapter;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			Utility.debugger(" filter called ");
			FilterResults filterResults = new FilterResults();
			String filterSeq = constraint.toString()
					.toLowerCase(Locale.getDefault()).trim();

			if (filterSeq != null && filterSeq.length() != 0) {
				// Raw lists are used here, and each element is cast to CountryDetail, so the
				// adapter's original data must hold only CountryDetail objects.
				ArrayList tempList = new ArrayList<>(countryAdapter.getOriginalDataSet());
				ArrayList filterList = new ArrayList<>();
				for (int i = 0, l = tempList.size(); i < l; i++) {
					GetCountryData.CountryDetail countryDetail = (GetCountryData.CountryDetail) tempList
							.get(i);
					String value = (countryDetail.getName()).toLowerCase(Locale
							.getDefault());
					Utility.debugger("value: " + value + " prefix: "
							+ filterSeq + " compare: "
							+ value.contains(filterSeq));
					if (value.contains(filterSeq)) {
						filterList.add(countryDetail);
					}
				}
				filterResults.values = filterList;
				filterResults.count = filterList.size();

			} else {
				ArrayList tempList = new ArrayList<>(countryAdapter.getOriginalDataSet());
				filterResults.values = tempList;
				filterResults.count = tempList.size();
			}
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence contraint,FilterResults filterResults) {
			// Hands the filtered list to the country adapter through its setSearchDataSet.
			countryAdapter.setSearchDataSet((ArrayList) filterResults.values);
		}
	}

	/**
	 * Row holder with the same shape as the other holders, for caching a country row's text view.
	 */
	static class ViewHolderContry {
		TextView nameTextView;
	}

}
