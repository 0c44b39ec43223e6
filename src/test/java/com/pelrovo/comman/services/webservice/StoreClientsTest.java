/*
 * Drives the app's web-service clients end to end against StoreServer. Each test signs up or logs
 * in, changes a cart, wishlist or order through the client classes, and reads the result back
 * through other clients or the local database. A fresh server is started for every test, and its
 * base URL is written into the static AllURL fields. The server's outgoing text and mail log is
 * captured so that lastCode can read one-time codes that never appear in replies. The helpers
 * build requests the way the screens do, and reviewRequest feeds both the totals and the order
 * tests.
 */
package com.pelrovo.comman.services.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.GetOrderData;
import com.pelrovo.comman.services.gsonvo.StoreCategoryVO;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.stubs.StoreServer;
import com.pelrovo.vos.PaymentRequestVO;
import com.pelrovo.vos.PaymentVO;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ProductVO;
import com.pelrovo.vos.ServerResponseVO;
import com.pelrovo.vos.TaxChargeVO2;
import com.pelrovo.vos.UserDetailsVO;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's web-service clients against the store stand-in, called as their screens call them. */
@RunWith(RobolectricTestRunner.class)
public class StoreClientsTest {

    /**
     * Robolectric gives each test a fresh application, so shared preferences and the database
     * start empty.
     */
    Context context = RuntimeEnvironment.getApplication();
    StoreServer server;
    // What the store's text and mail gateway sent.
    final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    @Before
    public void start() {
        server = StoreServer.start();
        // The redirect is set right after start, before any client call, so every code the server
        // sends lands in sent.
        server.out = new PrintStream(sent);
        // Both static URLs keep pointing at this server after it stops, until the next test's
        // start overwrites them.
        AllURL.NEW_CRM1_URL = AllURL.BASE_URL = server.baseUrl();
    }

    @After
    public void stop() {
        // Stopped after every test, so each test talks to its own server.
        server.stop();
    }

    /** The code in the last text or mail sent, which reaches only the phone or mailbox. */
    String lastCode() {
        // The greedy leading .* lands the match on the last text or mail line whose final token is
        // a number. For a log of "mail to x 1234" then "mail to x 5678" it returns 5678. If no
        // line matches, replaceAll returns the whole log unchanged.
        return sent.toString().replaceAll("(?s).*(text|mail) to [^\n]* (\\d+)\n.*", "$2");
    }

    ServerResponseVO signUp(String email) {
        // Password, device and address values are the same on every call, so only the e-mail tells
        // accounts apart.
        return new FetchSignupUserInfoService().fetchSignupUserInformation(context, AllURL.NEW_CRM1_URL + Tags.SignupWebservice,
                email, "secret123", "dev1", "gcm1", "Ann", "Lee", "+1", "5550100", "android", "dev1", "1 Main St", "", "", "", "",
                "1.0", "US", "US");
    }

    ServerResponseVO logIn(String email, String password, String guestId) {
        return new FetchLoginUserInfoService().fetchLoginUserInformation(context, AllURL.NEW_CRM1_URL + Tags.SigninWebservice,
                email, guestId, password, "dev1", "gcm1", "android", "dev1");
    }

    /** The user the login screen stores from a reply and reads back. */
    GetLoginData.User stored(ServerResponseVO reply) {
        new PostParseGet(context).setUserDataObjs(context, reply.getData());
        // A separate PostParseGet instance loads what the first one saved, so the checks go
        // through the save and load path.
        return new PostParseGet(context).getUserDataObj(context).getData().getUser();
    }

    ServerResponseVO addCart(String userId, String email, String productId, int qty) {
        ProductDetailVO item = new ProductDetailVO();
        item.setProductId(productId);
        item.setSelectedQuantity(qty);
        // The item is copied into an ArrayList because addCart takes that type, and
        // Collections.singletonList returns neither an ArrayList nor a modifiable list.
        return new AddCartService().addCart(context, new ArrayList<>(Collections.singletonList(item)), email, userId, Tags.SUPPLIER_ID);
    }

    @SuppressWarnings("unchecked")
    ArrayList<ProductDetailVO> cart(String userId, String email) {
        ServerResponseVO reply = new GetAllCartService().getAllCart(context, AllURL.NEW_CRM1_URL + Tags.GetAllCartWebservice, userId, email);
        // Checking the status before the unchecked cast makes a refused call fail here with its
        // status, rather than later as a cast error or a null.
        assertEquals("1", reply.getStatus());
        return (ArrayList<ProductDetailVO>) reply.getData();
    }

