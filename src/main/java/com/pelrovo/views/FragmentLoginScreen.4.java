/*
 * Runs the login screen's account flows (guest entry, profile loading, version and group lookup,
 * password login), each as a background web-service call driven by the support LoaderManager.
 * Every flow restarts loader id 0 with a TaskExecutor that stores the parsed response in a shared
 * field. onLoadFinished then checks that the fragment is still attached, destroys the loader, and
 * reports network or server errors from the postParseGet flags. On status "1" it writes values to
 * SharedPreferences. Profile loading and login both end in loadVersionData, whose flags pick the
 * next step. Because all flows share id 0, starting one replaces any flow still pending.
 */
package com.pelrovo.views;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ViewFlipper;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.FetchGuestUserInfoService;
import com.pelrovo.comman.services.webservice.FetchViewProfileService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.AppVersionVO;
import com.pelrovo.vos.ServerResponseVO;
import org.json.JSONObject;

// Login screen account flows: guest access, profile loading,
// app version checks and password login.
public class FragmentLoginScreen extends CartFragments implements BundleInterface, TextWatcher
{

	static ViewFlipper viewFlipper;
	GetLoginData loginData;
	PostParseGet postParseGet;	 
	CommonHelper commonHelper;
	/**
	 * Static and used as the Context for every executor, loader, snackbar and preference call
	 * here, so it must be assigned before any flow starts.
	 */
	public static MainActivity mainActivity;
	/**
	 * Every editor must be set up before a flow finishes; each write below is followed by
	 * commit(), which saves it synchronously.
	 */
	public SharedPreferences.Editor mEditorEmail,mEditorGroupID,mEditorPasswordAvailable,mEditorLoginId,mEditorSupplierId;
	AppVersionVO appVersionVO;
	
	/**
	 * serverResponseVO is filled by both the guest call and the password login call, and
	 * loadVersionData's signup branch also reads it; the other two hold the profile and version
	 * responses.
	 */
	public ServerResponseVO serverResponseVO,serverResponseVOUserProfile,serverResponseVOAppVersion;
	
	String emptyText = "";
	/**
	 * Ends up holding the server's SMS country, or "0" when the server sends none or an empty
	 * value.
	 */
	String smsCountry = "";
	/**
	 * Supplies the localized error texts; it must be non-null before any onLoadFinished reaches an
	 * error branch.
	 */
	GetLanguageData.GetLanguage languageStrings;
	

	/**
	 * Background task for the profile flow; it returns nothing and passes its result only through
	 * serverResponseVOUserProfile.
	 */
	public class ViewUserProfileExecutor extends TaskExecutor
	{
		protected ViewUserProfileExecutor(Context context, Bundle parameters)
		{
			super(context, parameters);
		}

		@Override
		protected Object executeInBackground()
		{
			try
			{
				FetchViewProfileService fetchUserAddressService = new FetchViewProfileService();
				// Requests the profile of whatever user id is currently held in Tags.User_Id; if
				// this throws, the field keeps its previous value.
				serverResponseVOUserProfile = fetchUserAddressService.fetchViewProfileInfo(mainActivity,
						AllURL.NEW_CRM1_URL + Tags.ViewUserProfileWebservice, Tags.User_Id);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}
	}	
	
	/**************************Guest User Service***********************************************/
	
	public class GuestUserExecutor extends TaskExecutor
	{
		protected GuestUserExecutor(Context context, Bundle parameters)
		{
			super(context, parameters);
		}

		@Override
		protected Object executeInBackground()
		{

			try
			{
				 FetchGuestUserInfoService fetchGuestUserInfoService = new FetchGuestUserInfoService();
				 // Registers a guest session from deviceId2, the stored GCM id and the device type
				 // string; on an exception the previous serverResponseVO is left in place.
				 serverResponseVO = fetchGuestUserInfoService
						.fetchGuestUserInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.GuestUserWebservice, deviceId2,
								Tags.mStringGCMID, getString(com.pelrovo.R.string.device_type));

			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

	}
	
