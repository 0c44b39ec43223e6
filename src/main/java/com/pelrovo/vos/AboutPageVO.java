/*
 * Value holder for a page name, page content, external URL, a message and a status flag; its
 * snake_case accessor names map to camelCase fields.
 */
package com.pelrovo.vos;

public class AboutPageVO {


    String pageName;
    String pageContent;
    String externalUrl;
    /**
     * msg starts as "" and is public, so it can be read without the getter; status starts false.
     */
    public String msg = "";
    boolean status = false;

    public String getExternal_url() {
        return externalUrl;
    }

    public void setExternal_url(String external_url) {
        this.externalUrl = external_url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPage_content() {
        return pageContent;
    }

    public void setPage_content(String page_content) {
        this.pageContent = page_content;
    }

    public String getPage_name() {
        return pageName;
    }

    public void setPage_name(String page_name) {
        this.pageName = page_name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Gives the page name, or null when it hasn't been set.
     */
    @Override
    public String toString() {
        return pageName;
    }
}
