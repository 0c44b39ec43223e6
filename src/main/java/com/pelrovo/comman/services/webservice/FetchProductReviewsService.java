/*
 * Asks for one product's reviews by product id and SKU. Each entry of the reply's data.details
 * array becomes a CommentVO holding the reviewer name, date and comment text. The list is returned
 * as the VO's data, together with status and msg.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.CommentVO;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the reviews of one product; the data is an ArrayList of CommentVO.
 */
public class FetchProductReviewsService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     */
    public ServerResponseVO getReviews(Context context, String url, String productId, String sku) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("product_id", productId).put("sku", sku);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON getReviews " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            ArrayList<CommentVO> comments = new ArrayList<>();
            // A missing details array yields an empty list. Each entry must be a JSON object, but
            // its three fields default to "" when absent, so {"msg_name":"A"} becomes a CommentVO
            // with name "A" and an empty date and comment.
            JSONArray details = data.optJSONArray("details");
            for (int i = 0; details != null && i < details.length(); i++) {
                CommentVO commentVO = new CommentVO();
                commentVO.setMsg_name(details.getJSONObject(i).optString("msg_name"));
                commentVO.setDate(details.getJSONObject(i).optString("date"));
                commentVO.setComment(details.getJSONObject(i).optString("comment"));
                comments.add(commentVO);
            }
            // Skipped if any entry throws, which leaves the data unset rather than partly filled.
            serverResponseVO.setData(comments);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}