    /** The totals request as FragmentProductReview.generatePaymentRequest builds it. */
    PaymentRequestVO reviewRequest(String userId, String email) {
        PaymentRequestVO request = new PaymentRequestVO(context);
        request.setUserId(userId);
        request.seteMail(email);
        request.setCurrency("USD");
        request.setDeviceId("dev1");
        request.setDeviceType("android");
        request.setProductDetailVOs(cart(userId, email));
        // No shipping address is sent, and the two other arguments are empty strings.
        request.setShippingAddressVos(new ArrayList<UserDetailsVO>(), "", "");
        request.setSuppilierId(Tags.SUPPLIER_ID);
        return request;
    }

    ServerResponseVO totals(PaymentRequestVO request) {
        // The base comes from the PREFRENCE_CART_URL preference, not from AllURL. If the
        // preference is unset, the URL is just GET_INFO_METHOD_VERSION, so callers first store the
        // preference, or make the home-data call that the last test shows storing it.
        String url = context.getSharedPreferences("PREFRENCE_URLS", 0).getString("PREFRENCE_CART_URL", "") + AllURL.GET_INFO_METHOD_VERSION;
        return new UploadCart().uploadCartPhase1(context, request.generateFinalObject(), url);
    }

    @Test
    public void signUpThenLogInAndWrongPasswordRefused() {
        ServerResponseVO up = signUp("ann@example.com");
        assertEquals("1", up.getStatus());
        // A second sign-up with the same e-mail is refused.
        assertEquals("0", signUp("ann@example.com").getStatus());
        ServerResponseVO in = logIn("ann@example.com", "secret123", " ");
        assertEquals("1", in.getStatus());
        // The stored user must carry the id that the sign-up reply returned.
        assertEquals(up.getQes_app_user_id(), stored(in).getQes_app_user_id());
        assertEquals("1", stored(in).getIs_active());
        ServerResponseVO bad = logIn("ann@example.com", "wrong", " ");
        assertEquals("0", bad.getStatus());
        assertEquals("Wrong e-mail or password", bad.getMsg());
        // Storing the refused login reply still leaves a user whose is_active reads "1".
        assertEquals("1", stored(bad).getIs_active());
    }

    @Test
    public void guestCartPassesToTheAccountThatLogsIn() {
        String userId = signUp("bob@example.com").getQes_app_user_id();
        ServerResponseVO guest = new FetchGuestUserInfoService().fetchGuestUserInformation(context,
                AllURL.NEW_CRM1_URL + Tags.GuestUserWebservice, "dev1", "gcm1", "android");
        assertEquals("1", guest.getStatus());
        assertFalse(guest.getQes_app_user_id().isEmpty());
        // The guest adds two of p4 with an empty e-mail.
        assertEquals("1", addCart(guest.getQes_app_user_id(), "", "p4", 2).getStatus());
        // Passing the guest id at login is what moves that line, sku MUG-004 with quantity 2, to
        // the signed-up user's cart below.
        assertEquals("1", logIn("bob@example.com", "secret123", guest.getQes_app_user_id()).getStatus());
        ArrayList<ProductDetailVO> lines = cart(userId, "bob@example.com");
        assertEquals(1, lines.size());
        assertEquals("MUG-004", lines.get(0).getSku());
        assertEquals(2, lines.get(0).getSelectedQuantity());
    }

    @Test
    public void cartLinesAndTotals() {
        String userId = signUp("cy@example.com").getQes_app_user_id();
        // commit writes synchronously, so totals() below finds the URL.
        context.getSharedPreferences("PREFRENCE_URLS", 0).edit().putString("PREFRENCE_CART_URL", server.baseUrl()).commit();
        assertEquals("1", addCart(userId, "cy@example.com", "p1", 2).getStatus());
        // p5 is refused, so only the p1 line remains.
        assertEquals("0", addCart(userId, "cy@example.com", "p5", 1).getStatus());
        ArrayList<ProductDetailVO> lines = cart(userId, "cy@example.com");
        assertEquals(1, lines.size());
        assertEquals(15, lines.get(0).getSpecialPrice(), 0);

        PaymentRequestVO request = reviewRequest(userId, "cy@example.com");
        ServerResponseVO reply = totals(request);
        assertEquals("1", reply.getStatus());
        TaxChargeVO2 t = (TaxChargeVO2) reply.getData();
        // The subtotal of 30 is the quantity 2 times the special price of 15 checked above.
        assertEquals(30, t.getSubTotal(), 0.001);
        assertEquals(2.4, t.getTaxAmount(), 0.001);
        assertEquals(5, t.getShipmentAmount(), 0.001);
        assertEquals(2, t.getSippingTypeVOs().size());
        // The same request is sent again with a coupon added.
        request.setCouponCode("FLAT5");
        t = (TaxChargeVO2) totals(request).getData();
        assertEquals("1", t.getCouponStatus());
        // getDiscount is inherited from ProductDetailVO and comes back negative: -5.
        assertEquals(-5, t.getDiscount(), 0.001);
    }

