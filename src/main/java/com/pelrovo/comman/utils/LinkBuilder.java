/*
 * Assembles the link as a single string: the scheme and domain, the link parameter that is always
 * present, then any optional parameters in a fixed order.
 */
package com.pelrovo.comman.utils;

import android.net.Uri;

/**
 * Builds a Firebase Dynamic Links long link:
 * https://domain/?link=...&apn=...&ibi=...&isi=...&st=...&sd=...
 */
public class LinkBuilder {

    private String mDomain = "";
    private String mLink = "";
    private String mApn;
    private String mIbi;
    private String mIsi;
    private String mSt;
    private String mSd;

    public LinkBuilder setDomain(String domain) {
        mDomain = domain;
        return this;
    }

    public LinkBuilder setLink(String link) {
        mLink = link;
        return this;
    }

    public LinkBuilder setApn(String apn) {
        mApn = apn;
        return this;
    }

    public LinkBuilder setIbi(String ibi) {
        mIbi = ibi;
        return this;
    }

    public LinkBuilder setIsi(String isi) {
        mIsi = isi;
        return this;
    }

    public LinkBuilder setSt(String st) {
        mSt = st;
        return this;
    }

    public LinkBuilder setSd(String sd) {
        mSd = sd;
        return this;
    }

    public String build() {
        StringBuilder builder = new StringBuilder();
        if (!mDomain.contains("://"))
            builder.append("https://");
        // Uri.encode escapes characters such as '&', '=' and '/', so the whole link stays one
        // parameter value.
        builder.append(mDomain).append("/?link=").append(Uri.encode(mLink));
        append(builder, "apn", mApn);
        append(builder, "ibi", mIbi);
        append(builder, "isi", mIsi);
        append(builder, "st", mSt);
        append(builder, "sd", mSd);
        return builder.toString();
    }

    private static void append(StringBuilder builder, String name, String value) {
        // Null values are left out, but an empty string is still written as "name=".
        if (value != null)
            builder.append('&').append(name).append('=').append(Uri.encode(value));
    }
}
