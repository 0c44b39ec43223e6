package com.pelrovo.views;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextWatcher;
import android.widget.ViewFlipper;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.FetchForgotPasswordService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.services.webservice.SalesRespHelpUsServe;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.HelpUsServe;
import com.pelrovo.vos.SalesRepreHelpUS;
import com.pelrovo.vos.SalesRepres;
import com.pelrovo.vos.ServerResponseVO;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents the Login screen of the application.
 */
public class FragmentLoginScreen extends CartFragments implements BundleInterface, TextWatcher{
	static ViewFlipper viewFlipper;
	public static MainActivity mainActivity;	
	
	GetLoginData loginData;
	public ServerResponseVO serverResponseVO;
	public ServerResponseVO serverResponseVOHelpUs;
	PostParseGet postParseGet;	
	CommonHelper commonHelper;
	public SharedPreferences.Editor mEditorLoginId, mEditorSupplierId, mEditorEmail;
	public boolean mBooleanVerification = false;
	public String mStringCartInfoData = "";
	GetLanguageData.GetLanguage languageStrings;	
	static CallbackManager callbackManager;
	ProfileTracker profileTracker;
	Profile currentProfile;
	JSONObject facebookUserJson;
	Bundle graphParams;
	// For Social Login
	String facebookId = "", facebookFirstName = "", facebookLastName = "", facebookEmail = "";
	String guestId = "";
	String phoneCode="", pendingValue = "", passwordAvailable = "";
	public String mStringEmailIDLogin = "";
	public String mStringPasswordLogin = "";
	String mStringPasswordAvailable = "";
	String smsCountry = "";
	ArrayList<HelpUsServe> mHelpUsServeArrayList;
	ArrayList<SalesRepres> mSalesRepresArrayList;
	String ipAddress = "";


	@Override	
	public void doWork() {
		System.gc();
		onResumeData();		
	}	


	/** Returns the first non-loopback IPv4 address of the device, or null if none is found. **/
	public String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();

				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						Utility.debugger("jvs ip address..."+inetAddress.getHostAddress());
						ipAddress = inetAddress.getHostAddress();