	/**
	 * Starts the guest flow; on success it saves a local guest user and its group id, then resets
	 * navigation and enters the app.
	 */
	public void guestExecute()
    {
    	// Create an initializing the loader
        getLoaderManager().restartLoader(0, null,
        		new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			
			@Override
			public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1)
			{
				// A fresh executor is built each time the loader is created, and the loader args
				// bundle is always null.
				GuestUserExecutor executor = new GuestUserExecutor(mainActivity, null);
				return new LoaderTask<TaskExecutor>(mainActivity, executor);
			}
			@Override
			public void onLoadFinished(Loader<TaskExecutor> loaders, TaskExecutor task)
			{
				// If the fragment is detached the result is dropped, because getLoaderManager()
				// and getString() need an attached fragment.
				if(isAdded())
				{
					// Destroying loader 0 stops it from delivering this result again and frees the
					// id for the next flow.
					getLoaderManager().destroyLoader(0);
					// A network error takes precedence over any other error, and neither path
					// touches the response fields.
					if (postParseGet.isNetError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
					}
					else if(postParseGet.isOtherError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getNotabletocommunicatewithserver()).show(mainActivity);
					}
					else
					{
							// A null response or status ends the flow with no message.
							if(serverResponseVO!=null)
							{
							if(serverResponseVO.getStatus()!=null)
							{
								if(serverResponseVO.getStatus().equalsIgnoreCase("1"))
								{
									try
									{
										// Builds {"data":{"user":{...}}} with the guest name, an
										// empty email and is_active 2, and stores it as the
										// current user data.
										JSONObject jsonObj = new JSONObject();
										JSONObject jsonObj1 = new JSONObject();
										JSONObject jsonObj2 = new JSONObject();
										jsonObj2.put("qes_app_user_id", serverResponseVO.getQes_app_user_id());
										jsonObj2.put("app_user_firstname", Tags.GUEST_USER_NAME);
										jsonObj2.put("group_id", serverResponseVO.getGroup_id());
										jsonObj2.put("app_user_email", "");
										jsonObj2.put("is_active", 2);
										jsonObj1.put("user", jsonObj2);
										jsonObj.put("data", jsonObj1);
										postParseGet.setUserDataObj(mainActivity, jsonObj);
									} catch (Exception e)
									{
										e.printStackTrace();
									}						
									Utility.debugger("jvs guest save token..."+Tags.mStringGCMID);
									// Saves the GCM id under REG_ID and the group id returned for
									// the guest, before navigation starts.
									mEditorLoginId.putString(Tags.REG_ID,Tags.mStringGCMID);
									mEditorLoginId.commit();
									mEditorGroupID.putString(Tags.GROUP_ID,serverResponseVO.getGroup_id());
									mEditorGroupID.commit();
									// Posting message 1 defers the preference write and navigation
									// until after onLoadFinished returns, so that fragments are
									// not removed from inside the loader callback.
									new Handler()
									{
										@Override
										public void handleMessage(Message msgs)
										{
											if (msgs.what == 1)
											{
												// update value in SharedPreference
												mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
												// The supplier name is the app name resource, paired
												// with the fixed Tags.SUPPLIER_ID.
												mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(com.pelrovo.R.string.app_name));
												mEditorSupplierId.commit();
												
												// to reload; so clear stack
												mainActivity.removeAllBackFragments();
												// Entry happens only after the back stack is
												// cleared; the Google+ and Facebook sign-outs run
												// after entry.
												mainActivity.enterApplication();
												gPlusSignOut();
												fbSignout();
											}
										}

									}.sendEmptyMessage(1);
								}
								else
								{
									// Any status other than "1" shows the server's own message.
									Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
								}
							}
						}
					}
				}				
			}

