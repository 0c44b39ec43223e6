/*
 * Runs the login screen's account requests against the server: email check, password reset code,
 * guest session, signup, one-time-code login, password login and app version check. Each inner
 * TaskExecutor subclass reads input fields of the enclosing fragment in executeInBackground, calls
 * one Fetch service, stores the reply in a shared response field and returns null. Callers must
 * fill the fields before starting an executor and read the outcome from serverResponseVO, or
 * serverResponseVOAppVersion for the version check, not from the return value. Every request
 * passes the static mainActivity as context, deviceId2 or a device token as device id, and
 * Tags.mStringGCMID as push id.
 */
package com.pelrovo.views;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.ViewFlipper;
import com.pelrovo.R;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.FetchForgotPasswordService;
import com.pelrovo.comman.services.webservice.FetchGuestUserInfoService;
import com.pelrovo.comman.services.webservice.FetchLoginUserInfoService;
import com.pelrovo.comman.services.webservice.FetchNewSignupUserInfoService;
import com.pelrovo.comman.services.webservice.FetchSignupUserInfoService;
import com.pelrovo.comman.services.webservice.FetchUserLoginWithOtp;
import com.pelrovo.comman.services.webservice.FetchUserVerifyService;
import com.pelrovo.comman.services.webservice.FetchVersionInfoService;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;

public class FragmentLoginScreen extends CartFragments implements BundleInterface, TextWatcher {
    /**
     * Static, so all instances share it; every service call below passes it as context, so it must
     * be set before any executor runs.
     */
    public static MainActivity mainActivity;
    public String mStringalready_customer = "";
    public String mStringEmailIDLogin = "";
    public String mStringPasswordLogin = "";
    public String mStringFirstName = "";
    public String mStringLastName = "";
    public String mStringEmailIDSignup = "";
    public String mStringPasswordSignup = "";
    /**
     * serverResponseVO is written by every executor except the version check, so a later request
     * replaces an earlier reply. If a service call throws, the field keeps whatever it held
     * before, which may be null.
     */
    public ServerResponseVO serverResponseVO, serverResponseVOAppVersion;
    /**
     * Read only by GetVersionInfoExecutor to decide whether to send the signed-in user's email.
     */
    GetLoginData loginData;
    /**
     * An empty guestId means no guest session; the login and verify executors then send a single
     * space in its place.
     */
    String deviceId2 = "", guestId = "", phoneCode = "", mobileNumber = "", appVersion2 = "";
    /**
     * countryCode and countryCode2 go only to the standard signup request; the other fields in
     * these lines go only to the extended one.
     */
    String companyName = "", contactName = "", countryCode = "", countryCode2 = "", taxId = "";
    String preferredLanguage = "", townCity = "", postalCode = "", billingAddress = "", shippingAddress = "";
    String telephone = "", fax = "", website = "", businessType = "", customerCode = "";
    private String mStringCountryID = "";
    private String mStringCountry = "";
    public String mStringStateID = "";
    /**
     * Set to "1" when SignupUserExecutor takes the supplier "5615" branch.
     */
    String alertFlag = "0";
    String deviceToken = "";
    String mStringPasswordAvailable = "";
    String deviceId = "";
    String addressLine2 = "";
    String addressLine1 = "";
    String appVersion = "";
    String base64Image = "";
    static ViewFlipper viewFlipper;

    // verify user
    public class VerifyUserExecutor extends TaskExecutor {
        protected VerifyUserExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        /**
         * Checks the login email through CheckEmailPasswordWebservice; no password is sent, only
         * email, guest id and device details.
         */
        @Override
        protected Object executeInBackground() {
            try {
                FetchUserVerifyService fetchLoginUserinfo = new FetchUserVerifyService();

                // Turning null into "" keeps equalsIgnoreCase from throwing and sends the request
                // down the no-guest path.
                if (guestId == null) {
                    guestId = "";
                }
                Utility.debugger("jvs  mStringGuestId..." + guestId);
                Utility.debugger("jvs  mStringEmailIDLogin..." + mStringEmailIDLogin);

                if (guestId != null) {
                    // An empty guest id is sent as " " rather than "": guestId "" gives " ", while
                    // guestId "123" is sent as "123".
                    if (guestId.equalsIgnoreCase("")) {
                        serverResponseVO = fetchLoginUserinfo.verifyUser(mainActivity, AllURL.NEW_CRM1_URL
                                        + Tags.CheckEmailPasswordWebservice, mStringEmailIDLogin,
                                " ", deviceId2, getString(R.string.device_type), Tags.mStringGCMID);
                    } else {
                        serverResponseVO = fetchLoginUserinfo.verifyUser(mainActivity, AllURL.NEW_CRM1_URL
                                        + Tags.CheckEmailPasswordWebservice, mStringEmailIDLogin,
                                guestId, deviceId2, getString(R.string.device_type), Tags.mStringGCMID);
                    }
                }

            } catch (Exception e) {
                // Failures are printed and swallowed; the method returns null either way, so the
                // only sign of a failed call is an unchanged serverResponseVO.
                e.printStackTrace();
            }
            return null;
        }
    }

