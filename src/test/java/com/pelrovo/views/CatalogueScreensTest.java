/*
 * Tests the catalogue screens as a guest through PhoneHost: categories, brands and manufacturers,
 * search, product options, wishlist, alerts, delivery checks, product sub-screens, shared links
 * and the request-for-price form. start() runs before each test and starts the phone as a guest,
 * except for requestForPriceFormSendsTheRequest. That test first writes a changed copy of the stub
 * catalogue into a temporary folder and points "pelrovo.stubs_dir" at it. Small helpers read the
 * top fragment, the product list's row count, the wishlist heart's drawable and the latest toast.
 * stop() clears the stubs property and stops the host's server.
 */
package com.pelrovo.views;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.stubs.host.PhoneHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueScreensTest {

    private PhoneHost phone;

    @Rule
    public TestName name = new TestName();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void start() {
        // That test must set pelrovo.stubs_dir before the phone starts, so it calls startAsGuest()
        // itself. The string has to match its method name exactly, or the phone would start with
        // the default catalogue.
        if (!name.getMethodName().equals("requestForPriceFormSendsTheRequest")) {
            startAsGuest();
        }
    }

    private void startAsGuest() {
        phone = PhoneHost.start(new PrintStream(new ByteArrayOutputStream()));
        phone.command("tap OK");
        phone.command("tap Continue as guest");
    }

    @After
    public void stop() {
        // phone.server is dereferenced unconditionally, so every test must have started the phone
        // by the time it ends.
        System.clearProperty("pelrovo.stubs_dir");
        phone.server.stop();
    }

    private Fragment top() {
        return ((MainActivity) phone.activity()).getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    private int listed() {
        // The number of rows the product list's adapter reports.
        return ((ListView) phone.activity().findViewById(R.id.fragment_product_listing_listview)).getCount();
    }

    private int heart() {
        // The resource id that the wishlist image's drawable was created from, read through its
        // Robolectric shadow so it can be compared with R.drawable ids.
        return shadowOf(((ImageView) phone.activity().findViewById(R.id.fragment_product_details_new_design_imageview_wishlist)).getDrawable()).getCreatedFromResId();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void categoryListOpensACategorysProductsAndTheirDetails() {
        phone.command("tap Open navigation drawer");
        phone.command("tap Categories");
        assertTrue(top() instanceof FragmentCategoryList);
        phone.command("tap Clothing");
        assertEquals(3, listed()); // with its subcategory Shoes
        phone.command("tap Cotton T-Shirt");
        assertTrue(phone.texts().contains("Cotton T-Shirt #TSH-001"));
    }

    @Test
    public void brandsAndManufacturersListTheirProducts() {
        phone.command("tap Open navigation drawer");
        phone.command("tap nav_header_test_linear_brands");
        // The brand list must not contain a manufacturer.
        assertFalse(phone.texts().contains("Acme Works"));
        phone.command("tap Northwind");
        assertEquals(3, listed());
        // Two backs leave the product list and the brand list before the drawer is reopened.
        phone.command("back");
        phone.command("back");
        phone.command("tap Open navigation drawer");
        phone.command("tap nav_header_test_linear_manufactures");
        phone.command("tap Acme Works");
        assertEquals(1, listed());
        assertTrue(phone.texts().contains("Wireless Headphones"));
    }

    @Test
    public void searchFindsProductsByNameOrSaysNone() {
        phone.command("tap actionbar_title_image_search");
        phone.command("type fragment_product_listing_edittext_search shoe");
        phone.command("tap fragment_product_listing_textview_search");
        assertTrue(phone.texts().contains("Running Shoes"));
        phone.command("type fragment_product_listing_edittext_search zzz");
        phone.command("tap fragment_product_listing_textview_search");
        assertTrue(phone.texts().contains("No data available"));
    }

    @Test
    public void configurableProductAddsTheChosenPackageAndListsRelatedProducts() {
        phone.command("tap Item #JKT-002");
        phone.command("tap Add to cart");
        // Adding before any option is chosen is refused. Black with L is out of stock, and Black
        // with M shows its price of $85.
        assertEquals("Please select the product options", toast());
        phone.command("tap Black");
        phone.command("tap L");
        assertTrue(phone.texts().contains("Out of stock"));
        phone.command("tap M");
        assertTrue(phone.texts().contains("$85"));
        phone.command("tap Add to cart");
        // The trailing newline makes the text match as a whole line rather than as the start of a
        // longer one.
        assertTrue(phone.texts().contains("Go to cart\n"));
        phone.command("back"); // the home syncs the cart: the package stays one line
        assertEquals("1", ((TextView) phone.activity().findViewById(R.id.actionbar_title_textview_badge_cart)).getText().toString());
        phone.command("tap Item #JKT-002");
        phone.command("tap View all");
        assertEquals(3, listed()); // the related products' category
        phone.command("tap actionbar_title_relative_cart");
        assertTrue(phone.texts().contains("Colour: Black, Size: M"));
    }

    @Test
    public void wishlistHeartShowsWhetherTheProductIsWished() {
        phone.command("tap Wireless Headphones");
        phone.command("tap fragment_product_details_new_design_linear_add_to_wishlist");
        // The heart turns red on adding and is still red after the product is closed and reopened.
        // A second tap removes the product and turns it blue.
        assertEquals(R.drawable.ic_wish_list_red, heart());
        phone.command("back");
        phone.command("tap Wireless Headphones");
        assertEquals(R.drawable.ic_wish_list_red, heart());
        phone.command("tap fragment_product_details_new_design_linear_add_to_wishlist");
        assertEquals("Wireless Headphones removed from your wishlist", toast());
        assertEquals(R.drawable.ic_wishilist_blue, heart());
    }

    @Test
    public void alertsAndDeliveryCheck() {
        phone.command("tap Wireless Headphones");
        // "bob@" is refused. A valid address gives a price-drop alert for an item in stock and a
        // back-in-stock alert for Desk Lamp. The jacket in Black L gets a price-drop alert, and
        // repeating it is refused.
        phone.command("type fragment_product_details_new_design_edittext_emailpricedrop bob@");
        phone.command("tap Submit");
        assertEquals("Please enter a valid email", toast());
        phone.command("type fragment_product_details_new_design_edittext_emailpricedrop bob@example.com");
        phone.command("tap Submit");
        assertEquals("We will tell you when the price of Wireless Headphones drops", toast());
        phone.command("tap Check");
        // Zip 73301 is refused with text on the screen, while 10001 is accepted with a toast
        // naming its city.
        phone.command("type popup_zipcode_edittext_password 73301");
        phone.command("tap popup_zipcode_textview_submit");
        assertTrue(phone.texts().contains("Cash on delivery is not available for 73301"));
        phone.command("type popup_zipcode_edittext_password 10001");
        phone.command("tap popup_zipcode_textview_submit");
        assertEquals("Cash on delivery is available for 10001 (New York)", toast());
        phone.command("back");
        phone.command("tap Item #LMP-005");
        phone.command("type fragment_product_details_new_design_edittext_emailpricedrop bob@example.com");
        phone.command("tap Submit");
        assertEquals("We will tell you when Desk Lamp is back in stock", toast());
        phone.command("back");
        phone.command("tap Item #JKT-002");
        phone.command("tap Black");
        phone.command("tap L");
        phone.command("type fragment_product_details_new_design_edittext_emailpricedrop bob@example.com");
        phone.command("tap Submit");
        assertEquals("We will tell you when the price of Denim Jacket drops", toast());
        phone.command("type fragment_product_details_new_design_edittext_emailpricedrop bob@example.com");
        phone.command("tap Submit");
        assertEquals("You have already set this alert", toast());
        // Opened from the jacket's page, the shoes show both category and subcategory; the mug,
        // which has no subcategory, shows "-".
        phone.command("tap Item #SHO-003");
        assertTrue(phone.texts().contains("Category\nClothing\nSubcategory\nShoes\n"));
        phone.command("back");
        phone.command("back");
        phone.command("tap Item #MUG-004");
        assertTrue(phone.texts().contains("Category\nHome\nSubcategory\n-\n"));
    }

    @Test
    public void subScreensOfTheProduct() {
        phone.command("tap Wireless Headphones");
        // Each sub-screen is opened and closed with back before the next, so the details page is
        // on top for every tap.
        phone.command("tap fragment_product_details_new_design_viewpager_top");
        assertTrue(top() instanceof FragmentProductDetailFullImage);
        phone.command("back");
        phone.command("tap Product description");
        assertTrue(top() instanceof FragmentProductDetailFullDescription);
        phone.command("back");
        phone.command("tap Size guide");
        assertTrue(top() instanceof FragmentFormWebview);
        phone.command("back");
        phone.command("tap 3 reviews");
        assertTrue(phone.texts().contains("Great noise cancelling."));
        phone.command("back");
        phone.command("tap fragment_product_details_new_design_imageview_share");
        // Sharing starts a chooser, and the share intent with the text travels inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(phone.activity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Wireless Headphones"));
        // The shared link starts the app at the product; a link to an unknown product says so.
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        phone.command("link " + text.substring(text.lastIndexOf("https://")));
        assertTrue(top() instanceof FragmentProductDetails);
        assertTrue(phone.texts().contains("Wireless Headphones #HPH-006"));
        // A link whose p_id matches no product ends in a toast.
        phone.command("link https://pelrovo.page.link/?link=https%3A%2F%2Fpelrovo.example%2Fproduct%3Fp_id%3Dnope");
        assertEquals("Product not found", toast());
    }

    @Test
    public void wishlistScreenAddsToCartAndRemoves() {
        phone.command("tap Wireless Headphones");
        phone.command("tap fragment_product_details_new_design_linear_add_to_wishlist");
        phone.command("back");
        phone.command("tap actionbar_title_relative_menu");
        phone.command("tap Wishlist");
        assertTrue(phone.texts().contains("HPH-006"));
        phone.command("tap Add to cart");
        // The cart badge rises by one with each product added here.
        assertEquals("1", ((TextView) phone.activity().findViewById(R.id.actionbar_title_textview_badge_cart)).getText().toString());
        phone.command("tap Remove");
        assertTrue(phone.texts().contains("No data available"));
        phone.command("back");
        phone.command("tap Open navigation drawer");
        phone.command("tap Categories");
        phone.command("tap Clothing");
        phone.command("tap row_catlog_imageview_cart"); // Cotton T-Shirt from the list row
        assertEquals("2", ((TextView) phone.activity().findViewById(R.id.actionbar_title_textview_badge_cart)).getText().toString());
        phone.command("back");
        phone.command("tap Home");
        phone.command("tap row_catlog_imageview_favorite"); // Coffee Mug, minimum order quantity 2
        phone.command("wait");
        phone.command("tap actionbar_title_relative_menu");
        phone.command("tap Wishlist");
        phone.command("tap Add to cart");
        assertEquals("3", ((TextView) phone.activity().findViewById(R.id.actionbar_title_textview_badge_cart)).getText().toString());
        phone.command("tap actionbar_title_relative_cart");
        assertTrue(phone.texts().contains("Total (3 items)") && phone.texts().contains("$131"));
    }

    @Test
    public void requestForPriceFormSendsTheRequest() throws Exception {
        // A store that shows "Request for price" in place of prices and takes requests by form.
        JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(new File("stubs/catalogue.json").toPath()), "UTF-8"));
        catalogue.getJSONObject("config").put("wishlist_price", "2");
        catalogue.getJSONObject("settings").put("inquiry_form", "1");
        File dir = folder.newFolder();
        Files.write(new File(dir, "catalogue.json").toPath(), catalogue.toString().getBytes("UTF-8"));
        System.setProperty("pelrovo.stubs_dir", dir.getPath());
        startAsGuest();
        phone.command("tap Wireless Headphones");
        phone.command("tap Request for price");
        phone.command("type fragment_submit_form_edittext_email bob@");
        phone.command("tap fragment_submit_form_textview_submit");
        assertEquals("Please enter a valid email", toast());
        phone.command("type fragment_submit_form_edittext_email bob@example.com");
        phone.command("type fragment_submit_form_edittext_mobile 5551234567");
        phone.command("tap fragment_submit_form_textview_submit");
        assertEquals("Thank you, we will send you the price of Wireless Headphones", toast());
        // After a request is sent, the product page stays on top.
        assertTrue(top() instanceof FragmentProductDetails);
    }
}