			// Nothing from the loader is kept, so a reset needs no cleanup; the same holds for the
			// other flows.
			@Override
			public void onLoaderReset(Loader<TaskExecutor> arg0)
			{
			}

		});
    }
	
	/**************************View user profile Service***********************************************/
	
	public void loadUserProfileData()
    {
    	// Create an initializing the loader
        getLoaderManager().restartLoader(0, null,
        		new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			
			@Override
			public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1)
			{
				// Profile flow: fetch the profile, store smsCountry and passwordavailable, then
				// save the user data and go on to the version check in signup mode.
				ViewUserProfileExecutor executor = new ViewUserProfileExecutor(mainActivity, null);
				return new LoaderTask<TaskExecutor>(mainActivity, executor);
			}
			@Override
			public void onLoadFinished(Loader<TaskExecutor> loaders, TaskExecutor task)
			{
				if(isAdded())
				{
					getLoaderManager().destroyLoader(0);
					if (postParseGet.isNetError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
					}
					else if(postParseGet.isOtherError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getNotabletocommunicatewithserver()).show(mainActivity);
					}
					else
					{
						if(serverResponseVOUserProfile!=null)
						{
							if(serverResponseVOUserProfile.getStatus()!=null)
							{
								// A status other than "1" is ignored silently here, unlike in the
								// guest and login flows.
								if(serverResponseVOUserProfile.getStatus().equalsIgnoreCase("1"))
								{

									// For example "91" stays "91", while null or "" becomes "0".
									if (serverResponseVOUserProfile.getSmscountry() != null)
									{
										if (!serverResponseVOUserProfile.getSmscountry().equalsIgnoreCase(""))
											smsCountry = serverResponseVOUserProfile.getSmscountry();
										else
											smsCountry = "0";
									}
									else
									{
										smsCountry = "0";
									}
									
									// passwordavailable is always overwritten, with "" when it is
									// missing, so a value left by an earlier account never
									// remains.
									if (serverResponseVOUserProfile.getPasswordavailable() != null && 
											!serverResponseVOUserProfile.getPasswordavailable().equalsIgnoreCase(""))
									{
										mEditorPasswordAvailable.putString("passwordavailable", serverResponseVOUserProfile.getPasswordavailable());
										mEditorPasswordAvailable.commit();
									}
									else
									{
										mEditorPasswordAvailable.putString("passwordavailable", "");
										mEditorPasswordAvailable.commit();
									}
									
									// Saves the profile data and reads it back into loginData,
									// then calls loadVersionData with only isFromSignup set.
									new Handler()
									{
										@Override
										public void handleMessage(Message msgs)
										{
											if (msgs.what == 1)
											{
												// do services
												
												postParseGet.setUserDataObjs(mainActivity, serverResponseVOUserProfile.getData());
												// get login data from JSON OBJ
												loginData = postParseGet.getUserDataObj(mainActivity);
												// do version check and fetch group id
												loadVersionData(false, true, false,false);
											}
										}
									}.sendEmptyMessage(1);
								}
							}
						}
					}
				}
			}

			@Override
			public void onLoaderReset(Loader<TaskExecutor> arg0)
			{
			}
		});
    }
	
	
	/**
	 * Fetches version info and saves its group id, then runs the follow-up step chosen by the
	 * first true flag, checked in the order login, signup, Facebook, Google. Login, Facebook and
	 * Google all call loginProcess, and if every flag is false only the group id is saved.
	 */
	public void loadVersionData(final boolean isLogin,final boolean isFromSignup,final boolean isFromFacebook,final boolean isFromGoogle)
    {
    	// Create an initializing the loader
        getLoaderManager().restartLoader(0, null,
        		new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			
			@Override
			public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1)
			{
				// GetVersionInfoExecutor is expected to fill serverResponseVOAppVersion, which is
				// checked below.
				GetVersionInfoExecutor executor = new GetVersionInfoExecutor(mainActivity, null);
				return new LoaderTask<TaskExecutor>(mainActivity, executor);
			}
			@Override
			public void onLoadFinished(Loader<TaskExecutor> loaders, TaskExecutor task)
			{
				if(isAdded())
				{
					getLoaderManager().destroyLoader(0);
					if (postParseGet.isNetError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
					}
					else if(postParseGet.isOtherError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getNotabletocommunicatewithserver()).show(mainActivity);
					}
					else
					{
						if(serverResponseVOAppVersion!=null)
						{
							if(serverResponseVOAppVersion.getStatus()!=null)
							{
								if(serverResponseVOAppVersion.getStatus().equalsIgnoreCase("1"))
								{
									// On status "1" the response data is cast to AppVersionVO, and
									// its group id replaces the stored one.
									appVersionVO = (AppVersionVO) serverResponseVOAppVersion.getData();

									mEditorGroupID.putString(Tags.GROUP_ID, appVersionVO.getGroup_id());
									mEditorGroupID.commit();
									
									Utility.debugger("jvs version in if...."+appVersionVO.getGroup_id());

									
								}else {
									// On any other status the group id is cleared to "", yet the
									// follow-up step below still runs.
									mEditorGroupID.putString(Tags.GROUP_ID, "");
									mEditorGroupID.commit();
									
									// appVersionVO may be null here, or may still hold the result
									// of an earlier call.
									Utility.debugger("jvs version in else...."+(appVersionVO != null ? appVersionVO.getGroup_id() : null));
								}
								// The dispatch sits outside the status check, so it runs whenever
								// the status is non-null.
								if (isLogin)
								{
									Utility.debugger("jvs version isfrom login...");
									new Handler()
									{
										@Override
										public void handleMessage(Message msgs)
										{
											if (msgs.what == 1)
											{
												// do services
												loginProcess();
												
											}
										}
									}.sendEmptyMessage(1);
								}else if(isFromSignup)
								{
									Utility.debugger("jvs version isFromSignup...");
									
									// User id and email come from serverResponseVO, not from the
									// profile response, and are set globally before signupProcess
									// runs.
									Tags.User_Id= serverResponseVO.getQes_app_user_id();
									Tags.Email_Id= serverResponseVO.getEmail();
									
									Utility.debugger("jvs signup email version...."+Tags.Email_Id);

									
									new Handler()
									{
										@Override
										public void handleMessage(Message msgs)
										{
											if (msgs.what == 1)
											{
												// do services
												signupProcess();
											
											}
										}
									}.sendEmptyMessage(1);
								}
								else if (isFromFacebook)
								{
									Utility.debugger("jvs version isFromFacebook...");
									new Handler()
									{
										@Override
										public void handleMessage(Message msgs)
										{
											if (msgs.what == 1)
											{
												// do services
												loginProcess();
											}
										}
									}.sendEmptyMessage(1);
								}
								else if (isFromGoogle)
								{
									Utility.debugger("jvs version isFromGoogle...");
									new Handler()
									{
										@Override
										public void handleMessage(Message msgs)
										{
											if (msgs.what == 1)
											{
												// do services
												loginProcess();
											}
										}
									}.sendEmptyMessage(1);
								}
							}
						}
					}
				}
			}

			@Override
			public void onLoaderReset(Loader<TaskExecutor> arg0)
			{
				
				
			}
		});
    }

	/**
	 * Password login flow: on success it hides the keyboard, stores the user data, smsCountry and
	 * passwordavailable, then calls loadVersionData with isLogin set, which ends in loginProcess.
	 */
	public void loginExecute()
    {
    	// Create an initializing the loader
        getLoaderManager().restartLoader(0, null,
        		new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			
			@Override
			public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1)
			{
				LoginUserExecutor executor = new LoginUserExecutor(mainActivity, null);
				return new LoaderTask<TaskExecutor>(mainActivity, executor);
			}
			@Override
			public void onLoadFinished(Loader<TaskExecutor> loaders, TaskExecutor task)
			{
				if(isAdded())
				{
					getLoaderManager().destroyLoader(0);
					if (postParseGet.isNetError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
					}
					else if(postParseGet.isOtherError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getNotabletocommunicatewithserver()).show(mainActivity);
					}
					else
					{
						if(serverResponseVO!=null)
						{
							if(serverResponseVO.getStatus()!=null)
							{
								if(serverResponseVO.getStatus().equalsIgnoreCase("1"))
								{
									// The keyboard is hidden through the focused view's window
									// token when a view has focus, and also through commonHelper.
									View focusView = mainActivity.getCurrentFocus();
									if (focusView != null) {
										InputMethodManager inputManager = (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
										inputManager.hideSoftInputFromWindow( focusView.getWindowToken(),0); 
									}
									commonHelper.hideKeyboard(mainActivity);
									
									// User data is stored and loginData read back before the
									// version check, so loginProcess sees the new user.
									postParseGet.setUserDataObjs(mainActivity, serverResponseVO.getData());
									// get login data from JSON OBJ
									loginData = postParseGet.getUserDataObj(mainActivity);
									
									// Same rule as the profile flow: a null or empty value becomes
									// "0".
									if (serverResponseVO.getSmscountry() != null)
									{
										if (!serverResponseVO.getSmscountry().equalsIgnoreCase(""))
											smsCountry = serverResponseVO.getSmscountry();
										else
											smsCountry = "0";
									}
									else
									{
										smsCountry = "0";
									}
									
									if (serverResponseVO.getPasswordavailable() != null && 
											!serverResponseVO.getPasswordavailable().equalsIgnoreCase(""))
									{
										mEditorPasswordAvailable.putString("passwordavailable", serverResponseVO.getPasswordavailable());
										mEditorPasswordAvailable.commit();
									}
									else
									{
										mEditorPasswordAvailable.putString("passwordavailable", "");
										mEditorPasswordAvailable.commit();
									}
									
									// do version check and fetch group id
									loadVersionData(true, false, false,false);
									
								}
								else
								{
									// On failure the server's message is shown and the GCM id is
									// saved under TAG_DEVICE_ID_PREF through mEditorEmail.
									commonHelper.hideKeyboard(mainActivity);
									Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
									mEditorEmail.putString(Tags.TAG_DEVICE_ID_PREF,Tags.mStringGCMID);
									mEditorEmail.commit();			
								}
							}
						}
					}
				}
			}

			@Override
			public void onLoaderReset(Loader<TaskExecutor> arg0)
			{
				
				
			}
		});
    }
	
}
