/*
 * Posts the user id and e-mail to the given url and reads each data.details entry with
 * MultiAttributeProductService.parseDirectJSONObject. It then overwrites the cart-specific fields
 * from the same entry. The list is attached to the VO before the request is sent, so the caller
 * always gets a list, holding every line parsed before any failure.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the user's cart; the data is an ArrayList of ProductDetailVO, one per cart line.
 */
public class GetAllCartService {

    /**
     * Never throws. The data is never null: it stays an empty list when the call fails.
     */
    public ServerResponseVO getAllCart(Context context, String url, String userId, String email) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        ArrayList<ProductDetailVO> cartLines = new ArrayList<>();
        // Attached before the try, and later adds go into this same list object. Example: if the
        // third entry throws, the caller sees a list of two lines.
        serverResponseVO.setData(cartLines);
        try {
            JSONObject request = new JSONObject().put("qes_app_user_id", userId).put("email", email);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON getAllCart " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));

            MultiAttributeProductService productParser = new MultiAttributeProductService();
            JSONArray details = data.optJSONArray("details");
            for (int i = 0; details != null && i < details.length(); i++) {
                JSONObject line = details.getJSONObject(i);
                // The parser reads the product fields from the cart line itself. If it returns
                // null, the next call throws, the catch ends the loop, and the earlier lines
                // remain.
                ProductDetailVO cartLine = productParser.parseDirectJSONObject(context, line);
                cartLine.setUid(userId);
                cartLine.setItemId(line.optString("item_id"));
                // optInt and optDouble give 0 when qty or custom_option_price is missing or not
                // numeric.
                cartLine.setSelectedQuantity(line.optInt("qty"));
                cartLine.setSelectedPakageId(line.optString("package_id"));
                cartLine.setOptionstring(line.optString("optionstring"));
                cartLine.setOptionStringID(line.optString("option_string_id"));
                cartLine.setAttribute_string(line.optString("attribute_string"));
                cartLine.setCustonoptionPrice(line.optDouble("custom_option_price", 0));
                cartLine.setCart_status(line.optString("cart_status"));
                cartLine.setCart_msg(line.optString("cart_msg"));
                // Set to true in place of whatever in_cart flag the parser read, because every
                // entry here comes from the cart reply.
                cartLine.setIsInCart(true);
                cartLines.add(cartLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}
