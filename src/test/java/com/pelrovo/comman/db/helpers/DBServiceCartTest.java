/*
 * Exercises DBService's cart and wishlist storage under Robolectric, which gives each test a fresh
 * application and so an empty database. The add helper writes one simple product with fixed ids,
 * varying only the supplier, the option string and the user, and each test then checks how the
 * stored entries are counted and found.
 */
package com.pelrovo.comman.db.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelrovo.comman.services.gsonvo.GetOrderData;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ProductVO;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBServiceCartTest {

    Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so these fields are not shared between tests.
     */
    DBService db = new DBService();

    void add(String supplier, String options, String user) {
        ProductDetailVO p = new ProductDetailVO();
        p.setProductId("7");
        p.setMagentoId("7");
        p.setSku("TSHIRT");
        p.setSupplierId(supplier);
        p.setOptionstring(options);
        p.setProductHomeType("simple");
        p.setSelectedQuantity(1);
        db.addOrUpdateSingleItemToCartDetail(context, p, user);
    }

    @Test
    public void sameProductWithOtherOptionsIsSeparateEntry() {
        add("S1", "Red", "u1");
        add("S1", "Blue", "u1");
        add("S1", "Red", "u1");
        assertEquals(2, db.getTotalCartCount(context, "S1", "u1"));
        assertTrue(db.isProductAvailableInCart(context, "7", "TSHIRT", "S1", "Blue", "u1", "simple"));
        assertFalse(db.isProductAvailableInCart(context, "7", "TSHIRT", "S1", "Green", "u1", "simple"));
    }

    @Test
    public void countsArePerSupplierAndUser() {
        add("S1", "", "u1");
        add("S1", "", "u2");
        add("S2", "", "u1");
        assertEquals(1, db.getTotalCartCount(context, "S1", "u1"));
        assertEquals(1, db.getTotalCartCount(context, "S1", "u2"));
        assertEquals(1, db.getTotalCartCount(context, "S2", "u1"));
        assertEquals(0, db.getTotalCartCount(context, "S2", "u2"));
    }

    @Test
    public void guestRowsMoveToUserOnLogIn() {
        add("S1", "", "guest9");
        ProductVO wish = new ProductVO();
        wish.setProduct_id("8");
        wish.setSku("CAP");
        db.insertSingleOrderItem(context, wish, "guest9");

        // Only the new user id is passed. The asserts after it show the guest9 cart entry counted
        // under u1 and no longer under guest9.
        db.replaceCartAndWishlistItem(context, "u1");

        assertEquals(1, db.getTotalCartCount(context, "S1", "u1"));
        assertEquals(0, db.getTotalCartCount(context, "S1", "guest9"));
        // Replacing u1's wishlist with an empty one removes the moved row.
        db.insertAllWishlist(context, new ArrayList<GetOrderData.ProductList>(), "u1");
        assertEquals(0, db.getWishListCount(context));
    }
}