    public class ForgotPasswordLoginExecutor extends TaskExecutor {
        protected ForgotPasswordLoginExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeInBackground() {
            try {
                FetchForgotPasswordService fetchForgotPassword = new FetchForgotPasswordService();

                // Push id comes before device type in this call, the reverse of the verify and OTP
                // requests; mStringPasswordAvailable is sent as the last argument.
                serverResponseVO = fetchForgotPassword.forgotPassword(mainActivity, AllURL.NEW_CRM1_URL + Tags.SendCodePasswordWebservice, mStringEmailIDLogin, deviceId2,
                        Tags.mStringGCMID, getString(R.string.device_type), mStringPasswordAvailable);


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public class GuestUserExecutor extends TaskExecutor {
        protected GuestUserExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeInBackground() {
            try {
                FetchGuestUserInfoService fetchLoginUserinfo = new FetchGuestUserInfoService();

                // A guest session carries no email or guest id, only device id, push id and device
                // type.
                serverResponseVO = fetchLoginUserinfo.fetchGuestUserInformation(mainActivity,
                        AllURL.NEW_CRM1_URL + Tags.GuestUserWebservice, deviceId2, Tags.mStringGCMID, getString(R.string.device_type));


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public class SignupUserExecutor extends TaskExecutor {
        protected SignupUserExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeInBackground() {
            // With no mobile number the dialling code is cleared too, so a code is never sent
            // without a number.
            if (mobileNumber.equalsIgnoreCase("")) {
                phoneCode = "";
            }

            // Supplier "5615" uses FetchNewSignupUserInfoService on NEWSignupWebservice with the
            // extended business fields; every other supplier uses FetchSignupUserInfoService on
            // SignupWebservice with country codes instead.
            if (Tags.SUPPLIER_ID.equalsIgnoreCase("5615")) {
                alertFlag = "1";
                System.out.println("jvs mStringCountryID   ------------->" + mStringCountryID);

                System.out.println("jvs mStringCountry   ------------->" + mStringCountry);
                System.out.println("jvs mStringalready_customer   ------------->" + mStringalready_customer);

                System.out.println("jvs mStringTaxIdValue   ------------->" + taxId);

                System.out.println("jvs mStringPreferedLanguageValue   ------------->" + preferredLanguage);

                System.out.println("jvs mStringStateID   ------------->" + mStringStateID);

                System.out.println("jvs mStringTown_Cityvalue   ------------->" + townCity);

                System.out.println("jvs mStringPostcode_ZipValue   ------------->" + postalCode);

                System.out.println("jvs mStringBillingAddressValue   ------------->" + billingAddress);

                System.out.println("jvs mStringShippingAddressValue   ------------->" + shippingAddress);

                System.out.println("jvs mStringTelephoneValue   ------------->" + telephone);

                System.out.println("jvs mStringFaxValue   ------------->" + fax);

                System.out.println("jvs mStringMobile   ------------->" + mobileNumber);

                System.out.println("jvs mStringWebsiteValue   ------------->" + website);

                System.out.println("jvs mStringBusinessTypeValue   ------------->" + businessType);

                System.out.println("jvs mStringCustomerCodeValue   ------------->" + customerCode);

                try {
                    FetchNewSignupUserInfoService fetchLoginUserinfo = new FetchNewSignupUserInfoService();
                    // The argument order must match the service's parameter list; mobileNumber is
                    // passed twice, once after phoneCode and again after fax.
                    serverResponseVO = fetchLoginUserinfo.fetchSignupUserInformation(mainActivity,
                            AllURL.NEW_CRM1_URL + Tags.NEWSignupWebservice, mStringEmailIDSignup,
                            mStringPasswordSignup, deviceId2, Tags.mStringGCMID, mStringFirstName,
                            mStringLastName, phoneCode, mobileNumber, getString(R.string.device_type), deviceId,
                            addressLine1, addressLine2, companyName, base64Image, contactName, appVersion, mStringCountryID, mStringCountry,
                            mStringalready_customer, taxId, preferredLanguage, mStringStateID,townCity,postalCode,billingAddress,shippingAddress,telephone,fax,mobileNumber,website,businessType,customerCode);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    FetchSignupUserInfoService fetchLoginUserinfo = new FetchSignupUserInfoService();
                    // The standard request ends with countryCode2 followed by countryCode, and
                    // carries none of the tax, address-detail or business fields.
                    serverResponseVO = fetchLoginUserinfo.fetchSignupUserInformation(mainActivity,
                            AllURL.NEW_CRM1_URL + Tags.SignupWebservice, mStringEmailIDSignup,
                            mStringPasswordSignup, deviceId2, Tags.mStringGCMID, mStringFirstName,
                            mStringLastName, phoneCode, mobileNumber, getString(R.string.device_type), deviceId,
                            addressLine1, addressLine2, companyName, base64Image, contactName, appVersion, countryCode2, countryCode);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Requests a one-time-code login for mStringEmailIDLogin; no password or guest id is sent.
     */
    public class LoginWithOtp extends TaskExecutor {

        protected LoginWithOtp(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeInBackground() {
            try {
                FetchUserLoginWithOtp fetchLoginUserinfo = new FetchUserLoginWithOtp();

                // Argument order is email, device id, device type, then push id, as in the verify
                // request.
                serverResponseVO = fetchLoginUserinfo.UesrLoginOtp(mainActivity, AllURL.NEW_CRM1_URL
                        + Tags.LoginWithOtp, mStringEmailIDLogin, deviceId2, getString(R.string.device_type), Tags.mStringGCMID);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public class LoginUserExecutor extends TaskExecutor {
        protected LoginUserExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeInBackground() {
            try {
                FetchLoginUserInfoService fetchLoginUserinfo = new FetchLoginUserInfoService();
                // Same null-to-empty step as in VerifyUserExecutor, so the branch below cannot
                // throw on a null guest id.
                if (guestId == null) {
                    guestId = "";

                }
                Utility.debugger("jvs login mStringGuestId..." + guestId);

                if (guestId != null) {
                    // An empty guest id is again replaced by " "; both branches send the password,
                    // deviceId2 and, last, deviceId.
                    if (guestId.equalsIgnoreCase("")) {
                        Utility.debugger("jvs login URL...." + AllURL.NEW_CRM1_URL
                                + Tags.SigninWebservice);
                        serverResponseVO = fetchLoginUserinfo.fetchLoginUserInformation(mainActivity,
                                AllURL.NEW_CRM1_URL + Tags.SigninWebservice, mStringEmailIDLogin,
                                " ", mStringPasswordLogin, deviceId2, Tags.mStringGCMID, getString(R.string.device_type), deviceId);
                    } else {
                        Utility.debugger("jvs login URL....." + AllURL.NEW_CRM1_URL
                                + Tags.SigninWebservice);
                        serverResponseVO = fetchLoginUserinfo.fetchLoginUserInformation(mainActivity,
                                AllURL.NEW_CRM1_URL + Tags.SigninWebservice, mStringEmailIDLogin,
                                guestId, mStringPasswordLogin, deviceId2, Tags.mStringGCMID, getString(R.string.device_type), deviceId);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public class GetVersionInfoExecutor extends TaskExecutor {
        protected GetVersionInfoExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeInBackground() {
            // Each link of the chain is checked, so a missing loginData, data or user sends the
            // anonymous form below instead of throwing.
            if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
                try {
                    FetchVersionInfoService fetchNewProductInfo = new FetchVersionInfoService();
                    // Signed-in form: the first id slot stays empty and the user's email
                    // identifies the caller.
                    serverResponseVOAppVersion = fetchNewProductInfo.fetchVersionInformation(mainActivity,
                            AllURL.BASE_URL + AllURL.API_VERSION, "", "", "", getString(R.string.device_type), loginData.getData().getUser().getApp_user_email(), Tags.ANDROID_DEVICE_NAME, deviceToken, appVersion2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    FetchVersionInfoService fetchNewProductInfo = new FetchVersionInfoService();
                    // Anonymous form: Tags.ANDROID_ID fills the first slot and the email slot is
                    // empty; both forms send the device name, deviceToken and appVersion2.
                    serverResponseVOAppVersion = fetchNewProductInfo.fetchVersionInformation(mainActivity,
                            AllURL.BASE_URL + AllURL.API_VERSION, Tags.ANDROID_ID, "", "", getString(R.string.device_type), "", Tags.ANDROID_DEVICE_NAME, deviceToken, appVersion2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The version reply goes to serverResponseVOAppVersion, so running this check never
            // replaces a login or signup reply held in serverResponseVO.
            return null;
        }
    }
}
