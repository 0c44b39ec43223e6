/*
 * Drives the account flows end to end through PhoneHost: sign-up, password, one-time-code and
 * social log-in, password reset, profile, language, newsletter, currency, drawer pages, feedback,
 * forced update and chat. start() takes store settings as key/value pairs and turns them into
 * "pelrovo.store.*" system properties before the phone starts. stop() clears those properties and
 * the SIM country afterwards. Everything the host prints collects in one buffer, and code() reads
 * the latest texted or mailed code from it. Because of that, any step that needs a code must come
 * after the step that sends it. Each result is checked through the latest toast, the top fragment
 * in the main container or the texts on screen.
 */
package com.pelrovo.views;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.facebook.login.LoginManager;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.auth.api.Auth;
import com.pelrovo.R;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.ActivitySplashScreen;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.stubs.host.PhoneHost;
import com.zopim.android.sdk.api.ZopimChat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * stop() clears exactly these keys, so any setting passed to start() must be listed here or it
     * leaks into later tests in the same JVM.
     */
    private static final String[] STORE_SETTINGS = {"multi_language", "update_status", "device_version", "zopim_account_key"};
    private PhoneHost phone;
    /**
     * Collects all host output for the whole test and is never reset, so code() and the output
     * checks see every line printed so far.
     */
    private final ByteArrayOutputStream shown = new ByteArrayOutputStream();

    private void start(String... storeSettings) {
        // Arguments are read in pairs, key then value; an odd count throws
        // ArrayIndexOutOfBoundsException. For example, start("update_status", "1",
        // "device_version", "2.0") sets pelrovo.store.update_status=1 and
        // pelrovo.store.device_version=2.0.
        for (int i = 0; i < storeSettings.length; i += 2) {
            System.setProperty("pelrovo.store." + storeSettings[i], storeSettings[i + 1]);
        }
        // The properties are all set before the phone starts.
        phone = PhoneHost.start(new PrintStream(shown));
    }

    @After
    public void stop() {
        phone.server.stop();
        for (String key : STORE_SETTINGS) {
            System.clearProperty("pelrovo.store." + key);
        }
        // The SIM country sits outside the "pelrovo.store." prefix, so it is cleared on its own.
        System.clearProperty("pelrovo.sim_country");
    }

    private void run(String... commands) {
        for (String command : commands) {
            phone.command(command);
        }
    }

    /**
     * Begins with "tap OK", so it must run on a freshly started app. The choices run after the
     * default fields and before the sign-up tap, so they can overwrite a field or tick a box.
     */
    private void signUp(String email, String... choices) {
        run("tap OK", "tap Sign up", "type fragment_signup_edittext_firstname Ann", "type fragment_signup_edittext_lastname Lee",
                "type fragment_signup_edittext_email_id " + email, "type fragment_signup_edittext_password secret123",
                "type fragment_signup_edittext_re_type_password secret123", "type fragment_signup_edittext_phone_code +1",
                "type fragment_signup_edittext_phone_number 5551234567", "type fragment_signup_edittext_telephone 5551234",
                "type fragment_signup_edittext_companyname Acme");
        run(choices);
        run("tap fragment_signup_textview_signup");
    }

    /**
     * Logs out, reopens My account to reach the log-in screen and types the e-mail; the caller
     * supplies the steps after that.
     */
    private void logOutAndOpenLogin(String email) {
        run("tap actionbar_title_relative_menu", "tap My account", "tap Log out", "tap actionbar_title_relative_menu",
                "tap My account", "tap Log in or sign up", "type fragment_login_temp_edittext_username " + email);
    }

    /**
     * Opens My account from the menu and returns every text shown there.
     */
    private String account() {
        run("tap actionbar_title_relative_menu", "tap My account");
        return phone.texts();
    }

    private Fragment top() {
        return ((MainActivity) phone.activity()).getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    /** The code in the last text or mail the store sent, as the host shows it: "text to +15551234567: 4821". */
    private String code() {
        // (?s) lets "." span newlines, and the greedy leading ".*" makes the match settle on the
        // last "text to" or "mail to" line. Group 2 is the final space-separated word of that
        // line. For "...\ntext to +15551234567: 4821\n..." the result is "4821". The line needs a
        // newline before and after it; with no such line, replaceAll returns the whole output
        // unchanged.
        return shown.toString().replaceAll("(?s).*\n(text|mail) to [^\n]* (\\S+)\n.*", "$2");
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signUpLogOutAndLogInWhereAWrongPasswordIsRefused() {
        start();
        // A re-typed password that differs from the password stops the sign-up.
        signUp("ann@example.com", "type fragment_signup_edittext_re_type_password secret124");
        // A refused sign-up stays on this fragment with the fields kept, so fixing the one field
        // and tapping again is enough.
        assertTrue(top() instanceof FragmentLoginScreen);
        run("type fragment_signup_edittext_re_type_password secret123", "tap fragment_signup_textview_signup");
        assertTrue(top() instanceof FragmentHomeNewTheme);
        logOutAndOpenLogin("ann@example.com");
        // Submit takes the e-mail first, and the password is typed on the step after it.
        run("tap Submit", "type fragment_login_temp_edittext_password wrong1234", "tap fragment_login_temp_textview_login");
        assertEquals("Wrong e-mail or password", toast());
        assertTrue(top() instanceof FragmentLoginScreen);
        run("type fragment_login_temp_edittext_password secret123", "tap fragment_login_temp_textview_login");
        assertTrue(account().contains("Ann Lee"));
        // The phone keeps no password that can be read back.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, 0).getAll().toString().contains("secret123"));
    }

    @Test
    public void logInWithAOneTimeCode() {
        start();
        signUp("ann@example.com");
        // An e-mail with no account is refused by a toast before any code is sent.
        logOutAndOpenLogin("nobody@example.com");
        run("tap Log in with OTP");
        assertEquals("No account for this e-mail", toast());
        run("type fragment_login_temp_edittext_username ann@example.com", "tap Log in with OTP");
        assertTrue(top() instanceof FragmentVerificationWithOtp);
        assertTrue(phone.texts().contains("We will send an OTP to 5551234567"));
        // "0000" is a wrong code. code() then reads the real one that the store sent to the number
        // given at sign-up.
        run("type fragment_verification_otp_edittext_otp 0000", "tap fragment_verification_otp_textview_submit");
        assertEquals("Invalid OTP", toast());
        run("type fragment_verification_otp_edittext_otp " + code(), "tap fragment_verification_otp_textview_submit");
        assertTrue(account().contains("Ann Lee"));
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        start();
        signUp("ann@example.com");
        logOutAndOpenLogin("ann@example.com");
        run("tap Submit", "tap Forgot password?");
        assertTrue(top() instanceof FragmentVerificationForgotPassword);
        // As with the one-time code, a wrong code is refused before the code read from the output
        // is tried.
        run("type fragment_verification_forgot_edittext_code 0000", "tap fragment_verification_forgot_textview_submit");
        assertEquals("The code is not valid", toast());
        run("type fragment_verification_forgot_edittext_code " + code(), "tap fragment_verification_forgot_textview_submit");
        assertTrue(top() instanceof FragmentResetPassword);
        // The re-typed password differs by one character. After the mismatch only the retype field
        // is corrected, and a successful reset ends on the home screen logged in, which is why the
        // next step can log out.
        run("type fragment_reset_password_edittext_password newpass99", "type fragment_reset_password_edittext_retype newpass98",
                "tap fragment_reset_password_textview_submit");
        assertEquals("Passwords do not match", toast());
        run("type fragment_reset_password_edittext_retype newpass99", "tap fragment_reset_password_textview_submit");
        assertTrue(top() instanceof FragmentHomeNewTheme);
        logOutAndOpenLogin("ann@example.com");
        run("tap Submit", "type fragment_login_temp_edittext_password newpass99", "tap fragment_login_temp_textview_login");
        assertTrue(account().contains("Ann Lee"));
    }

    @Test
    public void facebookAndGoogleLogInAndTheAccountWithoutPasswordIsVerified() {
        start();
        // Sets the account that the Facebook log-in reports before its button is tapped.
        LoginManager.setAccount("Fay", "Fox", "fay@example.com", "fb77");
        run("tap OK", "tap fragment_signup_imageview_facebook");
        assertTrue(phone.texts().contains("fay@example.com"));
        // The social log-in shows the account's e-mail and takes a password in a popup before
        // landing logged in.
        run("type popup_password_edittext_password fbpass123", "tap popup_password_textview_submit");
        assertTrue(account().contains("Fay Fox"));
        // The store made the account without a password: an e-mail log-in verifies it and sets one.
        logOutAndOpenLogin("fay@example.com");
        run("tap Submit");
        assertTrue(top() instanceof FragmentVerification);
        // code() reads the verification code sent when Submit was tapped for the password-less
        // account.
        run("type fragment_verification_edittext_code " + code(), "type fragment_verification_edittext_password fay12345",
                "tap fragment_verification_textview_submit");
        assertTrue(account().contains("Fay Fox"));

        Auth.setAccount("Gus", "Gray", "gus@example.com", "g55");
        // An empty e-mail is typed because the Google log-in that follows does not use the field.
        logOutAndOpenLogin("");
        run("tap fragment_signup_imageview_google_plus", "type popup_password_edittext_password gus12345",
                "tap popup_password_textview_submit");
        assertTrue(account().contains("Gus Gray"));
    }

    @Test
    public void profileChangesShowInTheDrawerAndReachTheStore() {
        start();
        signUp("ann@example.com");
        // Tapping the e-mail in the drawer header opens the profile editor.
        run("tap Open navigation drawer", "tap nav_header_test_textview_title_email");
        assertTrue(top() instanceof FragmentUpdateProfile);
        run("type fragment_update_profile_edittext_first_name Anna", "type fragment_update_profile_edittext_mobile 5559876543",
                "tap fragment_update_profile_textview_update");
        assertEquals("Your profile has been updated", toast());
        // Going home and reopening the drawer makes the header show the new name; the account
        // screen must show it as well.
        run("tap actionbar_title_image_home", "tap Open navigation drawer");
        assertTrue(phone.texts().contains("Anna Lee"));
        assertTrue(account().contains("Anna Lee"));
        logOutAndOpenLogin("ann@example.com");
        // The OTP screen shows the new mobile number, which proves the change reached the store
        // and not only the screen.
        run("tap Log in with OTP");
        assertTrue(phone.texts().contains("We will send an OTP to 5559876543"));
    }

    @Test
    public void theChosenLanguageIsStoredWhereTheAppReadsIt() {
        // With multi_language set to "1", My account offers a Preferred language entry.
        start("multi_language", "1");
        run("tap OK", "tap Continue as guest", "tap actionbar_title_relative_menu", "tap My account", "tap Preferred language");
        // es.json came from the store through the language sync at the start.
        String offered = phone.texts();
        assertTrue(offered.contains("es.json") && offered.contains("en.json"));
        assertFalse(offered.contains("phone.json"));
        run("tap es.json");
        // The choice is checked in two places: the locale of the activity's resources and the
        // static Tags.LANGUAGE_CODE.
        assertEquals("es", phone.activity().getResources().getConfiguration().locale.getLanguage());
        assertEquals("es", Tags.LANGUAGE_CODE);
        // The restarted screens read the chosen file's texts at once, and en.json brings English back.
        run("tap actionbar_title_relative_menu", "tap Mi cuenta");
        assertTrue(phone.texts().contains("Hola, invitado"));
        run("tap Idioma preferido", "tap en.json", "tap actionbar_title_relative_menu", "tap My account");
        assertTrue(phone.texts().contains("Hi guest"));
    }

    @Test
    public void newsletterTakesAValidEmailOnce() {
        start();
        signUp("bob@example.com", "tap fragment_signup_checkbox_news");
        run("tap Open navigation drawer", "tap Subscribe to our newsletter",
                "type popup_news_edittext_email ann@example", "tap popup_news_textview_subscribe");
        assertTrue(phone.texts().contains("Please enter a valid email"));
        run("type popup_news_edittext_email ann@example.com", "tap popup_news_textview_subscribe");
        assertEquals("Thank you for subscribing", toast());
        run("tap Open navigation drawer", "tap Subscribe to our newsletter", "type popup_news_edittext_email ann@example.com",
                "tap popup_news_textview_subscribe");
        // Subscribing the same address a second time is refused with a toast that names it.
        assertEquals("ann@example.com is already subscribed", toast());
        run("tap Open navigation drawer", "tap Subscribe to our newsletter", "type popup_news_edittext_email bob@example.com",
                "tap popup_news_textview_subscribe");
        assertEquals("bob@example.com is already subscribed", toast());
    }

    @Test
    public void pricesShowTheCurrencyOfTheSimCountry() {
        // Set before start() so the prices are converted from the first screen on.
        System.setProperty("pelrovo.sim_country", "de");
        start();
        run("tap OK", "tap Continue as guest");
        // 99 US dollars at the euro's rate 0.92.
        assertTrue(phone.texts().contains("€91.08"));
    }

    @Test
    public void drawerPagesLinksAndBanners() {
        start();
        // A guest is refused feedback with a toast.
        run("tap OK", "tap Continue as guest", "tap Open navigation drawer", "tap Feedback");
        assertEquals("Please log in to give feedback", toast());
        run("tap Open navigation drawer", "tap About us Pelrovo");
        assertTrue(top() instanceof FragmentAboutNewPage);
        assertTrue(phone.texts().contains("Pelrovo is an online shop for clothing, shoes, home goods and electronics."));
        run("back", "tap Open navigation drawer", "tap Terms and conditions");
        // Terms and conditions load as HTML data into a WebView, so the check reads the last
        // loaded data. Contact us and Facebook load a URL instead, ending in "page?name=" with the
        // space encoded as %20.
        WebView page = (WebView) top().getView().findViewById(R.id.fragment_full_description_webview);
        assertTrue(shadowOf(page).getLastLoadData().data.contains("shipped within two working days"));
        run("back", "tap Open navigation drawer", "tap Contact us");
        assertTrue(top() instanceof FragmentYoutubeWebview);
        assertTrue(shadowOf(((FragmentYoutubeWebview) top()).webView).getLastLoadedUrl().endsWith("page?name=Contact%20us"));
        run("back", "tap Open navigation drawer", "tap nav_header_test_imageview_facebook");
        assertTrue(shadowOf(((FragmentYoutubeWebview) top()).webView).getLastLoadedUrl().endsWith("page?name=Facebook"));
        // The first banner opens the Contact us page too, but in FragmentWebviewGeneral rather
        // than FragmentYoutubeWebview.
        run("tap actionbar_title_image_home", "tap row_banner_imageview_one");
        assertTrue(shadowOf(((FragmentWebviewGeneral) top()).webView).getLastLoadedUrl().endsWith("page?name=Contact%20us"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        start();
        signUp("ann@example.com");
        run("tap Open navigation drawer", "tap Feedback", "type fragment_feedback_edittext_message Quick delivery, thanks",
                "tap fragment_feedback_textview_send");
        assertEquals("Thank you for your feedback", toast());
        assertTrue(top() instanceof FragmentHomeNewTheme);
        // Sending with an empty message keeps FragmentFeedback on top, so a message typed next is
        // sent from the same screen.
        run("tap Open navigation drawer", "tap Feedback", "tap fragment_feedback_textview_send");
        assertEquals("Please write your feedback", toast());
        assertTrue(top() instanceof FragmentFeedback);
        run("type fragment_feedback_edittext_message Please add more shoe sizes", "tap fragment_feedback_textview_send");
        assertEquals("Thank you for your feedback", toast());
        assertTrue(top() instanceof FragmentHomeNewTheme);
    }

    @Test
    public void theStoreCanForceAnUpdate() {
        // With update_status "1" and device_version "2.0" the store demands a newer version at
        // start. Update prints a Play Store link to the host output and leaves the splash screen
        // on top.
        start("update_status", "1", "device_version", "2.0");
        assertTrue(phone.texts().contains("A new version is available"));
        run("tap Update");
        assertTrue(shown.toString().contains("play.google.com"));
        assertTrue(phone.activity() instanceof ActivitySplashScreen);
    }

    @Test
    public void chatBubbleOpensTheChatAndThePushIdGoesWithTheLogIn() {
        start("zopim_account_key", "ZK1");
        signUp("ann@example.com");
        // After sign-up the push id must be non-empty and the same in three places: GCMRegistrar,
        // the default SharedPreferences under Tags.REG_ID, and the static Tags.mStringGCMID.
        String pushId = GCMRegistrar.getRegistrationId(RuntimeEnvironment.getApplication());
        assertFalse(pushId.isEmpty());
        assertEquals(pushId, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(Tags.REG_ID, ""));
        assertEquals(pushId, Tags.mStringGCMID);
        // One bubble shows over the app's window, and a tap on it opens the chat.
        run("screen");
        // "screen" prints the view tree. indexOf equal to lastIndexOf means the bubble line
        // appears once in everything printed so far.
        String bubble = "[] (ImageView) sym_action_chat";
        assertTrue(shown.toString().contains(bubble));
        assertEquals(shown.toString().indexOf(bubble), shown.toString().lastIndexOf(bubble));
        run("tap sym_action_chat");
        // The chat gets the key given to start() and the name from sign-up.
        assertEquals("ZK1", ZopimChat.getAccountKey());
        assertEquals("Ann Lee", ZopimChat.getVisitorInfo().getName());
        assertTrue(shown.toString().contains("ZopimChatActivity"));
    }
}
