// Stand-in for the Facebook login SDK (not served by any registry).
package com.facebook;

public class GraphResponse {

    private final String mRawResponse;

    GraphResponse(String rawResponse) {
        mRawResponse = rawResponse;
    }

    public String getRawResponse() {
        return mRawResponse;
    }
}