    @Test
    public void wishlistAddAndRemove() {
        String userId = signUp("di@example.com").getQes_app_user_id();
        ProductVO product = new ProductVO();
        product.setProduct_id("p6");
        product.setSku("HPH-006");
        assertEquals("1", new AddWishlistService().addWishlist(context, new ArrayList<>(Collections.singletonList(product)),
                "di@example.com", userId, Tags.SUPPLIER_ID).getStatus());
        assertEquals("HPH-006", wishlist(userId).get(0).getSku());
        // The delete is keyed by product id p6, not by the sku.
        assertEquals("1", new DeleteWishlistService().deleteWishlist(context, AllURL.NEW_CRM1_URL + Tags.DeleteWishlistWebservice,
                "di@example.com", userId, "p6").getStatus());
        assertTrue(wishlist(userId).isEmpty());
    }

    @SuppressWarnings("unchecked")
    ArrayList<GetOrderData.ProductList> wishlist(String userId) {
        // Reads with an empty e-mail and only the user id. The wishlist test shows the added item
        // is still returned.
        return (ArrayList<GetOrderData.ProductList>) new GetAllWishlistService().getAllWishlist(context,
                AllURL.NEW_CRM1_URL + Tags.GetWishlistWebservice, userId, "").getData();
    }

    @Test
    public void codOrderNeedsTheOtp() throws JSONException {
        // The stored user supplies the phone code and mobile number that both the OTP calls and
        // setVerifiedMobileNo need.
        GetLoginData.User user = stored(signUp("ed@example.com"));
        String userId = user.getQes_app_user_id();
        addCart(userId, "ed@example.com", "p6", 1);
        // FragmentPaymentFinal rebuilds the review's request and adds the payment.
        PaymentRequestVO order = new PaymentRequestVO(reviewRequest(userId, "ed@example.com").generateFinalObject().toString(), context);
        order.setPaymentMethod("cashondelivery");
        // The verified number is the phone code joined directly to the mobile number.
        order.setVerifiedMobileNo(user.getPhone_code() + user.getApp_user_mobileno());
        order.setVerifiedCOD("1");
        order.setOrderNote("");
        String url = AllURL.NEW_CRM1_URL + AllURL.PAYMENT_METHOD_URL;
        // Before the OTP is verified the order is refused, even though the request already says
        // verifiedCOD is "1".
        assertEquals("0", new UploadCart().uploadCartNewPaymentMethod(context, order.generateFinalObject(), url).getStatus());

        ServerResponseVO otp = new FetchUserOTPService().verifyOTP(context, AllURL.NEW_CRM1_URL + Tags.VerifyUserOTPWebservice,
                "ed@example.com", userId, "android", "dev1", user.getApp_user_mobileno(), user.getPhone_code());
        assertEquals("1", otp.getStatus());
        // The reply carries an empty otp, so the code reaches the test only through the captured
        // log, which lastCode reads.
        assertEquals("", otp.getOtp());
        FetchCODOTPService check = new FetchCODOTPService();
        assertEquals("0", check.verifyCODOTP(context, AllURL.NEW_CRM1_URL + Tags.VerifyOTPWebservice, "ed@example.com", userId,
                user.getApp_user_mobileno(), "0000", "android", "dev1").getStatus());
        // After the wrong code 0000 is refused, the code read from the log is accepted.
        assertEquals("1", check.verifyCODOTP(context, AllURL.NEW_CRM1_URL + Tags.VerifyOTPWebservice, "ed@example.com", userId,
                user.getApp_user_mobileno(), lastCode(), "android", "dev1").getStatus());
        // The same order, regenerated from the same request object, now goes through.
        ServerResponseVO placed = new UploadCart().uploadCartNewPaymentMethod(context, order.generateFinalObject(), url);
        assertEquals("1", placed.getStatus());
        assertFalse(placed.getOrder_id().isEmpty());
        // The order id is returned both as order_id and as data, and the url is empty.
        assertEquals(placed.getOrder_id(), placed.getData());
        assertEquals("", placed.getUrl());
        // Placing the order emptied the server-side cart.
        assertTrue(cart(userId, "ed@example.com").isEmpty());
    }

