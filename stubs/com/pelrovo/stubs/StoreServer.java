/*
 * Stands in for the store's server, which can't be had: a small working replacement on a loopback port.
 * It answers every endpoint the app calls from stubs/catalogue.json and the state it keeps
 * while it runs (users, guests, OTPs, carts, wishlists, addresses, orders, alerts, notifications, feedback).
 * It stands in for the store's text and e-mail gateway too: each code it sends is one line on out (see deliver).
 */
package com.pelrovo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class StoreServer implements HttpHandler {

    private final HttpServer server;
    private final File dir;
    /**
     * The parsed catalogue.json; complete changes the available_stock and stock_status of its
     * products and packages, so those changes last only as long as this server runs.
     */
    private final JSONObject cat;
    private final String base;
    private final Random random = new Random();
    /**
     * Users and orders are pre-incremented, so the first user is 1001 and the first order 100001;
     * items, addresses and notifications are post-incremented and start at 1. Each counter is
     * shared by all users.
     */
    private int nextId = 1000, nextItem = 1, nextOrder = 100000, nextAddress = 1, nextNotification = 1;

    /**
     * Every user by id, guests included; the same JSONObject is also in byEmail when its e-mail is
     * not empty, so a change through either map shows in both.
     */
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, JSONObject> byEmail = new HashMap<>();
    /**
     * Cart lines per user id, in the order they were added; lines() creates an empty list on first
     * use.
     */
    private final Map<String, List<JSONObject>> carts = new HashMap<>();
    private final Map<String, LinkedHashSet<String>> wishlists = new HashMap<>();
    /**
     * Product ids a user has opened, oldest first; productDetail moves a repeat view to the end
     * and viewedList reverses the order.
     */
    private final Map<String, LinkedHashSet<String>> viewed = new HashMap<>();
    private final Map<String, List<JSONObject>> addresses = new HashMap<>();
    private final Map<String, List<JSONObject>> notifications = new HashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /**
     * Pending codes keyed by purpose and subject: login:, reset: and verify: followed by the
     * lower-cased e-mail, cod: followed by the user id. A new code for a key replaces the old one,
     * except in verification, which keeps a pending one.
     */
    private final Map<String, String> otps = new HashMap<>();
    /**
     * Users whose cash-on-delivery code was accepted; placeOrder removes the entry when it uses
     * it, so each order that needs a code needs a fresh check.
     */
    private final Set<String> codVerified = new HashSet<>();
    private final List<JSONObject> alerts = new ArrayList<>();
    private final List<JSONObject> priceRequests = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final Set<String> subscribers = new HashSet<>();
    /**
     * Where deliver writes each code; pointing it at another stream lets a caller read the codes.
     */
    public PrintStream out = System.out;

    /** Starts the stand-in on a free loopback port; data from system property pelrovo.stubs_dir (default "stubs"). */
    public static StoreServer start() {
        try {
            // Any failure reading the catalogue or opening the socket comes out as an unchecked
            // IllegalStateException.
            return new StoreServer(new File(System.getProperty("pelrovo.stubs_dir", "stubs")));
        } catch (Exception e) {
            throw new IllegalStateException("store stand-in did not start", e);
        }
    }

    private StoreServer(File dir) throws IOException, JSONException {
        this.dir = dir;
        // The catalogue must exist and parse, or construction fails; it is never reloaded.
        cat = new JSONObject(new String(Files.readAllBytes(new File(dir, "catalogue.json").toPath()), StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port and a backlog of 0 means the system default;
        // only the loopback address is bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this);
        server.start();
        // base ends in /api/, and img, link, the language URLs and the pay page URLs are built on
        // it, so those calls come back to this same server.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        // A delay of 0 closes at once without waiting for exchanges in progress.
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // Only the last path segment chooses the reply, so /api/lang/fr.json gives fr.json and
            // any folders in front of it are ignored.
            String last = path.substring(path.lastIndexOf('/') + 1);
            // .png names are read from stubs/images; an absent file comes back null and send
            // answers 404.
            if (last.endsWith(".png")) {
                send(ex, "image/png", read(new File(new File(dir, "images"), last)));
                return;
            }
            if (last.endsWith(".json")) {
                // A language file in stubs/lang is merged over the app's English texts; without
                // one, the app's own asset of that name is sent unchanged, or a 404 when that is
                // absent too.
                byte[] own = read(new File(new File(dir, "lang"), last));
                send(ex, "application/json; charset=utf-8", own != null ? translation(own) : appAsset(last));
                return;
            }
            // The endpoint name drops .php and everything from the first underscore, so
            // signin_v2.php becomes signin and reaches the same case.
            String name = last.replace(".php", "");
            if (name.indexOf('_') >= 0) {
                name = name.substring(0, name.indexOf('_'));
            }
            // The request is parsed outside the lock; only the work on shared state below runs one
            // exchange at a time.
            JSONObject d = request(ex);
            // One lock on this server covers every page, route and endpoint, so the maps and
            // counters are never changed by two exchanges at once.
            synchronized (this) {
                // These three names return HTML pages; payDone's page body is the JSON reply, not
                // markup.
                if (name.equals("payPage") || name.equals("payDone") || name.equals("page")) {
                    send(ex, "text/html; charset=utf-8", page(name, d).getBytes(StandardCharsets.UTF_8));
                } else if (name.equals("directions") || name.equals("json")) {
                    // The map asks <directions setting>json?origin=..&destination=.., like the Directions API.
                    send(ex, "application/json; charset=utf-8", directions(d).toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    // Every endpoint reply, success or refusal, goes out as HTTP 200 wrapped in
                    // data; a refusal shows only in its status field.
                    JSONObject reply = new JSONObject().put("data", answer(name, d));
                    send(ex, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a JSONException for a catalogue entry missing a required key
            // or a NumberFormatException for a bad coordinate, becomes HTTP 500 with status 0 and
            // the exception's simple class name as msg.
            byte[] b = ("{\"data\":{\"status\":\"0\",\"msg\":\"" + e.getClass().getSimpleName() + "\"}}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        }
    }

    /**
     * Names are matched case-sensitively, several names share one builder (signup and nEWSignup,
     * addCart and addCartNew), and an unknown name is a status 0 reply rather than an error.
     */
    private JSONObject answer(String name, JSONObject d) throws JSONException {
        switch (name) {
            case "getVersion": return version();
            case "checkLanguage": return languages();
            case "getAllCurrenices": return ok("").put("details", cat.getJSONArray("currencies"));
            case "getCountries": return ok("").put("details", cat.getJSONArray("countries"));
            case "getState": return states(d);
            case "socialURL": return social();
            case "subscribeForNews": return newsletter(d);
            case "guestUser": return guest(d);
            case "checkEmailPassword": return checkEmail(d);
            case "signin": return signin(d);
            case "loginWithOtp": return loginWithOtp(d);
            case "verifyLoginOtp": return verifyLoginOtp(d);
            case "sendCodePassword": return sendCode(d);
            case "resetPassword": return resetPassword(d);
            case "signup":
            case "nEWSignup": return signup(d);
            case "socialLogin": return socialLogin(d);
            case "verifyAccount": return verifyAccount(d);
            case "verifyPasswordCode": return verifyPasswordCode(d);
            case "updateProfile": return updateProfile(d);
            case "viewUserProfile": return profile(d);
            case "getHelpUSSalesReps": return ok("").put("help_us_serve", cat.getJSONArray("help_us")).put("sales_representatives", cat.getJSONArray("sales_reps"));
            case "signOut": return signOut(d);
            // Any user found by id or e-mail counts as active here, whatever its is_active; status
            // 5 is the same answer the cart and wishlist calls give for an unknown user.
            case "checkCustomerStatus": return user(d) == null ? reply("5", "Your account is not active") : ok("Your account is active");
            case "newHomeScreen": return home(d);
            case "getHomeCount": return homeCount(d);
            case "productDetail": return productDetail(d);
            case "relatedItems": return related(d);
            case "categoryProducts": return categoryProducts(d);
            case "getBrands": return brands(d);
            case "getCategories": return ok("").put("details", categoryTree("0"));
            case "getReviews": return reviews(d);
            case "requestForPrice": return requestForPrice(d);
            case "feedback": return feedback(d);
            case "getWishlist": return wishlist(d);
            case "addWishlist": return addWishlist(d);
            case "deleteWishlist": return deleteWishlist(d);
            case "addCart":
            case "addCartNew": return addCart(d);
            case "getAllCart": return cart(d);
            case "deleteCart": return deleteCart(d);
            case "updateCart": return updateCart(d);
            case "getInfo": return info(d);
            case "placeOrder": return placeOrder(d);
            case "cancelOrder": return cancelOrder(d);
            case "verifyUserOTP": return issueCodOtp(d);
            case "verifyOTP": return checkCodOtp(d);
            case "createCustomerAlert": return alert(d);
            case "pincodeChecker": return zip(d);
            case "getAllAddress": return addressList(d);
            case "addAddress": return addAddress(d);
            case "getNotifications": return notificationList(d);
            case "updateNotification": return readNotification(d);
            case "getOrders": return orderList(d);
            default: return reply("0", "Unknown endpoint " + name);
        }
    }

    // ---- app settings, language, lists

    private JSONObject version() throws JSONException {
        // Works on a copy so the property overrides and absolute image URLs never reach the
        // catalogue; config must hold a details object, as baseurl is written into it.
        JSONObject r = copy(cat.getJSONObject("config"));
        r.getJSONObject("details").put("baseurl", base);
        // A setting pelrovo.store.<key> (e.g. -Dpelrovo.store.update_status=1) answers that config key with its value.
        for (JSONObject o : new JSONObject[]{r, r.getJSONObject("details")}) {
            JSONArray names = o.names();
            for (int i = 0; i < names.length(); i++) {
                // Only keys already in the config can be overridden, and the value always becomes
                // text: update_status=1 sets "1" even where the catalogue had a number.
                String value = System.getProperty("pelrovo.store." + names.getString(i));
                if (value != null) {
                    o.put(names.getString(i), value);
                }
            }
        }
        // Splash image names become full URLs through img; names starting with http stay as they
        // are.
        JSONArray images = new JSONArray();
        for (int i = 0; i < r.getJSONArray("splash_images").length(); i++) {
            images.put(img(r.getJSONArray("splash_images").getString(i)));
        }
        return r.put("splash_images", images).put("status", "1").put("msg", "");
    }

    private JSONObject languages() throws JSONException {
        JSONArray list = new JSONArray();
        // date ends as the date of the last language listed, the only date the reply carries; with
        // no languages it stays empty.
        String date = "";
        for (JSONObject l : each(cat.getJSONArray("languages"))) {
            // Each language's file is fetched from base + lang/, which handle answers from the
            // stubs/lang overlay or the app asset.
            list.put(copy(l).put("langurl", base + "lang/" + l.getString("langfilename")));
            date = l.optString("date");
        }
        return ok("").put("date", date).put("details", list);
    }

    private JSONObject states(JSONObject d) throws JSONException {
        // States are looked up by the country id as a key of the catalogue's states object; a
        // country without an entry gets status 0 with an empty list.
        JSONArray list = cat.getJSONObject("states").optJSONArray(d.optString("country_id"));
        return list == null ? reply("0", "No states").put("details", new JSONArray()) : ok("").put("details", list);
    }

    private JSONObject social() throws JSONException {
        // The flags record whether any brand has brand_type 1 or 2, and reach the app as "1" or
        // "0".
        boolean brands = false, makers = false;
        for (JSONObject b : each(cat.getJSONArray("brands"))) {
            brands |= b.optString("brand_type").equals("1");
            makers |= b.optString("brand_type").equals("2");
        }
        JSONArray pages = new JSONArray();
        for (JSONObject p : each(cat.getJSONArray("about_pages"))) {
            // Relative page URLs and social links are made absolute on base; http URLs and empty
            // strings stay as they are.
            pages.put(copy(p).put("external_url", link(p.optString("external_url"))));
        }
        JSONObject links = copy(cat.getJSONObject("social"));
        for (Iterator<String> it = links.keys(); it.hasNext(); ) {
            String k = it.next();
            links.put(k, link(links.getString(k)));
        }
        return ok("").put("about_page", cat.optString("about_page")).put("brand_available", brands ? "1" : "0")
                .put("manufacture_available", makers ? "1" : "0").put("details", pages).put("social", links);
    }

    private JSONObject newsletter(JSONObject d) throws JSONException {
        String email = email(d);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return reply("0", "Please enter a valid e-mail address");
        }
        // Set.add gives false for an address already present, which is how a repeat is told apart.
        return subscribers.add(email) ? ok("Thank you for subscribing") : reply("0", email + " is already subscribed");
    }

    // ---- users and sessions

    private JSONObject guest(JSONObject d) throws JSONException {
        // A guest has no e-mail or password and is_active 2, which makes newUser give it group_id
        // 0; each call makes a new one, and none is removed.
        JSONObject g = newUser("", "", "Guest", "", "", "", "2");
        return userReply(g, "Welcome guest");
    }

    private JSONObject checkEmail(JSONObject d) throws JSONException {
        JSONObject u = byEmail.get(email(d));
        if (u == null) {
            return reply("0", "No account for this e-mail, please sign up").put("password_available", "0").put("sms_country", "0");
        }
        // An account needing verification gets a code sent as a side effect of this check; any
        // other just gets its public details.
        return verification(u, userReply(u, ""));
    }

    private JSONObject signin(JSONObject d) throws JSONException {
        JSONObject u = byEmail.get(email(d));
        // Accounts made by socialLogin have an empty password and so never pass here; the password
        // is compared exactly, without trimming.
        if (u == null || u.optString("password").isEmpty() || !u.optString("password").equals(d.optString("password"))) {
            return reply("0", "Wrong e-mail or password").put("password_available", "1").put("sms_country", "0")
                    .put("user", new JSONObject().put("is_active", "1").put("error_msg", ""));
        }
        // The guest's cart and wishlist move only once the password matched; verification may
        // still replace the message with a code notice.
        takeOverGuest(d.optString("guest_id").trim(), u);
        return verification(u, userReply(u, "Login successful"));
    }

    private JSONObject loginWithOtp(JSONObject d) throws JSONException {
        JSONObject u = byEmail.get(email(d));
        // An OTP login needs a known account with a mobile number; the code goes to phone_code
        // followed by the number, e.g. +1 and 5550100 give +15550100.
        if (u == null || u.optString("app_user_mobileno").isEmpty()) {
            return reply("0", u == null ? "No account for this e-mail" : "No mobile number on this account");
        }
        String otp = code();
        // Keyed by e-mail, so asking again replaces the earlier code.
        otps.put("login:" + email(d), otp);
        deliver(u.optString("phone_code") + u.optString("app_user_mobileno"), otp);
        return ok("OTP sent to " + u.optString("app_user_mobileno")).put("mobile", u.optString("app_user_mobileno"));
    }

    private JSONObject verifyLoginOtp(JSONObject d) throws JSONException {
        String otp = otps.get("login:" + email(d));
        // The sent code is trimmed before comparing; a wrong one leaves the pending code in place
        // for another try.
        if (otp == null || !otp.equals(d.optString("otp").trim())) {
            return reply("0", "Invalid OTP");
        }
        // Removing it on success makes each code good for one login.
        otps.remove("login:" + email(d));
        return userReply(byEmail.get(email(d)), "Login successful");
    }

    private JSONObject sendCode(JSONObject d) throws JSONException {
        JSONObject u = byEmail.get(email(d));
        if (u == null) {
            return reply("0", "No account for this e-mail");
        }
        String otp = code();
        // A new request replaces any earlier reset code for the same e-mail.
        otps.put("reset:" + email(d), otp);
        deliver(email(d), "Your reset code is " + otp);
        return userReply(u, "A reset code was sent to " + email(d));
    }

    private JSONObject resetPassword(JSONObject d) throws JSONException {
        String otp = otps.get("reset:" + email(d));
        // The code may come as code or otp; first trims it and takes the first non-blank one.
        if (otp == null || !otp.equals(first(d, "code", "otp"))) {
            return reply("0", "The code is not valid");
        }
        // The length check runs before the code is removed, so a too-short password keeps the code
        // usable for another try.
        if (d.optString("password").length() < 8) {
            return reply("0", "Password must have at least 8 characters");
        }
        otps.remove("reset:" + email(d));
        // The account is there, since sendCode stores a reset code only for a known e-mail and
        // accounts are never removed.
        byEmail.get(email(d)).put("password", d.optString("password"));
        return ok("Your password has been changed");
    }

    private JSONObject verifyPasswordCode(JSONObject d) throws JSONException {
        String otp = otps.get("reset:" + email(d));
        // Only checks; the code stays pending so resetPassword can still use it.
        return otp != null && otp.equals(d.optString("code").trim()) ? ok("") : reply("0", "The code is not valid");
    }

    /** An account not yet verified, or without a password, is sent a code (the one still pending, if any) for verifyAccount. */
    private JSONObject verification(JSONObject u, JSONObject r) throws JSONException {
        // The key uses the stored e-mail, which signup and socialLogin store lower-cased through
        // email(), so it matches the key verifyAccount builds.
        String key = "verify:" + u.getString("app_user_email");
        if (u.optString("is_active").equals("0") || u.optString("password").isEmpty()) {
            // Reusing a pending code means repeated sign-in checks resend the same code instead of
            // replacing the one the user already has.
            if (!otps.containsKey(key)) {
                otps.put(key, code());
            }
            // This replaces the caller's msg, e.g. signup's thank-you text.
            r.put("msg", "A verification code was sent to " + u.getString("app_user_email"));
            deliver(u.getString("app_user_email"), "Your verification code is " + otps.get(key));
        }
        return r;
    }

    private JSONObject verifyAccount(JSONObject d) throws JSONException {
        JSONObject u = byEmail.get(email(d));
        String otp = otps.get("verify:" + email(d));
        // Both an account and a pending code are needed, and the sent code must match after
        // trimming.
        if (u == null || otp == null || !otp.equals(d.optString("code").trim())) {
            return reply("0", "The code is not valid");
        }
        // A password of at least 8 characters is demanded only when the account has none, e.g. one
        // made by socialLogin; an existing password is kept and a sent one not used.
        if (u.optString("password").isEmpty() && d.optString("password").length() < 8) {
            return reply("0", "Password must have at least 8 characters");
        }
        otps.remove("verify:" + email(d));
        if (u.optString("password").isEmpty()) {
            u.put("password", d.optString("password"));
        }
        // Active and with a password, the account no longer makes verification send codes.
        u.put("is_active", "1");
        takeOverGuest(d.optString("guest_id").trim(), u);
        return userReply(u, "Your account is verified");
    }

    private JSONObject signup(JSONObject d) throws JSONException {
        String email = email(d);
        // Only e-mail and password are required here, and the password has no length rule, unlike
        // in resetPassword and verifyAccount.
        if (email.isEmpty() || d.optString("password").isEmpty()) {
            return reply("0", "Please fill all mandatory fields");
        }
        // email() lower-cases the address, so one differing only in case is a duplicate.
        if (byEmail.containsKey(email)) {
            return reply("0", "An account with this e-mail already exists");
        }
        // With the catalogue's verify_signup set to 1 the account starts with is_active 0 and
        // verification sends a code; otherwise it is active at once.
        JSONObject u = newUser(email, d.optString("password"), d.optString("first_name"), d.optString("last_name"),
                d.optString("phone_code"), d.optString("mobile"), cat.optString("verify_signup").equals("1") ? "0" : "1");
        u.put("app_user_company_name", d.optString("company_name"));
        // An address is stored only when a first address line came, as address1 or
        // billing_address; the keys are the app_user_* names saveAddress copies, and as the user's
        // first address it becomes the default.
        if (!first(d, "address1", "billing_address").isEmpty()) {
            JSONObject a = new JSONObject().put("app_user_address1", first(d, "address1", "billing_address"))
                    .put("app_user_address2", d.optString("address2")).put("app_user_zip_id", d.optString("postal_code"))
                    .put("app_user_city_id", d.optString("town_city")).put("app_user_state_id", d.optString("state_id"))
                    .put("app_user_country_id", first(d, "country_id", "country_code"));
            saveAddress(u, a);
        }
        // The sign-up's newsletter box comes as app_version, "1" when ticked.
        if (d.optString("app_version").equals("1")) {
            subscribers.add(email);
        }
        // The welcome notification is added before any verification, so even an inactive account
        // starts with one unread notification.
        notify(u.getString("qes_app_user_id"), "Welcome", "Welcome to the store, " + u.optString("app_user_firstname") + "!", "");
        return verification(u, userReply(u, "Thank you for signing up"));
    }

    private JSONObject socialLogin(JSONObject d) throws JSONException {
        String email = email(d);
        // Accounts are matched by e-mail, so without one none can be found or made.
        if (email.isEmpty()) {
            return reply("0", "The account gave no e-mail address");
        }
        JSONObject u = byEmail.get(email);
        // An unknown e-mail makes an active account with no password; a known one is logged in
        // whatever its password or is_active.
        if (u == null) {
            u = newUser(email, "", d.optString("first_name"), d.optString("last_name"), "", "", "1");
            notify(u.getString("qes_app_user_id"), "Welcome", "Welcome to the store!", "");
        }
        takeOverGuest(d.optString("guest_id").trim(), u);
        return userReply(u, "Login successful");
    }

    private JSONObject profile(JSONObject d) throws JSONException {
        JSONObject u = user(d);
        return u == null ? reply("0", "User not found") : userReply(u, "");
    }

    private JSONObject updateProfile(JSONObject d) throws JSONException {
        JSONObject u = user(d);
        // Guests may not change a profile; any of the four fields absent from the request is
        // stored as "", since optString gives that for a missing key.
        if (u == null || u.optString("is_active").equals("2")) {
            return reply("0", "User not found");
        }
        u.put("app_user_firstname", d.optString("first_name")).put("app_user_lastname", d.optString("last_name"))
                .put("phone_code", d.optString("phone_code")).put("app_user_mobileno", d.optString("mobile"));
        return userReply(u, "Your profile has been updated");
    }

    private JSONObject signOut(JSONObject d) throws JSONException {
        // Signing out only hands back a fresh guest; the old user and its cart, wishlist and
        // orders stay stored under its id.
        JSONObject g = newUser("", "", "Guest", "", "", "", "2");
        return userReply(g, "You are logged out");
    }

    private JSONObject newUser(String email, String password, String first, String lastName, String phoneCode, String mobile, String active) throws JSONException {
        // One counter serves guests and accounts, so ids are unique across both.
        String id = String.valueOf(++nextId);
        // Guests get group_id 0; every other user gets the config's group_id.
        JSONObject u = new JSONObject().put("qes_app_user_id", id).put("app_user_email", email).put("password", password)
                .put("app_user_firstname", first).put("app_user_lastname", lastName).put("phone_code", phoneCode)
                .put("app_user_mobileno", mobile).put("is_active", active)
                .put("group_id", active.equals("2") ? "0" : cat.getJSONObject("config").optString("group_id")).put("error_msg", "");
        users.put(id, u);
        // Users without an e-mail, guests among them, stay out of byEmail and can be found only by
        // id.
        if (!email.isEmpty()) {
            byEmail.put(email, u);
        }
        return u;
    }

    private JSONObject userReply(JSONObject u, String msg) throws JSONException {
        // The reply is built on a copy without the password, so the stored user keeps it and the
        // reply never carries it.
        JSONObject pub = copy(u);
        pub.remove("password");
        // Key fields are repeated at the top level beside the user object; password_available is 1
        // only when a password is set.
        return ok(msg).put("user", pub).put("qes_app_user_id", u.getString("qes_app_user_id"))
                .put("email", u.optString("app_user_email")).put("group_id", u.optString("group_id"))
                .put("is_active", u.optString("is_active")).put("mobile", u.optString("app_user_mobileno"))
                .put("password_available", u.optString("password").isEmpty() ? "0" : "1").put("sms_country", "0");
    }

    /** A guest's cart and wishlist pass to the account that logs in. */
    private void takeOverGuest(String guestId, JSONObject u) {
        JSONObject g = users.get(guestId);
        String id = u.optString("qes_app_user_id");
        // Nothing moves unless guestId names a stored guest other than the account itself, so an
        // empty or unknown guest_id does nothing.
        if (g == null || !g.optString("is_active").equals("2") || guestId.equals(id)) {
            return;
        }
        for (JSONObject line : lines(guestId)) {
            // A guest line merges into an account line of the same product, package and option
            // string by adding quantities, 2 and 3 giving 5; other lines move across keeping their
            // item_id.
            JSONObject same = findLine(id, line.optString("product_id"), line.optString("package_id"), line.optString("optionstring"));
            if (same == null) {
                lines(id).add(line);
            } else {
                // putQuietly is used because this method declares no JSONException.
                putQuietly(same, "qty", same.optInt("qty") + line.optInt("qty"));
            }
        }
        // With the guest's cart and wishlist removed, a second takeover of the same guest finds
        // nothing to move.
        carts.remove(guestId);
        // The account's wishlist keeps its order, with the guest's ids it lacked added at the end.
        wish(id).addAll(wish(guestId));
        wishlists.remove(guestId);
    }

    // ---- catalogue

    private JSONObject home(JSONObject d) throws JSONException {
        String uid = uid(d);
        JSONArray sections = new JSONArray();
        int position = 0;
        // Sections follow the catalogue's home order and are numbered from 1 in position.
        for (JSONObject s : each(cat.getJSONArray("home"))) {
            JSONArray products = new JSONArray();
            if (s.getString("view_type").equals("recently_viewed")) {
                // A recently_viewed section lists the user's viewed products, newest first, ahead
                // of any fixed items it has.
                for (String id : viewedList(uid)) {
                    products.put(storeProduct(product(id), uid));
                }
            }
            JSONArray items = s.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                // An item is either a product id or sku as a string, each of which must name a
                // catalogue product, or a banner object; optJSONObject tells them apart.
                JSONObject banner = items.optJSONObject(i);
                products.put(banner == null ? storeProduct(product(items.getString(i)), uid) : banner(banner, uid));
            }
            sections.put(new JSONObject().put("category_id", s.optString("category_id")).put("title", s.optString("title"))
                    .put("view_type", s.getString("view_type")).put("position", ++position).put("products", products));
        }
        JSONArray payments = new JSONArray();
        for (JSONObject p : each(cat.getJSONArray("payment_types"))) {
            JSONObject c = copy(p);
            // The web flag is left out of what the app sees; placeOrder still reads it from the
            // catalogue.
            c.remove("web");
            payments.put(c);
        }
        JSONArray coupons = new JSONArray();
        for (JSONObject c : each(cat.getJSONArray("coupons"))) {
            // Only code and description are listed; min_order, percent and amount are used in
            // totals.
            coupons.put(new JSONObject().put("coupon_code", c.getString("code")).put("coupon_description", c.optString("description"))
                    .put("hidden_coupon_code", ""));
        }
        return ok("").put("details", sections).put("categories", categories()).put("payment_types", payments)
                .put("coupons", coupons).put("cart_url", base).put("settings", cat.getJSONObject("settings"));
    }

    private JSONArray categories() throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject c : each(cat.getJSONArray("categories"))) {
            // The flat category list, each image made into a URL.
            list.put(copy(c).put("image", img(c.optString("image"))));
        }
        return list;
    }

    /** The categories under parentId ("0" = top), each with its own children. */
    private JSONArray categoryTree(String parentId) throws JSONException {
        // Each call scans the whole list for one parent and recurses into every match, so all
        // levels appear; a category whose parent_id names no listed category and is not "0" never
        // appears.
        JSONArray list = new JSONArray();
        for (JSONObject c : each(cat.getJSONArray("categories"))) {
            if (c.optString("parent_id").equals(parentId)) {
                list.put(new JSONObject().put("category_id", c.getString("category_id")).put("category_name", c.optString("category_name"))
                        .put("is_active", "1").put("type", "category").put("children", categoryTree(c.getString("category_id"))));
            }
        }
        return list;
    }

    private JSONObject homeCount(JSONObject d) throws JSONException {
        String uid = uid(d);
        JSONArray recent = new JSONArray();
        for (String id : viewedList(uid)) {
            recent.put(storeProduct(product(id), uid));
        }
        // cart_count counts lines, not quantities: two lines of 3 each give 2.
        return ok("").put("cart_count", lines(uid).size()).put("wishlist_count", wish(uid).size())
                .put("notification_count", unread(uid)).put("details", recent);
    }

    private JSONObject productDetail(JSONObject d) throws JSONException {
        // Either product_id or sku is accepted; first prefers a non-blank product_id.
        JSONObject p = product(first(d, "product_id", "sku"));
        if (p == null) {
            return reply("0", "Product not found");
        }
        String uid = uid(d);
        // Views are recorded only for stored users; other calls still get the details.
        if (users.containsKey(uid)) {
            LinkedHashSet<String> seen = viewed.get(uid);
            if (seen == null) {
                viewed.put(uid, seen = new LinkedHashSet<>());
            }
            // Removing before adding moves a repeat view to the end: views of A, B, A leave [B,
            // A], which viewedList shows as A, B.
            seen.remove(p.getString("product_id"));
            seen.add(p.getString("product_id"));
        }
        return ok("").put("details", productJson(p, uid));
    }

    private JSONObject related(JSONObject d) throws JSONException {
        JSONObject p = product(first(d, "product_id", "sku"));
        if (p == null) {
            return reply("0", "Product not found");
        }
        JSONArray products = new JSONArray();
        for (JSONObject o : each(cat.getJSONArray("products"))) {
            // && binds before ||, so each half excludes the product itself; a product matches when
            // it shares the category or the parent category. parent returns a top-level id
            // unchanged, so for a product in top-level category 3, products in 3's subcategories
            // match too.
            if (o != p && o.optString("category_id").equals(p.optString("category_id"))
                    || o != p && parent(o.optString("category_id")).equals(parent(p.optString("category_id")))) {
                products.put(storeProduct(o, uid(d)));
            }
        }
        if (products.length() == 0) {
            // With nothing related the reply is status 0 with an empty details list.
            return reply("0", "No related products").put("details", new JSONArray());
        }
        JSONObject section = new JSONObject().put("category_id", p.optString("category_id")).put("title", "Related products")
                .put("view_type", "product_horizontal").put("position", 1).put("products", products);
        return ok("").put("details", new JSONArray().put(section));
    }

    private JSONObject categoryProducts(JSONObject d) throws JSONException {
        String category = d.optString("category_id"), brand = d.optString("brand_id");
        String search = d.optString("search").trim().toLowerCase(Locale.ROOT);
        JSONArray list = new JSONArray();
        for (JSONObject p : each(cat.getJSONArray("products"))) {
            // The filters exclude one another: category_id wins, else brand_id, else the search
            // text, matched ignoring case in name or sku. An empty search matches every product,
            // since contains("") is true. A category matches its own products and those of its
            // direct subcategories.
            boolean match = !category.isEmpty() ? category.equals(p.optString("category_id")) || category.equals(parent(p.optString("category_id")))
                    : !brand.isEmpty() ? brand.equals(p.optString("brand_id"))
                    : p.optString("name").toLowerCase(Locale.ROOT).contains(search) || p.optString("sku").toLowerCase(Locale.ROOT).contains(search);
            if (match) {
                list.put(productJson(p, uid(d)));
            }
        }
        // An empty result is status 0 but still carries the empty details list.
        return list.length() == 0 ? reply("0", "No products found").put("details", list) : ok("").put("details", list);
    }

    private JSONObject brands(JSONObject d) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject b : each(cat.getJSONArray("brands"))) {
            // An empty brand_type lists every brand; otherwise only brands of that type.
            if (d.optString("brand_type").isEmpty() || d.optString("brand_type").equals(b.optString("brand_type"))) {
                list.put(copy(b).put("logo_image", img(b.optString("logo_image"))));
            }
        }
        return ok("").put("details", list);
    }

    private JSONObject reviews(JSONObject d) throws JSONException {
        JSONObject p = product(first(d, "product_id", "sku"));
        if (p == null) {
            return reply("0", "Product not found");
        }
        JSONArray list = new JSONArray();
        for (JSONObject v : each(cat.getJSONArray("reviews"))) {
            // Only reviews with a comment are listed; ratings without one still count in
            // productJson's average.
            if (v.getString("product_id").equals(p.getString("product_id")) && !v.optString("comment").isEmpty()) {
                list.put(new JSONObject().put("msg_name", v.optString("msg_name")).put("date", v.optString("date")).put("comment", v.getString("comment")));
            }
        }
        return ok("").put("details", list);
    }

    private JSONObject requestForPrice(JSONObject d) throws JSONException {
        JSONObject p = product(first(d, "product_id", "sku"));
        if (p == null) {
            return reply("0", "Product not found");
        }
        // The request is kept as sent, with the resolved product id and the time added.
        priceRequests.add(copy(d).put("product_id", p.getString("product_id")).put("date", now()));
        return ok("Thank you, we will send you the price of " + p.getString("name"));
    }

    private JSONObject feedback(JSONObject d) throws JSONException {
        // Feedback needs a user known by id or e-mail; the whole request is kept with the time.
        if (user(d) == null) {
            return reply("0", "Please log in to give feedback");
        }
        feedback.add(copy(d).put("date", now()));
        return ok("Thank you for your feedback");
    }

    private JSONObject product(String idOrSku) throws JSONException {
        for (JSONObject p : each(cat.getJSONArray("products"))) {
            // Matches the id exactly or the sku ignoring case, and returns the first match as the
            // catalogue's own object, so changes to it change the catalogue.
            if (p.getString("product_id").equals(idOrSku) || p.getString("sku").equalsIgnoreCase(idOrSku)) {
                return p;
            }
        }
        return null;
    }

    private JSONObject pack(JSONObject p, String packageId) {
        for (JSONObject k : each(p.optJSONArray("packages"))) {
            // The same rule for packages; a product without a packages array gives null, since
            // each treats a missing array as empty.
            if (k.optString("package_id").equals(packageId) || k.optString("sku").equalsIgnoreCase(packageId)) {
                return k;
            }
        }
        return null;
    }

    private String parent(String categoryId) throws JSONException {
        for (JSONObject c : each(cat.getJSONArray("categories"))) {
            // A subcategory gives its parent id; a top-level category, or an id not in the list,
            // comes back unchanged, so parent() results compare alike for both levels.
            if (c.getString("category_id").equals(categoryId) && !c.optString("parent_id").equals("0")) {
                return c.optString("parent_id");
            }
        }
        return categoryId;
    }

    private static double price(JSONObject p) {
        // The selling price: special_price when above 0, else price, else 0.
        return p.optDouble("special_price", 0) > 0 ? p.optDouble("special_price", 0) : p.optDouble("price", 0);
    }

    private static long discount(JSONObject p) {
        double price = p.optDouble("price", 0), special = p.optDouble("special_price", 0);
        // Percent off, rounded: price 200 and special_price 150 give (200 - 150) / 200 * 100 = 25.
        // Without both above 0 it is 0.
        return special > 0 && price > 0 ? Math.round((price - special) / price * 100) : 0;
    }

    private JSONObject productJson(JSONObject p, String uid) throws JSONException {
        // A full copy of the catalogue product, so the fields set below and the form URLs never
        // change the catalogue.
        JSONObject r = copy(p);
        String id = p.getString("product_id");
        JSONArray images = new JSONArray();
        // The product needs an images array, even an empty one, or getJSONArray throws.
        for (int i = 0; i < p.getJSONArray("images").length(); i++) {
            images.put(img(p.getJSONArray("images").getString(i)));
        }
        // Ratings and reviews (ratings with a comment) come from the catalogue's reviews.
        int ratings = 0, comments = 0;
        double sum = 0;
        for (JSONObject v : each(cat.getJSONArray("reviews"))) {
            if (v.getString("product_id").equals(id)) {
                ratings++;
                sum += v.getDouble("rating");
                comments += v.optString("comment").isEmpty() ? 0 : 1;
            }
        }
        // The average is rounded to one decimal: ratings 4, 5 and 5 give 14 / 3 = 4.67, then
        // Math.round(46.67) / 10.0 = 4.7; a whole 5.0 prints as 5 through num.
        r.put("avg_rating", ratings == 0 ? "0" : num(Math.round(sum / ratings * 10) / 10.0)).put("total_rating", String.valueOf(ratings))
                .put("total_reviews", String.valueOf(comments));
        // image and small_image are the first image, or "" when there is none. in_cart passes no
        // package or options to findLine, so any line of the product counts.
        r.put("images", images).put("image", images.optString(0)).put("small_image", images.optString(0))
                .put("discount", discount(p)).put("main_title", p.getString("name")).put("url", base + "page?product_id=" + id)
                .put("expiration_date", p.optString("expiration_date", "0000-00-00")).put("restock_date", p.optString("restock_date", "0000-00-00"))
                .put("product_home_type", p.getString("type_id"))
                .put("productdetailtype", p.has("custom_options") ? "simple_custom" : p.getString("type_id"))
                .put("supplier_id", cat.getJSONObject("config").getJSONObject("details").optString("seller_id")).put("magento_id", id)
                .put("is_in_wishlist", wish(uid).contains(id) ? "1" : "0").put("in_cart", findLine(uid, id, null, null) != null);
        // Form URLs are made absolute in the copy; with no forms, optJSONArray gives null and each
        // gives an empty list.
        for (JSONObject f : each(r.optJSONArray("forms"))) {
            f.put("url", link(f.optString("url")));
        }
        JSONArray packages = new JSONArray();
        for (JSONObject k : each(p.optJSONArray("packages"))) {
            JSONObject c = copy(k);
            JSONObject chosen = new JSONObject();
            // A package's name is the product name plus the title of each attribute value it has,
            // in the product's attribute order, e.g. Shirt Red Large.
            StringBuilder title = new StringBuilder(p.getString("name"));
            for (JSONObject a : each(p.optJSONArray("attributes"))) {
                for (JSONObject v : each(a.getJSONArray("values"))) {
                    // A package's attributes map attribute keys to value ids; chosen holds the
                    // full value objects instead.
                    if (v.getString("id").equals(k.getJSONObject("attributes").optString(a.getString("key")))) {
                        chosen.put(a.getString("key"), v);
                        title.append(' ').append(v.getString("title"));
                    }
                }
            }
            // Packages take their quantity limits, weight and description from the parent product;
            // maximum_qty 0 means no maximum, as addCart also reads it.
            c.put("attributes", chosen).put("name", title.toString()).put("sub_product_id", k.getString("package_id"))
                    .put("discount", discount(k)).put("images", images).put("minimum_qty", p.optInt("minimum_qty", 1))
                    .put("maximum_qty", p.optInt("maximum_qty", 0)).put("qty_increment", p.optInt("qty_increment", 1))
                    .put("weight", p.optString("weight")).put("dimensions", "").put("cube", "").put("size", "")
                    .put("description", p.optString("description"));
            packages.put(c);
        }
        // Without any packages the copied field is left as it was.
        if (packages.length() > 0) {
            r.put("packages", packages);
        }
        for (JSONObject c : each(cat.getJSONArray("categories"))) {
            // categories gets the parent category's name and subcategories the product's own; for
            // a product in a top-level category parent() gives that same id, so the first branch
            // matches and only categories is set.
            if (c.getString("category_id").equals(parent(p.optString("category_id")))) {
                r.put("categories", new JSONArray().put(new JSONObject().put("name", c.optString("category_name"))));
            } else if (c.getString("category_id").equals(p.optString("category_id"))) {
                r.put("subcategories", new JSONArray().put(new JSONObject().put("name", c.optString("category_name"))));
            }
        }
        return r;
    }

    private JSONObject storeProduct(JSONObject p, String uid) throws JSONException {
        String id = p.getString("product_id");
        // The compact form used in lists: price stays a number while specialprice is text, "" when
        // there is no special price; the product needs at least one image.
        return new JSONObject().put("product_id", id).put("sku", p.getString("sku")).put("name", p.getString("name"))
                .put("img_url", img(p.getJSONArray("images").getString(0))).put("price", p.optDouble("price", 0))
                .put("specialprice", p.optDouble("special_price", 0) > 0 ? num(p.optDouble("special_price", 0)) : "")
                .put("discount", String.valueOf(discount(p))).put("stock_status", p.optString("stock_status"))
                .put("available_stock", p.optString("available_stock")).put("minimum_qty", p.optString("minimum_qty"))
                .put("maximum_qty", p.optString("maximum_qty")).put("qty_increment", p.optString("qty_increment"))
                .put("category_id", p.optString("category_id")).put("external_url", "").put("home_type", p.getString("type_id"))
                .put("product_detail_type", p.has("custom_options") ? "simple_custom" : p.getString("type_id"))
                .put("product_home_type", p.getString("type_id")).put("type_id", p.getString("type_id"))
                .put("expiration_date", p.optString("expiration_date", "0000-00-00")).put("restock_date", p.optString("restock_date", "0000-00-00"))
                .put("pickup_only", "0").put("pickup_cod", p.optString("pickup_cod")).put("in_cart", findLine(uid, id, null, null) != null)
                .put("tags", p.has("tags") ? p.getJSONArray("tags") : new JSONArray());
    }

    private JSONObject banner(JSONObject b, String uid) throws JSONException {
        JSONObject p = product(b.optString("product_id"));
        // A banner whose product_id matches nothing gets a placeholder with empty ids and price 0.
        JSONObject r = p != null ? storeProduct(p, uid) : new JSONObject().put("product_id", "").put("sku", "").put("price", 0)
                .put("specialprice", "").put("discount", "").put("stock_status", "1").put("home_type", "simple").put("in_cart", false)
                .put("tags", new JSONArray()).put("expiration_date", "0000-00-00").put("restock_date", "0000-00-00");
        // The banner's image, title and link always replace the product's; its category_id is used
        // when present, else the product's, else "".
        return r.put("img_url", img(b.getString("image"))).put("name", b.optString("title"))
                .put("category_id", b.optString("category_id", r.optString("category_id"))).put("external_url", link(b.optString("external_url")));
    }

    private List<String> viewedList(String uid) {
        // A reversed copy, newest first; an id never seen gives an empty list without creating an
        // entry.
        List<String> list = new ArrayList<>(viewed.containsKey(uid) ? viewed.get(uid) : new LinkedHashSet<String>());
        java.util.Collections.reverse(list);
        return list;
    }

    // ---- wishlist

    private JSONObject wishlist(JSONObject d) throws JSONException {
        JSONArray list = new JSONArray();
        // Every id here came from a catalogue product in addWishlist or a guest's wishlist, so
        // product(id) finds it.
        for (String id : wish(uid(d))) {
            JSONObject p = product(id);
            // is_available is true only when stock_status reads as 1.
            list.put(new JSONObject().put("product_id", id).put("sku", p.getString("sku")).put("name", p.getString("name"))
                    .put("image", img(p.getJSONArray("images").getString(0)))
                    .put("supplier_id", cat.getJSONObject("config").getJSONObject("details").optString("seller_id"))
                    .put("productdetailtype", p.has("custom_options") ? "simple_custom" : p.getString("type_id"))
                    .put("upc", p.optString("upc")).put("is_available", p.optString("stock_status").equals("1"))
                    .put("minimum_qty", p.optString("minimum_qty")).put("product_home_type", p.getString("type_id")));
        }
        return ok("").put("details", list);
    }

    private JSONObject addWishlist(JSONObject d) throws JSONException {
        // Status 5 means no user was found by id or e-mail; guests are stored users and pass.
        if (user(d) == null) {
            return reply("5", "Your session has ended, please log in again");
        }
        StringBuilder names = new StringBuilder();
        // Items are added one by one, so when one is unknown the reply is status 0 while those
        // before it stay added; a product already listed keeps its place.
        for (JSONObject item : items(d)) {
            JSONObject p = product(first(item, "product_id", "sku"));
            if (p == null) {
                return reply("0", "Product not found");
            }
            wish(uid(d)).add(p.getString("product_id"));
            names.append(names.length() > 0 ? ", " : "").append(p.getString("name"));
        }
        return ok(names + " added to your wishlist").put("wishlist_count", wish(uid(d)).size());
    }

    private JSONObject deleteWishlist(JSONObject d) throws JSONException {
        JSONObject p = product(first(d, "product_id", "sku"));
        // remove tells whether the id was there, so a product not in the list and an unknown
        // product get the same reply.
        if (p == null || !wish(uid(d)).remove(p.getString("product_id"))) {
            return reply("0", "The product is not in your wishlist");
        }
        return ok(p.getString("name") + " removed from your wishlist").put("wishlist_count", wish(uid(d)).size());
    }

    private LinkedHashSet<String> wish(String uid) {
        // Creates the set on first use, so even a read leaves an empty entry for that uid.
        LinkedHashSet<String> w = wishlists.get(uid);
        if (w == null) {
            wishlists.put(uid, w = new LinkedHashSet<>());
        }
        return w;
    }

    // ---- cart

    private JSONObject addCart(JSONObject d) throws JSONException {
        // Guests are stored users, so they pass this check.
        if (user(d) == null) {
            return reply("5", "Your session has ended, please log in again");
        }
        String uid = uid(d);
        StringBuilder names = new StringBuilder();
        for (JSONObject item : items(d)) {
            JSONObject p = product(first(item, "product_id", "sku"));
            if (p == null) {
                return reply("0", "Product not found");
            }
            JSONObject k = pack(p, item.optString("package_id"));
            // A configurable product can be added only as one of its packages, found by package_id
            // or sku; for other types a package_id that matches nothing is dropped.
            if (p.getString("type_id").equals("configurable") && k == null) {
                return reply("0", "Please select the options of " + p.getString("name"));
            }
            // Stock is checked on the package when there is one, else on the product; stock_status
            // must read as 1.
            JSONObject stock = k != null ? k : p;
            if (stock.optInt("stock_status", 0) != 1) {
                return reply("0", p.getString("name") + " is out of stock");
            }
            // A missing or non-positive qty means the product's minimum_qty, at least 1.
            int qty = item.optInt("qty", 0) > 0 ? item.optInt("qty", 0) : Math.max(1, p.optInt("minimum_qty", 1));
            String packageId = k == null ? "" : k.getString("package_id");
            // Lines are told apart by product, package and option string, so the same product with
            // other options becomes a new line.
            JSONObject line = findLine(uid, p.getString("product_id"), packageId, item.optString("optionstring"));
            int total = qty + (line == null ? 0 : line.optInt("qty"));
            // The limit is available_stock, capped by maximum_qty when above 0; with no
            // available_stock it is 0 and nothing can be added. With 5 in stock, a maximum of 3
            // and 2 in the cart, adding 2 makes 4, which is above 3, so the reply says only 3 can
            // be ordered.
            int max = Math.min(stock.optInt("available_stock", 0), p.optInt("maximum_qty", 0) > 0 ? p.optInt("maximum_qty", 0) : Integer.MAX_VALUE);
            if (total > max) {
                return reply("0", "Only " + max + " of " + p.getString("name") + " can be ordered");
            }
            if (line == null) {
                // item_id comes from one counter for all carts, so it is unique across users and
                // stays with the line when a guest's cart moves. custom_option_price is added to
                // each unit's price in linePrice.
                lines(uid).add(new JSONObject().put("item_id", String.valueOf(nextItem++)).put("product_id", p.getString("product_id"))
                        .put("package_id", packageId).put("qty", total).put("optionstring", item.optString("optionstring"))
                        .put("option_string_id", item.optString("option_string_id")).put("attribute_string", item.optString("attribute_string"))
                        .put("custom_option_price", item.optDouble("custom_option_price", 0)));
            } else {
                line.put("qty", total);
            }
            // As with the wishlist, items before a failing one stay in the cart.
            names.append(names.length() > 0 ? ", " : "").append(p.getString("name"));
        }
        return ok(names + " added to your cart").put("cart_count", lines(uid).size());
    }

    private JSONObject cart(JSONObject d) throws JSONException {
        String uid = uid(d);
        JSONArray list = new JSONArray();
        for (JSONObject line : lines(uid)) {
            list.put(cartLine(line, uid));
        }
        return ok("").put("details", list).put("cart_count", list.length());
    }

    private JSONObject deleteCart(JSONObject d) throws JSONException {
        String uid = uid(d), item = d.optString("item_id"), productId = d.optString("product_id");
        for (JSONObject line : lines(uid)) {
            // item_id is used when given; otherwise the first line of product_id is removed.
            if (!item.isEmpty() ? line.getString("item_id").equals(item) : line.getString("product_id").equals(productId)) {
                lines(uid).remove(line);
                // Returning right after the removal keeps the loop from going on over the changed
                // list, which would throw ConcurrentModificationException.
                return ok(product(line.getString("product_id")).getString("name") + " removed from your cart").put("cart_count", lines(uid).size());
            }
        }
        return reply("0", "The item is not in your cart");
    }

    private JSONObject updateCart(JSONObject d) throws JSONException {
        String uid = uid(d);
        for (JSONObject item : items(d)) {
            // The loop runs over a copy because lines may be removed from the real list inside it.
            for (JSONObject line : new ArrayList<>(lines(uid))) {
                if (line.getString("item_id").equals(item.optString("item_id"))) {
                    // A quantity of 0 or less, or none, removes the line; a positive one replaces
                    // its quantity as sent. An unknown item_id changes nothing.
                    if (item.optInt("qty", 0) <= 0) {
                        lines(uid).remove(line);
                    } else {
                        line.put("qty", item.optInt("qty"));
                    }
                }
            }
        }
        return cart(d).put("msg", "Your cart has been updated");
    }

    private JSONObject cartLine(JSONObject line, String uid) throws JSONException {
        JSONObject p = product(line.getString("product_id"));
        // The line is shown as the full product detail, with package, quantity and line fields
        // laid over it.
        JSONObject r = productJson(p, uid);
        JSONObject k = pack(p, line.optString("package_id"));
        String attributes = line.optString("attribute_string");
        if (k != null) {
            // A package line is keyed as the details page keys it: the package's sub_product_id under its parent's sku.
            r.put("magento_id", k.getString("package_id")).put("price", k.optDouble("price", 0)).put("special_price", k.optDouble("special_price", 0))
                    .put("discount", discount(k)).put("stock_status", String.valueOf(k.optInt("stock_status")))
                    .put("available_stock", k.optInt("available_stock"));
            // Without a sent attribute_string one is built from the package, e.g. Color: Red,
            // Size: L, from each attribute's title and the chosen value's title.
            if (attributes.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (JSONObject a : each(p.optJSONArray("attributes"))) {
                    for (JSONObject v : each(a.getJSONArray("values"))) {
                        if (v.getString("id").equals(k.getJSONObject("attributes").optString(a.getString("key")))) {
                            sb.append(sb.length() > 0 ? ", " : "").append(a.getString("title")).append(": ").append(v.getString("title"));
                        }
                    }
                }
                attributes = sb.toString();
            }
        }
        // row_total is the unit price times qty, rounded to cents: price 20, custom option 2.5 and
        // qty 3 give 67.5.
        return r.put("item_id", line.getString("item_id")).put("qty", line.getInt("qty")).put("package_id", line.optString("package_id"))
                .put("optionstring", line.optString("optionstring")).put("option_string_id", line.optString("option_string_id"))
                .put("attribute_string", attributes).put("custom_option_price", line.optDouble("custom_option_price", 0))
                .put("row_total", round(linePrice(line) * line.getInt("qty"))).put("cart_status", "1").put("cart_msg", "");
    }

    private double linePrice(JSONObject line) throws JSONException {
        JSONObject p = product(line.getString("product_id"));
        JSONObject k = pack(p, line.optString("package_id"));
        // The unit price is the package's selling price when the line has a package, else the
        // product's, plus the line's custom option price.
        return price(k != null ? k : p) + line.optDouble("custom_option_price", 0);
    }

    private List<JSONObject> lines(String uid) {
        // Creates the list on first use, so even reading the cart of an unknown uid leaves an
        // empty entry.
        List<JSONObject> l = carts.get(uid);
        if (l == null) {
            carts.put(uid, l = new ArrayList<>());
        }
        return l;
    }

    /** The cart line of a product; package and option string are compared unless null. */
    private JSONObject findLine(String uid, String productId, String packageId, String options) {
        for (JSONObject line : lines(uid)) {
            // A null package or option string matches any value, which productJson and
            // storeProduct use to ask whether the product is in the cart at all.
            if (line.optString("product_id").equals(productId) && (packageId == null || line.optString("package_id").equals(packageId))
                    && (options == null || line.optString("optionstring").equals(options))) {
                return line;
            }
        }
        return null;
    }

    // ---- checkout and orders

    private JSONObject info(JSONObject d) throws JSONException {
        // Totals need a known user and a non-empty cart; the coupon is trimmed and shipping_method
        // picks a method by code.
        if (user(d) == null) {
            return reply("5", "Your session has ended, please log in again");
        }
        if (lines(uid(d)).isEmpty()) {
            return reply("0", "Your cart is empty");
        }
        return ok("").put("details", totals(uid(d), d.optString("coupon_code").trim(), d.optString("shipping_method")));
    }

    private JSONObject totals(String uid, String coupon, String shippingCode) throws JSONException {
        double sub = 0;
        // The subtotal adds unit price times quantity over all lines and is rounded to cents once,
        // after the sum.
        for (JSONObject line : lines(uid)) {
            sub += linePrice(line) * line.getInt("qty");
        }
        sub = round(sub);
        double off = 0;
        String couponStatus = "", couponMessage = "";
        if (!coupon.isEmpty()) {
            JSONObject c = null;
            for (JSONObject o : each(cat.getJSONArray("coupons"))) {
                // Codes match ignoring case; the loop does not stop at a match, so of two coupons
                // with one code the last is used.
                if (o.getString("code").equalsIgnoreCase(coupon)) {
                    c = o;
                }
            }
            if (c == null) {
                couponStatus = "0";
                couponMessage = "Coupon code " + coupon + " is not valid";
            } else if (sub < c.optDouble("min_order", 0)) {
                // Below its min_order the coupon is refused and nothing is taken off.
                couponStatus = "0";
                couponMessage = "Minimum order should be " + num(c.optDouble("min_order", 0));
            } else {
                couponStatus = "1";
                couponMessage = "Coupon " + c.getString("code") + " applied";
                // A percent coupon takes that share of the subtotal, a fixed one its amount but
                // never more than the subtotal: 10 percent of 250 is 25, and an amount of 300 on
                // 250 is 250.
                off = round(c.has("percent") ? sub * c.getDouble("percent") / 100 : Math.min(sub, c.optDouble("amount", 0)));
            }
        }
        double freeOver = cat.optDouble("free_shipping_over", 0);
        JSONArray methods = new JSONArray();
        JSONObject chosen = null;
        for (JSONObject m : each(cat.getJSONArray("shipping_methods"))) {
            // A method flagged free_over_limit costs 0 once the subtotal reaches
            // free_shipping_over, when that is above 0; any method at 0 gets (free) in its title.
            double price = m.optBoolean("free_over_limit") && freeOver > 0 && sub >= freeOver ? 0 : m.optDouble("price", 0);
            JSONObject vo = new JSONObject().put("shipping_title", m.getString("title") + (price == 0 ? " (free)" : ""))
                    .put("shipping_code", m.getString("code")).put("shipping_price", price).put("shipping_tax_amount", m.optDouble("tax", 0));
            methods.put(vo);
            // The first method is the default and one whose code equals shipping_method replaces
            // it, so an unknown code leaves the first chosen.
            if (chosen == null || m.getString("code").equals(shippingCode)) {
                chosen = vo;
            }
        }
        // tax_rate is a fraction applied to the subtotal after discount, not to shipping: (250 -
        // 25) * 0.08 = 18.
        double tax = round((sub - off) * cat.optDouble("tax_rate", 0));
        double ship = chosen == null ? 0 : chosen.getDouble("shipping_price");
        double shipTax = chosen == null ? 0 : chosen.getDouble("shipping_tax_amount");
        // The app refuses to go on to payment while a shipping rule message with an amount stands: a minimum order.
        double minimum = cat.optDouble("minimum_order", 0);
        boolean below = sub < minimum;
        JSONArray coupons = new JSONArray();
        for (JSONObject c : each(cat.getJSONArray("coupons"))) {
            coupons.put(new JSONObject().put("coupon_code", c.getString("code")).put("coupon_description", c.optString("description")));
        }
        // discount goes out as a negative number. grand_total adds subtotal less discount, tax,
        // shipping and shipping tax: 250 - 25 + 18 + 5 + 0 = 248. coupon_code is echoed only when
        // the coupon was applied; with no methods at all, shipping is 0 and a message says so.
        return new JSONObject().put("sub_total", sub).put("discount", off == 0 ? 0 : -off).put("tax_amount", tax).put("shipment_amount", ship)
                .put("shipping_tax_amount", shipTax).put("grand_total", round(sub - off + tax + ship + shipTax))
                .put("shipping_code", chosen == null ? "" : chosen.getString("shipping_code"))
                .put("shipping_message", methods.length() == 0 ? "We do not ship to this address" : "").put("shipping_message_amt", "")
                .put("shipping_rule_message", below ? "Minimum order amount should be" : "")
                .put("shipping_rule_message_amt", below ? num(minimum) : "")
                .put("coupon_message", couponMessage).put("coupon_status", couponStatus).put("coupon_code", couponStatus.equals("1") ? coupon : "")
                .put("shipping_methods", methods).put("coupons", coupons);
    }

    private JSONObject placeOrder(JSONObject d) throws JSONException {
        JSONObject u = user(d);
        if (u == null) {
            return reply("0", "Unable to place the order: unknown user");
        }
        String uid = uid(d);
        if (lines(uid).isEmpty()) {
            // An empty cart gets status 7 here, not 0.
            return reply("7", "Your cart is empty");
        }
        JSONObject method = null;
        for (JSONObject m : each(cat.getJSONArray("payment_types"))) {
            // Matched on payment_value; with several matches the last wins.
            if (m.getString("payment_value").equals(d.optString("payment_method"))) {
                method = m;
            }
        }
        if (method == null) {
            return reply("0", "Please select a payment method");
        }
        // A payment type with a non-empty otp field needs a checkCodOtp success first; remove both
        // checks and spends it, so each such order needs a new code.
        if (!method.optString("otp").isEmpty() && !codVerified.remove(uid)) {
            return reply("0", "Please verify the OTP sent to your mobile");
        }
        // Totals are worked out again from the cart, coupon and shipping method of this request,
        // not taken from an earlier info call.
        JSONObject t = totals(uid, d.optString("coupon_code").trim(), d.optString("shipping_method"));
        // The payment type's price is a fee on top of the grand total; empty or absent means none,
        // and a non-numeric one throws NumberFormatException, answered as HTTP 500.
        double fee = method.optString("price").isEmpty() ? 0 : Double.parseDouble(method.getString("price"));
        JSONArray products = new JSONArray();
        for (JSONObject line : lines(uid)) {
            // Each line is stored in its full cartLine form, so the order keeps prices and names
            // as they were when ordered.
            products.put(cartLine(line, uid));
        }
        String id = String.valueOf(++nextOrder);
        // A web method leaves the order pending_payment and the cart and stock untouched until
        // payDone; any other completes it at once.
        boolean web = method.optString("web").equals("1");
        JSONObject order = new JSONObject().put("order_id", id).put("qes_app_user_id", uid).put("date", now())
                .put("status", web ? "pending_payment" : "processing").put("payment_method", method.getString("payment_value"))
                .put("sub_total", t.getDouble("sub_total")).put("discount", t.getDouble("discount")).put("tax_amount", t.getDouble("tax_amount"))
                .put("shipment_amount", t.getDouble("shipment_amount")).put("cod_fee", fee).put("grand_total", round(t.getDouble("grand_total") + fee))
                .put("shipping_method", t.getString("shipping_code")).put("coupon_code", t.getString("coupon_code"))
                .put("verified_mobile_no", d.optString("verified_mobile_no")).put("order_note", d.optString("order_note"))
                .put("shipping_address", d.has("shipping_address") ? d.get("shipping_address") : new JSONObject()).put("products", products)
                .put("store_location", cat.getJSONObject("store_location"));
        // The delivery location, when the app sent none, is the one of the address's zip code.
        JSONObject to = order.optJSONObject("shipping_address");
        // A shipping address without latitude takes the coordinates of the catalogue zip code
        // equal to its postcode; with no such zip code it stays without.
        if (to != null && to.optString("latitude").isEmpty()) {
            for (JSONObject z : each(cat.getJSONArray("zipcodes"))) {
                if (z.getString("zipcode").equals(to.optString("postcode"))) {
                    to.put("latitude", z.getString("latitude")).put("longitude", z.getString("longitude"));
                }
            }
        }
        orders.put(id, order);
        if (!web) {
            complete(order);
        }
        // order_id and order_number are the same value; url sends a web payment to payPage.
        return ok(web ? "Continue to payment" : "Order placed successfully").put("order_id", id).put("order_number", id)
                .put("url", web ? base + "payPage?order_id=" + id : "").put("amazon_after_loggedin_url", "");
    }

    /** A placed (or paid) order takes its items out of stock and empties the cart. */
    private void complete(JSONObject order) throws JSONException {
        String uid = order.getString("qes_app_user_id");
        for (JSONObject line : each(order.getJSONArray("products"))) {
            JSONObject p = product(line.getString("product_id"));
            JSONObject k = pack(p, line.optString("package_id"));
            JSONObject stock = k != null ? k : p;
            // Stock falls by the ordered quantity but never below 0: 5 in stock and 7 ordered
            // leaves 0.
            int left = Math.max(0, stock.optInt("available_stock", 0) - line.getInt("qty"));
            stock.put("available_stock", left);
            if (left == 0) {
                // At 0 the item is marked out of stock, with a number on a package and text on a
                // product; addCart reads either with optInt.
                stock.put("stock_status", k != null ? (Object) 0 : "0");
            }
        }
        carts.remove(uid);
        notify(uid, "Order " + order.getString("order_id"), "Your order " + order.getString("order_id") + " of "
                + num(order.getDouble("grand_total")) + " has been placed", "");
    }

    private JSONObject cancelOrder(JSONObject d) throws JSONException {
        JSONObject o = orders.get(d.optString("order_id"));
        if (o == null) {
            return reply("0", "Order not found");
        }
        // Any order, whatever its status, is set to cancelled by its id; stock and cart are not
        // touched.
        o.put("status", "cancelled");
        return ok("Order " + o.getString("order_id") + " has been cancelled");
    }

    private JSONObject orderList(JSONObject d) throws JSONException {
        JSONArray list = new JSONArray();
        // orders keeps insertion order, so a user's orders come in the order they were placed.
        for (JSONObject o : orders.values()) {
            if (o.getString("qes_app_user_id").equals(uid(d))) {
                list.put(o);
            }
        }
        return ok("").put("details", list);
    }

    private String page(String name, JSONObject d) throws JSONException {
        if (name.equals("page")) {
            // The product page shows the name parameter, else Product followed by the id.
            String title = d.optString("name", "Product " + d.optString("product_id"));
            return "<html><body><h2>" + title + "</h2><p>Served by the store stand-in.</p></body></html>";
        }
        JSONObject o = orders.get(d.optString("order_id"));
        if (name.equals("payPage")) {
            if (o == null) {
                return "<html><body><p>Order not found</p></body></html>";
            }
            // The pay link carries a paymentId of PAY- plus the order id, the cancel link a cancel
            // flag; both lead to payDone.
            return "<html><body><h2>Order " + o.getString("order_id") + "</h2><p>Amount: " + num(o.getDouble("grand_total")) + "</p>"
                    + "<a id=\"pay\" href=\"payDone?order_id=" + o.getString("order_id") + "&paymentId=PAY-" + o.getString("order_id") + "\">Pay now</a> "
                    + "<a id=\"cancel\" href=\"payDone?order_id=" + o.getString("order_id") + "&cancel=1\">Cancel</a></body></html>";
        }
        JSONObject r;
        if (o == null) {
            r = reply("0", "Order not found");
        } else if (o.getString("status").equals("paid")) {
            // A payDone repeated after payment reports success again without completing the order
            // twice.
            r = ok("Order Placed Successfully").put("order_number", o.getString("order_id"));
        } else if (d.has("cancel") || !o.getString("status").equals("pending_payment")) {
            // A cancel, or an order not pending payment, is declined; only a pending order becomes
            // cancelled, so a processing or cancelled order keeps its status.
            if (o.getString("status").equals("pending_payment")) {
                o.put("status", "cancelled");
            }
            r = reply("0", "Transaction has been declined").put("order_number", o.getString("order_id"));
        } else {
            // Paying records the paymentId and runs complete, which lowers stock, empties the cart
            // and notifies the user.
            o.put("status", "paid").put("payment_id", d.optString("paymentId"));
            complete(o);
            r = ok("Order Placed Successfully").put("order_number", o.getString("order_id"));
        }
        return new JSONObject().put("data", r).toString();
    }

    private JSONObject issueCodOtp(JSONObject d) throws JSONException {
        JSONObject u = user(d);
        if (u == null) {
            return reply("0", "User not found");
        }
        String otp = code();
        // Keyed by user id, so a new request replaces the pending code.
        otps.put("cod:" + uid(d), otp);
        // The code goes to the phone code and mobile number sent in the request, not those on the
        // account.
        String mobile = first(d, "mobile", "app_user_mobileno");
        deliver(d.optString("phone_code") + mobile, otp);
        return ok("OTP sent to " + d.optString("phone_code") + mobile);
    }

    private JSONObject checkCodOtp(JSONObject d) throws JSONException {
        String otp = otps.get("cod:" + uid(d));
        if (otp == null || !otp.equals(d.optString("otp").trim())) {
            return reply("0", "Invalid OTP");
        }
        otps.remove("cod:" + uid(d));
        // Recorded for placeOrder, which spends it on the next order that needs it.
        codVerified.add(uid(d));
        return ok("OTP verified");
    }

    // ---- alerts, zip codes, addresses, notifications

    private JSONObject alert(JSONObject d) throws JSONException {
        // The value may name a product by sku or id, or a package by sku or package_id.
        String sku = first(d, "sku", "product_id");
        JSONObject p = product(sku);
        // When no product matches, the first product with a matching package is taken; once p is
        // set the loop keeps it.
        for (JSONObject o : each(cat.getJSONArray("products"))) {
            p = p == null && pack(o, sku) != null ? o : p;
        }
        if (p == null) {
            return reply("0", "Product not found");
        }
        // A variant's alert is kept under the variant's sku.
        sku = pack(p, sku) != null ? pack(p, sku).getString("sku") : p.getString("sku");
        // Without an e-mail in the request the known user's is used; failing both it is "".
        String email = email(d).isEmpty() && user(d) != null ? user(d).optString("app_user_email") : email(d);
        String type = d.optString("alert_type");
        // One alert per e-mail, sku and alert_type; the same product with another type is a new
        // alert.
        for (JSONObject a : alerts) {
            if (a.getString("email").equals(email) && a.getString("sku").equals(sku) && a.getString("alert_type").equals(type)) {
                return reply("0", "You have already set this alert");
            }
        }
        alerts.add(new JSONObject().put("email", email).put("sku", sku).put("alert_type", type)
                .put("qes_app_user_id", uid(d)).put("price", d.optString("price")).put("date", now()));
        // alert_type 2 is worded as a back-in-stock alert, any other type as a price drop.
        String msg = type.equals("2") ? "We will tell you when " + p.getString("name") + " is back in stock"
                : "We will tell you when the price of " + p.getString("name") + " drops";
        notify(uid(d), "Alert set", msg, p.getString("product_id"));
        return ok(msg);
    }

    private JSONObject zip(JSONObject d) throws JSONException {
        String zip = d.optString("zipcode").trim();
        for (JSONObject z : each(cat.getJSONArray("zipcodes"))) {
            // The trimmed zip code must match exactly; a known one offers cash on delivery only
            // when its cod field is 1.
            if (z.getString("zipcode").equals(zip)) {
                return z.optString("cod").equals("1") ? ok("Cash on delivery is available for " + zip + " (" + z.optString("city") + ")")
                        : reply("0", "Cash on delivery is not available for " + zip);
            }
        }
        return reply("0", "We do not deliver to " + zip + " yet");
    }

    private JSONObject addressList(JSONObject d) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject a : address(uid(d))) {
            list.put(a);
        }
        return ok("").put("details", list);
    }

    private JSONObject addAddress(JSONObject d) throws JSONException {
        JSONObject u = user(d);
        if (u == null) {
            return reply("0", "User not found");
        }
        JSONObject a = saveAddress(u, d);
        // The reply is the user's whole address list plus the id of the saved address.
        return addressList(d).put("msg", "Address saved").put("address_id", a.getString("address_id"));
    }

    private JSONObject saveAddress(JSONObject u, JSONObject d) throws JSONException {
        String uid = u.getString("qes_app_user_id");
        JSONObject a = null;
        for (JSONObject o : address(uid)) {
            // An address_id in the request edits that address of the same user; otherwise a new
            // one is made, and a user's first address is the default.
            if (o.getString("address_id").equals(d.optString("address_id"))) {
                a = o;
            }
        }
        if (a == null) {
            a = new JSONObject().put("address_id", String.valueOf(nextAddress++)).put("qes_app_user_id", uid)
                    .put("is_default", address(uid).isEmpty() ? "1" : "0");
            address(uid).add(a);
        }
        for (String k : new String[]{"app_user_firstname", "app_user_lastname", "app_user_company_name", "app_user_mobileno",
                "app_user_contactno", "app_user_address1", "app_user_address2", "country_name", "app_user_country_id",
                "app_user_state_name", "app_user_state_id", "app_user_city_id", "app_user_zip_id"}) {
            String fallback = k.equals("app_user_contactno") ? "app_user_mobileno" : k;
            // Each field takes the request's value, else the stored one, else the user's profile
            // field; app_user_contactno falls back to the profile's mobile number. A field sent
            // empty is stored empty.
            a.put(k, d.has(k) ? d.optString(k) : a.has(k) ? a.optString(k) : u.optString(fallback));
        }
        for (JSONObject c : each(cat.getJSONArray("countries"))) {
            // country_name is filled from the catalogue's countries only while it is still empty.
            if (c.getString("country_id").equals(a.optString("app_user_country_id")) && a.optString("country_name").isEmpty()) {
                a.put("country_name", c.getString("name"));
            }
        }
        return a;
    }

    private List<JSONObject> address(String uid) {
        List<JSONObject> l = addresses.get(uid);
        if (l == null) {
            addresses.put(uid, l = new ArrayList<>());
        }
        return l;
    }

    private void notify(String uid, String title, String message, String productId) throws JSONException {
        List<JSONObject> l = notifications.get(uid);
        if (l == null) {
            notifications.put(uid, l = new ArrayList<>());
        }
        // Newest first, as each notification goes in at index 0. A non-empty productId must name a
        // catalogue product, since its sku is looked up; alert is the only caller that passes one.
        l.add(0, new JSONObject().put("notification_id", String.valueOf(nextNotification++)).put("title", title).put("message", message)
                .put("cat_id", "").put("cat_name", "").put("prod_id", productId).put("sku", productId.isEmpty() ? "" : product(productId).getString("sku")).put("is_read", "0").put("date", now()));
    }

    private int unread(String uid) {
        int n = 0;
        for (JSONObject o : notifications.containsKey(uid) ? notifications.get(uid) : new ArrayList<JSONObject>()) {
            // Counts entries whose is_read is "0"; an unknown uid gives 0 without creating an
            // entry.
            n += o.optString("is_read").equals("0") ? 1 : 0;
        }
        return n;
    }

    private JSONObject notificationList(JSONObject d) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject o : notifications.containsKey(uid(d)) ? notifications.get(uid(d)) : new ArrayList<JSONObject>()) {
            list.put(o);
        }
        return ok("").put("notification_count", unread(uid(d))).put("details", list);
    }

    private JSONObject readNotification(JSONObject d) throws JSONException {
        for (List<JSONObject> l : notifications.values()) {
            for (JSONObject o : l) {
                // The id is searched in every user's list, and the unread count returned is that
                // of the requesting uid.
                if (o.getString("notification_id").equals(d.optString("notification_id"))) {
                    o.put("is_read", "1");
                    return ok("").put("notification_count", unread(uid(d)));
                }
            }
        }
        return reply("0", "Notification not found");
    }

    // ---- map route

    /** A Directions API reply: a straight route from origin to destination in four steps. */
    private JSONObject directions(JSONObject d) throws JSONException {
        // origin and destination are lat,lng text, each 0,0 when absent; a value without a comma
        // or with a non-number throws and is answered as HTTP 500.
        String[] from = d.optString("origin", "0,0").split(","), to = d.optString("destination", "0,0").split(",");
        double lat0 = Double.parseDouble(from[0]), lng0 = Double.parseDouble(from[1]);
        double lat1 = Double.parseDouble(to[0]), lng1 = Double.parseDouble(to[1]);
        int n = 4;
        double[][] points = new double[n + 1][];
        for (int i = 0; i <= n; i++) {
            // Five evenly spaced points rounded to six decimals: from 0,0 to 1,2 they are (0,0),
            // (0.25,0.5), (0.5,1), (0.75,1.5) and (1,2).
            points[i] = new double[]{Math.round((lat0 + (lat1 - lat0) * i / n) * 1e6) / 1e6, Math.round((lng0 + (lng1 - lng0) * i / n) * 1e6) / 1e6};
        }
        JSONArray steps = new JSONArray();
        for (int i = 0; i < n; i++) {
            // Each of the four steps is one straight segment with its own encoded polyline and end
            // points.
            steps.put(new JSONObject().put("polyline", new JSONObject().put("points", encode(new double[][]{points[i], points[i + 1]})))
                    .put("start_location", new JSONObject().put("lat", points[i][0]).put("lng", points[i][1]))
                    .put("end_location", new JSONObject().put("lat", points[i + 1][0]).put("lng", points[i + 1][1])));
        }
        // Haversine distance on a sphere of radius 6371000 m, rounded to whole metres.
        double a = Math.pow(Math.sin(Math.toRadians(lat1 - lat0) / 2), 2)
                + Math.cos(Math.toRadians(lat0)) * Math.cos(Math.toRadians(lat1)) * Math.pow(Math.sin(Math.toRadians(lng1 - lng0) / 2), 2);
        long meters = Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
        // Duration assumes 500 m a minute: 10000 m gives 10 km, 21 mins (integer division plus 1)
        // and a value of 1200 seconds.
        JSONObject leg = new JSONObject().put("distance", new JSONObject().put("text", num(meters / 1000.0) + " km").put("value", meters))
                .put("duration", new JSONObject().put("text", (meters / 500 + 1) + " mins").put("value", meters * 60 / 500))
                .put("steps", steps);
        // The overview line runs through all five points in one encoding.
        JSONObject route = new JSONObject().put("legs", new JSONArray().put(leg)).put("overview_polyline", new JSONObject().put("points", encode(points)));
        return new JSONObject().put("status", "OK").put("routes", new JSONArray().put(route));
    }

    /** Google's encoded polyline format. */
    private static String encode(double[][] points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            // Each coordinate is scaled by 1e5 and rounded, and only the change from the previous
            // point is encoded, so the first point is taken against 0,0.
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, sb);
            encode(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encode(long v, StringBuilder sb) {
        // The value is doubled and, when negative, bit-inverted, so the sign sits in the lowest
        // bit: 1 becomes 2 and -1 becomes 1.
        v = v < 0 ? ~(v << 1) : v << 1;
        // Five bits at a time from the lowest, each chunk but the last flagged with 0x20, all
        // offset by 63 into printable text: 100 becomes 200, written as g then E.
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    // ---- plumbing

    /** The request's data object (or the first element of a data array), plus the query parameters. */
    private static JSONObject request(HttpExchange ex) throws IOException, JSONException {
        // The body is read as UTF-8 and trimmed; only a body starting with { is parsed, and only
        // its data member is used.
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        JSONObject d = new JSONObject();
        if (body.startsWith("{")) {
            Object data = new JSONObject(body).opt("data");
            if (data instanceof JSONObject) {
                d = (JSONObject) data;
            } else if (data instanceof JSONArray && ((JSONArray) data).optJSONObject(0) != null) {
                // A data array gives its first element when that is an object; anything else
                // leaves d empty.
                d = ((JSONArray) data).optJSONObject(0);
            }
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            // Query parameters are decoded and put after the body, so a parameter overrides a body
            // key of the same name; a pair without = gets "".
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                d.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return d;
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        if (body == null) {
            // A null body, such as a missing image or asset, is answered 404; a length of -1 tells
            // HttpServer there is no body.
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The app's own asset file (e.g. its en.json). */
    private byte[] appAsset(String name) throws IOException {
        // The asset is looked for in src/main/assets beside the stubs folder, then on the
        // classpath under /assets; when neither has it, null comes back and send answers 404.
        byte[] lang = read(new File(dir.getAbsoluteFile().getParentFile(), "src/main/assets/" + name));
        InputStream in = lang == null ? StoreServer.class.getResourceAsStream("/assets/" + name) : null;
        return in == null ? lang : readAll(in);
    }

    /** A language file of the store's own (stubs/lang): its texts over the app's English ones, so a key it lacks stays English. */
    private byte[] translation(byte[] own) throws IOException, JSONException {
        // The app's en.json must be found, or new String on null throws and the reply is HTTP 500.
        JSONObject data = new JSONObject(new String(appAsset("en.json"), StandardCharsets.UTF_8)).getJSONObject("data");
        JSONObject mine = new JSONObject(new String(own, StandardCharsets.UTF_8)).getJSONObject("data");
        for (Iterator<String> it = mine.keys(); it.hasNext(); ) {
            String k = it.next();
            data.put(k, mine.get(k));
        }
        return new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] read(File f) throws IOException {
        // null when the path is not a regular file, a folder or nothing at all.
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private JSONObject user(JSONObject d) {
        // Looks up by id first and falls back to the e-mail, so either finds an account; a guest
        // has no e-mail and is found only by id.
        JSONObject u = users.get(uid(d));
        return u != null ? u : byEmail.get(email(d));
    }

    private static String uid(JSONObject d) {
        // The user id may come under any of three keys, checked in this order.
        return first(d, "qes_app_user_id", "user_id", "customer_qes_app_user_id");
    }

    private static String email(JSONObject d) {
        // Lower-cased here, and accounts are stored under this form, so e-mail lookups ignore
        // case.
        return first(d, "email", "app_user_email").toLowerCase(Locale.ROOT);
    }

    private static String first(JSONObject d, String... keys) {
        for (String k : keys) {
            // A key counts only when its trimmed value is not empty; the trimmed value is
            // returned, or "" when no key has one.
            if (!d.optString(k).trim().isEmpty()) {
                return d.optString(k).trim();
            }
        }
        return "";
    }

    /** The items of a cart or wishlist request: data.products[], or data itself for a single item. */
    private static List<JSONObject> items(JSONObject d) {
        // A products array, even an empty one, is the item list; otherwise the request itself is
        // the only item.
        return d.optJSONArray("products") != null ? each(d.optJSONArray("products")) : java.util.Collections.singletonList(d);
    }

    private static List<JSONObject> each(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            // Entries that are not objects are skipped and a null array gives an empty list, so
            // optJSONArray results can be passed in directly.
            if (a.optJSONObject(i) != null) {
                l.add(a.optJSONObject(i));
            }
        }
        return l;
    }

    private static JSONObject copy(JSONObject o) throws JSONException {
        // A deep copy made by writing and parsing the text, so changes to it never reach the
        // original.
        return new JSONObject(o.toString());
    }

    private static void putQuietly(JSONObject o, String k, int v) {
        try {
            o.put(k, v);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject reply(String status, String msg) throws JSONException {
        // status is text: 1 for success, 0 for a refusal, 5 for an unknown user and 7 for an empty
        // cart at ordering.
        return new JSONObject().put("status", status).put("msg", msg);
    }

    private static JSONObject ok(String msg) throws JSONException {
        return reply("1", msg);
    }

    private String img(String name) {
        // Bare names become URLs under base + images/, which handle serves from stubs/images when
        // they end in .png; empty names and http URLs stay as they are.
        return name.isEmpty() || name.startsWith("http") ? name : base + "images/" + name;
    }

    private String link(String s) {
        return s.isEmpty() || s.startsWith("http") ? s : base + s;
    }

    private String code() {
        // Always four digits, 1000 to 9999.
        return String.valueOf(1000 + random.nextInt(9000));
    }

    /** The text or mail the store sends, as a phone would show it: one line, e.g. "text to +15551234567: 4821". */
    private void deliver(String to, String text) {
        // A recipient with @ is written as mail, any other as a text.
        out.println((to.contains("@") ? "mail to " : "text to ") + to + ": " + text);
    }

    private static double round(double v) {
        // Rounds to cents: 67.456 gives 6745.6, rounded to 6746, so 67.46.
        return Math.round(v * 100) / 100.0;
    }

    private static String num(double v) {
        // Whole numbers print without decimals, others rounded to cents: 10.0 gives 10, 4.25 gives
        // 4.25.
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(round(v));
    }

    private static String now() {
        // The server's local time as year-month-day hour:minute:second.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
