// Stand-in for Google Play Services common (not served by any registry): names an API a client is built with.
package com.google.android.gms.common.api;

public class Api<O> {
}