    @Test
    public void forgotPasswordCode() {
        signUp("fay@example.com");
        String url = AllURL.NEW_CRM1_URL + Tags.SendCodePasswordWebservice;
        // The code for a known e-mail is sent through the gateway log, as in the COD test.
        ServerResponseVO reply = new FetchForgotPasswordService().forgotPassword(context, url, "fay@example.com", "dev1", "gcm1", "android", "1");
        assertEquals("1", reply.getStatus());
        // An e-mail with no account is refused.
        assertEquals("0", new FetchForgotPasswordService().forgotPassword(context, url, "nobody@example.com", "dev1", "gcm1", "android", "1").getStatus());
        FetchVerifyPasswordCodeService check = new FetchVerifyPasswordCodeService();
        // The path verifyPasswordCode is appended as literal text rather than taken from Tags.
        assertEquals("0", check.verifyPasswordCode(context, AllURL.NEW_CRM1_URL + "verifyPasswordCode", "fay@example.com", "0000").getStatus());
        // The code taken from the log is accepted after the wrong guess 0000 has been refused.
        assertEquals("1", check.verifyPasswordCode(context, AllURL.NEW_CRM1_URL + "verifyPasswordCode", "fay@example.com", lastCode()).getStatus());
    }

    @Test
    public void priceDropAlertOnceAndZipCheck() {
        String userId = signUp("gil@example.com").getQes_app_user_id();
        String url = AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice;
        FetchPriceDropService alert = new FetchPriceDropService();
        assertEquals("1", alert.fetchPriceDrop(context, url, "gil@example.com", "1", userId, "simple", "TSH-001", "10", "15.0", "2").getStatus());
        ServerResponseVO again = alert.fetchPriceDrop(context, url, "gil@example.com", "1", userId, "simple", "TSH-001", "10", "15.0", "2");
        // An identical second alert request is refused, and its msg says the alert already exists.
        assertEquals("0", again.getStatus());
        assertEquals("You have already set this alert", again.getMsg());

        FetchCODInfoService zip = new FetchCODInfoService();
        // The check sends only the code. One code is accepted and the other refused according to
        // the server's data.
        assertEquals("1", zip.fetchCODInformation(context, AllURL.NEW_CRM1_URL + Tags.PincodeCheckerWebservice, "10001").getStatus());
        assertEquals("0", zip.fetchCODInformation(context, AllURL.NEW_CRM1_URL + Tags.PincodeCheckerWebservice, "99999").getStatus());
    }

    @Test
    public void productDetailAgreesWithReviews() {
        MultiAttributeProductService service = new MultiAttributeProductService();
        // p2 comes back as a configurable product with two attributes and four packages.
        ServerResponseVO jacket = service.getProductDetailVONamePare(context, null, "p2", "", "", "1", "dev1", "android", "gcm1", false);
        assertEquals("1", jacket.getStatus());
        ProductDetailVO p = (ProductDetailVO) jacket.getData();
        assertEquals("Denim Jacket", p.getProduct_name());
        assertEquals("configurable", p.getTypeId());
        assertEquals(2, p.getAttributeList().size());
        assertEquals(4, p.getPackageList().size());
        ProductDetailVO shirt = (ProductDetailVO) service.getProductDetailVONamePare(context, null, "p1", "", "", "1", "dev1", "android", "gcm1", false).getData();
        ServerResponseVO reviews = new FetchProductReviewsService().getReviews(context, AllURL.NEW_CRM1_URL + "getReviews", "p1", "TSH-001");
        // total_reviews is text, so the size of the review list is turned into a String before the
        // comparison.
        assertEquals(shirt.getTotal_reviews(), String.valueOf(((ArrayList<?>) reviews.getData()).size()));
        // An unknown product id gives status 0 rather than an exception.
        assertEquals("0", service.getProductDetailVONamePare(context, null, "nope", "", "", "1", "dev1", "android", "gcm1", false).getStatus());
    }

    @Test
    public void homeDataStoresPaymentTypes() {
        // As the asserts below show, this one call both returns the home sections and stores the
        // cart URL preference along with local payment types, coupon codes and home categories for
        // Tags.SUPPLIER_ID.
        ArrayList<StoreCategoryVO> sections = StoreHomePageServiceNewTheme_copy.getInstance().getStoreData(context,
                AllURL.NEW_CRM1_URL + Tags.NewHomeScreenWebservice, "", "", "0", "", "dev1", "android", "gcm1", null, true);
        assertEquals(12, sections.size());
        assertEquals(3, sections.get(2).getProductList().size());
        assertEquals(server.baseUrl(), context.getSharedPreferences("PREFRENCE_URLS", 0).getString("PREFRENCE_CART_URL", ""));
        DBService db = new DBService();
        // Read from DBService, not from the reply. With each test starting from an empty database,
        // these counts show that the home call wrote them.
        PaymentVO payments = db.getPaymentTypes(context, Tags.SUPPLIER_ID);
        assertEquals(2, payments.getPaymentTypeVOs().size());
        assertEquals("cashondelivery", payments.getPaymentTypeVOs().get(0).getPaymentValue());
        assertEquals(2, db.getCoupanCodes(context, Tags.SUPPLIER_ID).getPaymentTypeVOs().size());
        assertEquals(4, db.getHomeCategories(context, Tags.SUPPLIER_ID).getHomeCategoryTypeVOs().size());
    }
}
