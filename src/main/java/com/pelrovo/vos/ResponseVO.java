package com.pelrovo.vos;

/**
 * Key of a stored response: the page id (the screen's FRAGMENT_ID), the request parameters,
 * and the response id made of the two.
 */
public class ResponseVO {
    String pageId;
    String requestParams;
    String responseId;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }
}
