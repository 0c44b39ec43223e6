/*
 * Drives the shop app end to end through a `PhoneHost`, which takes text commands such as "tap X",
 * "type view-id text", "back", "push" and "wait". Each test checks the fragment on top of the main
 * container, the texts on screen, toasts, badges and fragment arguments. Every test but the
 * Facebook one starts with the same sign-up and builds on shared helpers. `review` leaves the app
 * on the review screen with one headphones order and a saved address, and `payOnline` carries it
 * into web payment. Everything the host prints is captured in `shown`, which is where the
 * cash-on-delivery test reads the one-time code.
 */
package com.pelrovo.views;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.pelrovo.R;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.stubs.host.PhoneHost;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CheckoutScreensTest {

    private PhoneHost phone;
    private final ByteArrayOutputStream shown = new ByteArrayOutputStream();

    @Before
    public void start() {
        // The host prints into `shown` rather than the console, so its output stays in memory for
        // the test to read back.
        phone = PhoneHost.start(new PrintStream(shown));
        // Every test begins after this tap, so the screens in the tests are the ones reached once
        // it is done.
        phone.command("tap OK");
    }

    @After
    public void stop() {
        // Stops the host's server after each test.
        phone.server.stop();
    }

    /**
     * Commands run one at a time in the given order, and each waits for the previous one, so a
     * later tap can rely on the screen the earlier one opened.
     */
    private void run(String... commands) {
        for (String command : commands) {
            phone.command(command);
        }
    }

    private void signUp() {
        // The phone code and number are typed into separate fields. The cash-on-delivery test
        // later expects them joined, so "+1" and "5551234567" read back as "+15551234567".
        run("tap Sign up", "type fragment_signup_edittext_firstname Ann", "type fragment_signup_edittext_lastname Lee",
                "type fragment_signup_edittext_email_id ann@example.com", "type fragment_signup_edittext_password secret123",
                "type fragment_signup_edittext_re_type_password secret123", "type fragment_signup_edittext_phone_code +1",
                "type fragment_signup_edittext_phone_number 5551234567", "type fragment_signup_edittext_telephone 5551234",
                "type fragment_signup_edittext_companyname Acme", "tap fragment_signup_textview_signup");
    }

    /** The headphones ($99) from home to the review screen, delivered to a New York address. */
    private void review() {
        run("tap Add to cart", "tap actionbar_title_relative_cart", "tap Place order", "tap fragment_review_textview_add_address");
        address("Ann", "5551234567", "10001");
    }

    /**
     * Only the first name, mobile and zip vary, and the last name is always Lee. So
     * `address("Bob", ...)` makes an entry that the review test picks by tapping "Bob Lee".
     */
    private void address(String name, String mobile, String zip) {
        run("type fragment_add_address_edittext_firstname " + name, "type fragment_add_address_edittext_lastname Lee",
                "type fragment_add_address_edittext_mobile " + mobile, "type fragment_add_address_edittext_address 1 Main St",
                "type fragment_add_address_edittext_city Town", "type fragment_add_address_edittext_zip " + zip,
                "tap fragment_add_address_textview_save");
    }

    private void payOnline() {
        run("tap Proceed to pay", "tap Pay online", "tap Place order");
    }

    private Fragment top() {
        // Every "which screen" assertion reads this: the fragment currently held in
        // `activity_main_container`.
        return ((MainActivity) phone.activity()).getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    private boolean shows(String text) {
        return phone.texts().contains(text);
    }

    @Test
    public void cartChangesRemovesAndSendsTheEditedCartOnBack() {
        signUp();
        run("tap Add to cart", "tap Cotton T-Shirt", "tap fragment_product_details_new_design_linear_add_to_cart");
        // Two adds, one from home and one from the product page, give a cart badge of 2.
        assertEquals("2", ((TextView) phone.activity().findViewById(R.id.actionbar_title_textview_badge_cart)).getText().toString());
        run("tap actionbar_title_relative_cart");
        // Shows $99 for the headphones plus $15 for the T-shirt, giving $114.
        assertTrue(shows("Total (2 items)") && shows("$114"));
        run("tap row_cart_textview_plus", "tap row_cart_textview_plus");
        // The second plus goes past the limit of 2 and is refused with a toast.
        assertEquals("Maximum order quantity: 2", ShadowToast.getTextOfLatestToast());
        run("back", "tap actionbar_title_relative_cart");
        // The quantity must survive leaving and reopening the cart: 2 × $99 + $15 = $213.
        assertTrue(top() instanceof FragmentCart && shows("Qty: 2") && shows("$213"));
        run("tap row_cart_imageview_remove", "tap Remove");
        // With the headphones removed, only the $15 T-shirt is left.
        assertTrue(shows("Total (1 items)") && shows("$15") && !shows("Wireless Headphones"));
        run("tap row_cart_imageview_remove", "tap Move to wishlist");
        assertTrue(shows("No data available"));
        assertEquals("Cotton T-Shirt added to your wishlist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestAtCheckoutLogsInAndLandsInTheCart() {
        signUp();
        // Logs out through My account, then checks out as a guest with the headphones in the cart.
        run("tap actionbar_title_relative_menu", "tap My account", "tap fragment_menu_textview_logout",
                "tap Add to cart", "tap actionbar_title_relative_cart", "tap Place order");
        assertTrue(top() instanceof FragmentLoginScreen);
        // The login screen is told the guest came from the cart, and that is where a successful
        // login returns.
        assertEquals("cart", top().getArguments().getString(Tags.GUEST_INTENT));
        run("type fragment_login_temp_edittext_username ann@example.com", "tap Submit",
                "type fragment_login_temp_edittext_password secret123", "tap Log in");
        assertTrue(top() instanceof FragmentCart && shows("Wireless Headphones"));
    }

    @Test
    public void reviewTakesAddressesAndCoupons() throws JSONException {
        signUp();
        review();
        assertTrue(shows("Ann Lee") && shows("$111.92"));
        run("tap Apply");
        assertTrue(shows("Coupon SAVE10 applied") && shows("$101.23"));
        // The order request carries the total after the discount.
        run("tap Proceed to pay");
        // Reads `data[0].grand_total` from the JSON request string passed to the payment screen,
        // and compares it to within 0.001 because it is a double.
        assertEquals(101.23, new JSONObject(top().getArguments().getString(Tags.FINAL_REQUEST_STRING))
                .getJSONArray("data").getJSONObject(0).getDouble("grand_total"), 0.001);
        run("back");
        run("type fragment_review_edittext_promocode bogus", "tap Apply");
        // The code is shown upper-cased, and the total falls back to the undiscounted $111.92.
        assertTrue(shows("Coupon code BOGUS is not valid") && shows("$111.92"));
        run("tap Change", "tap fragment_change_address_textview_add");
        address("Bob", "5559876543", "94105");
        // Picking the new address returns to the review, which then shows it.
        run("tap Bob Lee");
        assertTrue(top() instanceof FragmentProductReview && shows("Bob Lee"));
    }

    @Test
    public void shippingChoiceReachesPaymentAndASmallOrderIsRefused() {
        signUp();
        review();
        // The total of the chosen method (not of the first) is the one to pay.
        run("tap Express delivery", "tap Proceed to pay");
        assertTrue(top() instanceof FragmentPaymentFinal && shows("$123.92"));
        // Below the store's minimum order the review does not go on to payment.
        run("back", "back", "tap row_cart_imageview_remove", "tap Remove", "tap fragment_cart_textview_shopping", "tap Cotton T-Shirt",
                "tap fragment_product_details_new_design_linear_add_to_cart", "tap actionbar_title_relative_cart",
                "tap Place order", "tap Proceed to pay");
        // The refusal leaves the review on top instead of opening payment.
        assertTrue(top() instanceof FragmentProductReview);
        assertEquals("Minimum order amount should be $20", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cashOnDeliveryNeedsTheRightOtp() {
        signUp();
        review();
        // Places a cash-on-delivery order and confirms it with the wrong code, 0000.
        run("tap Proceed to pay", "tap Place order", "type popup_order_password_edittext_otp 0000",
                "tap popup_order_password_textview_cancel_order");
        // The store checks the code; the dialog stays open for another try.
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(shows("We will send an OTP to +15551234567"));
        // The OTP from the text the store sent, as the host shows it: "text to +15551234567: 4821".
        run("type popup_order_password_edittext_otp " + shown.toString().replaceAll("(?s).*\ntext to [^\n]* (\\d+)\n.*", "$1"),
                "tap popup_order_password_textview_cancel_order");
        // After the right code the order is confirmed, for a total of $113.92.
        assertTrue(top() instanceof FragmentConfirmOrder && shows("Your order is confirmed") && shows("$113.92"));
    }

    @Test
    public void webPaymentConfirmsTheOrderOrCancelsItOnBack() {
        signUp();
        review();
        payOnline();
        assertTrue(top() instanceof FragmentPaymentWebview);
        run("tap Pay now");
        // Orders are numbered from 100001 onwards.
        assertTrue(top() instanceof FragmentConfirmOrder && shows("Your order is confirmed") && shows("# 100001"));
        run("back", "tap Add to cart", "tap actionbar_title_relative_cart", "tap Place order");
        payOnline();
        // Going back from the web payment aborts the second order, 100002.
        run("back");
        assertTrue(shows("The transaction was aborted") && shows("# 100002"));
        run("back", "tap Open navigation drawer", "tap My orders");
        // My orders lists the paid first order and the cancelled second one.
        assertTrue(shows("paid") && shows("cancelled"));
    }

    @Test
    public void paymentWithoutAMobileNumberAsksForItFirst() {
        // Sets the Facebook account the log-in will return, logs in with it, then sets a password.
        // No mobile number is given.
        run("account facebook Fay Lo fay@example.com fb1", "tap fragment_signup_imageview_facebook",
                "type popup_password_edittext_password secret123", "tap popup_password_textview_submit");
        review();
        run("tap Proceed to pay", "tap Place order");
        // Placing the order without a mobile number opens the profile update, flagged with
        // "frompayment".
        assertTrue(top() instanceof FragmentUpdateProfile && top().getArguments().getBoolean("frompayment"));
        run("type fragment_update_profile_edittext_mobile 5550001111", "tap fragment_update_profile_textview_update",
                "tap Place order");
        // With no phone code entered, the number is shown after a bare "+".
        assertTrue(top() instanceof FragmentPaymentFinal && shows("We will send an OTP to +5550001111"));
    }

    @Test
    public void myOrdersCancelsTheChosenOrder() {
        signUp();
        review();
        payOnline();
        run("tap Pay now", "back", "tap Open navigation drawer", "tap My orders");
        assertTrue(top() instanceof FragmentMyOrders && shows("# 100001") && shows("paid"));
        run("tap row_my_order_textview_cancel");
        // Tapping cancel only records the chosen order on `MainActivity`, and the order is
        // cancelled once "Yes" is confirmed.
        assertEquals("100001", ((MainActivity) phone.activity()).getSelectedOrder().getOrder_id());
        run("tap Yes");
        assertTrue(shows("cancelled") && !shows("paid"));
    }

    @Test
    public void openingANotificationMarksItReadAndOpensItsProduct() {
        signUp();
        // Setting a price-drop alert on the T-shirt adds an "Alert set" notification next to
        // "Welcome".
        run("tap Cotton T-Shirt", "type fragment_product_details_new_design_edittext_emailpricedrop ann@example.com",
                "tap fragment_product_details_new_design_textview_emailpricedrop", "back", "tap actionbar_title_image_notification");
        assertTrue(top() instanceof FragmentNotification && shows("Alert set") && shows("Welcome"));
        // Both notifications are unread.
        assertEquals("2", badge());
        run("tap Alert set");
        assertTrue(top() instanceof FragmentProductDetails);
        assertEquals("p1", top().getArguments().getString(Tags.Product_id));
        // Opening one notification leaves one unread.
        assertEquals("1", badge());
    }

    @Test
    public void tappingAPushNotificationOpensItsProductOrTheCart() {
        signUp();
        // A push with a `prod_id` opens that product's page when its notification is tapped.
        run("push message=Desk Lamp is back in stock id=7 prod_id=p5 sku=LMP-005", "notification");
        assertTrue(top() instanceof FragmentProductDetails && shows("Desk Lamp"));
        assertEquals("p5", top().getArguments().getString(Tags.Product_id));
        // A push with `cart=1` and no product opens the cart instead.
        run("push message=Your cart is waiting cart=1", "notification");
        assertTrue(top() instanceof FragmentCart);
    }

    @Test
    public void anOrdersRouteRunsFromTheStoreToItsDeliveryAddress() {
        signUp();
        review();
        payOnline();
        run("tap Pay now", "back", "tap Open navigation drawer", "tap My orders", "tap Route");
        assertTrue(top() instanceof MapFragment);
        List<LatLng> route = map().getPolylines().get(0).getPoints();
        // The route's first point is at latitude 40.7128, and its last point at longitude
        // -73.9972, both to within 1e-4.
        assertEquals(40.7128, route.get(0).latitude, 1e-4);
        assertEquals(-73.9972, route.get(route.size() - 1).longitude, 1e-4);
        // The map comes again the next time (its fragment left with the screen).
        run("back", "tap Route");
        // Opening the route again shows one polyline, not a second one added to the first.
        assertEquals(1, map().getPolylines().size());
    }

    private String badge() {
        return ((TextView) phone.activity().findViewById(R.id.actionbar_title_textview_badge_notification)).getText().toString();
    }

    private GoogleMap map() {
        // Uses a one-element array so that the anonymous callback can hand the map out.
        final GoogleMap[] map = new GoogleMap[1];
        ((com.google.android.gms.maps.MapFragment) phone.activity().getFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        map[0] = googleMap;
                    }
                });
        // `getMapAsync` reports back later; the "wait" command gives the callback its chance to
        // run, and `map[0]` stays null if it has not run.
        phone.command("wait");
        return map[0];
    }
}