						return ipAddress;
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}

		return null;
	}



	/**
	 * This class handles the forgot password service
	 **/
	public class ForgotPasswordLoginExecutor extends TaskExecutor {

		protected ForgotPasswordLoginExecutor(Context mContext, Bundle mBundle) {
			super(mContext, mBundle);
		}

		/**
		 * It performs job in background
		 **/
		@Override
		protected Object doInBackground() {
			try {	
				FetchForgotPasswordService mFetchForgotPasswordService = new FetchForgotPasswordService();
				serverResponseVO = mFetchForgotPasswordService.forgotPassword(mainActivity, AllURL.NEW_CRM1_URL + Tags.SendCodePasswordWebservice,  mStringEmailIDLogin, deviceId, 
						Tags.mStringGCMID, getString(R.string.device_type),mStringPasswordAvailable);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/** Requests a forgot-password verification code and opens the verification screen on success. **/
	public void forgotPasswordLoginExecute(){
		getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			@Override
			public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {				
				ForgotPasswordLoginExecutor executor = new ForgotPasswordLoginExecutor(mainActivity, null);
				return new LoaderTask<TaskExecutor>(mainActivity, executor);

			}
			@Override
			public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
				if(isAdded()) {

					getLoaderManager().destroyLoader(0);

					if(postParseGet.isNetError) {
						Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);			

					}else if(postParseGet.isOtherError) {
						Snackbar.with(mainActivity).text(languageStrings.getNotabletocommunicatewithserver()).show(mainActivity);			

					} else {
						if(serverResponseVO != null && serverResponseVO.getStatus() != null) {
							if(serverResponseVO.getStatus().equalsIgnoreCase("1")) {

								postParseGet.setUserDataObjs(mainActivity,serverResponseVO.getData());
								loginData = postParseGet.getUserDataObj(mainActivity);


								Utility.debugger("jvs forgot password smscountry..."+serverResponseVO.getSmscountry());


								if (serverResponseVO.getSmscountry() != null) {
									if (!serverResponseVO.getSmscountry().equalsIgnoreCase("")) {
										smsCountry = serverResponseVO.getSmscountry();
									} else {
										smsCountry = "0";
									}
								}
								else {
									smsCountry = "0";
								}
								Utility.debugger("jvs pass smscountry..." + smsCountry);

								new Handler() {
									@Override
									public void handleMessage(Message msg) {

										if (msg.what == 1) {

											Fragment fragment = new FragmentVerificationForgotPassword();
											Bundle bundle = new Bundle();
											bundle.putString(getString(R.string.app_name), mStringEmailIDLogin);
											bundle.putString("smscountryflag", smsCountry);
											bundle.putString("pwdavailable", mStringPasswordAvailable);
											bundle.putString(Tags.GUEST_ACTIVE, guestId);
											bundle.putString(Tags.PHONE_CODE, loginData.getData().getUser().getApp_user_mobileno());

											fragment.setArguments(bundle);
											mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentVerificationForgotPassword.class.getName());										
										}
									}
								}.sendEmptyMessage(1);

							} else {
								commonHelper.hideKeyboard(mainActivity);
								Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);

							}
						}
					}
				}
			}
			@Override
			public void onLoaderReset(Loader<TaskExecutor> loader) {

			}
		});
	}

	/** Login with facebook Credentials **/
	public void facebookLogin(){
		if(loginData != null && loginData.getData() != null && loginData.getData().getUser()!= null) {
			Utility.debugger("jvs facebookLogin called is active value..." + loginData.getData().getUser().getIs_active());
		}
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {

				profileTracker = new ProfileTracker() {
					@Override
					protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
						if (currentProfile != null && oldProfile != null) {
							FragmentLoginScreen.this.currentProfile = currentProfile; }
						profileTracker.stopTracking();
						FragmentLoginScreen.this.currentProfile = Profile.getCurrentProfile();	
					}
				};

				profileTracker.startTracking();
				GraphRequest mGraphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject object, GraphResponse response) {
						Utility.debugger("jvs LoginActivity FACEBOOK....."+response.getRawResponse());
						String mStringResponse = response.getRawResponse();
						Utility.debugger("jvs Response getRawResponse object..." + mStringResponse);
						Utility.debugger("jvs FACEBOOOKKK JSSSOOONNN...." + mStringResponse);
						try {
							if(mStringResponse != null) {
								facebookUserJson = new JSONObject(mStringResponse);
								facebookId = facebookUserJson.getString("id");
								facebookFirstName = facebookUserJson.getString("first_name");
								facebookLastName = facebookUserJson.getString("last_name");
								
								if (facebookUserJson.has("email")) {
									facebookEmail = facebookUserJson.getString("email");
								}
								else {
									facebookEmail = "";
								}
								passwordDialogFacebook();
							}
						}  catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
				});
				
				graphParams = new Bundle();
				graphParams.putString("fields", "id,first_name,last_name,email,gender");
				mGraphRequest.setParameters(graphParams);
				mGraphRequest.executeAsync();
			}

			@Override
			public void onCancel() {

			}

			@SuppressWarnings("unused")
			@Override
			public void onError(FacebookException exception) {

			}
		});
	}

	/**
	 * This class fetches the sales representative and help-us data
	 **/
	public class SalesRespHelpUsExecutor extends TaskExecutor {

		protected SalesRespHelpUsExecutor(Context mContext, Bundle mBundle) {
			super(mContext, mBundle);
		}

		/**
		 * It performs job in background
		 **/
		@Override
		protected Object doInBackground() {
			try {	
				SalesRespHelpUsServe serve = new SalesRespHelpUsServe();
				serverResponseVOHelpUs = serve.getSalesRespHelpUsServeData(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetHelpUSSalesRepsWebservice,
						userId,  userToken, deviceId, getString(R.string.device_type));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/** Method for get Sales Representative and Help Us data. **/
	public void getSalesRespHelpUsData(){
		getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			@Override
			public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
				SalesRespHelpUsExecutor executor = new SalesRespHelpUsExecutor(mainActivity, null);
				return new LoaderTaskWithoutProgressDialog<TaskExecutor>(mainActivity, executor);
			}
			@Override
			public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {

				if(isAdded()) {

					getLoaderManager().destroyLoader(0);

					if(postParseGet.isNetError) {
						Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);			

					}else if(postParseGet.isOtherError) {
						Snackbar.with(mainActivity).text(languageStrings.getNotabletocommunicatewithserver()).show(mainActivity);			
					} else {
						if(serverResponseVOHelpUs != null && serverResponseVOHelpUs.getStatus() != null) {
							if(serverResponseVOHelpUs.getStatus().equalsIgnoreCase("1")) {
								mHelpUsServeArrayList.clear();
								mHelpUsServeArrayList.addAll(((SalesRepreHelpUS) serverResponseVOHelpUs.getData()).getHelpUsServeVo());
								mSalesRepresArrayList.clear();
								mSalesRepresArrayList.addAll(((SalesRepreHelpUS) serverResponseVOHelpUs.getData()).getSalesRepreVo());
								Utility.debugger("jvs mHelpUsServeArrayList size..." + mHelpUsServeArrayList.size());
								Utility.debugger("jvs mSalesRepresArrayList size..." + mSalesRepresArrayList.size());
							} else {
								commonHelper.hideKeyboard(mainActivity);
								Snackbar.with(mainActivity).text(serverResponseVOHelpUs.getMsg()).show(mainActivity);

							}
						}
					}
				}
			}
			@Override
			public void onLoaderReset(Loader<TaskExecutor> loader) {

			}
		});
	}

	/**
	 * Callback method used for get Data after Signup to server side
	 */
	public void getUserDataSignup() {
		DBService dbService = new DBService();
		dbService.deleteAllAdressCartAndWishlistItem(mainActivity);


		mEditorLoginId.putString(Tags.REG_ID, Tags.mStringGCMID);
		mEditorLoginId.commit();
		mEditorEmail.putString(Tags.TAG_EMAIL_ID, mStringEmailIDLogin);
		mEditorEmail.putString(Tags.TAG_PASSWORD, mStringPasswordLogin);
		mEditorEmail.putString(Tags.TAG_DEVICE_ID_PREF, Tags.mStringGCMID);
		mEditorEmail.commit();


		if(loginData.getData().getStatus().equalsIgnoreCase("1")) {
			if(loginData.getData().getUser().getIs_active().equalsIgnoreCase("0")) {
				Fragment fragment = new FragmentVerification();
				Bundle bundle = new Bundle();
				bundle.putString(getString(R.string.app_name), mStringCartInfoData);
				bundle.putString("smscountryflag", smsCountry);
				bundle.putString("pwdavailable", passwordAvailable);
				bundle.putString(Tags.GUEST_ACTIVE, guestId);
				bundle.putString(Tags.PHONE_CODE, phoneCode);

				bundle.putBoolean(Tags.IS_FROM_MIDDLE, mBooleanVerification);
				fragment.setArguments(bundle);
				mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentVerification.class.getName());
			} 

			else {			
				mainActivity.clearBackStack();
				mainActivity.clearBackStackZero();
				mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
				mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(R.string.app_name));
				mEditorSupplierId.commit();
				if(mStringCartInfoData != null) {
					if(mStringCartInfoData.equalsIgnoreCase("")) {
						mainActivity.clearBackStack();
						mainActivity.enterApplication();
					} else {	
						mainActivity.enterLoginFromGuest();
						FragmentCart mFragmentCart = new FragmentCart();
						mainActivity.addFragment(mFragmentCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCart.class.getName());
					}
				} else {
					mainActivity.enterApplication();
				}
			}
		} else {
			if(loginData.getData().getUser().getIs_active().equalsIgnoreCase("3")) {
				Snackbar.with(mainActivity).text(loginData.getData().getUser().getError_msg()).show(mainActivity);
			}
			else if(loginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
				Snackbar.with(mainActivity).text(loginData.getData().getMsg()).show(mainActivity);
			} else {
				Fragment fragment = new FragmentVerification();
				Bundle bundle = new Bundle();
				bundle.putString(getString(R.string.app_name), mStringCartInfoData);
				bundle.putString("smscountryflag", smsCountry);
				bundle.putString(Tags.GUEST_ACTIVE, guestId);
				bundle.putString(Tags.PHONE_CODE, phoneCode);
				bundle.putBoolean(Tags.IS_FROM_MIDDLE, mBooleanVerification);
				fragment.setArguments(bundle);
				mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentVerification.class.getName());
			}
		}
	}

	/** Callback method used for get Data after Login to server side **/
	public void getUserLoginData() {	
		DBService dbService = new DBService();
		dbService.deleteAllAdressCartAndWishlistItem(mainActivity);
		if(loginData.getData().getUser().getIs_active().equalsIgnoreCase("0")) {
			Fragment fragment = new FragmentVerification();
			Bundle bundle = new Bundle();
			bundle.putString(Tags.KEY, loginData.getData().getUser().getApp_user_email());
			bundle.putString("smscountryflag", smsCountry);
			bundle.putString(getString(R.string.app_name), mStringCartInfoData);
			bundle.putString(Tags.GUEST_ACTIVE, guestId);
			bundle.putBoolean(Tags.IS_FROM_MIDDLE, mBooleanVerification);
			fragment.setArguments(bundle);
			mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentVerification.class.getName());
		}
		else {
			if(loginData.getData().getUser().getIs_active().equalsIgnoreCase("3")) {
				Snackbar.with(mainActivity).text(loginData.getData().getUser().getError_msg()).show(mainActivity);
				
			}
			else{
			mainActivity.clearBackStack();
			mainActivity.clearBackStackZero();
			mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
			mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(R.string.app_name));
			mEditorSupplierId.commit();
			if(mStringCartInfoData != null) {
				if(mStringCartInfoData.equalsIgnoreCase("")) { 						
					mainActivity.clearBackStack();
					mainActivity.enterApplication();
				} else {
					mainActivity.enterLoginFromGuest();

					FragmentCart mFragmentCart = new FragmentCart();
					mainActivity.addFragment(mFragmentCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCart.class.getName());
				}

			} else {
				mainActivity.enterApplication();	
			}
		} 
		}
	}

	public boolean getInnerFlag() {
		return mBooleanVerification;
	}


}
